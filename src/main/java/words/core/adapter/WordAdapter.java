/*
 * Only fixes RecordAdapter's pashtoMode to false; row binding and tap reporting are inherited
 * unchanged.
 */
package words.core.adapter;

import android.content.Context;

import app.core.model.WordEntry;
import common.dictionary.adapter.RecordAdapter;
import words.core.listener.WordClickListener;

import java.util.ArrayList;

/**
 * Rows of the favorites and history lists: the English word over its Pashto meaning.
 */
public class WordAdapter extends RecordAdapter {

    public WordAdapter(Context context, ArrayList<WordEntry> words, WordClickListener listener) {
        super(context, false, words, listener);
    }
}
