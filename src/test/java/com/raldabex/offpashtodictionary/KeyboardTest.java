/*
 * Exercises the in-app keyboard twice over: inside the main screen's Pashto search, and as a
 * standalone InAppKeyboard wired to a bare InputEditText in an AboutActivity host. Keys are found
 * by the text they show and clicked. press therefore types a sequence of labels in order, and the
 * field's text is read back to see what the keyboard wrote. A standalone keyboard's language comes
 * only from the language attribute given to its constructor. setInputConnection runs before any
 * key is pressed, as it is the only link to the field the code shows.
 */
package com.raldabex.offpashtodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selmelor.inAppKeyboard.InAppKeyboard;
import com.selmelor.inAppKeyboard.ResIds;
import com.selmelor.uiHelper.CustomAutoCompleteTextView;
import com.selmelor.uiHelper.InputEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import keyboard.core.base.LanguageKeyboard;

/** Pashto look-up with the in-app keyboard, and the keyboard library. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    @Rule
    public final AppRunner.Rule appRule = new AppRunner.Rule();

    /**
     * findByText returns null when no view shows the label, so pressing a label missing from the
     * current layout throws a NullPointerException rather than doing nothing.
     */
    private static void press(View keyboard, String... keys) {
        for (String key : keys)
            AppRunner.findByText(keyboard, key).performClick();
    }

    @Test
    public void pashtoKeysTypeDeleteAndClearAndTheSuggestionShowsItsWord() throws InterruptedException {
        MainActivity main = AppRunner.launchMain();
        // Choosing Pashto swaps the English search layout for the other-language one.
        main.findViewById(R.id.radio_pashto).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.layout_eng_search).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_other_search).getVisibility());

        CustomAutoCompleteTextView field = main.findViewById(R.id.et_other_search);
        View keyboard = main.findViewById(R.id.inapp_keyboard);
        field.performClick();
        assertEquals(View.VISIBLE, keyboard.getVisibility());

        // The doubled ه lets one delete press be checked: it removes exactly the last character,
        // turning اوبهه into اوبه.
        press(keyboard, "ا", "و", "ب", "ه", "ه");
        assertEquals("اوبهه", field.getText().toString());
        press(keyboard, LanguageKeyboard.DELETE_LABEL);
        assertEquals("اوبه", field.getText().toString());

        // awaitSuggestions waits until the expected count of suggestions appears and returns the
        // count, so index 0 below is the only match. Picking it fills both word views and hides
        // the keyboard.
        assertEquals(1, AppRunner.awaitSuggestions(field, 1));
        AppRunner.pickSuggestion(field, 0);
        assertEquals("water", ((TextView) main.findViewById(R.id.tv_eng_word)).getText().toString());
        assertEquals("اوبه", ((TextView) main.findViewById(R.id.tv_urdu_word)).getText().toString());
        assertEquals(View.GONE, keyboard.getVisibility());

        field.performClick();
        // A long click on delete empties the whole field, where a plain click removes one
        // character.
        AppRunner.findByText(keyboard, LanguageKeyboard.DELETE_LABEL).performLongClick();
        assertEquals("", field.getText().toString());

        // Two letters are typed, then English and Pashto are toggled. The field is empty
        // afterwards, since the next key leaves only ب.
        press(keyboard, "ا", "و");
        main.findViewById(R.id.radio_eng).performClick();
        main.findViewById(R.id.radio_pashto).performClick();
        press(keyboard, "ب");
        assertEquals("ب", field.getText().toString());
    }

    @Test
    public void eachLanguageShowsItsLettersAndSpaceAndSwitchesToItsSecondLayout() {
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each row holds a language code, a letter on the first layout and a letter found only on
        // the second layout. spaces is parallel to it, giving each language's space-key label.
        String[][] languages = {
                {"ur", "ہ", "ڑ"}, {"hi", "क", "अ"}, {"bn", "ক", "অ"},
                {"ps", "ګ", "ټ"}, {"pr", "ہ", "ڑ"}, {"ta", "க", "அ"}};
        int[] spaces = {ResIds.space_ur, ResIds.space_hi, ResIds.space_bn, ResIds.space_ps, ResIds.space_pr, ResIds.space_ta};
        for (int i = 0; i < languages.length; i++) {
            AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.language, languages[i][0]).build();
            InAppKeyboard keyboard = new InAppKeyboard(host, attrs);
            InputEditText field = new InputEditText(host);
            keyboard.setInputConnection(field);

            press(keyboard, languages[i][1], host.getString(spaces[i]));
            // The second letter must be absent until the switch key changes layout.
            assertNull(AppRunner.findByText(keyboard, languages[i][2]));
            press(keyboard, LanguageKeyboard.SWITCH_LABEL, languages[i][2]);
            // The space key writes a single space, so first letter, space and second letter give
            // the expected text. The space key is also still present on the second layout.
            assertEquals(languages[i][1] + " " + languages[i][2], field.getText().toString());
            assertNotNull(AppRunner.findByText(keyboard, host.getString(spaces[i])));
        }
    }

    @Test
    public void keysTypeAtTheCursorReplaceASelectionAndDeleteNothingAtTheStart() {
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.language, "ps").build();
        InAppKeyboard keyboard = new InAppKeyboard(host, attrs);
        InputEditText field = new InputEditText(host);
        keyboard.setInputConnection(field);

        // With the cursor at 1, the key goes in after ا: ابه becomes اوبه and the cursor moves
        // past the new letter to 2.
        field.setText("ابه");
        field.setSelection(1);
        press(keyboard, "و");
        assertEquals("اوبه", field.getText().toString());
        assertEquals(2, field.getSelectionStart());

        // Selection 1 to 3 of اوبه covers وب, which ر replaces, giving اره. Delete then removes
        // the character before the cursor, ر, leaving اه.
        field.setSelection(1, 3);
        press(keyboard, "ر");
        assertEquals("اره", field.getText().toString());
        press(keyboard, LanguageKeyboard.DELETE_LABEL);
        assertEquals("اه", field.getText().toString());

        // At position 0 there is nothing before the cursor, so delete changes nothing.
        field.setSelection(0);
        press(keyboard, LanguageKeyboard.DELETE_LABEL);
        assertEquals("اه", field.getText().toString());

        field.setText("");
        press(keyboard, "و");
        assertEquals("و", field.getText().toString());
    }
}
