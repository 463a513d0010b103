/*
 * Turns text commits and deletions arriving through this input connection into edits of a
 * CustomAutoCompleteTextView. It keeps its own SpannableStringBuilder copy of the view's text,
 * edits that copy, and writes the whole copy back with setText and setSelection. Each call first
 * refreshes the copy from the view so that edits made elsewhere are not lost. The view's current
 * selection then decides where text is inserted or what is removed. Any exception is caught,
 * printed and reported as false.
 */
package com.selmelor.inAppKeyboard;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.selmelor.uiHelper.CustomAutoCompleteTextView;

public class AutoCompleteInputConnection extends BaseInputConnection {

    /**
     * The view being edited; the constructor casts the target view to this type, so any other View
     * makes construction throw ClassCastException.
     */
    private CustomAutoCompleteTextView textView;
    /**
     * Working copy of the view's text: refreshed from the view, edited, then written back whole on
     * each call.
     */
    private SpannableStringBuilder buffer;

    public AutoCompleteInputConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
        textView = (CustomAutoCompleteTextView) targetView;
        buffer = new SpannableStringBuilder();
    }

    @Override
    public boolean commitText(final CharSequence text, int newCursorPosition) {
        try {
            // The buffer is refreshed from the view when it is empty or differs, also when the
            // view was emptied elsewhere.
            if (TextUtils.isEmpty(buffer.toString()) && !TextUtils.isEmpty(textView.getText()))
                buffer.append(textView.getText().toString());
            else if (!TextUtils.isEmpty(buffer.toString())) {
                String str = textView.getText().toString();

                if (!str.equals(buffer.toString())) {
                    buffer.clear();
                    buffer.append(str);
                }
            }

            // The insertion point comes from the view's selection, not from newCursorPosition; a
            // bare cursor has start equal to end.
            int startSelection = textView.getSelectionStart();
            int endSelection = textView.getSelectionEnd();
            String editorBuffer = buffer.toString();

            int newSelection;
            // Cursor at the end of the text: the text is appended, so "ab" with cursor 2 plus "c"
            // gives "abc" with cursor 3.
            if (startSelection == editorBuffer.length()) {
                buffer.append(text);
                newSelection = buffer.toString().length();
            } else {
                String tempBuffer;
                // A non-empty selection is replaced: "hello" selected from 1 to 3 plus "X" gives
                // "hXlo", and the cursor lands at 1 + 1 = 2.
                if ((endSelection - startSelection) > 0)
                    tempBuffer = editorBuffer.substring(0, startSelection) + text + editorBuffer.substring(endSelection);
                else {
                    // Bare cursor inside the text: the text is inserted there, so "abc" with
                    // cursor 1 plus "Z" gives "aZbc" with cursor 2.
                    String start = editorBuffer.substring(0, startSelection);
                    String ends = editorBuffer.substring(startSelection);
                    tempBuffer = start + text + ends;
                }

                buffer.clear();
                buffer.append(tempBuffer);
                newSelection = startSelection + text.length();
            }

            // setSelection comes after setText so that the cursor position applies to the newly
            // written text.
            textView.setText(buffer.toString());
            textView.setSelection(newSelection);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        try {
            // Both lengths at -100 request clearing the whole text.
            if (beforeLength == -100 && afterLength == -100) {
                buffer.clear();
                textView.setText("");
                return true;
            }

            // Unlike commitText, the copy is refreshed only while the view holds text, so an
            // emptied view leaves the buffer as it was.
            if (TextUtils.isEmpty(buffer.toString()) && !TextUtils.isEmpty(textView.getText()))
                buffer.append(textView.getText().toString());
            else if (!TextUtils.isEmpty(buffer.toString()) && !TextUtils.isEmpty(textView.getText())) {
                String str = textView.getText().toString();

                if (!TextUtils.isEmpty(str) && !str.equals(buffer.toString())) {
                    buffer.clear();
                    buffer.append(str);
                }
            }

            // Apart from the -100 pair, beforeLength and afterLength are ignored; the range to
            // delete comes from the view's selection.
            int startSelection = textView.getSelectionStart();
            int endSelection = textView.getSelectionEnd();

            // A bare cursor deletes the one char before it, like backspace: "abc" with cursor 3
            // gives the range 2 to 3, leaving "ab".
            if (startSelection == endSelection && startSelection > 0)
                startSelection = startSelection - 1;

            // Cursor at the very start with nothing selected: there is nothing to delete, so
            // nothing changes and false is returned.
            if (startSelection == 0 && endSelection == 0)
                return false;

            buffer.delete(startSelection, endSelection);
            textView.setText(buffer.toString());

            final int len = buffer.toString().length();

            // The cursor stays where the deleted range began if that is still inside the text,
            // else it goes to the end; in the "ab" example 2 is not below 2, so it goes to the
            // end.
            if (startSelection >= 0 && startSelection < len)
                textView.setSelection(startSelection);
            else
                textView.setSelection(len); //cursor to the end of the text

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Base-class operations that are not overridden here act on this builder rather than on the
     * view.
     */
    @Override
    public Editable getEditable() {
        return buffer;
    }
}
