package com.zenvato.hajjandumrah.ContentProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a prebuilt database in the assets and replaces the installed copy whenever the version
 * stored in preferences differs from DATABASE_VERSION.
 */
public class HajjUmrahDatabaseOpenHelper extends SQLiteAssetHelper {

    // The database version. changing this number will result in the database being upgraded
    private static final int DATABASE_VERSION = 9;

    // The version of the database the last time it was updated
    private static final String DB_VERSION_KEY = "db_ver";

    // The database file name.
    private static final String DATABASE_NAME = HajjUmrahContract.DATABASE_NAME;

    // Used to access the databases assets
    private final Context mContext;


    public HajjUmrahDatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        // Runs in the constructor so the database file is in place before any database is opened
        // through this helper.
        initialize();
    }

    private void initialize() {
        if (databaseExists()) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Defaults to 1 when nothing is stored, so an existing file with no recorded version
            // differs from 9 and is deleted and copied again.
            int dbVersion = sharedPreferences.getInt(DB_VERSION_KEY, 1);
            if (DATABASE_VERSION != dbVersion) {
                File dbFile = mContext.getDatabasePath(DATABASE_NAME);
                // If deletion fails, the file still exists, the copy below is skipped and the old
                // database stays in use.
                if (!dbFile.delete()) {
                    Log.w("openhelper","Unable to update database");
                }
            }
        }
        // Checked again because the deletion above may have just removed the file.
        if (!databaseExists()) {
            createDatabase();
        }
    }

    /**
     * Check if the database already exists to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean databaseExists() {
        File dbFile = mContext.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Copies database from this apps assets to the directory where databases are stored. Updates
     * the saved version code.
     */
    private void createDatabase() {


        // The parent directory of the database path; it is created below if it is missing, because
        // FileOutputStream cannot create directories.
        String pathToDatabase= mContext.getDatabasePath(DATABASE_NAME).getParent();
        String fullPathToDatabase =mContext.getDatabasePath(DATABASE_NAME).getPath();
        File dir = new File(pathToDatabase);
        if(!dir.exists()) {
            if(!dir.mkdir()){
                Log.w("openhelper","Unable to create database directory");
                return;
            }
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = mContext.getAssets().open(DATABASE_NAME);
            os = new FileOutputStream(fullPathToDatabase);

            //transfer bytes from the inputFile to the outputFile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            // Flush the output stream
            os.flush();

            // The version is recorded only after the whole copy has succeeded; an IOException
            // skips this, so the stored version is left unchanged.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            editor.putInt(DB_VERSION_KEY, DATABASE_VERSION);
            editor.commit();
        } catch (IOException e1) {
            // A partial copy is removed rather than opened as if it were the whole database.
            new File(fullPathToDatabase).delete();
            e1.printStackTrace();
        }finally {
            // Each stream is closed separately so a failure closing one does not stop the other
            // from closing.
            if(is!=null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if(os!=null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }


}
