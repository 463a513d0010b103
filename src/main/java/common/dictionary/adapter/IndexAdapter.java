/*
 * Shows letters in plain rows and colours the row at selected. A tap stores its position and
 * reports it as an index click with no word, so the listener decides what to list next.
 */
package common.dictionary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import words.core.listener.WordClickListener;

import com.raldabex.offpashtodictionary.R;

import java.util.List;

/**
 * The thesaurus index letters. The tapped letter is marked; the first one is marked at the start,
 * since its words are listed at once.
 */
public class IndexAdapter extends ArrayAdapter<String> {

    /**
     * Must not be null, because a tap calls it without a check.
     */
    private final WordClickListener listener;
    private int selected = 0;

    public IndexAdapter(Context context, List<String> letters, WordClickListener listener) {
        super(context, android.R.layout.simple_list_item_1, letters);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Every row sets its colour, so a recycled row that was highlighted goes back to
        // transparent.
        row.setBackgroundColor(position == selected
                ? ContextCompat.getColor(getContext(), R.color.selectedIndex) : Color.TRANSPARENT);
        row.setOnClickListener(v -> {
            selected = position;
            listener.onWordClick(true, position, null);
        });
        return row;
    }
}
