/*
 * A LinearLayout that, when inflated with attributes, reads a language code and builds the
 * matching LanguageKeyboard inside itself: ArabicKeyboard for "ur", "ps" and "pr", and
 * IndicKeyboard for "hi", "bn" and "ta". Each keyboard is configured with a string resource and a
 * pair of primary and secondary layouts, then attached to this layout and shown. Callers then pass
 * a text field to setInputConnection, which turns off the field's system soft input and hands the
 * field's input connection to the keyboard. The setInputConnection and hideKeyboard calls do
 * nothing to a keyboard while the field is null, which is the case before a language is matched
 * and after release.
 */
package com.selmelor.inAppKeyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import keyboard.core.layouts.ArabicKeyboard;
import keyboard.core.layouts.IndicKeyboard;
import keyboard.core.base.LanguageKeyboard;

import com.selmelor.uiHelper.CustomAutoCompleteTextView;
import com.selmelor.uiHelper.InputEditText;

public class InAppKeyboard extends LinearLayout {

    /**
     * Stays null when no attributes are given, the language attribute is empty, or the code
     * matches no case.
     */
    private LanguageKeyboard keyboard = null;

    /**
     * This constructor never calls setupLanguage, so the layout has no keyboard, and keyboard
     * calls have no effect.
     */
    public InAppKeyboard(Context context) {
        super(context);
    }

    public InAppKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLanguage(context, attrs);
    }

    private void setupLanguage(Context cntx, AttributeSet attrs) {
        // The language value is read before recycle, because the TypedArray must not be used after
        // it is recycled.
        TypedArray ta = cntx.obtainStyledAttributes(attrs, Styleables.InAppKeyboard);
        String lang = ta.getString(Styleables.InAppKeyboard_language);
        ta.recycle();

        if (!TextUtils.isEmpty(lang)) {
            switch (lang) {
                case "ur": {
                    ArabicKeyboard obj = new ArabicKeyboard();
                    // Each case runs configure, then attach, then show, and only then stores the
                    // keyboard in the field.
                    obj.configure(cntx.getString(ResIds.space_ur), KeyboardLayouts.urduPrimary, KeyboardLayouts.urduSecondary);
                    obj.attach(cntx, this);
                    obj.show();

                    keyboard = obj;
                }
                break;
                case "hi": {
                    IndicKeyboard obj = new IndicKeyboard();
                    obj.configure(cntx.getString(ResIds.space_hi), KeyboardLayouts.hindiPrimary, KeyboardLayouts.hindiSecondary);
                    obj.attach(cntx, this);
                    obj.show();

                    keyboard = obj;
                }
                break;
                case "bn": {
                    IndicKeyboard obj = new IndicKeyboard();
                    obj.configure(cntx.getString(ResIds.space_bn), KeyboardLayouts.banglaPrimary, KeyboardLayouts.banglaSecondary);
                    obj.attach(cntx, this);
                    obj.show();

                    keyboard = obj;
                }
                break;
                case "ps": {
                    ArabicKeyboard obj = new ArabicKeyboard();
                    obj.configure(cntx.getString(ResIds.space_ps), KeyboardLayouts.pashtoPrimary, KeyboardLayouts.pashtoSecondary);
                    obj.attach(cntx, this);
                    obj.show();

                    keyboard = obj;
                }
                break;
                // "pr" reuses the Urdu primary and secondary layouts but passes its own space_pr
                // string.
                case "pr": {
                    ArabicKeyboard obj = new ArabicKeyboard();
                    obj.configure(cntx.getString(ResIds.space_pr), KeyboardLayouts.urduPrimary, KeyboardLayouts.urduSecondary);
                    obj.attach(cntx, this);
                    obj.show();

                    keyboard = obj;
                }
                break;
                case "ta": {
                    IndicKeyboard obj = new IndicKeyboard();
                    obj.configure(cntx.getString(ResIds.space_ta), KeyboardLayouts.tamilPrimary, KeyboardLayouts.tamilSecondary);
                    obj.attach(cntx, this);
                    obj.show();

                    keyboard = obj;
                }
                break;
            }
        }
    }

    /**
     * setShowSoftInputOnFocus exists only from API 21 (Lollipop); on older devices, only
     * setTextIsSelectable is applied.
     */
    public void setInputConnection(CustomAutoCompleteTextView mTextView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mTextView.setShowSoftInputOnFocus(false);
        mTextView.setTextIsSelectable(true);

        // The connection is built with a fresh, empty EditorInfo. The text view is changed even
        // when no keyboard exists to receive the connection.
        InputConnection connection = mTextView.onCreateInputConnection(new EditorInfo());

        if (keyboard != null)
            keyboard.setInputConnection(connection);
    }

    /**
     * Same steps as the CustomAutoCompleteTextView overload, but for an InputEditText.
     */
    public void setInputConnection(InputEditText mTextView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mTextView.setShowSoftInputOnFocus(false);
        mTextView.setTextIsSelectable(true);

        InputConnection connection = mTextView.onCreateInputConnection(new EditorInfo());

        if (keyboard != null)
            keyboard.setInputConnection(connection);
    }

    public void hideKeyboard() {
        if (keyboard != null)
            keyboard.hide();
    }

    /**
     * Lets the keyboard go: its keys are removed and later calls skip it.
     */
    public void release() {
        // keyboard.hide() is not called here; the views are simply removed from this layout.
        removeAllViews();
        keyboard = null;
    }
}
