package keyboard.core.layouts;

import keyboard.core.base.LanguageKeyboard;

/**
 * Keyboard of an Arabic script (Urdu, Pashto, Persian).
 */
public class ArabicKeyboard extends LanguageKeyboard {
}
