/*
 * Checks the splash screen's first run and the reuse of the dictionary database on later launches.
 * A fresh run starts with no database file; the splash copies it in, fills AppState.words, and
 * finishes and starts MainActivity only once six seconds of looper time have passed. The second
 * test writes a favorite, closes the shared DictionaryDatabase and launches again, showing the
 * copied file and its row are kept.
 */
package com.raldabex.offpashtodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;

import com.raldabex.helper.DictionaryDatabase;

import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public final AppRunner.Rule appRule = new AppRunner.Rule();

    @Test
    public void firstRunCopiesTheDictionaryLoadsItsWordsAndOpensMainAtTheSixSecondCheck() {
        File db = RuntimeEnvironment.getApplication().getDatabasePath("a_dictionary");
        assertFalse(db.exists());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, AppRunner.launcherIntent()).setup().get();
        AVLoadingIndicatorView avi = splash.findViewById(R.id.avi);
        assertEquals(View.VISIBLE, avi.getVisibility());

        // One millisecond of looper time is enough for the copy and the word load to complete.
        AppRunner.idle(1);
        assertTrue(db.exists());
        assertEquals(125, AppState.words.size());
        // Entry 110 is water, the same position the speaker test picks from the Pashto
        // suggestions.
        assertEquals("water", AppState.words.get(110).engWord);
        assertEquals("اوبه", AppState.words.get(110).urduWord);

        // Together with the millisecond above this reaches 5900 ms, and nothing has started yet.
        // The next 100 ms bring the total to 6000, when the splash finishes.
        AppRunner.idle(5899);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        AppRunner.idle(100);
        assertTrue(splash.isFinishing());
        MainActivity main = AppRunner.follow(splash, MainActivity.class).get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_eng_search).getVisibility());
    }

    @Test
    public void laterLaunchesKeepTheCopiedDictionaryWithItsFavorites() {
        AppRunner.launchMain();
        ContentValues star = new ContentValues();
        star.put("word_id", 111);
        // Word 111 is water; the row is written directly, keyed on word_id.
        DictionaryDatabase.getInstance().updateOrInsert("favorites", null, star, "word_id = ?", new String[]{"111"});
        // Closing the shared database makes the next launch open the file on disk again, so the
        // favorite is read back from the file and not from an open connection.
        DictionaryDatabase.getInstance().closeDatabase();

        AppRunner.launchMain();
        assertTrue(DictionaryDatabase.getInstance().isFavorite(111));
        assertEquals(125, AppState.words.size());
    }
}
