/*
 * Builds a PushNotification intent from the opened push's data and starts it.
 */
package com.raldabex.onesignalhandler;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OneSignal;
import com.raldabex.offpashtodictionary.PushNotification;

import org.json.JSONObject;

/**
 * An opened push opens PushNotification with its "link" (a package name), which shows that store
 * page.
 */
public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    private final Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(JSONObject data) {
        // With no data or no link key, the LINK extra is null, and PushNotification still starts.
        String link = data == null ? null : data.optString("link", null);
        Intent intent = new Intent(context, PushNotification.class);
        intent.putExtra("LINK", link);
        // Needed because the held context may not be an activity, and starting an activity from
        // outside one requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
