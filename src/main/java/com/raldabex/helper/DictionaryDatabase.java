/*
 * Wraps a prebuilt SQLite file named "a_dictionary", which upgradeDatabase copies from the asset
 * "a_dictionary.sqlite", and queries its a_Group word table plus favorites and history.
 * getInstance rebuilds the singleton when there is no instance, open database or helper, and opens
 * the file only if it exists, so before the copy the database field stays null. Every query method
 * catches the resulting exception and returns its default: null, an empty list, 0 or false.
 * closeDatabase drops the helper, forcing the next getInstance to reopen, and loadAllWords caches
 * the whole word table in AppState.words.
 */
package com.raldabex.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.model.WordEntry;
import app.core.prefs.AppPrefs;

import com.raldabex.offpashtodictionary.AppState;
import com.raldabex.offpashtodictionary.Global;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DictionaryDatabase
{
    @SuppressLint("StaticFieldLeak")
    private static DictionaryDatabase instance;
    private SQLiteDatabase database;

    /**
     * Static, so closeDatabase on any instance clears it and makes the next getInstance build a
     * new one.
     */
    private static DictionaryOpenHelper helper;

    private DictionaryDatabase(Context context) {
        // Creating the helper opens nothing; the file is opened later through getWritableDatabase
        // or getReadableDatabase.
        helper = new DictionaryOpenHelper(context);
    }

    private static boolean checkDatabaseExists()
    {
        // loading or creating database if not exists
        SQLiteDatabase db = null;
        try {
            String path = Global.getInstance().getDatabasePath("a_dictionary").getPath();
            // Read-only mode opens an existing file without creating one, so an SQLiteException
            // here means the database file is absent or unreadable.
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        // The probe connection is closed at once; only whether it opened matters.
        if (db != null)
            db.close();
        return db != null;
    }

    private void copyDatabaseFromAssets() throws IOException
    {
        String path = Global.getInstance().getDatabasePath("a_dictionary").getPath();
        // The streams are closed on failure as well as on success.
        try (InputStream inputStream = Global.getInstance().getAssets().open("a_dictionary.sqlite");
             OutputStream outputStream = new FileOutputStream(path)) {

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, ending the loop; each pass writes just the bytes
            // read, e.g. 300 for a final partial 1024-byte buffer.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
        }
    }

    public static DictionaryDatabase getInstance()
    {
        // Any missing piece triggers a full rebuild with a new helper, so the call after
        // closeDatabase reopens the file.
        if (instance == null || instance.database == null || helper == null) {
            instance = new DictionaryDatabase(Global.getInstance());
            // getWritableDatabase would create an empty database if the file were missing, and
            // that empty file would then pass checkDatabaseExists.
            if (checkDatabaseExists())
                instance.database = helper.getWritableDatabase();
        }
        return instance;
    }

    public int updateOrInsert(String table, String nullColumnHack, ContentValues values, String whereClause, String[] whereArgs)
    {
        int response = 0;
        try
        {
            // Update runs first and the values are inserted only when no row matched, so the
            // result is either an update count or, from insert, the new row id or -1.
            response = database.update(table, values, whereClause, whereArgs);
            if (response == 0)
                response = (int) database.insert(table, nullColumnHack, values);
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    public WordEntry getWord(int index)
    {
        WordEntry word = null;
        try
        {
            String where = "_id=" + index;
            String[] columns = new String[] {"_id", "word", "meaning"};
            Cursor rs = database.query("a_Group", columns, where, null, null, null, null, null);
            if (rs != null) {
                // Only the first matching row is read; no match leaves word null.
                if (rs.moveToFirst()) {
                    int wordIndex = rs.getInt(rs.getColumnIndex("_id"));
                    String englishWord = rs.getString(rs.getColumnIndex("word"));
                    String urduWord = rs.getString(rs.getColumnIndex("meaning"));

                    word = new WordEntry(wordIndex, englishWord, urduWord);
                }
                rs.close();
            }
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return word;
    }

    public ArrayList<WordEntry> getWordsFromTable(String table)
    {
        ArrayList<WordEntry> words = new ArrayList<>();
        try
        {
            // These tables use their own columns, read through the four-argument WordEntry
            // constructor that takes the is_urdu flag.
            String[] columns = new String[] {"word_id", "urdu_word", "eng_word", "is_urdu"};
            Cursor rs = database.query(table, columns, null, null, null, null, null);
            if (rs != null) {
                if (rs.moveToFirst()) {
                    do {
                        int wordIndex = rs.getInt(rs.getColumnIndex("word_id"));
                        String urduWord = rs.getString(rs.getColumnIndex("urdu_word"));
                        String engWord = rs.getString(rs.getColumnIndex("eng_word"));
                        int isUrdu = rs.getInt(rs.getColumnIndex("is_urdu"));
                        words.add(new WordEntry(wordIndex, isUrdu, urduWord, engWord));
                    } while (rs.moveToNext());
                }
                rs.close();
            }
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return words;
    }

    public ArrayList<WordEntry> searchWords(String column, String constraint)
    {
        ArrayList<WordEntry> words = new ArrayList<>();
        try
        {
            // the prefix is passed as an argument so quotes in the input cannot break the query
            String query = "SELECT _id,word,meaning FROM a_Group WHERE " + column + " like ?";
            // Appending % makes this a prefix match: constraint "ab" becomes "ab%", which matches
            // "about" but not "tab".
            Cursor rs = database.rawQuery(query, new String[] {constraint + "%"});
            if (rs != null) {
                if (rs.moveToFirst()) {
                    do {
                        int wordIndex = rs.getInt(rs.getColumnIndex("_id"));
                        String englishWord = rs.getString(rs.getColumnIndex("word"));
                        String urduWord = rs.getString(rs.getColumnIndex("meaning"));
                        words.add(new WordEntry(wordIndex, englishWord, urduWord));
                    } while (rs.moveToNext());
                }
                rs.close();
            }
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return words;
    }

    public void closeDatabase()
    {
        try {
            if (helper != null)
                helper.close();
            // A null helper makes the next getInstance build a fresh helper and connection; the
            // instance's database field itself is not reset.
            helper = null;
            SQLiteDatabase.releaseMemory();
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isFavorite(long wordId)
    {
        boolean response = false;
        try
        {
            String where = "word_id=" + wordId;
            String[] columns = new String[] {"word_id"};
            Cursor rs = database.query("favorites", columns, where, null, null, null, null, null);
            if (rs != null) {
                // moveToFirst is true when at least one favorites row has this word_id.
                response = rs.moveToFirst();
                rs.close();
            }
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    public void upgradeDatabase() throws IOException
    {
        boolean isDatabaseExists = checkDatabaseExists();
        // A missing "db_version" counts as 1 and forces a copy; once set to 2, later calls copy
        // only if the file can no longer be opened.
        int latestVersion = AppPrefs.getInstance().getInt("db_version", 1);
        boolean needsUpgrade = !isDatabaseExists || latestVersion <= 1;
        if (!needsUpgrade) return;

        // Opening through the helper creates the database folder and file if needed, and
        // closeDatabase releases that connection before the asset is written over the same path.
        helper.getReadableDatabase();
        closeDatabase();
        // If the copy throws, db_version is not updated, so the next call tries again.
        copyDatabaseFromAssets();

        // setting latest version
        AppPrefs.getInstance().setInt("db_version", 2);
    }

    public boolean removeFavorite(long wordId)
    {
        boolean successful = false;
        try
        {
            String where = "word_id=" + wordId;
            int response = database.delete("favorites", where, null);
            // True only when at least one favorites row was deleted.
            successful = response > 0;
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return successful;
    }

    public boolean clearHistory()
    {
        boolean result = false;
        try
        {
            int rows = database.delete("history", null, null);
            // False both for an already empty history and when the delete fails.
            result = rows > 0;
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public void loadAllWords()
    {
        try
        {
            // The shared list is emptied first and refilled only after the whole cursor has been
            // read into a local list, so a failure mid-read leaves it empty.
            AppState.words.clear();
            ArrayList<WordEntry> words = new ArrayList<>();
            Cursor rs = database.query("a_Group", new String[] {"_id", "word", "meaning"}, null, null, null, null, null);
            if (rs != null) {
                if (rs.moveToFirst()) {
                    do {
                        int wordIndex = rs.getInt(rs.getColumnIndex("_id"));
                        String englishWord = rs.getString(rs.getColumnIndex("word"));
                        String urduWord = rs.getString(rs.getColumnIndex("meaning"));
                        words.add(new WordEntry(wordIndex, englishWord, urduWord));
                    } while (rs.moveToNext());
                }
                rs.close();
            }
            AppState.words.addAll(words);
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the copied file; onCreate and onUpgrade do nothing because the tables come from the
     * asset, and the framework is given version 1.
     */
    private static class DictionaryOpenHelper extends SQLiteOpenHelper
    {
        DictionaryOpenHelper(Context context) {
            super(context, "a_dictionary", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db){

        }

        @Override
        public void onOpen(SQLiteDatabase db)
        {
            super.onOpen(db);
            // With write-ahead logging off, all data stays in the main file, without -wal side
            // files next to the copied one.
            db.disableWriteAheadLogging();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){

        }
    }
}
