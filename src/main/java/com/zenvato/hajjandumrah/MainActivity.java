/*
 * Builds the category list on launch: it reads the saved language, picks the matching category
 * columns, and walks the category rows once, filling a name list for display and a parallel intent
 * list for the content screen. Both lists grow in the same loop, so a list position indexes the
 * intent of the row shown there. A tap starts that stored intent.
 */
package com.zenvato.hajjandumrah;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvato.hajjandumrah.Content.ContentActivity;
import com.zenvato.hajjandumrah.ContentProvider.HajjUmrahContract.CategoryEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: lists the categories in the chosen language and opens the content screen of the one
 * tapped.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a saved choice the language is Urdu, which uses COLUMNS_URDU as it is; any other
        // value needs at least two characters, or substring throws.
        String globalLanguage=getSharedPreferences("appSettings", Context.MODE_PRIVATE).getString("globalLanguage","Urdu");
        String[] columns=CategoryEntry.COLUMNS_URDU;
        if(!globalLanguage.equals("Urdu")){
            // Same two-letter suffix as ContentActivity.onCreateLoader, on a copy of COLUMNS.
            columns=Arrays.copyOf(CategoryEntry.COLUMNS, CategoryEntry.COLUMNS.length);
            // COLUMNS is a shared static array: appending to it in place would leave the suffix
            // for every later reader and add another on each launch. For English the name column
            // gets en.
            columns[CategoryEntry.COLUMN_INDEX_CNAME]+=globalLanguage.substring(0,2).toLowerCase();
        }
        List<String> names=new ArrayList<>();
        final List<Intent> intents=new ArrayList<>();
        Cursor cursor=getContentResolver().query(CategoryEntry.CONTENT_URI, columns, null, null, null);
        while (cursor.moveToNext()){
            names.add(cursor.getString(CategoryEntry.COLUMN_INDEX_CNAME));
            Intent intent=new Intent(this, ContentActivity.class);
            intent.putExtra("guide", cursor.getString(CategoryEntry.COLUMN_INDEX_TYPE));
            // The catid goes out as a String, for example "2" for category 2.
            intent.putExtra("catid", String.valueOf(cursor.getInt(CategoryEntry.COLUMN_INDEX_CATID)));
            intent.putExtra("imgSrc", cursor.getString(CategoryEntry.COLUMN_INDEX_IMAGE));
            intents.add(intent);
        }
        cursor.close();

        ListView listView=new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(intents.get(position));
            }
        });
        setContentView(listView);
    }
}
