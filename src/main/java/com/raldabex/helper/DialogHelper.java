/*
 * Builds and shows AlertDialogs from a lazily created singleton, keeping the last created dialog
 * in a field. A confirm dialog is described by the map that createDialogArgs fills under four
 * fixed keys and showDialog reads back; a choice dialog inflates options_selection_view, fills its
 * ListView through OptionsAdapter and reports the outcome to an OptionSelectListener. Both color a
 * non-empty title with colorPrimary over its full length.
 */
package com.raldabex.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.core.adapter.OptionsAdapter;
import app.core.listener.ConfirmListener;
import app.core.listener.OptionSelectListener;

import com.raldabex.offpashtodictionary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DialogHelper
{
    private static DialogHelper instance;
    /**
     * The most recently created dialog; each new dialog replaces it, and the option-click handler
     * in showOptionsDialog dismisses it.
     */
    private AlertDialog dialog;
    /**
     * Starts as the index passed to showOptionsDialog and is overwritten with the adapter's choice
     * when OK is pressed.
     */
    private int selectedIndex = 0;

    public static DialogHelper getInstance()
    {
        if (instance == null)
            instance = new DialogHelper();
        return instance;
    }

    /**
     * These keys must match the ones read in showDialog; a null argument is stored as null and
     * later treated like an empty string.
     */
    public HashMap<String, String> createDialogArgs(String positive, String negative, String title, String message)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("positive_value", positive);
        map.put("negative_value", negative);
        map.put("dialog_title", title);
        map.put("dialog_message", message);
        return map;
    }

    public void showDialog(Context context, boolean cancelable, HashMap<String, String> argsMap, final ConfirmListener confirmListener)
    {
        // argsMap is read without a null check, so callers must always pass one.
        if (context == null) return;

        String title = argsMap.get("dialog_title");
        String message = argsMap.get("dialog_message");
        String positive = argsMap.get("positive_value");
        String negative = argsMap.get("negative_value");

        // Without a message or a positive label no dialog is shown and no listener method runs.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(positive)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        if (!TextUtils.isEmpty(title))
        {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setTitle(spannableStringBuilder);
        }

        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);

        if (!TextUtils.isEmpty(positive))
            builder.setPositiveButton(positive, (dialogInterface, i) -> {
                if (confirmListener != null)
                    confirmListener.onConfirm();
            });

        // With no negative label only the positive button exists; onCancel runs only from this
        // button, not when a cancelable dialog is dismissed by back or an outside tap.
        if (!TextUtils.isEmpty(negative))
            builder.setNegativeButton(negative, (dialogInterface, i) -> {
                if (confirmListener != null) confirmListener.onCancel();
            });

        dialog = builder.create();
        dialog.show();
    }

    public void showOptionsDialog(Context context, boolean cancelable, boolean showBigButtons, String title, int selectedIndex,
                                  String[] options, final OptionSelectListener optionSelectListener)
    {
        // An empty title or option array shows nothing, so the title span below always has text to
        // cover.
        if (context == null || TextUtils.isEmpty(title) || options == null || options.length == 0) return;
        this.selectedIndex = selectedIndex;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the dialog attaches the view itself through setView.
        View convertView = inflater.inflate(R.layout.options_selection_view, null);
        if (convertView == null) return;

        ListView listView = convertView.findViewById(R.id.options_lv);
        ArrayList<String> optionsList = new ArrayList<>(Arrays.asList(options));
        OptionsAdapter optionsAdapter = new OptionsAdapter(context, this.selectedIndex, optionsList);
        listView.setAdapter(optionsAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(spannableStringBuilder);

        // With big buttons the choice is reported only on OK, taken from the adapter's
        // getSelectedIndex; without them a tapped row is reported at once through onOptionClicked
        // and the dialog closes.
        if (showBigButtons)
        {
            builder.setPositiveButton(android.R.string.ok, (dialogInterface, index) -> {
                this.selectedIndex = optionsAdapter.getSelectedIndex();
                if (optionSelectListener != null)
                    optionSelectListener.onSelected(this.selectedIndex);
            });
            builder.setNegativeButton(android.R.string.cancel, (dialogInterface, index) -> {
                if (optionSelectListener != null)
                    optionSelectListener.onCancelled();
            });
        }
        else
        {
            optionsAdapter.setOnOptionClickListener(index -> {
                if (optionSelectListener != null)
                    optionSelectListener.onOptionClicked(index);
                // dialog is assigned below before show, so when a row can be tapped it already
                // refers to this dialog.
                if (dialog != null)
                    dialog.dismiss();
            });
        }

        builder.setView(convertView);
        dialog = builder.create();
        dialog.show();
    }
}
