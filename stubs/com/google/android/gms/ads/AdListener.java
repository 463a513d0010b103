package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad events (not served here). The stand-in ads never call it.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
