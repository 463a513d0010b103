package keyboard.core.layouts;

import keyboard.core.base.LanguageKeyboard;

/**
 * Keyboard of an Arabic script (Urdu, Pashto, Persian): rows run right to left.
 */
public class ArabicKeyboard extends LanguageKeyboard {

    @Override
    protected boolean isRightToLeft() {
        return true;
    }
}
