/*
 * Reads wheel rows from the SQLite table that DatabaseHelper creates. open builds the helper and
 * the writable handle that getWheels and countAll both use, so open must run before either, and
 * close must come after it. getWheels passes its cursor to cursorToArray, which builds the Wheel
 * objects.
 */
package pl.tordatra.legowheelstable;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DBManager {

    private DatabaseHelper dbHelper;

    private final Context context;

    private SQLiteDatabase database;

    public DBManager(Context c) {
        context = c;
    }

    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * The argument is appended after "SELECT * FROM Wheels ", so it must be a full clause. For
     * example, "WHERE Diameter > 30 ORDER BY Diameter" gives "SELECT * FROM Wheels WHERE Diameter
     * > 30 ORDER BY Diameter", and an empty string returns every row.
     */
    public ArrayList<Wheel> getWheels(String query) {
        String myquery = "SELECT * FROM Wheels " + query;
        Cursor cursor = database.rawQuery(myquery, null);
        return cursorToArray(cursor);
    }

    public ArrayList<Wheel> cursorToArray(Cursor q) {
        ArrayList<Wheel> array_list = new ArrayList<>();

        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // an empty list comes back. Columns are found by name, so their order in the table does
        // not matter here. The cursor is closed below, so callers must not reuse it.
        q.moveToFirst();
        while (q.isAfterLast() == false) {
            array_list.add(new Wheel(
                    q.getInt(q.getColumnIndex(DatabaseHelper.ID)),
                    q.getString(q.getColumnIndex(DatabaseHelper.IMAGE)),
                    q.getDouble(q.getColumnIndex(DatabaseHelper.DIAMETER)),
                    q.getDouble(q.getColumnIndex(DatabaseHelper.WIDTH)),
                    q.getString(q.getColumnIndex(DatabaseHelper.RIM)),
                    q.getString(q.getColumnIndex(DatabaseHelper.TIRE)),
                    q.getDouble(q.getColumnIndex(DatabaseHelper.RIM_DIAMETER)),
                    q.getDouble(q.getColumnIndex(DatabaseHelper.RIM_WIDTH)),
                    q.getDouble(q.getColumnIndex(DatabaseHelper.WEIGHT)),
                    q.getString(q.getColumnIndex(DatabaseHelper.BL_LINK))
            ));
            q.moveToNext();
        }
        q.close();

        return array_list;
    }

    public int countAll() {
        String myquery = "SELECT COUNT(Image) FROM Wheels";
        Cursor cursor = database.rawQuery(myquery, null);
        cursor.moveToFirst();
        // Image is NOT NULL, so counting it equals the row count, which is 63 right after
        // onCreate.
        int count = cursor.getInt(cursor.getColumnIndex("COUNT(Image)"));
        cursor.close();
        return count;
    }

}
