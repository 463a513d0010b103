package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' start-up call (not served here): there is no ad service to
 * start.
 */
public class MobileAds {
    /**
     * Empty; the library starts the ads SDK here.
     */
    public static void initialize(Context context, String appId) {
    }
}
