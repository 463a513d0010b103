package keyboard.core.layouts;

import keyboard.core.base.LanguageKeyboard;

/**
 * Keyboard of an Indic script (Hindi, Bangla, Tamil).
 */
public class IndicKeyboard extends LanguageKeyboard {
}
