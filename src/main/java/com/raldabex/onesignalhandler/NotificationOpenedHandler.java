package com.raldabex.onesignalhandler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.onesignal.c1;
import com.raldabex.offpashtodictionary.PushNotification;

import org.json.JSONObject;

/**
 * An opened push with a "link" (a package name) opens PushNotification, which shows its store
 * page. A push without one opens nothing.
 */
public class NotificationOpenedHandler implements c1.OpenedHandler {

    private final Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(JSONObject data) {
        String link = data == null ? null : data.optString("link", null);
        if (TextUtils.isEmpty(link)) return;
        Intent intent = new Intent(context, PushNotification.class);
        intent.putExtra("LINK", link);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
