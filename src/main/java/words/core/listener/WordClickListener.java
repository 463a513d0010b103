/*
 * One callback serves index letters and word rows alike; position is the tapped row's place in its
 * list either way.
 */
package words.core.listener;

import app.core.model.WordEntry;

/**
 * A tap in a word list: fromIndex is true for a letter of the thesaurus index, whose word is null.
 */
public interface WordClickListener {
    void onWordClick(boolean fromIndex, int position, WordEntry word);
}
