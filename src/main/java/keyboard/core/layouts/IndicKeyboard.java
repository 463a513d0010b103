package keyboard.core.layouts;

import keyboard.core.base.LanguageKeyboard;

/**
 * Keyboard of an Indic script (Hindi, Bangla, Tamil): rows run left to right.
 */
public class IndicKeyboard extends LanguageKeyboard {

    @Override
    protected boolean isRightToLeft() {
        return false;
    }
}
