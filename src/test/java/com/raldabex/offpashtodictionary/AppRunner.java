/*
 * Static helpers the Robolectric tests share. Rule runs AsyncTask work on the calling thread and
 * releases singletons afterwards. launchMain and follow walk the activity chain from the launcher
 * intent. idle advances the paused main looper. The suggestion helpers drive an
 * AutoCompleteTextView.
 */
package com.raldabex.offpashtodictionary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.helper.DictionaryDatabase;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import core.speech.TextToSpeechHelper;

/**
 * The host's part for the tests: starts the app from its launcher activity and moves time on.
 */
public final class AppRunner {

    private AppRunner() { }

    /**
     * Each test's rule: background tasks run at once (their results still wait for the main
     * looper), and afterwards the singletons, which outlive a test's application, are let go.
     */
    public static class Rule extends ExternalResource {
        @Override
        protected void before() {
            // Runnable::run executes each task on the calling thread, so a test need not wait for
            // a worker.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        }

        @Override
        protected void after() {
            // Closing the database and the speech engine keeps the next test from reusing a
            // connection or engine tied to the previous application.
            DictionaryDatabase.getInstance().closeDatabase();
            TextToSpeechHelper.getInstance().shutdown();
        }
    }

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    public static void idle(long millis) {
        // In paused looper mode, time moves only here. Every main-thread task and delayed post due
        // within the given milliseconds runs; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Activity> ActivityController<T> follow(android.app.Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started. Otherwise the class name must match, and the
        // error shows what was started instead.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** Splash with a launcher intent, the 6 s wait for an ad that never comes, then MainActivity. */
    public static MainActivity launchMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        idle(6000);
        return follow(splash, MainActivity.class).get();
    }

    /** Waits until the field's filter, which runs on its own thread, leaves the given count. */
    public static int awaitSuggestions(android.widget.AutoCompleteTextView field, int count) throws InterruptedException {
        // At most 200 rounds of a 10 ms sleep, about two seconds, each followed by idle(0), so
        // results posted to the main looper reach the adapter.
        for (int i = 0; i < 200 && field.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // Returns the count reached, which differs from count when time runs out, so the caller
        // asserts on it.
        return field.getAdapter().getCount();
    }

    /** Picks a suggestion the way the drop-down list hands it to the field's click listener. */
    public static void pickSuggestion(android.widget.AutoCompleteTextView field, int position) {
        // A throwaway ListView carries the field's adapter, so a listener that reads the item
        // through its parent finds the suggestion at that position.
        android.widget.ListView list = new android.widget.ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(list, null, position, position);
        idle(0);
    }

    /** The id of the drawable resource an ImageView shows. */
    public static int imageOf(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The first view under root whose text is the given text. */
    public static View findByText(View root, String text) {
        // contentEquals compares any CharSequence by its characters only, ignoring spans.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
