/*
 * Counts an activity as shown from onActivityCreated or onActivityStarted until onActivityStopped
 * or onActivityDestroyed. The set lives in the tracker constructed last. isAppInForeground reads
 * that static instance, so it answers false before any tracker exists.
 */
package com.raldabex.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Registered by Global: tells whether a screen of the app is in front. A screen counts from its
 * creation until it stops, and again from each start.
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks
{
    private static ForegroundTracker registered;
    /**
     * Because this is a set, the create-then-start pair adds an activity once, and one stop
     * removes it.
     */
    private final Set<Activity> shown = new HashSet<>();

    public ForegroundTracker()
    {
        registered = this;
    }

    public static boolean isAppInForeground(Context context)
    {
        return registered != null && !registered.shown.isEmpty();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        shown.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        shown.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // Pause removes nothing, so a screen that is paused but not yet stopped still counts.
        shown.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        shown.remove(activity);
    }
}
