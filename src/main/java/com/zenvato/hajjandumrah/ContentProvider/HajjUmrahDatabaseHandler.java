/*
 * Keeps one handler per process over the bundled database and rebuilds the schema on upgrade.
 * Database access goes through a separate helper held in openHelper, which open and getDatabase
 * ask for a writable database.
 */
package com.zenvato.hajjandumrah.ContentProvider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HajjUmrahDatabaseHandler extends HajjUmrahDatabaseOpenHelper{

    private static HajjUmrahDatabaseHandler instance;
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion)
    {
        // Drops and recreates both tables from the contract's SQL, so every stored row is lost.
        db.execSQL("DROP TABLE IF EXISTS " + HajjUmrahContract.CategoryEntry.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + HajjUmrahContract.ContentEntry.TABLE_NAME);

        db.execSQL(HajjUmrahContract.CategoryEntry.SQL_CREATE_ENTRIES);
        db.execSQL(HajjUmrahContract.ContentEntry.SQL_CREATE_ENTRIES);


        Log.w("CalendarDB",
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");

        // These literal names equal both TABLE_NAME values, so they drop the tables created just
        // above before onCreate runs.
        db.execSQL("DROP TABLE IF EXISTS " + "Content");
        db.execSQL("DROP TABLE IF EXISTS " + "Category");

        this.onCreate(db);

    }

    private HajjUmrahDatabaseHandler(Context context) {
        super(context);
        // The constructor of this second helper on the same file repeats the version check and
        // asset copy.
        openHelper = new HajjUmrahDatabaseOpenHelper(context);
    }


    /**
     * Only the Context from the first call is kept.
     */
    public static HajjUmrahDatabaseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new HajjUmrahDatabaseHandler(context);
        }
        return instance;
    }
    public void open() {
        database = openHelper.getWritableDatabase();
    }
    @Override
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * This reassigns database on each call, so close releases the handle from the latest call.
     */
    public SQLiteDatabase getDatabase() {
        database=openHelper.getWritableDatabase();
        return database;
    }


}
