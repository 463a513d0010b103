/*
 * Runs the main dictionary screen: the user picks English or Pashto search, chooses a suggestion,
 * and sees the word pair with favorite, speak and copy actions. Choosing a suggestion only records
 * the word and shows an interstitial; the detail panel is filled when the ad opens or closes, and
 * that same step saves the word to history on a background task. The shared text-to-speech
 * singleton is warmed up in initData, gets its listener again in each onResume, and drives the
 * speaker icons through speakerState. The screen also handles the navigation drawer, the
 * daily-notification preference and alarms, and the exit dialog.
 */
package com.raldabex.offpashtodictionary;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import common.dictionary.listener.AdListener;
import app.core.listener.ConfirmListener;
import app.core.listener.OptionSelectListener;
import app.core.model.WordEntry;
import app.core.prefs.AppPrefs;
import core.speech.TextToSpeechHelper;

import butterknife.BindView;

import com.selmelor.inAppKeyboard.InAppKeyboard;
import com.selmelor.uiHelper.CustomAutoCompleteTextView;
import com.raldabex.helper.AppHelper;
import com.raldabex.helper.BannerAdHelper;
import com.raldabex.helper.DialogHelper;
import com.raldabex.helper.DictionaryDatabase;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends BaseActivity
        implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener,
        AdListener {

    /**
     * Views are bound by annotation, so they are usable only once the base class has bound them,
     * which is before setupViews runs.
     */
    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.inapp_keyboard)
    InAppKeyboard mInAppKeyboard;

    @BindView(R.id.et_other_search)
    CustomAutoCompleteTextView acTvOther;
    @BindView(R.id.et_eng_search)
    AutoCompleteTextView acTvEng;

    @BindView(R.id.favorite_imgbtn)
    ImageButton favorite_imgbtn;

    @BindView(R.id.top_speaker_imgbtn)
    ImageButton top_speaker_imgbtn;
    @BindView(R.id.bottom_speaker_imgbtn)
    ImageButton bottom_speaker_imgbtn;

    @BindView(R.id.top_copy_imgbtn)
    ImageButton topCopy_imgbtn;
    @BindView(R.id.bottom_copy_imgbtn)
    ImageButton bottomCopy_imgbtn;

    @BindView(R.id.tv_eng_word)
    TextView tvEngWord;
    @BindView(R.id.tv_urdu_word)
    TextView tvUrduWord;

    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;

    @BindView(R.id.layout_other_search)
    RelativeLayout layoutUrduSearch;
    @BindView(R.id.layout_eng_search)
    RelativeLayout layoutEngSearch;
    @BindView(R.id.rgrp_lang)
    RadioGroup rgrpLang;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    /**
     * Which speaker button owns the current utterance: 0 means none yet, 1 means the top (English)
     * button, 2 means the bottom (Pashto) button. setSpeakerImage uses it to pick the icon to
     * change.
     */
    private int speakerState = 0;
    /**
     * Current search mode, set from the radio group; it also decides the is_urdu value written to
     * favorites and history.
     */
    private boolean isPashto = false;

    private Locale pashtoLocale;
    /**
     * Mirrors the "is_daily" preference, which defaults to true, so the settings dialog can
     * preselect the current option.
     */
    private boolean dailyNotification = true;

    /**
     * Set when a suggestion is picked and cleared by whichever ad callback fires first, so the
     * detail panel is shown once for each pick.
     */
    private boolean wordPending = false;
    /**
     * True between onPause and onResume; onAdOpened skips reloading the interstitial while it is
     * set.
     */
    private boolean paused = false;

    /**
     * Word picked from a dropdown; the favorite, speaker and history code reads it, so it must be
     * set before those run.
     */
    private WordEntry selectedWord;
    private boolean isFavorite = false;

    /**
     * Starts the speech engine and, once it is ready, speaks the word only if both locale and word
     * are present. initData passes nulls to warm the engine up without speaking.
     */
    private void speakWithTts(final Locale loc, final String word) {
        TextToSpeechHelper.getInstance().init(context, new TextToSpeechHelper.InitListener() {
            @Override
            public void onReady() {
                if(loc != null && !TextUtils.isEmpty(word)) {
                    speakWord(loc,word);
                }
            }

            @Override
            public void onFailure() {
                AppHelper.getInstance().showToast(context, "Error occurred in Text To Speech!");
            }
        });
    }

    private void setSpeakerImage(int res) {
        // Speech callbacks can arrive off the main thread, so the view changes are posted to the
        // UI thread; the progress bar is hidden on every start, done or error event.
        runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            if(speakerState == 1) {
                top_speaker_imgbtn.setImageResource(res);
            }else if(speakerState == 2) {
                bottom_speaker_imgbtn.setImageResource(res);
            }
        });
    }

    /**
     * Stops any current utterance first so a new tap never queues behind the old one. If the
     * engine is not ready yet, it defers to speakWithTts, which comes back here once
     * initialization succeeds.
     */
    private void speakWord(Locale loc, String word) {
        TextToSpeechHelper.getInstance().stop();
        if(!TextToSpeechHelper.getInstance().isInitialized()) {
            speakWithTts(loc, word);
            return;
        }
        TextToSpeechHelper.getInstance().setLanguage(loc, true, false);
        TextToSpeechHelper.getInstance().speak(word);
    }

    /**
     * Flips the owning speaker button to its selected icon when speech starts and back to the
     * normal icon when it ends or fails. onResume registers this listener again each time.
     */
    TextToSpeechHelper.SpeechListener speechListener = new TextToSpeechHelper.SpeechListener() {
        @Override
        public void onStart(String utteranceId) {
            setSpeakerImage(R.drawable.ic_speaker_selected);
        }

        @Override
        public void onDone(String utteranceId) {
            setSpeakerImage(R.drawable.ic_speaker);
        }

        @Override
        public void onError(String utteranceId) {
            setSpeakerImage(R.drawable.ic_speaker);
        }
    };

    /**
     * Changes isFavorite only when the database call reports success, so the icon always matches
     * what was last written. Adding uses updateOrInsert keyed on word_id, so tapping again for a
     * word already stored updates its row and adds no duplicate.
     */
    private void toggleFavorite() {
        if (isFavorite) {
            if (DictionaryDatabase.getInstance().removeFavorite(selectedWord.id)) {
                isFavorite = false;
            }
        } else {
            ContentValues cv = new ContentValues();
            cv.put("word_id", selectedWord.id);
            cv.put("urdu_word", selectedWord.urduWord);
            cv.put("eng_word", selectedWord.engWord);
            // Stores 0 when the screen is in Pashto mode and 1 otherwise; saveToHistory writes the
            // flag the same way.
            cv.put("is_urdu", isPashto ? 0 : 1);
            if (DictionaryDatabase.getInstance().updateOrInsert("favorites", null, cv, "word_id = ?", new String[]{String.valueOf(selectedWord.id)}) > 0) {
                isFavorite = true;
            }
        }
        updateFavoriteIcon();

    }

    private void updateFavoriteIcon() {
        if (isFavorite) {
            favorite_imgbtn.setImageResource(R.drawable.ic_favrt_h);
        } else {
            favorite_imgbtn.setImageResource(R.drawable.ic_favrt_r);
        }
    }

    /**
     * Hides the custom keyboard and the system keyboard, because either one may be open depending
     * on which field was used last.
     */
    private void clearSearch() {
        acTvOther.setText("");
        acTvEng.setText("");
        hideKeyboard();
        AppHelper.getInstance().hideKeyboard(this, acTvEng);
    }

    private void setupAutoComplete() {
        setupKeyboardFor(acTvOther);

        // A threshold of 1 shows suggestions after a single typed character.
        acTvEng.setThreshold(1);
        acTvOther.setThreshold(1);
        // With a null or empty word list, neither field gets an adapter or a click listener, so
        // typing shows no suggestions and no word can be picked.
        if(AppState.words != null && AppState.words.size() > 0) {
            // ArrayAdapter filters on each entry's toString, so both fields match typed text
            // against the same text, taken from the shared AppState.words list.
            ArrayAdapter<WordEntry> engAdapter = new ArrayAdapter<>
                    (this, android.R.layout.simple_dropdown_item_1line, AppState.words);
            acTvEng.setAdapter(engAdapter);
            acTvEng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The word is not shown here: wordPending is raised and the interstitial is
                    // requested, and onAdOpened or onAdClosed then calls showWordDetail.
                    selectedWord = (WordEntry) parent.getAdapter().getItem(position);
                    wordPending = true;
                    bannerHelper.showInterstitialAd(false);
                }
            });
            ArrayAdapter<WordEntry> urduAdapter = new ArrayAdapter<>
                    (this, android.R.layout.simple_dropdown_item_1line, AppState.words);
            acTvOther.setAdapter(urduAdapter);
            acTvOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedWord = (WordEntry) parent.getAdapter().getItem(position);
                    wordPending = true;
                    bannerHelper.showInterstitialAd(false);
                }
            });
        }
    }

    private void showKeyboard() {
        if (mInAppKeyboard.getVisibility() == View.GONE) {
            mInAppKeyboard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads isFavorite from the database on every display, so the heart icon reflects the stored
     * state and not whatever the last word left in the field.
     */
    private void showWordDetail() {
        hideKeyboard();
        AppHelper.getInstance().hideKeyboard(this, acTvEng);
        // The history write starts before the panel is filled, but it runs on its own thread, so
        // the UI does not wait for it.
        saveHistoryInBackground();

        rlDetail.setVisibility(View.VISIBLE);
        tvEngWord.setText(selectedWord.engWord);
        tvUrduWord.setText(selectedWord.urduWord);
        isFavorite = DictionaryDatabase.getInstance().isFavorite(selectedWord.id);
        updateFavoriteIcon();
    }

    /**
     * Uses updateOrInsert keyed on word_id, so looking up the same word again updates its history
     * row and does not add a second one.
     */
    private void saveToHistory() {
        ContentValues cv = new ContentValues();
        cv.put("word_id", selectedWord.id);
        cv.put("urdu_word", selectedWord.urduWord);
        cv.put("eng_word", selectedWord.engWord);
        cv.put("is_urdu", isPashto ? 0 : 1);
        DictionaryDatabase.getInstance().updateOrInsert("history", null, cv, "word_id = ?", new String[]{String.valueOf(selectedWord.id)});
    }

    /**
     * Nothing happens when an ad finishes loading; the display work is done in onAdOpened and
     * onAdClosed.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Inner AsyncTask that calls saveToHistory off the main thread. It reads selectedWord when it
     * runs, not when it is created, and any exception is only printed. The returned empty string
     * is ignored.
     */
    @SuppressLint("StaticFieldLeak")
    private class SaveHistoryTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                saveToHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Runs before setupViews and reads its preferences and speech state.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        dailyNotification = AppPrefs.getInstance().getBoolean("is_daily", true);

        // The two preference flags make each alarm step run once per install: the first launch
        // cancels the old alarm broadcast and schedules the daily alarm, and later launches skip
        // both.
        if (!AppPrefs.getInstance().getBoolean("cancel_old_alarm", false)) {
            AppHelper.getInstance().cancelAlarmBroadcast(context);
            AppPrefs.getInstance().putBoolean("cancel_old_alarm", true);
        }

        if (!AppPrefs.getInstance().getBoolean("is_alarms_set", false)) {
            AppHelper.getInstance().scheduleDailyAlarmIfEnabled(context);
            AppPrefs.getInstance().putBoolean("is_alarms_set", true);
        }

        pashtoLocale = new Locale("ps", "AF");
        if(!TextToSpeechHelper.getInstance().isInitialized()) {
            // Null locale and word make the onReady callback skip speaking, so this only starts
            // the engine early, and the first speaker tap is less likely to wait.
            speakWithTts(null, null);
        }

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(null);
            }
        }

        // The ad helper is created here and used later by the suggestion clicks and ad callbacks,
        // so those paths need setupViews to have run.
        bannerHelper = new BannerAdHelper(this, mAdView);
        bannerHelper.setInterstitialAdUnitId(getString(R.string.admob_interstitial_id));
        bannerHelper.setAdListener(this);
        mToolbar.setTitle(R.string.app_name);

        // The toggle links the toolbar's drawer button to the drawer, and syncState draws the
        // indicator in the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);

        toggle.syncState();

        mNavigationView.setNavigationItemSelectedListener(this);

        // Log the main screen view
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Main Screen");
        ((Global) getApplication()).analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);


        // Each language switch goes through updateSearchMode, which also clears both fields and
        // hides both keyboards.
        rgrpLang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if (checkId == R.id.radio_eng) {
                    isPashto = false;
                } else if (checkId == R.id.radio_pashto) {
                    isPashto = true;
                }
                updateSearchMode();
            }
        });

        // Must run after the views are bound, because it attaches the custom keyboard and the
        // adapters to the bound fields.
        setupAutoComplete();

        favorite_imgbtn.setOnClickListener(this);
        top_speaker_imgbtn.setOnClickListener(this);
        bottom_speaker_imgbtn.setOnClickListener(this);
        topCopy_imgbtn.setOnClickListener(this);
        bottomCopy_imgbtn.setOnClickListener(this);

        acTvEng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any edit in either field hides the detail panel, so an old result is not shown next
            // to new search text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rlDetail.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        acTvOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rlDetail.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // When launched from a notification with FROM_NOTIF true, the word with the given INDEX
        // (default 0) is loaded and passed to the detail activity. If the lookup returns null,
        // nothing opens.
        int index = this.getIntent().getIntExtra("INDEX", 0);
        boolean fromNotif = this.getIntent().getBooleanExtra("FROM_NOTIF", false);


        if (fromNotif) {
            //show detail activity
            WordEntry word = DictionaryDatabase.getInstance().getWord(index);
            if (word != null) {
                // bundle is reused here, so it also still carries the analytics item name.
                bundle.putBoolean("URDU", true);
                bundle.putBoolean("FROM_NOTIF", true);
                bundle.putParcelable("WORD", word);
                openActivity(WordDetailActivity.class, bundle);
            }

        }
    }

    /**
     * Sends the custom keyboard's key input to the given field. A tap on the field shows the
     * custom keyboard and hides the system one, so only one keyboard appears at a time.
     */
    public void setupKeyboardFor(final CustomAutoCompleteTextView editText) {
        mInAppKeyboard.setInputConnection(editText);
        editText.setOnClickListener(v -> {
            showKeyboard();
            AppHelper.getInstance().hideKeyboard(this, editText);
        });
    }

    public void updateSearchMode() {
        acTvOther.setText("");
        acTvEng.setText("");
        hideKeyboard();
        AppHelper.getInstance().hideKeyboard(this, acTvEng);
        // The assignment is intentional: AppState.isPashto takes this screen's isPashto, and that
        // value picks the branch. Pashto mode shows only the custom-keyboard field; English mode
        // shows only the English field.
        if ((AppState.isPashto = isPashto)) {
            acTvOther.requestFocus();
            layoutEngSearch.setVisibility(View.GONE);
            layoutUrduSearch.setVisibility(View.VISIBLE);
        } else {
            layoutUrduSearch.setVisibility(View.GONE);
            layoutEngSearch.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        if (mInAppKeyboard.getVisibility() == View.VISIBLE) {
            mInAppKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Option 0 is ON and 1 is OFF; the dialog preselects from dailyNotification, so for example a
     * saved true preselects index 0.
     */
    public void showNotificationSettings() {
        final String[] optionsList = new String[]{"ON", "OFF"};
        int selected = dailyNotification ? 0 : 1;
        DialogHelper.getInstance().showOptionsDialog(context, true, true, "Daily English Pashto Dictionary Notification", selected, optionsList, new OptionSelectListener() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onOptionClicked(int index) {
            }

            @Override
            public void onSelected(int index) {

                boolean tempDaily = (index == 0);
                // Choosing the option that is already active does nothing: no preference write, no
                // alarm change and no analytics event.
                if (tempDaily != dailyNotification) {
                    dailyNotification = tempDaily;
                    AppPrefs.getInstance().putBoolean("is_daily", dailyNotification);

                    String contentType = "On";
                    if (dailyNotification) {
                        AppHelper.getInstance().scheduleDailyAlarmIfEnabled(MainActivity.this);
                    } else {
                        contentType = "Off";
                        AppHelper.getInstance().cancelDailyAlarm(MainActivity.this);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
                    ((Global) getApplication())
                            .analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                }
            }
        });
    }

    /**
     * Back closes the drawer first, then the custom keyboard, and only when both are closed shows
     * the rate-or-exit dialog. In that dialog, cancel finishes the activity and confirm opens the
     * app's store page and keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        } else if (mInAppKeyboard.getVisibility() == View.VISIBLE) {
            hideKeyboard();
        } else {
            HashMap<String, String> args = DialogHelper.getInstance()
                    .createDialogArgs(getString(R.string.rate_us), getString(R.string.exit), "Rating & Feedback", "We would like to know your experience, please give us your feedback.");
            DialogHelper.getInstance().showDialog(context, true, args, new ConfirmListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    AppHelper.getInstance().openPlayStore(context, getPackageName());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String stringToCopy;
        switch (id) {
            case R.id.favorite_imgbtn:
                toggleFavorite();
                break;
            // Worked example: with the bottom button speaking, speakerState is 2, so this branch
            // stops it, resets the bottom icon, and since the state is 2 speaks the English word.
            // With the top button already speaking (state 1), it only stops, which makes a second
            // tap a stop toggle.
            case R.id.top_speaker_imgbtn:
                if (speakerState == 0) {
                    speakerState = 1;
                }
                boolean speaking = TextToSpeechHelper.getInstance().isSpeaking();
                if (speaking) {
                    TextToSpeechHelper.getInstance().stop();
                    setSpeakerImage(R.drawable.ic_speaker);
                }
                // A tap with nothing playing always starts speech; the state is then set to 1 so
                // later icon changes go to the top button.
                if (!speaking || speakerState == 2)
                    speakWord(Locale.US, selectedWord.engWord);
                speakerState = 1;
                break;
            case R.id.bottom_speaker_imgbtn:
                if (speakerState == 0) {
                    speakerState = 2;
                }
                // Mirrors the top-button case: it stops and restarts when the top button owned the
                // speech, stops only when this button did, and speaks the Pashto word with the
                // ps-AF locale.
                speaking = TextToSpeechHelper.getInstance().isSpeaking();
                if (speaking) {
                    TextToSpeechHelper.getInstance().stop();
                    setSpeakerImage(R.drawable.ic_speaker);
                }
                if (!speaking || speakerState == 1)
                    speakWord(pashtoLocale, selectedWord.urduWord);
                speakerState = 2;
                break;
            // Copies the displayed text and not selectedWord, so an empty text view gives the
            // "Nothing to copy!" toast and puts nothing on the clipboard.
            case R.id.top_copy_imgbtn:
                stringToCopy = tvEngWord.getText().toString();
                if (TextUtils.isEmpty(stringToCopy))
                    AppHelper.getInstance().showToast(context, "Nothing to copy!");
                else
                    AppHelper.getInstance().copyToClipboard(context, "copy_en", stringToCopy);
                break;
            case R.id.bottom_copy_imgbtn:
                stringToCopy = tvUrduWord.getText().toString();
                if (TextUtils.isEmpty(stringToCopy))
                    AppHelper.getInstance().showToast(context, "Nothing to copy!");
                else
                    AppHelper.getInstance().copyToClipboard(context, "copy_ur", stringToCopy);
                break;
            default:
                break;
        }
    }

    /**
     * The three drawer-list handlers differ only in the F_INDEX value (0, 1 or 2) and the title
     * they pass to MultiActivity. Each clears the search afterwards so the fields are empty on
     * return.
     */
    public void onClickThesaurus(View v) {
        String title = getString(R.string.thesaurus);
        Bundle bundle = new Bundle();
        bundle.putInt("F_INDEX", 0);
        bundle.putString("TITLE", title);
        openActivity(MultiActivity.class, bundle);
        clearSearch();
    }

    public void onClickFavorites(View v) {
        String title = getString(R.string.favorites);
        Bundle bundle = new Bundle();
        bundle.putInt("F_INDEX", 1);
        bundle.putString("TITLE", title);
        openActivity(MultiActivity.class, bundle);
        clearSearch();
    }

    public void onClickRecent(View v) {
        String title = getString(R.string.recent);
        Bundle bundle = new Bundle();
        bundle.putInt("F_INDEX", 2);
        bundle.putString("TITLE", title);
        openActivity(MultiActivity.class, bundle);
        clearSearch();
    }

    /**
     * Releases the keyboard, closes the shared database and shuts down the speech singleton, so
     * any code that uses these singletons after this point runs against closed resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInAppKeyboard.release();
        DictionaryDatabase.getInstance().closeDatabase();
        TextToSpeechHelper.getInstance().shutdown();
    }

    /**
     * Every item, matched or not, closes the drawer and returns true, so the selection is always
     * marked handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            String shareMsg = "English Pashto Dictionary\nDownload Free Now\n" +
                    "https://play.google.com/store/apps/details?id=com.raldabex.offpashtodictionary";
            AppHelper.getInstance().shareText(context, "English Pashto Dictionary", shareMsg);
        } else if (id == R.id.nav_rate) {
            AppHelper.getInstance().openPlayStore(context, getPackageName());
        } else if (id == R.id.nav_more) {
            //open google play
            AppHelper.getInstance().openUrl(context, "https://play.google.com/store/apps/developer?id=Sample+Studio");
        } else if (id == R.id.nav_about) {
            openActivity(AboutActivity.class);
        } else if (id == R.id.nav_settings) {
            showNotificationSettings();

        } else if (id == R.id.nav_privacy) {
            AppHelper.getInstance().openUrl(context, "http://sample-studio.example/2017/03/privacy-policy.html");
        }
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Stops speech so it does not keep playing while the screen is not visible, and hides both
     * keyboards.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        TextToSpeechHelper.getInstance().stop();
        hideKeyboard();
        AppHelper.getInstance().hideKeyboard(this, acTvEng);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Reloads the interstitial only if none is ready, so a suggestion picked after resuming
        // has an ad to show.
        if(!bannerHelper.isInterstitialLoaded())
            bannerHelper.loadInterstitialAd(false);
        TextToSpeechHelper.getInstance().setListener(this, speechListener);
    }

    /**
     * A picked word that was not yet shown is displayed after the ad closes. A new interstitial is
     * always requested, ready for the next pick.
     */
    @Override
    public void onAdClosed() {
        if (wordPending) {
            wordPending = false;
            showWordDetail();
        }
        bannerHelper.loadInterstitialAd(false);
    }

    /**
     * The word detail may be shown as the ad opens; clearing wordPending here stops onAdClosed
     * from showing it a second time.
     */
    @Override
    public void onAdOpened() {
        if (!paused) {
            bannerHelper.loadInterstitialAd(false);
        }
        if (wordPending) {
            wordPending = false;
            showWordDetail();
        }
    }

    /**
     * Each call starts a new task, because an AsyncTask instance can be executed only once.
     */
    public void saveHistoryInBackground() {
        new SaveHistoryTask().execute("");
    }

}
