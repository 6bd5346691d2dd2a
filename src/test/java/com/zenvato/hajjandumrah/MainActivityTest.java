/*
 * Saves English as the language, starts the category list, and checks the names it shows and the
 * extras of the intent a tap starts.
 */
package com.zenvato.hajjandumrah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvato.hajjandumrah.Content.ContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsCategoriesInTheChosenLanguageAndOpensTheOneTapped() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("appSettings", Context.MODE_PRIVATE).edit().putString("globalLanguage", "English").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView put the ListView directly in the content frame, so it is that frame's
        // first child.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Two categories in the bundled data, in row order, with English names read from the en
        // columns.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("How to perform Umrah", list.getAdapter().getItem(0));
        assertEquals("How to perform Hajj", list.getAdapter().getItem(1));

        // Position 1 is the Hajj category, so its intent carries guide Hajj, catid as the string 2
        // and its image name.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Hajj", intent.getStringExtra("guide"));
        assertEquals("2", intent.getStringExtra("catid"));
        assertEquals("hajj.png", intent.getStringExtra("imgSrc"));
    }
}
