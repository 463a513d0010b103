/*
 * Checks the speaker buttons of the word detail and main screens against Robolectric's
 * ShadowTextToSpeech, which records spoken text and the language set. setUp calls upgradeDatabase
 * and registers Pashto for Afghanistan as available before any screen starts. engineStarts then
 * calls the init listener of the most recent TextToSpeech with a chosen status, and this must
 * happen before any speaker is pressed. Top speakers speak the English word in Locale.US, bottom
 * speakers the Pashto word in the Pashto locale.
 */
package com.raldabex.offpashtodictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageButton;

import com.raldabex.helper.DictionaryDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Locale;

import app.core.model.WordEntry;

/** The speakers of the word detail and main screens. */
@RunWith(RobolectricTestRunner.class)
public class SpeakTest {

    /**
     * The locale a bottom speaker is expected to set whenever the engine reports it available.
     */
    private static final Locale PASHTO = new Locale("ps", "AF");

    @Rule
    public final AppRunner.Rule appRule = new AppRunner.Rule();

    @Before
    public void setUp() throws IOException {
        DictionaryDatabase.getInstance().upgradeDatabase();
        // Registering the locale lets the shadow engine report Pashto as available;
        // ShadowTextToSpeech.reset clears this again.
        ShadowTextToSpeech.addLanguageAvailability(PASHTO);
    }

    /**
     * Word 111, water, is passed in the WORD extra, the key the detail screen reads its entry
     * from.
     */
    private WordDetailActivity openDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordDetailActivity.class)
                .putExtra("WORD", new WordEntry(111, "water", "اوبه"));
        return Robolectric.buildActivity(WordDetailActivity.class, intent).setup().get();
    }

    /** The engine comes up: the host's part. */
    private ShadowTextToSpeech engineStarts(int status) {
        // The last created engine is the one the screen just made, so this must follow opening the
        // screen. Calling onInit directly delivers the start-up result the screen waits for.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(status);
        return engine;
    }

    @Test
    public void topSpeaksEnglishBottomPashtoAndASecondPressStops() {
        WordDetailActivity detail = openDetail();
        ShadowTextToSpeech engine = engineStarts(TextToSpeech.SUCCESS);
        ImageButton top = detail.findViewById(R.id.top_speaker_imgbtn);
        ImageButton bottom = detail.findViewById(R.id.bottom_speaker_imgbtn);

        top.performClick();
        assertEquals("water", engine.getLastSpokenText());
        assertEquals(Locale.US, engine.getCurrentLanguage());
        // Running one queued main-looper task lets the top icon switch to its selected state.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(R.drawable.ic_speaker_selected, AppRunner.imageOf(top));

        // A second press while speaking stops: nothing new is spoken, so the list stays at one
        // entry, and the icon reverts.
        top.performClick();
        assertEquals(1, engine.getSpokenTextList().size());
        assertEquals(R.drawable.ic_speaker, AppRunner.imageOf(top));

        bottom.performClick();
        assertEquals("اوبه", engine.getLastSpokenText());
        assertEquals(PASHTO, engine.getCurrentLanguage());
        // Once posted tasks run, the bottom icon is back to normal.
        AppRunner.idle(0);
        assertEquals(R.drawable.ic_speaker, AppRunner.imageOf(bottom));
    }

    @Test
    public void mainScreenSpeakersSpeakTheShownWord() {
        MainActivity main = AppRunner.launchMain();
        main.findViewById(R.id.radio_pashto).performClick();
        ShadowTextToSpeech engine = engineStarts(TextToSpeech.SUCCESS);
        // Position 110 of the Pashto suggestions is water, matching entry 110 of the loaded words.
        AppRunner.pickSuggestion(main.findViewById(R.id.et_other_search), 110);

        main.findViewById(R.id.bottom_speaker_imgbtn).performClick();
        assertEquals("اوبه", engine.getLastSpokenText());
        assertEquals(PASHTO, engine.getCurrentLanguage());
        // The queued task runs before the top press, the same step the detail test takes after
        // starting speech.
        shadowOf(Looper.getMainLooper()).runOneTask();
        main.findViewById(R.id.top_speaker_imgbtn).performClick();
        assertEquals("water", engine.getLastSpokenText());
        assertEquals(Locale.US, engine.getCurrentLanguage());
    }

    @Test
    public void aLanguageTheEngineLacksFallsBackToTheDevicesOwn() {
        // Clearing the registered availability leaves Pashto unavailable, so the Pashto word is
        // still spoken but in Locale.getDefault().
        ShadowTextToSpeech.reset();
        WordDetailActivity detail = openDetail();
        ShadowTextToSpeech engine = engineStarts(TextToSpeech.SUCCESS);
        detail.findViewById(R.id.bottom_speaker_imgbtn).performClick();
        assertEquals("اوبه", engine.getLastSpokenText());
        assertEquals(Locale.getDefault(), engine.getCurrentLanguage());
    }

    @Test
    public void anEngineThatFailsToStartSaysSo() {
        openDetail();
        // An ERROR status from the engine produces an error toast.
        engineStarts(TextToSpeech.ERROR);
        assertEquals("Error occurred in Text To Speech!", ShadowToast.getTextOfLatestToast());
    }
}
