/*
 * Robolectric tests of WordDetailActivity, each building the screen from an intent that carries a
 * WordEntry under "WORD" plus the "URDU" and "FROM_NOTIF" flags, then checking the shown words,
 * the history and favorite tables, the error toast and whether the activity finishes. Every test
 * reads the same DictionaryDatabase singleton that setUp prepares before it, so checks such as an
 * empty history assume that call leaves the table empty.
 */
package com.raldabex.offpashtodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raldabex.helper.DictionaryDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.core.model.WordEntry;

import static org.robolectric.Shadows.shadowOf;

/** Word detail, and favorite from its star menu item. */
@RunWith(RobolectricTestRunner.class)
public class WordDetailTest {

    @Rule
    public final AppRunner.Rule appRule = new AppRunner.Rule();

    @Before
    public void setUp() throws IOException {
        DictionaryDatabase.getInstance().upgradeDatabase();
    }

    /**
     * Always opens word id 111 with English "water" and Urdu false; the favorite test looks up
     * that same id.
     */
    private WordDetailActivity open(boolean fromNotification) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordDetailActivity.class)
                .putExtra("WORD", new WordEntry(111, "water", "اوبه"))
                .putExtra("URDU", false)
                .putExtra("FROM_NOTIF", fromNotification);
        // setup() drives the activity through create, start and resume, so its views are filled
        // before anything is read.
        return Robolectric.buildActivity(WordDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsBothWordsAndRecordsHistoryUnlessOpenedFromTheNotification() {
        // A notification open must not add a history row, which is why the table is still empty
        // just after.
        WordDetailActivity detail = open(true);
        assertEquals("water", ((TextView) detail.findViewById(R.id.tv_eng_word)).getText().toString());
        assertEquals("اوبه", ((TextView) detail.findViewById(R.id.tv_urdu_word)).getText().toString());
        assertTrue(DictionaryDatabase.getInstance().getWordsFromTable("history").isEmpty());

        // A normal open records the word, and since history was empty it is the only row, read at
        // index 0.
        open(false);
        assertEquals("water", DictionaryDatabase.getInstance().getWordsFromTable("history").get(0).engWord);
    }

    @Test
    public void theWordSurvivesTheParcelThatCarriesItBetweenScreens() {
        // This four-argument constructor takes the Urdu word before the English one, the reverse
        // of the three-argument form used in open().
        Parcel parcel = Parcel.obtain();
        new WordEntry(34, 0, "اور", "fire").writeToParcel(parcel, 0);
        // The parcel must be rewound after writing, or createFromParcel would start reading at the
        // end of the data.
        parcel.setDataPosition(0);
        WordEntry word = WordEntry.CREATOR.createFromParcel(parcel);
        assertEquals(34, word.id);
        assertEquals(0, word.is_urdu);
        assertEquals("fire", word.engWord);
        assertEquals("اور", word.urduWord);
    }

    @Test
    public void withoutAWordItSaysSoAndCloses() {
        // Only "URDU" is set and no "WORD" extra, so the activity shows the error toast and
        // finishes itself.
        WordDetailActivity detail = Robolectric.buildActivity(WordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordDetailActivity.class).putExtra("URDU", true)).setup().get();
        assertEquals("Error occurred. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void starMenuItemTogglesTheFavoriteAndItsIcon() {
        WordDetailActivity detail = open(false);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // Every database and icon check below comes after AppRunner.idle(0), so the toggle's
        // effects are read only once it has run.
        AppRunner.idle(0);

        // performIdentifierAction gives true when the item was handled; the first tap adds id 111
        // to favorites and switches to ic_favrt_h, the second removes it and restores ic_favrt_r.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0));
        AppRunner.idle(0);
        assertTrue(DictionaryDatabase.getInstance().isFavorite(111));
        assertEquals(R.drawable.ic_favrt_h, shadowOf(toolbar.getMenu().findItem(R.id.action_favorite).getIcon()).getCreatedFromResId());

        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        AppRunner.idle(0);
        assertFalse(DictionaryDatabase.getInstance().isFavorite(111));
        assertEquals(R.drawable.ic_favrt_r, shadowOf(toolbar.getMenu().findItem(R.id.action_favorite).getIcon()).getCreatedFromResId());
    }

    @Test
    public void backArrowCloses() {
        WordDetailActivity detail = open(false);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, so clicking every such child
        // presses the back arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        }
        assertTrue(detail.isFinishing());
    }
}
