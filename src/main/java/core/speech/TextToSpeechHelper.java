/*
 * Lazy singleton owning one TextToSpeech at a time. init replaces any engine and reports
 * readiness. speak replaces whatever is playing. The engine's progress callbacks keep the speaking
 * flag and forward to the current SpeechListener. shutdown resets both flags, so isInitialized and
 * isSpeaking turn false as soon as the engine is released.
 */
package core.speech;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * One speech engine for the whole app over android.speech.tts.TextToSpeech. The speech progress
 * goes to the listener of the screen that registered last.
 */
public class TextToSpeechHelper {

    public interface InitListener {
        void onReady();

        void onFailure();
    }

    public interface SpeechListener {
        void onStart(String utteranceId);

        void onDone(String utteranceId);

        void onError(String utteranceId);
    }

    private static TextToSpeechHelper instance;
    private TextToSpeech tts;
    private boolean initialized = false;
    private boolean speaking = false;
    private SpeechListener speechListener;

    public static TextToSpeechHelper getInstance() {
        if (instance == null)
            instance = new TextToSpeechHelper();
        return instance;
    }

    /**
     * Starts a new engine; the listener hears whether it came up.
     */
    public void init(Context context, final InitListener listener) {
        // Releases the old engine first, so repeated init calls never leave two engines alive.
        shutdown();
        // Builds the engine on the application context, so the singleton keeps no activity. The
        // status callback arrives later, and until then isInitialized stays false.
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            initialized = status == TextToSpeech.SUCCESS;
            if (initialized)
                listener.onReady();
            else
                listener.onFailure();
        });
        // UtteranceProgressListener callbacks may run off the main thread, and speechListener is
        // called on that same thread.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                speaking = true;
                if (speechListener != null) speechListener.onStart(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                speaking = false;
                if (speechListener != null) speechListener.onDone(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                speaking = false;
                if (speechListener != null) speechListener.onError(utteranceId);
            }
        });
    }

    public boolean isInitialized() {
        return tts != null && initialized;
    }

    /**
     * For a language the engine lacks, fallbackToDefault speaks with the device's language.
     * Callers check isInitialized first.
     */
    public void setLanguage(Locale locale, boolean fallbackToDefault, boolean installData) {
        // setLanguage returns a status code. Only the missing-data and not-supported codes trigger
        // the fallback; any other code keeps the requested locale.
        int result = tts.setLanguage(locale);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (fallbackToDefault)
                tts.setLanguage(Locale.getDefault());
        }
    }

    public void speak(String text) {
        // The current time in milliseconds serves as the utterance id, so two calls within the
        // same millisecond share an id.
        String utteranceId = String.valueOf(System.currentTimeMillis());
        // API 21 added the four-argument speak that takes the id directly. Older versions pass the
        // id in the parameter map under KEY_PARAM_UTTERANCE_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    /**
     * True from the engine's start of an utterance until its end, error or stop().
     */
    public boolean isSpeaking() {
        return isInitialized() && speaking;
    }

    public void stop() {
        // Cleared before stopping, so isSpeaking turns false at once without waiting for an engine
        // callback.
        speaking = false;
        if (isInitialized())
            tts.stop();
    }

    public void shutdown() {
        if (tts != null)
            tts.shutdown();
        tts = null;
        initialized = false;
        speaking = false;
    }

    public void setListener(Activity activity, SpeechListener listener) {
        this.speechListener = listener;
    }
}
