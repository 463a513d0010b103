/*
 * Lazy singleton over one private SharedPreferences file named app_prefs. Every getter and setter
 * goes through prefs, which stays null until init runs, so a read or write before init throws a
 * NullPointerException.
 */
package app.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in its SharedPreferences. common.startup.Initializer hands it the context
 * before the first read.
 */
public class AppPrefs {

    private static AppPrefs instance;
    private SharedPreferences prefs;

    private AppPrefs() {
    }

    public static AppPrefs getInstance() {
        if (instance == null)
            instance = new AppPrefs();
        return instance;
    }

    public void init(Context context) {
        // Takes the application context, so the singleton keeps no activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value is readable at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
