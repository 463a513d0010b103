/*
 * Application subclass that, once per process start, keeps itself in a static field, creates the
 * FirebaseAnalytics instance other screens read through the public analytics field, and starts
 * lifecycle tracking, the startup initializer, mobile ads and OneSignal push handling.
 */
package com.raldabex.offpashtodictionary;

import android.app.Application;

import com.raldabex.helper.ForegroundTracker;
import com.raldabex.onesignalhandler.NotificationOpenedHandler;
import com.raldabex.onesignalhandler.NotificationReceivedHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import common.startup.Initializer;

public class Global extends Application {

    public FirebaseAnalytics analytics;

    private static Global instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        analytics = FirebaseAnalytics.getInstance(this);

        // Registered before any activity starts, so ForegroundTracker receives lifecycle events
        // from the first screen onward.
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        // The boot and alarm broadcasts read AppPrefs where no SplashActivity ran.
        Initializer.getInstance().init(this, null);
        com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.admob_banner_id));
        com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.admob_interstitial_id));

        OneSignal.Builder builder = OneSignal.startInit(this);
        // Pushes that arrive while the app is open are still shown as system notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.setNotificationReceivedHandler(new NotificationReceivedHandler());
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler(getApplicationContext()));
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }

    public static Global getInstance() {
        return instance;
    }

}
