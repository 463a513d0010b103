/*
 * An autocomplete text view that always reports itself as a text editor and gives the keyboard an
 * AutoCompleteInputConnection instead of the default connection, with the input type forced to
 * plain text.
 */
package com.selmelor.uiHelper;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.selmelor.inAppKeyboard.AutoCompleteInputConnection;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        // Any inputType set in XML is replaced with TYPE_CLASS_TEXT, and since the superclass is
        // not called, the other EditorInfo fields are not filled in here.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        return new AutoCompleteInputConnection(this, false);
    }
}
