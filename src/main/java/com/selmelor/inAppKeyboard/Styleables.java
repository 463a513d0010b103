/*
 * Copies two generated R.styleable values into constants of the keyboard package; the private
 * constructor prevents instances.
 */
package com.selmelor.inAppKeyboard;

import com.raldabex.offpashtodictionary.R;

/**
 * The declare-styleable "InAppKeyboard" of res/values/attrs.xml, whose "language" attribute picks
 * the keyboard.
 */
public final class Styleables {
    public static final int[] InAppKeyboard = R.styleable.InAppKeyboard;
    public static final int InAppKeyboard_language = R.styleable.InAppKeyboard_language;

    private Styleables() { }
}
