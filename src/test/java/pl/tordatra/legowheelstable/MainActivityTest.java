/*
 * Tests MainActivity end to end under Robolectric, driving it through its lifecycle and checking
 * what its RecyclerView rows, sorting spinner, link button and database show. Most tests call
 * start() to run the full lifecycle, then row() to lay out and fetch one row's view. Because the
 * activity posts work to the main looper, each helper idles the looper before anything is read.
 * One test builds an outdated database file by hand before the activity starts, to check that the
 * file is rebuilt and later closed.
 */
package pl.tordatra.legowheelstable;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.ToDoubleFunction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of the app, through MainActivity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks still queued on the main looper after setup, so the list and its views are
        // filled before any assert reads them.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static View row(MainActivity activity, int position) {
        // A RecyclerView only has a view holder for positions it has laid out, so the row is
        // scrolled into view and the looper idled; without this, findViewHolderForAdapterPosition
        // can return null for far rows.
        activity.recyclerView.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Each consecutive pair must be in order by key, ascending for sign 1, descending for -1. */
    private static void assertSorted(List<Wheel> wheels, ToDoubleFunction<Wheel> key, int sign, String what) {
        // Multiplying by sign flips the check. For keys 3 then 5, compare gives -1, which passes
        // with sign 1 but becomes 1 and fails with sign -1. Equal keys pass either way.
        for (int i = 1; i < wheels.size(); i++) {
            assertTrue(what + " at " + i,
                    sign * Double.compare(key.applyAsDouble(wheels.get(i - 1)), key.applyAsDouble(wheels.get(i))) <= 0);
        }
    }

    @Test
    public void startCreatesTheDatabaseAndListsAllWheelsBySize() {
        // Only create() runs here, so the checks below show that the wheels are loaded during
        // onCreate, before start or resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        assertNotNull(activity.getSupportActionBar());
        List<Wheel> wheels = activity.wheels;
        assertEquals(63, wheels.size());
        for (int i = 1; i < wheels.size(); i++) {
            Wheel a = wheels.get(i - 1), b = wheels.get(i);
            // The start order is by diameter ascending, with ties broken by weight ascending.
            assertTrue("start order at " + i, a.getDiameter() < b.getDiameter()
                    || (a.getDiameter() == b.getDiameter() && a.getWeight() <= b.getWeight()));
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                activity.getDatabasePath(DatabaseHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor indexes = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = ? ORDER BY name",
                new String[]{DatabaseHelper.TABLE_NAME_WHEELS});
        // Exactly two indexes must exist on the wheels table; sorted by name, the first is
        // idx_diameter.
        assertEquals(2, indexes.getCount());
        indexes.moveToFirst();
        assertEquals("idx_diameter", indexes.getString(0));
        indexes.close();
        db.close();

        // The rest of the lifecycle runs now, so the adapter and the first row can be checked
        // after the database checks.
        controller.start().resume().visible();
        shadowOf(getMainLooper()).idle();
        assertEquals(63, activity.adapter.getItemCount());
        assertEquals("14 mm", text(row(activity, 0), R.id.diameter).split("\n")[0]);
        assertSorted(activity.wheels, Wheel::getDiameter, 1, "Diameter");
    }

    @Test
    public void rowShowsPictureSizesAndLabelledDetailsInPortrait() {
        MainActivity activity = start();
        View row = row(activity, 2); // 42610c03, the only 17 mm wheel
        // getCreatedFromResId confirms that the picture was loaded from this wheel's own drawable
        // resource.
        assertEquals(R.drawable.w42610c03, shadowOf(((ImageView) row.findViewById(R.id.pic))
                .getDrawable()).getCreatedFromResId());
        // Each size shows mm, inches and studs, the stud values matching mm divided by 8. For 17
        // mm, 17/25.4 = 0.669 shows as 0.66 and 17/8 = 2.125 as 2.12, so the digits past two
        // decimals are cut.
        assertEquals("17 mm\n0.66in\n2.12studs", text(row, R.id.diameter));
        assertEquals("6 mm\n0.23in\n0.75studs", text(row, R.id.width));
        // The rim field holds the rim part and the tire part on two lines.
        assertEquals("42610\n92409", text(row, R.id.rim));
        assertEquals("Wheel weight: 1.1 g", text(row, R.id.weight));
        // In portrait the details carry a label, and the three units are joined by a single
        // backslash.
        assertEquals("Rim diameter: 11 mm \\ 0.43in \\ 1.37studs", text(row, R.id.rimDiameter));
        // 8 mm is exactly 1 stud, and it shows as "1" with no decimals left.
        assertEquals("Rim width: 8 mm \\ 0.31in \\ 1studs", text(row, R.id.rimWidth));
    }

    @Test
    @Config(qualifiers = "land")
    public void rowShowsCompactDetailsInLandscape() {
        // Under the landscape qualifier the same row drops the labels and keeps only the values.
        View row = row(start(), 2);
        assertEquals("1.1 g", text(row, R.id.weight));
        assertEquals("11 mm \\ 0.43in \\ 1.37studs", text(row, R.id.rimDiameter));
        assertEquals("8 mm \\ 0.31in \\ 1studs", text(row, R.id.rimWidth));
    }

    @Test
    public void disclaimerStartsWithCountAndUpdateDate() {
        MainActivity activity = start();
        // The disclaimer text starts with the row count and an update date, followed by the
        // disclaimer string resource.
        assertEquals("Items: 63. Updated: Mar 17th 2021.\n" + activity.getString(R.string.disclaimer),
                text(activity.getWindow().getDecorView(), R.id.disclaimer));
    }

    @Test
    public void eachSpinnerLabelReordersTheListAndScrollsToTop() {
        String[] labels = {"Smallest wheels first", "Biggest wheels first", "Smallest rims first",
                "Biggest rims first", "Narrowest tires first", "Widest tires first", "Narrowest rims first",
                "Widest rims first", "Lightest wheels first", "Heaviest wheels first"};
        // Labels come in ascending and descending pairs on the same key, so index i uses
        // keys.get(i), with even i ascending and odd i descending.
        List<ToDoubleFunction<Wheel>> keys = List.of(Wheel::getDiameter, Wheel::getDiameter,
                Wheel::getRimDiameter, Wheel::getRimDiameter, Wheel::getWidth, Wheel::getWidth,
                Wheel::getRimWidth, Wheel::getRimWidth, Wheel::getWeight, Wheel::getWeight);
        MainActivity activity = start();
        Spinner spinner = activity.findViewById(R.id.spinnerSorting);
        assertEquals(labels.length, spinner.getCount());
        LinearLayoutManager layout = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        for (int n = 1; n <= labels.length; n++) {
            // Running n from 1 to 10 gives i = 1..9 and then 0. Choosing the already selected
            // position first would likely not fire a change.
            int i = n % labels.length; // the first label is selected at start, so it comes last
            assertEquals(labels[i], spinner.getItemAtPosition(i));
            // Scrolling away first is what lets the later check prove that a new selection scrolls
            // the list back to the top.
            layout.scrollToPosition(40);
            shadowOf(getMainLooper()).idle();
            spinner.setSelection(i);
            shadowOf(getMainLooper()).idle();
            assertSorted(activity.wheels, keys.get(i), i % 2 == 0 ? 1 : -1, labels[i]);
            assertEquals(labels[i], 0, layout.findFirstVisibleItemPosition());
            Wheel first = activity.wheels.get(0);
            // The first row must show the new first wheel's rim and tire, which proves the adapter
            // was refreshed and not just the list reordered.
            assertEquals(labels[i], first.getRim() + "\n" + first.getTire(), text(row(activity, 0), R.id.rim));
            if (i == 9) assertEquals("22969c01", first.getImage()); // the heaviest wheel, 188 g
        }
    }

    @Test
    public void tappingARowOpensItsDetailsAndTappingAgainClosesThem() {
        MainActivity activity = start();
        View row = row(activity, 3);
        View details = row.findViewById(R.id.details);
        // The first click selects the row: gray background, details visible, link button shown,
        // and blLink set to this wheel's link.
        row.performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.colorGray), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(View.VISIBLE, activity.blButton.getVisibility());
        assertEquals(activity.wheels.get(3).getBLlink(), activity.blLink);
        // A second click on the same row undoes every change, back to a dark gray background and
        // hidden details and button.
        row.performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.colorDarkGray), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(View.GONE, activity.blButton.getVisibility());
    }

    @Test
    public void linkButtonViewsTheOpenWheelsAddress() {
        MainActivity activity = start();
        // The row must be opened first, since blLink is only set when a row is selected.
        row(activity, 4).performClick();
        activity.blButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The button starts an ACTION_VIEW intent whose data is the open wheel's link.
        assertEquals(Uri.parse(activity.wheels.get(4).getBLlink()), intent.getData());
    }

    @Test
    public void olderDatabaseIsRebuiltOnStartAndClosedOnDestroy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath(DatabaseHelper.DB_NAME);
        // The databases folder may not exist before the app first runs, so it is created before
        // the file is written.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Wheels (Id INTEGER PRIMARY KEY, Image TEXT NOT NULL)");
        old.execSQL("INSERT INTO Wheels VALUES (1, 'old')");
        // Setting the version one below DB_VERSION makes the helper take its upgrade path when the
        // activity opens the file.
        old.setVersion(DatabaseHelper.DB_VERSION - 1);
        old.close();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // 63 rows instead of the one inserted row means the old table was replaced by the full
        // data.
        assertEquals(63, activity.wheels.size());
        // dbManager and its database field are private, so reflection is the only way to reach the
        // live connection.
        Field manager = MainActivity.class.getDeclaredField("dbManager");
        Field database = DBManager.class.getDeclaredField("database");
        manager.setAccessible(true);
        database.setAccessible(true);
        SQLiteDatabase db = (SQLiteDatabase) database.get(manager.get(activity));
        assertEquals(DatabaseHelper.DB_VERSION, db.getVersion());
        controller.pause().stop().destroy();
        // Destroying the activity must close the connection it opened.
        assertFalse(db.isOpen());
    }
}
