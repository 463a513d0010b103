/*
 * Hosts one list screen, chosen by the "F_INDEX" extra (0 thesaurus, 1 favorites, 2 history),
 * inside R.id.main_content, and runs a banner and an interstitial ad around it. A word picked in
 * the fragment goes to selectTab, which stores the pick and asks for an interstitial. onAdClosed
 * or onAdFailedToLoad later passes the stored pick to notifyTabPosition, which forwards it to the
 * fragment. showTabFragment reads tabIndex and title, so initData must run before setupViews. The
 * delete menu appears only after setDeleteOptionVisible(true), and it clears the history table
 * after the user confirms.
 */
package com.raldabex.offpashtodictionary;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import common.dictionary.listener.AdListener;
import app.core.listener.ConfirmListener;

import butterknife.BindView;

import com.raldabex.helper.AppHelper;
import com.raldabex.helper.BannerAdHelper;
import com.raldabex.helper.DialogHelper;
import com.raldabex.helper.DictionaryDatabase;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public class MultiActivity extends BaseActivity implements AdListener {

    /**
     * Index of tab to be shown
     */
    private int tabIndex;

    /**
     * Title of the activity
     */
    private String title = "";

    /**
     * Instance of thesaurus fragment
     */
    ThesaurusFragment thesaurusFragment;

    /**
     * Instance of favorites fragment
     */
    FavoritesFragment favoritesFragment;

    /**
     * Instance of history fragment
     */

    HistoryFragment historyFragment;

    /**
     * Indicates the position of tab to be selected
     */
    private int pendingTab = -1;

    /**
     * Indicates the position of word to be selected
     */
    private int pendingPosition = -1;

    /**
     * Indicates whether the delete option is shown in the menu
     */
    private boolean showDeleteOption = false;

    /**
     * Indicates whether a selection waits until the interstitial ad is done
     */
    private boolean hasPendingSelection = false;

    /**
     * Holds state of activity i.e. in background or foreground
     */
    private boolean paused = false;

    /**
     * Passed to BannerAdHelper in setupViews as the banner view.
     */
    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    /**
     * The interstitial is only shown on demand from selectTab, so a finished load needs no action
     * here.
     */
    @Override
    public void onAdLoaded() {
        /* Do nothing, not necessary */
    }

    /**
     * Set's selection for tabs
     */
    public void selectTab (int tab, int wordIndex) {

        // The pick is stored rather than delivered because the fragment is notified later, from
        // onAdClosed or onAdFailedToLoad. A second call before then overwrites the first pick.
        hasPendingSelection = true;
        pendingTab = tab;
        pendingPosition = wordIndex;

        bannerHelper.showInterstitialAd(false);
    }

    @Override
    protected int getLayoutId () {
        return R.layout.activity_multi;
    }


    /**
     * Shows the alert with OK and cancel. On OK it empties the history table and reloads the
     * history fragment's list if that fragment exists, so the screen matches the cleared data.
     */
    private void showClearHistoryDialog () {
        HashMap<String,String> args = DialogHelper.getInstance().createDialogArgs(
                getString(R.string.ok),
                getString(R.string.cancel),
                getString(R.string.alert),
                getString(R.string.clear_history_warning));


        DialogHelper.getInstance().showDialog(context, true, args, new ConfirmListener() {
            @Override
            public void onCancel() {
                /* Do nothing */
            }

            @Override
            public void onConfirm() {
                DictionaryDatabase.getInstance().clearHistory();

                // Null when this activity shows another tab, because showTabFragment only creates
                // the fragment for tabIndex.
                if (historyFragment != null)
                    historyFragment.loadRecords();

                AppHelper.getInstance().showToast(context, getString(R.string.history_cleared));
            }
        });
    }



    @Override
    protected void initData (Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();

        // With no extras, tabIndex stays 0 (thesaurus) and title stays empty. If the extras lack
        // TITLE, getString returns null and the toolbar gets no title.
        if (extras != null) {
            tabIndex = extras.getInt("F_INDEX",0);
            title = extras.getString("TITLE");
        }

    }



    /**
     * invalidateOptionsMenu makes the system call onCreateOptionsMenu again, and that method
     * inflates the delete menu only while this flag is true.
     */
    public void setDeleteOptionVisible (boolean visible) {
        this.showDeleteOption = visible;
        invalidateOptionsMenu();
    }


    @Override
    public void onAdClosed () {

        if (hasPendingSelection) {
            // The flag is cleared before notifying, so the stored pick is delivered at most once
            // even if another ad event arrives later.
            hasPendingSelection = false;
            notifyTabPosition(pendingTab, pendingPosition);
        }

        // Starts loading the next interstitial so that a later selectTab can show it.
        bannerHelper.loadInterstitialAd(false);
    }

    /**
     * Notifies the fragments of tabs with the position of word to be selected
     */
    public void notifyTabPosition(int tab, int wordIndex) {

        // Tab numbers match showTabFragment. Other values, and tabs whose fragment is still null,
        // do nothing. Example: selectTab(2, 5) followed by the ad closing calls
        // historyFragment.openWordDetail(5) if the history fragment exists.
        switch (tab) {
            // Thesaurus
            case 0:
                if (thesaurusFragment != null)
                    thesaurusFragment.openWordDetail(wordIndex);

                break;
            // Favorites
            case 1:
                if (favoritesFragment != null)
                    favoritesFragment.openWordDetail(wordIndex);
                break;
            // History
            case 2:
                if (historyFragment != null)
                    historyFragment.openWordDetail(wordIndex);

                break;
        }

    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {


        if (mToolbar != null) {
            // The action bar title is set to null and the toolbar gets its title in
            // showTabFragment instead.
            setSupportActionBar(mToolbar);

            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(null);

            mToolbar.setNavigationIcon(R.drawable.ic_back);
            // The toolbar's back arrow goes through onBackPressed, which finishes the activity.
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        // onResume and selectTab call bannerHelper without a null check, so it is built here.
        // Registering this activity as the listener routes the ad events to onAdLoaded, onAdClosed
        // and onAdFailedToLoad.
        bannerHelper = new BannerAdHelper(this, mAdView);
        bannerHelper.setInterstitialAdUnitId(getString(R.string.admob_interstitial_id));

        bannerHelper.setAdListener(this);

        // Log the screen view
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Multi Handle Screen");
        ((Global) getApplication()).analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        showTabFragment();
    }


    /**
     * Interstitial ad failed load handler
     */
    @Override
    public void onAdFailedToLoad () {
        // Retries only while in the foreground. onResume starts a load again on return if no
        // interstitial is loaded.
        if (!paused)
            bannerHelper.loadInterstitialAd(false);

        // Without an ad, the stored pick is delivered at once, so a failed load does not block
        // opening the word.
        if (hasPendingSelection) {
            hasPendingSelection = false;
            notifyTabPosition(pendingTab, pendingPosition);
        }
    }

    /**
     * Shows corresponding tab fragment
     */
    public void showTabFragment () {

        mToolbar.setTitle(title);

        String fragmentTag = "";
        BaseFragment  fragment = null;

        // A fragment is made only while its field is still null. A repeat call for the same tab
        // leaves fragment null and ends in the error log below, so no duplicate fragment is added.
        switch (tabIndex) {

            // Thesaurus
            case 0:
                if (thesaurusFragment == null) {
                    fragmentTag = ThesaurusFragment.TAG;
                    thesaurusFragment = new ThesaurusFragment();
                    fragment = thesaurusFragment;
                }
                break;

            // Favorites
            case 1:
                if (favoritesFragment == null) {
                    fragmentTag = FavoritesFragment.TAG;
                    favoritesFragment = new FavoritesFragment();
                    fragment = favoritesFragment;
                }
                break;
            // History
            case 2:
                if (historyFragment == null) {
                    fragmentTag = HistoryFragment.TAG;
                    historyFragment = new HistoryFragment();
                    fragment = historyFragment;
                }
                break;
        }

        if (fragment != null) {

            try {
                // replace places the fragment in R.id.main_content under its TAG. If the state was
                // already saved, commit throws IllegalStateException, which is only printed, and
                // the tab stays empty.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_content, fragment, fragmentTag).addToBackStack(null);
                ft.commit();

            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }

        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }


    @Override
    public void onBackPressed() {
        // Finishes directly, so the back stack entry added in showTabFragment is never popped and
        // back always leaves this screen.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {

        // Returning false keeps the menu hidden while the delete option is off.
        if (showDeleteOption) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        int id = item.getItemId();

        // The delete action clears history whatever tab is shown.
        if (id == R.id.action_delete) {
            showClearHistoryDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onAdFailedToLoad reads this flag and skips its retry while the activity is in the
        // background.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        paused = false;

        // Covers loads that onAdFailedToLoad skipped while the activity was paused.
        if (!bannerHelper.isInterstitialLoaded())
            bannerHelper.loadInterstitialAd(false);
    }
}
