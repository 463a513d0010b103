/*
 * Logs each arriving push's JSON data at info level under the Push tag and does nothing else with
 * it.
 */
package com.raldabex.onesignalhandler;

import android.util.Log;

import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * A push that arrives: the push service shows it itself, so it is only logged here.
 */
public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(JSONObject data) {
        Log.i("Push", "received " + data);
    }
}
