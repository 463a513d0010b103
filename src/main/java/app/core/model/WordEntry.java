/*
 * Holds one dictionary entry in public, mutable fields and carries it between screens as a
 * Parcelable, whose read and write orders must stay in step.
 */
package app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dictionary word: its a_Group id, the English word and its Pashto meaning. Rows of the
 * favorites and history tables also carry the is_urdu flag they were saved with.
 */
public class WordEntry implements Parcelable {

    public int id;
    public String engWord;
    public String urduWord;
    /**
     * Stays 0 when the three-argument constructor builds the entry.
     */
    public int is_urdu;

    public WordEntry(int id, String engWord, String urduWord) {
        this.id = id;
        this.engWord = engWord;
        this.urduWord = urduWord;
    }

    /**
     * Takes urduWord before engWord, the reverse of the three-argument constructor's order.
     */
    public WordEntry(int id, int isUrdu, String urduWord, String engWord) {
        this(id, engWord, urduWord);
        this.is_urdu = isUrdu;
    }

    protected WordEntry(Parcel in) {
        // Java evaluates arguments left to right, so the two ints and then the two strings land in
        // id, isUrdu, urduWord and engWord, exactly the order writeToParcel writes them.
        this(in.readInt(), in.readInt(), in.readString(), in.readString());
    }

    public static final Creator<WordEntry> CREATOR = new Creator<WordEntry>() {
        @Override
        public WordEntry createFromParcel(Parcel in) {
            return new WordEntry(in);
        }

        @Override
        public WordEntry[] newArray(int size) {
            return new WordEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(is_urdu);
        dest.writeString(urduWord);
        dest.writeString(engWord);
    }

    /**
     * Both search fields filter and show this text, so it holds both words: the English field
     * matches its first word, the Pashto field the words after the dash.
     */
    @Override
    public String toString() {
        return engWord + " - " + urduWord;
    }
}
