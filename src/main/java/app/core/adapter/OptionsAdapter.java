/*
 * Backs a single-choice list of strings whose checked row is selectedIndex. getView checks the row
 * at that index. A tap moves the index to the tapped row, redraws the list and passes the position
 * to the listener, so getSelectedIndex reports the last tapped row.
 */
package app.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

/**
 * Rows of a single-choice list. A tap selects the row and tells the option click listener.
 */
public class OptionsAdapter extends ArrayAdapter<String> {

    public interface OnOptionClickListener {
        void onOptionClick(int index);
    }

    /**
     * Starts as the constructor's value, which may match no row, for example -1, and then no row
     * shows checked until the first tap.
     */
    private int selectedIndex;
    private OnOptionClickListener listener;

    public OptionsAdapter(Context context, int selectedIndex, ArrayList<String> options) {
        super(context, android.R.layout.simple_list_item_single_choice, options);
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        row.setChecked(position == selectedIndex);
        row.setOnClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
            if (listener != null)
                listener.onOptionClick(position);
        });
        return row;
    }
}
