/*
 * Shows a loading animation while a background task upgrades and loads the dictionary database and
 * an interstitial ad tries to load, then opens MainActivity with the incoming "INDEX" and
 * "FROM_NOTIF" values. A runnable checks about once a second. When both the data and an ad are
 * ready, it shows the ad, and MainActivity opens when the ad closes. Otherwise it keeps waiting
 * until the data is loaded and the ad wait runs out. Pause removes the runnable and resume posts
 * it again with the current delay, so the boolean fields carry the state between these callbacks.
 */
package com.raldabex.offpashtodictionary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import common.dictionary.listener.AdListener;
import common.startup.Initializer;

import butterknife.BindView;

import com.raldabex.helper.AppHelper;
import com.raldabex.helper.BannerAdHelper;
import com.raldabex.helper.DictionaryDatabase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

public class SplashActivity extends BaseActivity implements AdListener {

    /**
     * Copied from the launching intent and passed unchanged to MainActivity.
     */
    private int index;

    /**
     * The first wait before a check, and it grows by 1000 on each retry. Example: the first check
     * runs at 2000 and retries lift the value to 3000, 4000, 5000 and 6000; at 6000 the ad is no
     * longer awaited, so about six seconds in all.
     */
    private long delayMillis = 2 * 1000;

    /**
     * Counts ad load failures while in the foreground. From 3 on, the runnable stops waiting for
     * an ad.
     */
    private int adAttempts = 0;

    private boolean fromNotification = false;

    private boolean dataLoaded = false;

    private boolean adReady = false;

    private boolean paused = false;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    private final Handler handler = new Handler();

    @BindView(R.id.avi)
    AVLoadingIndicatorView mAviView;

    private Runnable waitRunnable = new Runnable() {

        @Override
        public void run() {

            if (adReady && dataLoaded) {

                // Showing the ad hands the next step to onAdClosed, which opens MainActivity.
                bannerHelper.showInterstitialAd(true);
            }
            // Keep waiting while an ad may still load or the data is not loaded yet
            else if ((AppHelper.getInstance().isNetworkAvailable(context)
                    && adAttempts < 3
                    && delayMillis < 6000)
                    || !dataLoaded) {
                    // While data is not loaded, the wait never ends, even offline or after three
                    // failed ads; only the ad wait is limited. delayMillis keeps growing here, so
                    // a later resume reposts with the longer delay.
                    delayMillis += 1000;
                    handler.postDelayed(this, 1000);
            } else {
                // Reached with the data loaded but no ad shown, because there is no network, three
                // loads failed, or the 6000 limit was hit.
                openMainActivity();
            }

        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void openMainActivity() {

        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", index);
        bundle.putBoolean("FROM_NOTIF", fromNotification);
        openActivity(MainActivity.class,bundle);

        // finish removes the splash, so back from MainActivity does not return here.
        finish();
    }

    /**
     * Interstitial ad loaded handler
     */
    @Override
    public void onAdLoaded() {
        adReady = true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A launcher start into a task that already has activities closes this instance and leaves
        // the existing task as it is.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null
                    && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        index = getIntent().getIntExtra("INDEX", 0);
        fromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);

        Initializer.getInstance().init(context, null);


        // Started from initData so that the database work runs while the ad loads.
        startDataLoad();
    }

    @Override
    public void onAdClosed() {
        // The ad is only shown from the runnable after the data has loaded, so closing it leads
        // straight on.
        openMainActivity();
    }

    @Override
    protected void onPause() {
        stopLoadingAnimation();
        paused = true;
        // Removing the callback keeps the runnable from opening MainActivity while the splash is
        // not visible.
        handler.removeCallbacks(waitRunnable);

        super.onPause();
    }

    @Override
    protected void onResume() {
        startLoadingAnimation();
        paused = false;

        // Removing the callback first means a resume never leaves two copies of the runnable
        // queued.
        handler.removeCallbacks(waitRunnable);
        handler.postDelayed(waitRunnable, delayMillis);

        // Reloads the ad on return when none is ready, covering retries skipped while paused.
        if (!bannerHelper.isInterstitialLoaded())
            bannerHelper.loadInterstitialAd(false);

        super.onResume();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {


        bannerHelper = new BannerAdHelper(context);
        bannerHelper.setInterstitialAdUnitId(getString(R.string.admob_interstitial_id));
        bannerHelper.setAdListener(this);

        // Log the screen view
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Splash Screen");
        ((Global) getApplication()).analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

    }

    /**
     * Interstitial ad failed to load handler
     */
    @Override
    public void onAdFailedToLoad () {

        // Retries at once while in front, and each such failure counts toward the limit of 3 in
        // the runnable.
        if (!paused) {
            adAttempts++;
            bannerHelper.loadInterstitialAd(true);
        }
    }

    /**
     * Back is ignored, so the splash only leaves through openMainActivity.
     */
    @Override
    public void onBackPressed() {
        /* Do nothing */
    }

     void startLoadingAnimation() {
        mAviView.show();
    }

    public void startDataLoad() {

        // The string argument is never read by the task.
        new LoadDataTask().execute("");

    }

     void stopLoadingAnimation() {
        mAviView.hide();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadDataTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {

            try {

                // The upgrade runs before loadAllWords. An exception from either is only printed,
                // and onPostExecute still marks the data as loaded, so MainActivity opens even
                // after a failed load.
                DictionaryDatabase.getInstance().upgradeDatabase();
                DictionaryDatabase.getInstance().loadAllWords();

            } catch (IOException ioException) {
                ioException.printStackTrace();
            }

            catch (Exception exception) {
                exception.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so the next run of waitRunnable sees the flag.
            dataLoaded = true;
        }
    }


}
