package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Local database of post-office areas (PIN code, city, district, state) and RTO vehicle codes,
 * filled on creation from the assets pincode.csv and rto_vehicle.csv.
 */
public class PinCodeDatabaseHelper extends SQLiteOpenHelper {

    private final Context context;

    public PinCodeDatabaseHelper(Context context) {
        super(context, "pincode.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE areas (area_name TEXT, area_pincode TEXT, area_city TEXT,"
                + " area_dist TEXT, area_state TEXT)");
        // Both tables and both fills run in one onCreate transaction. A failure in either fill
        // keeps neither table.
        db.execSQL("CREATE TABLE vehicles (vehicle_code TEXT, vehicle_city TEXT)");
        fill(db, "pincode.csv", "INSERT INTO areas VALUES (?, ?, ?, ?, ?)");
        fill(db, "rto_vehicle.csv", "INSERT INTO vehicles VALUES (?, ?)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /** Inserts each comma-separated line of the asset as one row. */
    private void fill(SQLiteDatabase db, String asset, String sql) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Empty lines are skipped instead of being inserted as a row of mostly empty
                // values.
                if (!line.isEmpty()) {
                    // Fields are cut at every comma with no quoting, and trailing empty fields are
                    // dropped. Values bind in column order.
                    db.execSQL(sql, line.split(","));
                }
            }
        } catch (IOException e) {
            // Throwing rolls back creation, so the database is built again on the next open.
            throw new RuntimeException(e);
        }
    }

    /** Areas whose name equals the text, ignoring case. */
    public Cursor searchArea(String text) {
        // This is an exact match, not a prefix: "Delhi" matches "delhi" but not "New Delhi".
        // NOCASE folds only ASCII letters. The caller closes the cursor.
        return getReadableDatabase().rawQuery(
                "SELECT * FROM areas WHERE area_name = ? COLLATE NOCASE", new String[]{text});
    }

    /** Vehicle code entries whose code equals the text, ignoring case. */
    public Cursor findVehicleCode(String text) {
        // Exact match ignoring ASCII case: "ab12" finds a stored "AB12". The caller closes the
        // cursor.
        return getReadableDatabase().rawQuery(
                "SELECT * FROM vehicles WHERE vehicle_code = ? COLLATE NOCASE", new String[]{text});
    }
}
