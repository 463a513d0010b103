/*
 * Wraps one optional banner AdView and one interstitial. The constructor starts the banner's load.
 * The interstitial needs setInterstitialAdUnitId before loadInterstitialAd, and then
 * showInterstitialAd. Interstitial events pass through an inner listener to whichever AdListener
 * is current when the event arrives, so setAdListener may come after construction. pause and
 * resume forward the host's lifecycle to the banner only.
 */
package com.raldabex.helper;

import android.content.Context;

import common.dictionary.listener.AdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner into its AdView and runs the screen's interstitial, passing its events to the
 * screen's AdListener.
 */
public class BannerAdHelper
{
    private final AdView adView;
    private final InterstitialAd interstitialAd;
    private AdListener listener;

    public BannerAdHelper(Context context)
    {
        // With no banner, only the interstitial is usable, and pause and resume do nothing.
        this(context, null);
    }

    public BannerAdHelper(Context context, AdView adView)
    {
        this.adView = adView;
        if (adView != null)
            adView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(context);
        // Needs the fully qualified name because the app's own AdListener is imported under the
        // same simple name.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // The null checks let events arrive before any listener is set; such events are
                // lost.
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // Drops the error code, so the app's listener learns only that the load failed.
                if (listener != null) listener.onAdFailedToLoad();
            }

            @Override
            public void onAdOpened()
            {
                if (listener != null) listener.onAdOpened();
            }

            @Override
            public void onAdClosed()
            {
                if (listener != null) listener.onAdClosed();
            }
        });
    }

    public void setInterstitialAdUnitId(String adUnitId)
    {
        interstitialAd.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public boolean isInterstitialLoaded()
    {
        return interstitialAd.isLoaded();
    }

    /**
     * Requests an interstitial each time; the splash passes true after a failed load, the other
     * callers false.
     */
    public void loadInterstitialAd(boolean force)
    {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial, whose closing reaches onAdClosed. With none loaded the
     * listener hears onAdClosed at once, so what waited for the ad goes on. The splash passes
     * true, the word lists false; a loaded ad is shown either way.
     */
    public void showInterstitialAd(boolean fromSplash)
    {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        else if (listener != null)
            listener.onAdClosed();
    }

    public void pause()
    {
        if (adView != null)
            adView.pause();
    }

    public void resume()
    {
        if (adView != null)
            adView.resume();
    }
}
