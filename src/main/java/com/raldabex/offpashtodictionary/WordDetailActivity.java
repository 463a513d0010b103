/*
 * Shows one dictionary entry passed in the launching intent: its English and Pashto text, a speak
 * and a copy button for each, and a favorite toggle in the menu. initData reads the entry and
 * flags and warms up the shared text-to-speech helper. setupViews fills the views, reads the
 * favorite state from the database and may record history on a background task. speakerState
 * tracks the last speaker button used, so speech callbacks update the right icon and tapping the
 * other button restarts speech. Favorite and history rows are matched by word_id.
 */
package com.raldabex.offpashtodictionary;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.core.model.WordEntry;
import app.core.prefs.AppPrefs;
import core.speech.TextToSpeechHelper;

import butterknife.BindView;

import com.raldabex.helper.AppHelper;
import com.raldabex.helper.BannerAdHelper;
import com.raldabex.helper.DictionaryDatabase;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class WordDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.tv_eng_word)
    TextView tvEngWord;

    @BindView(R.id.tv_urdu_word)
    TextView tvUrduWord;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.top_speaker_imgbtn)
    ImageButton top_speaker_imgbtn;

    @BindView(R.id.bottom_speaker_imgbtn)
    ImageButton bottom_speaker_imgbtn;

    @BindView(R.id.top_copy_imgbtn)
    ImageButton topCopy_imgbtn;

    @BindView(R.id.bottom_copy_imgbtn)
    ImageButton bottomCopy_imgbtn;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    /**
     * Mirrors the database favorite state and selects the menu icon, so it must change only after
     * a successful write.
     */
    private boolean isFavorite = false;
    /**
     * Read from the URDU extra with a default of true. It is stored as is_urdu 0 when true and 1
     * when false.
     */
    private boolean isUrdu;

    private WordEntry word;
    private boolean fromNotification;
    private Locale locale;

    /**
     * Initializes the shared speech helper and speaks only if both a locale and non-empty text are
     * given. Called with nulls, it just prepares the engine.
     */
    private void initTtsAndSpeak(final Locale locale, final String text) {

        TextToSpeechHelper.getInstance().init(context, new TextToSpeechHelper.InitListener() {
            @Override
            public void onReady() {
                if (locale!=null && !TextUtils.isEmpty(text))
                    speak(locale, text);
            }

            @Override
            public void onFailure() {
                AppHelper.getInstance().showToast(context, "Error occurred in Text To Speech!");
            }
        });
    }

    /**
     * Registered in onResume. Start shows the selected icon; done or error restores the normal
     * icon on whichever speaker speakerState names.
     */
    TextToSpeechHelper.SpeechListener speechListener = new TextToSpeechHelper.SpeechListener() {
        @Override
        public void onStart(String utteranceId) {
            setSpeakerIcon(R.drawable.ic_speaker_selected);
        }

        @Override
        public void onDone(String utteranceId) {
            setSpeakerIcon(R.drawable.ic_speaker);
        }

        @Override
        public void onError(String utteranceId) {
            setSpeakerIcon(R.drawable.ic_speaker);
        }
    };

    private void setSpeakerIcon(int imgResId) {
        // Posted to the UI thread because it is called from the speech callbacks. It always hides
        // the progress bar; with speakerState 0, neither icon changes.
        runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            if (speakerState == 1) {
                top_speaker_imgbtn.setImageResource(imgResId);
            } else if (speakerState == 2) {
                bottom_speaker_imgbtn.setImageResource(imgResId);
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private class SaveHistoryTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                saveHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    // 0 = none yet, 1 = top (English) speaker, 2 = bottom (Pashto) speaker
    private int speakerState = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras, word stays null and setupViews closes the screen.
        if (extras != null) {
            word = extras.getParcelable("WORD");
            isUrdu = extras.getBoolean("URDU", true);
            fromNotification = getIntent().getBooleanExtra("FROM_NOTIF",false);
        }
        // Pashto as used in Afghanistan, used for the bottom speaker.
        locale = new Locale("ps", "AF");
        // Warms up the engine early, so a first tap usually finds it ready.
        if (!TextToSpeechHelper.getInstance().isInitialized())
            initTtsAndSpeak(null, null);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Return after finish, because every later step dereferences word.
        if (word == null) {
            Toast.makeText(this, "Error occurred. Please try again.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(null);

            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(view -> finish());
        }
        bannerHelper = new BannerAdHelper(context, mAdView);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Word Detail Screen");
        ((Global) getApplication()).analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        tvEngWord.setText(word.engWord);
        tvUrduWord.setText(word.urduWord);
        isFavorite = DictionaryDatabase.getInstance().isFavorite(word.id);
        // Rebuilds the menu so onCreateOptionsMenu picks up the favorite state just read.
        invalidateOptionsMenu();

        // History is kept only when the preference is on (default true) and the screen was not
        // opened from a notification.
        if (AppPrefs.getInstance().getBoolean("is_keep_history", true)) {
            if (!fromNotification) {
                recordHistory();
            }
        }

        top_speaker_imgbtn.setOnClickListener(this);
        bottom_speaker_imgbtn.setOnClickListener(this);
        topCopy_imgbtn.setOnClickListener(this);
        bottomCopy_imgbtn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_detail;
    }

    public void recordHistory() {
        new SaveHistoryTask().execute("");
    }

    @Override
    public void onClick(View view) {
        String text;
        switch (view.getId()) {
            // Example: idle with state 0 sets state 1 and speaks English. A tap while English is
            // speaking only stops it. A tap while Pashto is speaking stops it, then speaks English
            // because state was 2.
            case R.id.top_speaker_imgbtn:
                if (speakerState == 0) speakerState = 1;

                boolean speak = false;

                if (TextToSpeechHelper.getInstance().isSpeaking()) {
                    TextToSpeechHelper.getInstance().stop();
                    setSpeakerIcon(R.drawable.ic_speaker);
                } else
                    speak = true;

                if (speakerState == 2) speak = true;

                if (speak)
                    speak(Locale.US, word.engWord);
                speakerState = 1;
                break;

            case R.id.top_copy_imgbtn:
                text = tvEngWord.getText().toString();
                // Empty text shows a toast and returns without touching the clipboard.
                if (TextUtils.isEmpty(text)) {
                    AppHelper.getInstance().showToast(context, "Nothing to copy!");
                    return;
                }
                AppHelper.getInstance().copyToClipboard(context, "copy_en", text);
                break;
            case R.id.bottom_speaker_imgbtn:
                // Mirror of the top speaker. A tap while English is speaking (state 1) stops it
                // and speaks Pashto instead.
                if (speakerState == 0) speakerState = 2;

                boolean speakU = false;

                if (TextToSpeechHelper.getInstance().isSpeaking()) {
                    TextToSpeechHelper.getInstance().stop();
                    setSpeakerIcon(R.drawable.ic_speaker);
                } else
                    speakU = true;

                if (speakerState == 1) speakU = true;

                if (speakU)
                    speak(locale, word.urduWord);

                speakerState = 2;
                break;
            case R.id.bottom_copy_imgbtn:
                text = tvUrduWord.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    AppHelper.getInstance().showToast(context, "Nothing to copy!");
                    return;
                }
                AppHelper.getInstance().copyToClipboard(context, "copy_ur", text);
                break;
        }
    }

    private void speak(Locale locale, String speech) {
        // Stops any current utterance first, so the new text is never queued behind it.
        TextToSpeechHelper.getInstance().stop();

        if (TextToSpeechHelper.getInstance().isInitialized()) {
            TextToSpeechHelper.getInstance().setLanguage(locale, true, false);
            TextToSpeechHelper.getInstance().speak(speech);
        } else {
            // If the engine is not ready yet, speaking is deferred to the init callback.
            initTtsAndSpeak(locale, speech);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_favorite, menu);
        MenuItem item = menu.findItem(R.id.action_favorite);
        // The heart icon shows whether the entry is currently a favorite.
        item.setIcon(isFavorite ? R.drawable.ic_favrt_h : R.drawable.ic_favrt_r);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            toggleFavorite();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The flag flips and the menu refreshes only when the database operation succeeds; otherwise
     * the method returns with state unchanged.
     */
    private void toggleFavorite() {
        if (isFavorite) {
            if (DictionaryDatabase.getInstance().removeFavorite(word.id)) {
                isFavorite = false;
            } else
                return;
        } else {
            ContentValues values = new ContentValues();
            values.put("word_id", word.id);
            values.put("urdu_word", word.urduWord);
            values.put("eng_word", word.engWord);
            values.put("is_urdu", isUrdu ? 0 : 1);

            // The selection matches the existing row by word_id, and a positive result counts as
            // success.
            int res = DictionaryDatabase.getInstance().updateOrInsert("favorites", null, values, "word_id = ?", new String[]{String.valueOf(word.id)});

            if (res > 0)
                isFavorite = true;
            else
                return;
        }
        invalidateOptionsMenu();
    }

    /**
     * Runs on the background task and writes the same columns as a favorite, matched by word_id.
     */
    private void saveHistory() {
        ContentValues values = new ContentValues();
        values.put("word_id", word.id);
        values.put("urdu_word", word.urduWord);
        values.put("eng_word", word.engWord);
        values.put("is_urdu", isUrdu ? 0 : 1);

        DictionaryDatabase.getInstance().updateOrInsert("history", null, values, "word_id = ?",
                new String[]{String.valueOf(word.id)});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops speech so it does not continue after the screen is left.
        TextToSpeechHelper.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on each resume so the icon callbacks target this screen.
        TextToSpeechHelper.getInstance().setListener(this, speechListener);
    }
}
