/*
 * Four callbacks without arguments and with empty defaults; a failure carries no error code.
 */
package common.dictionary.listener;

/**
 * Interstitial ad events that BannerAdHelper passes on. A screen writes only the ones it needs.
 */
public interface AdListener {
    default void onAdLoaded() {
    }

    default void onAdOpened() {
    }

    default void onAdClosed() {
    }

    default void onAdFailedToLoad() {
    }
}
