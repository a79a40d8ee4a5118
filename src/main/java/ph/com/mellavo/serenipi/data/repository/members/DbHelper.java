/*
 * Creates the SQLite database file with the User, Wifi and Patient tables the first time it is
 * opened. Repository reads and writes these tables through the helper.
 */
package ph.com.mellavo.serenipi.data.repository.members;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: one table for each model, with the columns the model lists.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "serenipi.db";
    /**
     * onCreate runs only when no database file exists. Raising this number makes existing installs
     * go through onUpgrade instead.
     */
    private static final int DATABASE_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE User (UserId INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Password TEXT)");
        // WifiId has no AUTOINCREMENT. TestSupport.paired gets the next id with getNextId and sets
        // it before adding the row.
        db.execSQL("CREATE TABLE Wifi (WifiId INTEGER PRIMARY KEY, Name TEXT)");
        db.execSQL("CREATE TABLE Patient (PatientId INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT,"
                + " Temperature INTEGER, Moisture INTEGER, WifiId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }
}
