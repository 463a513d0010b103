/*
 * Overrides two steps of the keyboard handshake, so the field always accepts a keyboard and types
 * through EditTextInputConnection.
 */
package com.selmelor.uiHelper;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.selmelor.inAppKeyboard.EditTextInputConnection;

/**
 * Text field whose input connection is always an EditTextInputConnection; the EditText twin of
 * CustomAutoCompleteTextView.
 */
public class InputEditText extends AppCompatEditText {

    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Reports the view as a text editor unconditionally, whatever its other settings.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The input type reported to the keyboard is always plain text, whatever type the field
        // itself was given.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        return new EditTextInputConnection(this, false);
    }
}
