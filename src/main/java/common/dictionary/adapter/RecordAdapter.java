/*
 * Fills the built-in two-line row from each WordEntry. pashtoMode chooses which word goes on top.
 * Taps report the row's position and entry.
 */
package common.dictionary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.core.model.WordEntry;
import words.core.listener.WordClickListener;

import java.util.ArrayList;

/**
 * Rows of both words, the Pashto one first in Pashto mode. A tap reports the row's word.
 */
public class RecordAdapter extends ArrayAdapter<WordEntry> {

    private final boolean pashtoMode;
    private final WordClickListener listener;

    public RecordAdapter(Context context, boolean pashtoMode, ArrayList<WordEntry> words, WordClickListener listener) {
        // Passing text1 makes the base adapter write toString there first; getView then overwrites
        // both lines.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, words);
        this.pashtoMode = pashtoMode;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final WordEntry word = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(pashtoMode ? word.urduWord : word.engWord);
        ((TextView) row.findViewById(android.R.id.text2)).setText(pashtoMode ? word.engWord : word.urduWord);
        // Sends false together with the entry captured for this position, so the listener gets the
        // word without reading the adapter.
        row.setOnClickListener(v -> listener.onWordClick(false, position, word));
        return row;
    }
}
