/*
 * Checks the English search on the main screen, the favorite star and the two copy buttons against
 * the live DictionaryDatabase. lookUp types a prefix, scans the field's adapter for the entry
 * whose English word matches exactly, and picks it by position. If no entry matches, it fails with
 * an AssertionError naming both strings. Each test starts from a main screen launched in setUp.
 */
package com.raldabex.offpashtodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raldabex.helper.DictionaryDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.core.model.WordEntry;

/** English look-up, favorite and copy on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity main;

    @Rule
    public final AppRunner.Rule appRule = new AppRunner.Rule();

    @Before
    public void setUp() {
        main = AppRunner.launchMain();
    }

    private void lookUp(String prefix, String english) {
        AutoCompleteTextView field = main.findViewById(R.id.et_eng_search);
        field.setText(prefix);
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (((WordEntry) field.getAdapter().getItem(i)).engWord.equals(english)) {
                AppRunner.pickSuggestion(field, i);
                return;
            }
        }
        throw new AssertionError(english + " not suggested for " + prefix);
    }

    @Test
    public void typedPrefixListsItsWordsAndPickingOneShowsItAndWritesHistory() throws InterruptedException {
        AutoCompleteTextView field = main.findViewById(R.id.et_eng_search);
        // awaitSuggestions waits until one suggestion appears and returns the count; for wat the
        // only one is water.
        field.setText("wat");
        assertEquals(1, AppRunner.awaitSuggestions(field, 1));
        assertEquals("water", ((WordEntry) field.getAdapter().getItem(0)).engWord);

        lookUp("wat", "water");

        // Picking a suggestion shows the detail panel with both words and writes one history row
        // flagged with is_urdu 1.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_detail).getVisibility());
        assertEquals("water", ((TextView) main.findViewById(R.id.tv_eng_word)).getText().toString());
        assertEquals("اوبه", ((TextView) main.findViewById(R.id.tv_urdu_word)).getText().toString());
        ArrayList<WordEntry> history = DictionaryDatabase.getInstance().getWordsFromTable("history");
        assertEquals(1, history.size());
        assertEquals("water", history.get(0).engWord);
        assertEquals(1, history.get(0).is_urdu);

        // Looking the same word up a second time leaves history at one row, not two.
        lookUp("wat", "water");
        assertEquals(1, DictionaryDatabase.getInstance().getWordsFromTable("history").size());
    }

    @Test
    public void starTogglesTheFavoriteRowAndItsIcon() {
        // Word 34 is fire. Each star click flips both the favorites row and the icon, from
        // ic_favrt_r to ic_favrt_h and back.
        lookUp("fir", "fire");
        ImageButton star = main.findViewById(R.id.favorite_imgbtn);
        assertEquals(R.drawable.ic_favrt_r, AppRunner.imageOf(star));

        star.performClick();
        assertTrue(DictionaryDatabase.getInstance().isFavorite(34));
        assertEquals(R.drawable.ic_favrt_h, AppRunner.imageOf(star));

        star.performClick();
        assertFalse(DictionaryDatabase.getInstance().isFavorite(34));
        assertEquals(R.drawable.ic_favrt_r, AppRunner.imageOf(star));
    }

    @Test
    public void copyPutsTheShownWordOnTheClipboardOrSaysThereIsNothing() {
        // Before any word is shown, copy only raises a toast.
        main.findViewById(R.id.top_copy_imgbtn).performClick();
        assertEquals("Nothing to copy!", ShadowToast.getTextOfLatestToast());

        lookUp("wat", "water");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The top button copies the English word and the bottom one the Pashto word, each
        // replacing the previous clip.
        main.findViewById(R.id.top_copy_imgbtn).performClick();
        assertEquals("water", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.bottom_copy_imgbtn).performClick();
        assertEquals("اوبه", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
