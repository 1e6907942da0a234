package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BankingService;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The bank database. On first use its table is filled from assets/banks.csv (id, bank_name,
 * enquiry, customer, image per line).
 */
public class BankDatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase db;

    public BankDatabaseHelper(Context context) {
        super(context, "banks.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE banks (id TEXT, bank_name TEXT, enquiry TEXT, customer TEXT, image TEXT)");
        // No charset is given, so the reader decodes the asset with the platform default.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("banks.csv")))) {
            String line;
            while ((line = in.readLine()) != null) {
                // Fields are cut at every comma with no quoting, and split drops trailing empty
                // fields. Each line must give the five values in column order.
                db.execSQL("INSERT INTO banks VALUES (?, ?, ?, ?, ?)", line.split(","));
            }
        } catch (IOException e) {
            // onCreate runs inside a transaction. Throwing rolls it back, so no half-filled table
            // is kept and creation is tried again on the next open.
            throw new RuntimeException(e);
        }
    }

    /**
     * Only version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates and fills the database if it does not exist yet. */
    public void prepareDatabase() {
        // The first call runs onCreate and fills the table. Later calls only open the existing
        // file.
        getWritableDatabase();
    }

    public void openDatabase() {
        // Must run before getBanks. Until then db is null.
        db = getReadableDatabase();
    }

    /** All banks, columns in table order, rows in the order of the asset. */
    public Cursor getBanks() {
        // rowid rises with insertion order, which follows the asset's line order.
        return db.rawQuery("SELECT * FROM banks ORDER BY rowid", null);
    }
}
