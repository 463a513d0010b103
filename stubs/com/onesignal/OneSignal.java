package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push service (not served here), in the form Global calls it:
 * o(Context) gives the builder, whose a(...) calls take the display option, the two handlers and
 * a flag, and a() starts it. No push arrives from outside; deliver() hands one to the handlers,
 * as the service would when a push is received and opened.
 */
public class c1 {

    public enum y { Notification }

    public interface ReceivedHandler {
        void notificationReceived(JSONObject data);
    }

    public interface OpenedHandler {
        void notificationOpened(JSONObject data);
    }

    private static m started;

    public static m o(Context context) {
        return new m();
    }

    /**
     * A push with its data reaches the started service: received, then opened.
     */
    public static void deliver(JSONObject data) {
        if (started == null) return;
        if (started.receivedHandler != null)
            started.receivedHandler.notificationReceived(data);
        if (started.openedHandler != null)
            started.openedHandler.notificationOpened(data);
    }

    public static class m {
        ReceivedHandler receivedHandler;
        OpenedHandler openedHandler;

        /** The stand-in shows nothing itself, whatever the display option. */
        public m a(y display) {
            return this;
        }

        public m a(ReceivedHandler handler) {
            this.receivedHandler = handler;
            return this;
        }

        public m a(OpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public m a(boolean flag) {
            return this;
        }

        public void a() {
            started = this;
        }
    }
}
