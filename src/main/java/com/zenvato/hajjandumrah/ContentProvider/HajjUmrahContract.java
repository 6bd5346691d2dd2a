/*
 * Defines the shared names for the database layer: the database file name, the content authority
 * and URIs, and, for each of the two tables, its MIME types, column names, projection arrays with
 * matching cursor indexes, and its CREATE and DROP statements. A cursor built from one of these
 * projections is read through the index constants by position, so each array and its indexes must
 * stay in step.
 */
package com.zenvato.hajjandumrah.ContentProvider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public final class HajjUmrahContract {

    /**
     * The open helper uses this name for the asset it copies and for the file in the app's
     * database directory.
     */
    public static final String DATABASE_NAME = "HajjAndUmrah.db";

    public static final String CONTENT_AUTHORITY = "zenvato.hajjandumrah";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    // This class cannot be instantiated
    private HajjUmrahContract() {
    }

    /**
     * Category rows. The _id column comes from BaseColumns, but catid is this table's key.
     */
    public static class CategoryEntry implements BaseColumns {

        /**
         * The directory type covers a set of rows and the item type covers one row; with the
         * platform prefixes they read vnd.android.cursor.dir/zenvato.hajjandumrah/Category and
         * vnd.android.cursor.item/zenvato.hajjandumrah/Category.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/Category";
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/Category";

        public static final String TABLE_NAME="Category";
        public static final String PATH_CATEGORY = TABLE_NAME;
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_CATEGORY).build();
        public static final String COLUMN_NAME_CATID = "catid";
        public static final String COLUMN_NAME_TYPE="type";
        public static final String COLUMN_NAME_CNAME_URDU="cname_ur";
        public static final String COLUMN_NAME_CNAME_ENGLISH="cname_en";
        public static final String COLUMN_NAME_CNAME_FRENCH="cname_fr";
        public static final String COLUMN_NAME_CNAME_GERMAN="cname_gr";
        public static final String COLUMN_NAME_IMAGE="image";

        /**
         * The name entry drops the last two characters of "cname_en" (8 minus 2 leaves 6), giving
         * the prefix "cname_" with its underscore; that prefix is not itself a column of the
         * created table, while the other three entries are full column names.
         */
        public static final String[] COLUMNS=new String[]{
                COLUMN_NAME_CATID,
                COLUMN_NAME_TYPE,
                COLUMN_NAME_CNAME_ENGLISH.substring(0,COLUMN_NAME_CNAME_ENGLISH.length()-2),
                COLUMN_NAME_IMAGE,
        };

        /**
         * The four positions match COLUMNS, but here the name entry is the full Urdu column
         * cname_ur, so the same index constants read either array.
         */
        public static final String[] COLUMNS_URDU=new String[]{
                COLUMN_NAME_CATID,
                COLUMN_NAME_TYPE,
                COLUMN_NAME_CNAME_URDU,
                COLUMN_NAME_IMAGE,
        };

        /**
         * These are positions in COLUMNS and COLUMNS_URDU; reordering either array without
         * changing them reads the wrong cursor column.
         */
        public static final int COLUMN_INDEX_CATID = 0;

        public static final int COLUMN_INDEX_TYPE=1;

        public static final int COLUMN_INDEX_CNAME=2;

        public static final int COLUMN_INDEX_IMAGE=3;

        /**
         * This builds CREATE TABLE Category(_id INTEGER ,catid INTEGER PRIMARY KEY
         * AUTOINCREMENT,...). Because catid is the key, _id has no constraint and can hold
         * repeated or null values.
         */
        public static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE " + TABLE_NAME + "(" +
                        _ID + " INTEGER ," +

                        COLUMN_NAME_CATID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_TYPE + " TEXT," +
                        COLUMN_NAME_CNAME_URDU+" TEXT,"+
                        COLUMN_NAME_CNAME_ENGLISH + " TEXT,"+
                        COLUMN_NAME_CNAME_FRENCH + " TEXT,"+
                        COLUMN_NAME_CNAME_GERMAN + " TEXT,"+
                        COLUMN_NAME_IMAGE +" TEXT"+" )";

        /**
         * IF EXISTS stops the drop from failing when the table was never created.
         */
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;

        public static Uri buildUriWithId(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }



    /**
     * Content rows. Unlike CategoryEntry, this table has Urdu, English and French text columns but
     * no German one, plus dua_ar and picture, which carry no language suffix.
     */
    public static class ContentEntry implements BaseColumns {

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/Content";
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/Content";

        public static final String TABLE_NAME="Content";
        public static final String PATH_CONTENT = TABLE_NAME;
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_CONTENT).build();
        /**
         * This is the same name as in CategoryEntry, and it is the primary key here as well, so
         * each Content row has its own catid.
         */
        public static final String COLUMN_NAME_CATID = "catid";
        public static final String COLUMN_NAME_CONTENTTYPE="contenttype";
        public static final String COLUMN_NAME_TITLE_URDU="title_ur";
        public static final String COLUMN_NAME_TITLE_ENGLISH="title_en";
        public static final String COLUMN_NAME_TITLE_FRENCH="title_fr";
        public static final String COLUMN_NAME_CAPTION_URDU="caption_ur";
        public static final String COLUMN_NAME_CAPTION_ENGLISH="caption_en";
        public static final String COLUMN_NAME_CAPTION_FRENCH="caption_fr";
        public static final String COLUMN_NAME_DUA_URDU="dua_ur";
        public static final String COLUMN_NAME_DUA_ENGLISH="dua_en";
        public static final String COLUMN_NAME_DUA_FRENCH="dua_fr";
        public static final String COLUMN_NAME_CONTENT_URDU="content_ur";
        public static final String COLUMN_NAME_CONTENT_ENGLISH="content_en";
        public static final String COLUMN_NAME_CONTENT_FRENCH="content_fr";
        public static final String COLUMN_NAME_DUA_ARABIC="dua_ar";
        public static final String COLUMN_NAME_DUA_REFERNENCE_URDU="dua_ref_ur";
        public static final String COLUMN_NAME_DUA_REFERNENCE_ENGLISH="dua_ref_en";
        public static final String COLUMN_NAME_DUA_REFERNENCE_FRENCH="dua_ref_fr";
        public static final String COLUMN_NAME_PICTURE="picture";

        /**
         * Each stripped entry keeps its underscore; for example, "dua_ref_en" (10 characters)
         * becomes "dua_ref_". The entries catid, dua_ar, picture and contenttype stay whole.
         */
        public static final String[] COLUMNS=new String[]{
                COLUMN_NAME_CATID,
                COLUMN_NAME_DUA_ARABIC,
                //Strip off the language suffix of language specific columns (ur,en,fr)
                COLUMN_NAME_TITLE_ENGLISH.substring(0,COLUMN_NAME_TITLE_ENGLISH.length()-2),
                COLUMN_NAME_CAPTION_ENGLISH.substring(0,COLUMN_NAME_CAPTION_ENGLISH.length()-2),
                COLUMN_NAME_DUA_ENGLISH.substring(0,COLUMN_NAME_DUA_ENGLISH.length()-2),
                COLUMN_NAME_CONTENT_ENGLISH.substring(0,COLUMN_NAME_CONTENT_ENGLISH.length()-2),
                COLUMN_NAME_DUA_REFERNENCE_ENGLISH.substring(0,COLUMN_NAME_DUA_REFERNENCE_ENGLISH.length()-2),
                COLUMN_NAME_PICTURE,
                COLUMN_NAME_CONTENTTYPE,
        };

        /**
         * Positions in COLUMNS are 0 catid, 1 dua_ar, 2 to 6 the five stripped entries in listed
         * order, 7 picture and 8 contenttype.
         */
        public static final int COLUMN_INDEX_CATID = 0;

        public static final int COLUMN_INDEX_DUA_ARABIC=1;

        public static final int COLUMN_INDEX_TITLE=2;

        public static final int COLUMN_INDEX_CAPTION=3;

        public static final int COLUMN_INDEX_DUA=4;

        public static final int COLUMN_INDEX_CONTENT=5;

        public static final int COLUMN_INDEX_DUA_REFERENCE=6;

        public static final int COLUMN_INDEX_PICTURE=7;

        public static final int COLUMN_INDEX_CONTENTTYPE=8;

        /**
         * After _id, catid and contenttype, the columns are grouped by language (Urdu, then
         * English, then French), with dua_ar inside the Urdu group. The table's column order need
         * not match COLUMNS, because a projection selects columns by name.
         */
        public static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE "+ TABLE_NAME +"("+
                _ID+" INTEGER,"+
                COLUMN_NAME_CATID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
                COLUMN_NAME_CONTENTTYPE+" TEXT, "+
                COLUMN_NAME_TITLE_URDU+" TEXT, "+
                COLUMN_NAME_CAPTION_URDU+" TEXT, "+
                COLUMN_NAME_DUA_URDU+" TEXT, "+
                COLUMN_NAME_CONTENT_URDU+" TEXT, "+
                COLUMN_NAME_DUA_ARABIC+" TEXT, "+
                COLUMN_NAME_DUA_REFERNENCE_URDU+" TEXT, "+
                COLUMN_NAME_TITLE_ENGLISH + " TEXT, "+
                COLUMN_NAME_CAPTION_ENGLISH + " TEXT, "+
                COLUMN_NAME_DUA_ENGLISH + " TEXT, "+
                COLUMN_NAME_CONTENT_ENGLISH + " TEXT, "+
                COLUMN_NAME_DUA_REFERNENCE_ENGLISH + " TEXT, "+
                COLUMN_NAME_TITLE_FRENCH+" TEXT, "+
                COLUMN_NAME_CAPTION_FRENCH+" TEXT, "+
                COLUMN_NAME_DUA_FRENCH+" TEXT, "+
                COLUMN_NAME_CONTENT_FRENCH+" TEXT,"+
                COLUMN_NAME_DUA_REFERNENCE_FRENCH + " TEXT, "+
                COLUMN_NAME_PICTURE+" TEXT "+
                ") "
                ;

        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;

        public static Uri buildUriWithId(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }
}
