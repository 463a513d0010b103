/*
 * Applies committed text and deletions to an InputEditText through a private
 * SpannableStringBuilder that mirrors the field's text. Every call resyncs the mirror from the
 * field, works out the affected range from the field's selection, edits the mirror, then pushes
 * the full result back with setText and moves the cursor with setSelection. Errors are swallowed
 * after printing, and the method then returns false instead of true.
 */
package com.selmelor.inAppKeyboard;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.selmelor.uiHelper.InputEditText;

public class EditTextInputConnection extends BaseInputConnection {

    /**
     * Target field; the constructor's cast throws ClassCastException if the view is not an
     * InputEditText.
     */
    private InputEditText editText;
    /**
     * Mirror of the field's text that all edits are made on before being written back to the
     * field.
     */
    private SpannableStringBuilder buffer;

    public EditTextInputConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
        editText = (InputEditText) targetView;
        buffer = new SpannableStringBuilder();
    }

    @Override
    public boolean commitText(final CharSequence text, int newCursorPosition) {
        try {
            // Resync rule: the buffer is copied from the field when the buffer is empty or the two
            // differ, also when the field was emptied elsewhere.
            if (TextUtils.isEmpty(buffer.toString()) && !TextUtils.isEmpty(editText.getText()))
                buffer.append(editText.getText().toString());
            else if (!TextUtils.isEmpty(buffer.toString())) {
                String str = editText.getText().toString();

                if (!str.equals(buffer.toString())) {
                    buffer.clear();
                    buffer.append(str);
                }
            }

            // Placement comes from the field's selection; newCursorPosition plays no part, and the
            // cursor always ends just after the new text.
            int startSelection = editText.getSelectionStart();
            int endSelection = editText.getSelectionEnd();
            String editorBuffer = buffer.toString();

            int newSelection;
            // Appending case: "hi" with the cursor at 2 plus "!" gives "hi!", and the cursor moves
            // to the new length 3.
            if (startSelection == editorBuffer.length()) {
                buffer.append(text);
                newSelection = buffer.toString().length();
            } else {
                String tempBuffer;
                // A selected range is replaced: "world" selected from 1 to 4 plus "a" gives "wad",
                // with the cursor at 1 + 1 = 2.
                if ((endSelection - startSelection) > 0)
                    tempBuffer = editorBuffer.substring(0, startSelection) + text + editorBuffer.substring(endSelection);
                else {
                    // With no selection, the text goes in at the cursor: "xy" with cursor 1 plus
                    // "Q" gives "xQy", with the cursor at 2.
                    String start = editorBuffer.substring(0, startSelection);
                    String ends = editorBuffer.substring(startSelection);
                    tempBuffer = start + text + ends;
                }

                buffer.clear();
                buffer.append(tempBuffer);
                newSelection = startSelection + text.length();
            }

            // The field is rewritten first; only then is the cursor set, so that it refers to the
            // new text.
            editText.setText(buffer.toString());
            editText.setSelection(newSelection);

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
                editText.setText("");
                return true;
            }

            // The mirror is resynced only while the field has text; an emptied field leaves the
            // mirror as it is.
            if (TextUtils.isEmpty(buffer.toString()) && !TextUtils.isEmpty(editText.getText()))
                buffer.append(editText.getText().toString());
            else if (!TextUtils.isEmpty(buffer.toString()) && !TextUtils.isEmpty(editText.getText())) {
                String str = editText.getText().toString();

                if (!TextUtils.isEmpty(str) && !str.equals(buffer.toString())) {
                    buffer.clear();
                    buffer.append(str);
                }
            }

            // Outside the -100 case, the lengths passed in are not used; the field's selection
            // defines what is deleted.
            int startSelection = editText.getSelectionStart();
            int endSelection = editText.getSelectionEnd();

            // A bare cursor removes a single char to its left: cursor 2 in "abc" becomes the range
            // 1 to 2, leaving "ac".
            if (startSelection == endSelection) {
                if (startSelection > 0)
                    startSelection = startSelection - 1;
            }

            // Bare cursor at position 0: nothing lies before it, so the call returns false without
            // touching the text.
            if (startSelection == 0 && endSelection == 0)
                return false;

            buffer.delete(startSelection, endSelection);
            editText.setText(buffer.toString());

            final int len = buffer.toString().length();

            // The cursor goes back to the start of the removed range while that index is inside
            // the text, otherwise to the end; in the "ac" example it stays at 1.
            if (startSelection >= 0 && startSelection < len)
                editText.setSelection(startSelection);
            else
                editText.setSelection(len); //cursor to the end of the text

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Base-class editing calls that are not overridden here operate on this mirror, not on the
     * field itself.
     */
    @Override
    public Editable getEditable() {
        return buffer;
    }
}
