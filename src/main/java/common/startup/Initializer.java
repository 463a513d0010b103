/*
 * Lazy singleton whose init hands the context to AppPrefs.init. It must run before any AppPrefs
 * read, which otherwise finds no preferences.
 */
package common.startup;

import android.content.Context;

import app.core.prefs.AppPrefs;

/**
 * Prepares what the screens and broadcasts read before anything else: AppPrefs gets its context.
 */
public class Initializer {

    private static Initializer instance;

    public static Initializer getInstance() {
        if (instance == null)
            instance = new Initializer();
        return instance;
    }

    public void init(Context context, Runnable onDone) {
        AppPrefs.getInstance().init(context);
    }
}
