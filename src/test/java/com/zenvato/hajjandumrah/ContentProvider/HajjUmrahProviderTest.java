/*
 * Checks the provider and the database handler against the bundled data: row and id queries
 * through the resolver, MIME types and refusal of unknown paths, and the copying of the asset
 * database with its version kept in default preferences. The handler singleton is cleared by
 * reflection around every test, so each test opens the database from scratch.
 */
package com.zenvato.hajjandumrah.ContentProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.zenvato.hajjandumrah.ContentProvider.HajjUmrahContract.CategoryEntry;
import com.zenvato.hajjandumrah.ContentProvider.HajjUmrahContract.ContentEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HajjUmrahProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** The handler is a process-wide singleton: each test starts, and leaves, without one. */
    @Before
    @After
    public void forgetHandler() throws ReflectiveOperationException {
        // instance is the handler's static singleton field; setting it to null with no target
        // object makes the next getInstance build a new handler.
        Field instance = HajjUmrahDatabaseHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static int count(SQLiteDatabase db) {
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM Content", null)) {
            // count(*) always yields one row, so moveToFirst succeeds even on an empty table,
            // giving 0.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void queriesRowsByCategoryAndById() {
        try (Cursor cursor = resolver.query(ContentEntry.CONTENT_URI, new String[]{"catid", "title_en"},
                "catid=?", new String[]{"2"}, "_id")) {
            // Category 2 has two content rows; sorted by _id, the first is Arafat.
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(2, cursor.getInt(0));
            assertEquals("Arafat", cursor.getString(1));
        }
        // An item URI for category 2: query adds _id=? with 2 as its argument, giving one row.
        try (Cursor cursor = resolver.query(CategoryEntry.buildUriWithId(2), CategoryEntry.COLUMNS_URDU, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Hajj", cursor.getString(CategoryEntry.COLUMN_INDEX_TYPE));
            assertEquals("حج کا طریقہ", cursor.getString(CategoryEntry.COLUMN_INDEX_CNAME));
        }
    }

    @Test
    public void typesFollowTheContractAndUnknownUrisAreRefused() {
        assertEquals(ContentEntry.CONTENT_TYPE, resolver.getType(ContentEntry.CONTENT_URI));
        assertEquals(CategoryEntry.CONTENT_ITEM_TYPE, resolver.getType(CategoryEntry.buildUriWithId(1)));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(
                HajjUmrahContract.BASE_CONTENT_URI.buildUpon().appendPath("Other").build(), null, null, null, null));
    }

    @Test
    public void installsTheAssetAndCopiesItAgainForAnotherVersion() {
        HajjUmrahDatabaseHandler handler = HajjUmrahDatabaseHandler.getInstance(app);
        SQLiteDatabase installed = handler.getDatabase();
        // Five content rows in the asset, three in category 1 and two in category 2, and version 9
        // recorded in preferences after the copy.
        assertEquals(5, count(installed));
        assertEquals(9, PreferenceManager.getDefaultSharedPreferences(app).getInt("db_ver", 0));

        installed.execSQL("DELETE FROM Content");
        // With the rows gone and the stored version lowered to 8, opening a new open helper copies
        // the asset again, restoring five rows and storing 9.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("db_ver", 8).commit();
        assertEquals(5, count(new HajjUmrahDatabaseOpenHelper(app).getReadableDatabase()));
        assertEquals(9, PreferenceManager.getDefaultSharedPreferences(app).getInt("db_ver", 0));

        // The upgrade path runs the contract's CREATE statements.
        handler.onUpgrade(SQLiteDatabase.create(null), 8, 9);
    }
}
