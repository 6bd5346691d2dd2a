/*
 * Drives the content screen under Robolectric against the bundled data, reading the results from
 * its views, its pager adapter and the shared static player. start() saves a language and text
 * size, launches with the extras the category list sends, then runs the loader's background work
 * by hand before idling the main looper. page() selects a pager position and returns that page's
 * fragment, so the tests can check text, sizes, visibility and the play button. The player's
 * shadow asserts on any call its state forbids, so a stray player call fails the test.
 */
package com.zenvato.hajjandumrah.Content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenvato.hajjandumrah.R;
import com.zenvato.hajjandumrah.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A call that the player's state does not allow, such as stop() after reset(), fails the test. */
    @Before
    public void describeAudio() {
        // Every data source reports a 1000 ms length and no preparation delay, so a started dua
        // completes after one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // mp is static, so its shadow carries over between tests; the checking mode is set again
        // before each one.
        shadowOf(ContentFragmentStatePagerAdapter.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
    }

    /**
     * Starts the content screen as the launcher does; as on a device, the screen is laid out
     * before the CursorLoader's rows arrive.
     */
    private ContentActivity start(String language, String catid) {
        // commit writes synchronously, so the activity sees these values when it is created;
        // sizekey 20 is the size the text-size assertions start from.
        app.getSharedPreferences("appSettings", Context.MODE_PRIVATE).edit()
                .putString("globalLanguage", language).putString("sizekey", "20").commit();
        Intent intent = new Intent(app, ContentActivity.class)
                .putExtra("guide", "Umrah").putExtra("catid", catid).putExtra("imgSrc", "umrah.png");
        List<Runnable> loads = new ArrayList<>();
        // AsyncTask work is queued in this list instead of running, which holds back the loader's
        // rows until the activity is set up and laid out.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tasks run in order, and the loop also runs any task that a running one queues.
        while (!loads.isEmpty()) {
            loads.remove(0).run();
        }
        // Runs the main-thread work the finished tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewPager pager(ContentActivity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    private static ContentFragment page(ContentActivity activity, int position) {
        ViewPager pager = pager(activity);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (ContentFragment) activity.adapter.instantiateItem(pager, position);
    }

    @Test
    public void showsOnePagePerRowOfTheCategoryOrSaysTheDatabaseIsEmpty() {
        ContentActivity activity = start("English", "1");
        // Category 1 has three content rows in the bundled data, one page each; the toolbar title
        // is the first row's title after a tab.
        assertEquals(3, activity.adapter.getCount());
        assertEquals("\tIhram", activity.toolbar.getTitle().toString());
        assertTrue(activity.findViewById(R.id.app_bar).getBackground() instanceof BitmapDrawable);

        // No rows exist for category 99, so the screen shows a toast instead of pages.
        start("English", "99");
        assertEquals("Database Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void englishKeepsRowOrderAndUrduReversesItOpeningOnTheLastPage() {
        ContentActivity english = start("English", "1");
        assertEquals(0, pager(english).getCurrentItem());
        assertEquals("Say the Takbir facing the Black Stone.", page(english, 1).dua_tv.getText().toString());

        ContentActivity urdu = start("Urdu", "2");
        // In Urdu the two rows of category 2 are reversed and the pager opens at index 1, the last
        // page, which holds the first row.
        assertEquals(1, pager(urdu).getCurrentItem());
        assertEquals("\tعرفات", urdu.toolbar.getTitle().toString());
        assertEquals("عرفات میں کثرت سے یہ دعا پڑھیں۔", page(urdu, 1).dua_tv.getText().toString());
        assertEquals("مشعر حرام کے پاس اللہ کو یاد کریں۔", page(urdu, 0).dua_tv.getText().toString());
    }

    @Test
    public void pageHidesEmptyFieldsAndSizesTextFromTheSettings() {
        ContentFragment full = page(start("English", "1"), 0);
        assertEquals(View.VISIBLE, full.picture.getVisibility());
        // 20 is the saved size; the Arabic and reference sizes, 29 and 14, are what the screen
        // derives from that same setting.
        assertEquals(20f, full.caption_tv.getTextSize(), 0f);
        assertEquals(29f, full.dua_ar_tv.getTextSize(), 0f);
        assertEquals(14f, full.dua_ref_tv.getTextSize(), 0f);

        ContentFragment bare = page(start("English", "1"), 2);
        // Page 2 is a row with no caption, content or image, so those views are GONE and the
        // reference is placed below the dua instead.
        assertEquals(View.GONE, bare.caption_tv.getVisibility());
        assertEquals(View.GONE, bare.content_tv.getVisibility());
        assertEquals(View.GONE, bare.picture.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bare.dua_ref_tv.getLayoutParams();
        assertEquals(R.id.dua, params.getRules()[RelativeLayout.BELOW]);
    }

    @Test
    public void duaAudioPlaysPausesAndCompletes() {
        ContentActivity activity = start("English", "1");
        // Only a dua with audio, page 0 here, shows a play button.
        assertFalse(page(activity, 1).play_btn.isOrWillBeShown());
        ContentFragment dua = page(activity, 0);
        assertEquals(View.VISIBLE, dua.play_btn.getVisibility());

        dua.play_btn.performClick();
        assertTrue(ContentFragmentStatePagerAdapter.mp.isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_white_48dp, shadowOf(dua.play_btn.getDrawable()).getCreatedFromResId());
        dua.play_btn.performClick();
        assertFalse(ContentFragmentStatePagerAdapter.mp.isPlaying());
        assertEquals(R.drawable.ic_play_circle_outline_white_48dp, shadowOf(dua.play_btn.getDrawable()).getCreatedFromResId());

        dua.play_btn.performClick();
        // Two seconds passes the 1000 ms length set above, so the player completes and the icon
        // returns to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ContentFragmentStatePagerAdapter.mp.isPlaying());
        assertEquals(R.drawable.ic_play_circle_outline_white_48dp, shadowOf(dua.play_btn.getDrawable()).getCreatedFromResId());
        // Leaving for page 1 stops the audio; the page-0 button still starts it again afterwards.
        page(activity, 1);
        dua.play_btn.performClick();
        assertTrue(ContentFragmentStatePagerAdapter.mp.isPlaying());
        // Pauses, so the player is not left playing before a name with no audio file is asked for.
        dua.play_btn.performClick();

        dua.playAudio("Dua_Missing.wav");
        assertEquals("This audio is not currently available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipingRetitlesTheScreenAndStopsTheAudio() {
        ContentActivity activity = start("English", "1");
        page(activity, 0).play_btn.performClick();
        assertTrue(ContentFragmentStatePagerAdapter.mp.isPlaying());
        page(activity, 1);
        assertEquals("\tTawaf", activity.toolbar.getTitle().toString());
        assertFalse(ContentFragmentStatePagerAdapter.mp.isPlaying());
    }

    @Test
    public void settingsItemOpensSettingsThatSaveWhereTheScreenReadsThem() {
        ContentActivity activity = start("Urdu", "1");
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ((ListPreference) settings.findPreference("globalLanguage")).setValue("English");
        assertEquals("English", app.getSharedPreferences("appSettings", Context.MODE_PRIVATE).getString("globalLanguage", null));
    }

    @Test
    public void navigationIconClosesTheScreen() {
        ContentActivity activity = start("English", "1");
        // The navigation icon is an ImageButton child of the toolbar; every such child is clicked.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
