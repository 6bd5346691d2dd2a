/*
 * Answers content-resolver calls for two tables by matching each URI to a table code and running
 * the call on the database that the handler singleton holds. table() turns a match into a table
 * name for every operation, and query() alone adds an _id filter when the URI ends in a number.
 * onCreate opens nothing; the database is fetched on each call, so the first query, insert, update
 * or delete is what first opens it.
 */
package com.zenvato.hajjandumrah.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zenvato.hajjandumrah.ContentProvider.HajjUmrahContract.CategoryEntry;
import com.zenvato.hajjandumrah.ContentProvider.HajjUmrahContract.ContentEntry;

/**
 * Serves the Category and Content tables of the installed database, all rows or one row by _id.
 */
public class HajjUmrahProvider extends ContentProvider {

    private static final int CATEGORY = 100;
    private static final int CATEGORY_ID = 101;
    private static final int CONTENT = 200;
    private static final int CONTENT_ID = 201;
    /**
     * A URI that none of the four patterns below fits matches NO_MATCH, which table() and
     * getType() refuse with an IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(HajjUmrahContract.CONTENT_AUTHORITY, CategoryEntry.PATH_CATEGORY, CATEGORY);
        // The # wildcard fits one numeric path segment only, so category/2 matches CATEGORY_ID
        // while category/abc matches nothing.
        uriMatcher.addURI(HajjUmrahContract.CONTENT_AUTHORITY, CategoryEntry.PATH_CATEGORY + "/#", CATEGORY_ID);
        uriMatcher.addURI(HajjUmrahContract.CONTENT_AUTHORITY, ContentEntry.PATH_CONTENT, CONTENT);
        uriMatcher.addURI(HajjUmrahContract.CONTENT_AUTHORITY, ContentEntry.PATH_CONTENT + "/#", CONTENT_ID);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Looked up through the handler's getInstance on each call rather than kept in a field.
     */
    private SQLiteDatabase database() {
        return HajjUmrahDatabaseHandler.getInstance(getContext()).getDatabase();
    }

    /**
     * The table a URI names; an unknown URI is refused.
     */
    private static String table(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case CATEGORY:
            case CATEGORY_ID:
                return CategoryEntry.TABLE_NAME;
            case CONTENT:
            case CONTENT_ID:
                return ContentEntry.TABLE_NAME;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        int match = uriMatcher.match(uri);
        if (match == CATEGORY_ID || match == CONTENT_ID) {
            // Example: content/5 with selection catid=? and args [2] becomes (catid=?) AND (_id=?)
            // with args [2, 5]; ContentEntry._ID names the id column for the category table too.
            selection = DatabaseUtils.concatenateWhere(selection, ContentEntry._ID + "=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
        }
        Cursor cursor = database().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor to watch this URI, so a change notified on it reaches the cursor's
        // observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case CATEGORY:
                return CategoryEntry.CONTENT_TYPE;
            case CATEGORY_ID:
                return CategoryEntry.CONTENT_ITEM_TYPE;
            case CONTENT:
                return ContentEntry.CONTENT_TYPE;
            case CONTENT_ID:
                return ContentEntry.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row id that SQLiteDatabase.insert returns is appended to the URI it was given, so a
        // failed insert, which returns -1, gives a URI ending in -1.
        return ContentUris.withAppendedId(uri, database().insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database().update(table(uri), values, selection, selectionArgs);
    }
}
