/*
 * Tests, below the activity, the row adapter's text and picture rules and DBManager's queries.
 * bind() makes an adapter around a single wheel and runs create and bind on one holder, so each
 * test reads that holder's views directly. The query test checks a WHERE clause, an empty match
 * and countAll against the bundled data.
 */
package pl.tordatra.legowheelstable;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: the adapter's pictures and unit text, and DBManager's queries. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MyRecyclerViewAdapter.ViewHolder bind(Wheel wheel) {
        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(context, List.of(wheel), true);
        // The FrameLayout only serves as a parent for inflation; view type 0 is passed since the
        // adapter uses just one.
        MyRecyclerViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void unitTextDropsATrailingZeroLeftByTruncation() {
        // 56 mm is 2.2047 in, cut to "2.20", then to "2.2".
        assertEquals("56 mm\n2.2in\n7studs", bind(
                new Wheel(1, "56145c02", 56, 24, "56145", "55976", 30, 20, 18, "link")).diameter.getText().toString());
    }

    @Test
    public void pictureFallsBackToWheelxAndImageXSetsNone() {
        // An image name with no matching drawable falls back to the wheelx picture.
        assertEquals(R.drawable.wheelx, shadowOf(bind(
                new Wheel(1, "nosuchpart", 20, 6, "r", "t", 20, 6, 3, "link")).pic.getDrawable()).getCreatedFromResId());
        // The image name "x" is the one case that leaves the picture empty instead of using the
        // fallback.
        assertNull(bind(new Wheel(2, "x", 20, 6, "r", "t", 20, 6, 3, "link")).pic.getDrawable());
    }

    @Test
    public void getWheelsTakesAClauseAndCountAllCountsRows() {
        // open() returns the manager itself, so it can be chained from the constructor.
        DBManager manager = new DBManager(context).open();
        // getWheels takes a raw SQL tail, so both the filter and the order come from the caller.
        List<Wheel> big = manager.getWheels("WHERE Diameter > 100 ORDER BY Diameter");
        assertEquals(5, big.size());
        assertEquals("x784", big.get(4).getImage());
        assertEquals("https://www.bricklink.com/v2/catalog/catalogitem.page?P=x784#T=C&C=10", big.get(4).getBLlink());
        // A clause that matches nothing gives an empty list, not null.
        assertTrue(manager.getWheels("WHERE Diameter > 1000").isEmpty());
        assertEquals(63, manager.countAll());
        // Rows deleted through a separate helper show up in the next countAll: 63 - 56 = 7 rows
        // had the tire "no tire", so the count is read fresh on each call.
        new DatabaseHelper(context).getWritableDatabase().delete(DatabaseHelper.TABLE_NAME_WHEELS,
                DatabaseHelper.TIRE + " = ?", new String[]{"no tire"});
        assertEquals(56, manager.countAll());
        manager.close();
    }
}
