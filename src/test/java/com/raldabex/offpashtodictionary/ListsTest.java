/*
 * Opens the thesaurus, favorites and recent screens from the main screen's drawer; one
 * MultiActivity, chosen by drawer title, shows all three lists. openFromDrawer taps the drawer row
 * by its text and builds the activity from the Intent main started. Rows are then driven through
 * the adapter: tap asks it for a fresh view and clicks that view instead of a laid-out row. save
 * writes a row straight into a named table, so favorites and history get content without the UI.
 */
package com.raldabex.offpashtodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.raldabex.helper.DictionaryDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.model.WordEntry;

/** Thesaurus, favorites and history, each opened from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Reassigned in setUp before every test.
     */
    private MainActivity main;

    @Rule
    public final AppRunner.Rule appRule = new AppRunner.Rule();

    @Before
    public void setUp() {
        main = AppRunner.launchMain();
    }

    /**
     * follow builds the MultiActivity from the Intent main started. idle(0) lets any posted
     * loading run before the lists are read.
     */
    private MultiActivity openFromDrawer(String title) {
        AppRunner.findByText(main.findViewById(R.id.nav_view), title).performClick();
        MultiActivity multi = AppRunner.follow(main, MultiActivity.class).get();
        AppRunner.idle(0);
        return multi;
    }

    /**
     * A null convertView makes the adapter build a new row, so the click reaches the listener that
     * row is given, without any layout pass.
     */
    private static void tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
        AppRunner.idle(0);
    }

    /**
     * A row counts as marked when its background colour equals the selectedIndex colour; the cast
     * expects rows to use a plain colour background.
     */
    private static boolean marked(ListView index, int position) {
        View row = index.getAdapter().getView(position, null, index);
        return ((ColorDrawable) row.getBackground()).getColor() == index.getContext().getColor(R.color.selectedIndex);
    }

    /**
     * Consumes the next started Intent. It requires a row click to open WordDetailActivity with
     * the entry in the WORD extra.
     */
    private static WordEntry openedWord(MultiActivity multi) {
        Intent next = shadowOf(multi).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("WORD");
    }

    /**
     * is_urdu is set to 1, the same value a Pashto-side lookup stores in history on the main
     * screen.
     */
    private void save(String table, int id, String english, String pashto) {
        ContentValues row = new ContentValues();
        row.put("word_id", id);
        row.put("urdu_word", pashto);
        row.put("eng_word", english);
        row.put("is_urdu", 1);
        DictionaryDatabase.getInstance().updateOrInsert(table, null, row, "word_id = ?", new String[]{String.valueOf(id)});
    }

    @Test
    public void thesaurusListsTheWordsOfTheTappedLetterInEitherScriptAndOpensOne() {
        MultiActivity multi = openFromDrawer("Thesaurus");
        ListView words = multi.findViewById(R.id.lv_thesaurus);
        // Before any letter is tapped the thesaurus already shows 6 words.
        assertEquals(6, words.getAdapter().getCount());

        ListView englishIndex = multi.findViewById(R.id.lv_index_eng);
        // Position 22 of the English index is the letter whose words all start with w: 9 of them,
        // the second being water. Only the tapped index row takes the highlight colour.
        tap(englishIndex, 22);
        assertTrue(marked(englishIndex, 22));
        assertFalse(marked(englishIndex, 0));
        ListAdapter w = words.getAdapter();
        assertEquals(9, w.getCount());
        for (int i = 0; i < w.getCount(); i++)
            assertTrue(((WordEntry) w.getItem(i)).engWord.startsWith("w"));
        tap(words, 1);
        assertEquals("water", openedWord(multi).engWord);

        // Switching to Pashto shows the Pashto index and replaces the list with 4 words. Position
        // 23 there yields the 5 words starting with ښ.
        multi.findViewById(R.id.radio_pashto).performClick();
        AppRunner.idle(0);
        ListView pashtoIndex = multi.findViewById(R.id.lv_index_urdu);
        assertEquals(View.VISIBLE, pashtoIndex.getVisibility());
        assertEquals(4, words.getAdapter().getCount());
        tap(pashtoIndex, 23);
        ListAdapter s = words.getAdapter();
        assertEquals(5, s.getCount());
        for (int i = 0; i < s.getCount(); i++)
            assertTrue(((WordEntry) s.getItem(i)).urduWord.startsWith("ښ"));
    }

    @Test
    public void favoritesListsTheStarredWordsOrSaysThereAreNone() {
        // With no favorites saved, the empty-message view is shown in place of a list.
        MultiActivity multi = openFromDrawer("Favorites");
        TextView none = multi.findViewById(R.id.tv_no_favorite);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("No favorites yet", none.getText().toString());

        // The screen is opened anew after the save to read the new row. Tapping that row opens the
        // same entry, fire.
        save("favorites", 34, "fire", "اور");
        multi = openFromDrawer("Favorites");
        ListView records = multi.findViewById(R.id.lv_records);
        assertEquals(1, records.getAdapter().getCount());
        tap(records, 0);
        assertEquals("fire", openedWord(multi).engWord);
    }

    @Test
    public void historyListsLookedUpWordsAndItsDeleteItemClearsThemOnOk() {
        // History gets its row before the screen opens, so the toolbar starts with the delete
        // item.
        save("history", 111, "water", "اوبه");
        MultiActivity multi = openFromDrawer("Recent");
        ListView records = multi.findViewById(R.id.lv_records);
        assertEquals(1, records.getAdapter().getCount());
        Toolbar toolbar = multi.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_delete));

        // Cancelling with the negative button leaves the history row in place.
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRunner.idle(0);
        assertEquals(1, DictionaryDatabase.getInstance().getWordsFromTable("history").size());

        // Only the positive button clears history. Afterwards the toast shows, the same empty view
        // is reused with history wording, and the delete item is removed from the menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(0);
        assertTrue(DictionaryDatabase.getInstance().getWordsFromTable("history").isEmpty());
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());
        assertEquals("No history yet", ((TextView) multi.findViewById(R.id.tv_no_favorite)).getText().toString());
        assertEquals(View.VISIBLE, multi.findViewById(R.id.tv_no_favorite).getVisibility());
        assertNull(toolbar.getMenu().findItem(R.id.action_delete));
    }
}
