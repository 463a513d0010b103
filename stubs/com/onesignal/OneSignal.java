package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push service (not served here), in the form Global calls it:
 * startInit(Context) gives the builder, which takes the in-focus display option, the two handlers
 * and the unsubscribe flag, and init() starts it. No push arrives from outside; deliver() hands one
 * to the handlers, as the service would when a push is received and opened.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    /**
     * Handlers here receive a JSONObject, unlike the library, whose handlers receive
     * OSNotification and OSNotificationOpenResult objects.
     */
    public interface NotificationReceivedHandler {
        void notificationReceived(JSONObject data);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(JSONObject data);
    }

    private static Builder started;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * A push with its data reaches the started service: received, then opened.
     */
    public static void deliver(JSONObject data) {
        // A push delivered before init() is dropped, and only the builder from the latest init()
        // receives it.
        if (started == null) return;
        if (started.receivedHandler != null)
            started.receivedHandler.notificationReceived(data);
        if (started.openedHandler != null)
            started.openedHandler.notificationOpened(data);
    }

    public static class Builder {
        NotificationReceivedHandler receivedHandler;
        NotificationOpenedHandler openedHandler;

        /** The stand-in shows nothing itself, whatever the display option. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption display) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean flag) {
            return this;
        }

        public void init() {
            started = this;
        }
    }
}
