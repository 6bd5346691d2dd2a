/*
 * Shows the pages of one category as swipeable fragments. onCreate reads the "guide" and "catid"
 * extras, sets the app-bar image and title fonts, attaches an adapter that has no content yet, and
 * starts loader 1. onCreateLoader then queries the content provider for rows whose catid matches,
 * asking for the columns localised to the language saved in the "appSettings" preferences.
 * onLoadFinished turns each row into a Content, hands the list to the adapter and, for Urdu,
 * reverses it and jumps to the last page so reading runs right to left. onPageSelected keeps the
 * toolbar title in step with the visible page and asks a fragment to stop any audio.
 */
package com.zenvato.hajjandumrah.Content;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zenvato.hajjandumrah.ContentProvider.HajjUmrahContract;
import com.zenvato.hajjandumrah.R;
import com.zenvato.hajjandumrah.SettingsActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

//guide is hajj or umrah
//catid is which hajj-umrah/day-day it is
public class ContentActivity extends AppCompatActivity implements View.OnClickListener,LoaderManager.LoaderCallbacks<Cursor>,ViewPager.OnPageChangeListener {

    /**
     * Filled by onLoadFinished and handed to the adapter as the same list object, so later
     * reordering here changes what the pager shows once the adapter is notified.
     */
    List<Content> contentList=new ArrayList<>();
    /**
     * Built in onCreate with a null list, so the pager shows one placeholder page until
     * onLoadFinished calls swapContent.
     */
    ContentFragmentStatePagerAdapter adapter;
    private ViewPager viewPager;
    Toolbar toolbar;
    ContentResolver resolver;
    /**
     * Static fields set from the intent extras in onCreate before the loader starts;
     * onCreateLoader reads catid from here to filter the query.
     */
    public static String guide,catid;
    /**
     * Page index selected right after loading; it is set to 0 in onCreate.
     */
    int position;
    /**
     * Asset file name under "images/" for the app bar background; null when the launching intent
     * has no "imgSrc" extra.
     */
    String imageSrc=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab=getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Navigation icon goes back and closes this screen
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                onBackPressed();
                finish();
            }
        });
        resolver=getContentResolver();
        guide=getIntent().getStringExtra("guide");
        catid=getIntent().getStringExtra("catid");

        imageSrc =getIntent().getStringExtra("imgSrc");
        // If inside of a category, show the transition image
        if(imageSrc!=null){
            Log.d("ContentActivity",imageSrc);
            Drawable drawable;
            try {
                // The extra is joined to the asset folder, so "x.png" opens "images/x.png"; a
                // missing file throws IOException, which is only printed, and the default app bar
                // stays.
                InputStream stream = getAssets().open("images/"+ imageSrc);
                drawable = Drawable.createFromStream(stream, null);
                stream.close();
                AppBarLayout appBarLayout=findViewById(R.id.app_bar);
                appBarLayout.setBackground(drawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        position=0;//start at the first fragment
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen diagonal in inches, by Pythagoras over the physical width and height (pixels
        // divided by dots per inch on each axis). For example, 1080 px at 400 dpi is 2.7 in and
        // 1920 px at 400 dpi is 4.8 in, giving sqrt(7.29 + 23.04) ≈ 5.5 in; the value is passed
        // through the adapter to every fragment.
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        double screenInches = Math.sqrt(x+y);


        viewPager = findViewById(R.id.viewpager);
        SharedPreferences sharedPreferences=getSharedPreferences("appSettings", Context.MODE_PRIVATE);
        // Defaults to "Urdu" when unset. Only "Urdu" and "English" match a case in the switch
        // below; any other value leaves the title typefaces unchanged.
        String globalLanguage=sharedPreferences.getString("globalLanguage","Urdu");
        // A null content list makes getCount return 1, so the pager has a page to attach to before
        // the query finishes.
        adapter = new ContentFragmentStatePagerAdapter(getSupportFragmentManager(), null, screenInches,sharedPreferences,this);
        viewPager.setAdapter(adapter); // Configure the ViewPager to use our adapter
        //Configure the ViewPager change listener
        viewPager.addOnPageChangeListener(this);

        // Start loader
        getLoaderManager().initLoader(1, null, this);
        //Configure TabLayout with the ViewPager
        TabLayout tabLayout = findViewById(R.id.tab_layout_dots);
        // The true flag refreshes the dot tabs whenever the adapter data changes, such as after
        // swapContent.
        tabLayout.setupWithViewPager(viewPager, true);
        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);

        // The same font asset serves both collapsed and expanded titles, so the title keeps one
        // typeface while the app bar collapses.
        switch(globalLanguage){
            case "Urdu":{
                collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.urdu_font_javapath)));
                collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.createFromAsset(getAssets(),getString(R.string.urdu_font_javapath)));
                break;
            }
            case "English": {
                collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.english_font_javapath)));
                collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.createFromAsset(getAssets(),getString(R.string.english_font_javapath)));
                break;

            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        SharedPreferences sharedPreferences=getSharedPreferences("appSettings", Context.MODE_PRIVATE);
        String globalLanguage=sharedPreferences.getString("globalLanguage","Urdu");
        // The first two letters of the language, lower-cased, form the column suffix: "Urdu" gives
        // "ur" and "English" gives "en".
        String selected_language=globalLanguage.substring(0,2);
        selected_language=selected_language.toLowerCase();
        Log.v("selected_language-cur:",selected_language);
        // The contract's static array is copied so the suffixes are added only to this projection.
        // Without the copy, each new loader would add another suffix to the shared array, turning
        // a column c into "cur" and then "curur".
        String[] colums = Arrays.copyOf(HajjUmrahContract.ContentEntry.COLUMNS, HajjUmrahContract.ContentEntry.COLUMNS.length);
        // append the language suffix to the localised columns
        colums[HajjUmrahContract.ContentEntry.COLUMN_INDEX_TITLE]+=selected_language;
        colums[HajjUmrahContract.ContentEntry.COLUMN_INDEX_CAPTION]+=selected_language;
        colums[HajjUmrahContract.ContentEntry.COLUMN_INDEX_DUA]+=selected_language;
        colums[HajjUmrahContract.ContentEntry.COLUMN_INDEX_CONTENT]+=selected_language;
        colums[HajjUmrahContract.ContentEntry.COLUMN_INDEX_DUA_REFERENCE]+=selected_language;
        Log.v("selected_language-cur:",colums[HajjUmrahContract.ContentEntry.COLUMN_INDEX_CONTENT]);


        // The "?" placeholder is bound to catid through selectionArgs, so the category id is
        // passed as a value rather than spliced into the SQL text.
        String selection = "catid=?";
        String selectionArgs[] = {catid};
        return new CursorLoader(this,  // Parent activity context
                HajjUmrahContract.ContentEntry.CONTENT_URI,        // Table to query
                colums,     // Projection to return
                selection,            // Filter by category
                selectionArgs,            // Category id
                null);           // Default sort order
    }
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Each row becomes a new Content appended to contentList. An empty cursor shows a toast
        // and leaves the list as it was, so the adapter then reports zero pages.
        if (cursor.moveToFirst()) {
            do {
                Content myContent = new Content();
                myContent.setCatid(cursor.getInt(HajjUmrahContract.ContentEntry.COLUMN_INDEX_CATID));
                myContent.setTitle(cursor.getString(HajjUmrahContract.ContentEntry.COLUMN_INDEX_TITLE));
                myContent.setCaption(cursor.getString(HajjUmrahContract.ContentEntry.COLUMN_INDEX_CAPTION));
                myContent.setDua_ar(cursor.getString(HajjUmrahContract.ContentEntry.COLUMN_INDEX_DUA_ARABIC));
                myContent.setDua(cursor.getString(HajjUmrahContract.ContentEntry.COLUMN_INDEX_DUA));
                myContent.setContent(cursor.getString(HajjUmrahContract.ContentEntry.COLUMN_INDEX_CONTENT));
                myContent.setDua_ref(cursor.getString(HajjUmrahContract.ContentEntry.COLUMN_INDEX_DUA_REFERENCE));
                myContent.setImage(cursor.getString(HajjUmrahContract.ContentEntry.COLUMN_INDEX_PICTURE));
                // String.valueOf turns a null column into the text "null". The fragment sees that
                // as non-empty, but because it lacks "Dua" the play button is still hidden.
                myContent.setContenttype(String.valueOf(cursor.getString(HajjUmrahContract.ContentEntry.COLUMN_INDEX_CONTENTTYPE)));
                Log.v("contenttype?", String.valueOf(cursor.getString(HajjUmrahContract.ContentEntry.COLUMN_INDEX_CONTENTTYPE)));


                contentList.add(myContent);
            } while (cursor.moveToNext());
        } else {
            Toast.makeText(getApplicationContext(), "Database Empty", Toast.LENGTH_SHORT).show();

        }

        Log.v("CHECK", "SWAPPED " + cursor.getCount());
        // The adapter keeps this same list object, so the in-place reversal below also changes
        // what it serves.
        adapter.swapContent(contentList); //adapter has already been initialised in the onCreate Method
        viewPager.setCurrentItem(position);//set the position number of the start

        if (!contentList.isEmpty()) {
            Content content0=contentList.get(0);
            // The title uses the first item before any reversal. For Urdu, the reversal and jump
            // to the last page below end on that same item, so the title still matches.
            toolbar.setTitle("\t"+content0.title);
        }

        SharedPreferences sharedPreferences=getSharedPreferences("appSettings", Context.MODE_PRIVATE);
        String globalLanguage=sharedPreferences.getString("globalLanguage","Urdu");

        // Urdu use viewpager as reverse
        switch (globalLanguage){
            case "Urdu":{
                // For example, pages A, B, C become C, B, A; setCurrentItem(2) then shows A, and
                // the next item B sits to its left, giving right-to-left paging.
                Collections.reverse(contentList);
                adapter.notifyDataSetChanged();//rebuild the pages already made from the unreversed order
                viewPager.setCurrentItem(adapter.getCount()-1);//set the position of view pager to number of fragments in adapter as it is a reverse LTR and view pager starts from the left
                break;
            }
            case "English": {
                break;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // Opens SettingsActivity; any other item id goes to the superclass.
            case R.id.action_settings:{
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The toolbar Up arrow behaves like the navigation icon set in onCreate: back, then finish.
     */
    public boolean onSupportNavigateUp(){
        Log.v("BackButton","pressed");
        onBackPressed();
        finish();
        return true;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        Log.v("Page number: ", String.valueOf(position));
        Log.v("View pager! number: ", String.valueOf(viewPager.getCurrentItem()));


        // The position indexes contentList, which matches the pager's order even after the Urdu
        // reversal because the adapter shares the same list.
        Content content=contentList.get(position);
        toolbar.setTitle("\t"+content.title);


        try {
            // Every fragment holds the adapter's one shared player, and the playing flag is
            // static, so pausing through any listed fragment stops whatever is playing. An index
            // past the end of allFragments throws, and the exception is only logged.
            adapter.allFragments.get(position).pauseAudio();
        } catch (Exception e) {
            Log.v("ContentActivity:",e.getMessage());
        }



        }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
