package words.core.adapter;

import android.content.Context;

import java.util.ArrayList;

import app.core.model.WordEntry;
import common.dictionary.adapter.RecordAdapter;
import words.core.listener.WordClickListener;

/**
 * Rows of the favorites and history lists: the English word over its Pashto meaning.
 */
public class WordAdapter extends RecordAdapter {

    public WordAdapter(Context context, ArrayList<WordEntry> words, WordClickListener listener) {
        super(context, false, words, listener);
    }
}
