/*
 * Checks the daily word alarm under Robolectric. Launching schedules one repeating alarm at the
 * next 20:30, and boot schedules it again. Firing the alarm posts a notification only while no
 * activity is shown, and tapping it leads through the splash to the word's detail screen without
 * writing history. The settings dialog turns the alarm off and on. Alarms and notifications are
 * read back from the shadow services.
 */
package com.raldabex.offpashtodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.raldabex.helper.AppHelper;
import com.raldabex.helper.DictionaryDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.core.prefs.AppPrefs;

/** The daily word notification and its setting. */
@RunWith(RobolectricTestRunner.class)
public class DailyWordTest {

    private Application app;

    @Rule
    public final AppRunner.Rule appRule = new AppRunner.Rule();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static void assertDailyAt2030(ScheduledAlarm alarm) {
        long now = System.currentTimeMillis();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Hour and minute are read through Calendar in the default time zone.
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The trigger must lie ahead and within one day. For example, at 21:00 the next trigger is
        // 23.5 hours away, and at 20:00 it is only 30 minutes away.
        assertTrue(alarm.triggerAtTime >= now && alarm.triggerAtTime - now <= AlarmManager.INTERVAL_DAY);
        assertEquals("epd_alarm", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    /** Every id the receiver may draw, 1 to 48640, gets a word. */
    private static void fillDictionary() {
        // Opens the app's a_dictionary file read-write without the create flag, so the file must
        // already exist. Each caller first lets the app create it, by launching or through
        // upgradeDatabase.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("a_dictionary").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // One transaction for the 48515 inserts, ids 126 to 48640, commits them together and runs
        // far faster than committing each row.
        db.beginTransaction();
        SQLiteStatement insert = db.compileStatement("INSERT INTO a_Group (_id, word, meaning) VALUES (?, ?, ?)");
        for (int id = 126; id <= 48640; id++) {
            insert.bindLong(1, id);
            insert.bindString(2, "word" + id);
            insert.bindString(3, "کلمه" + id);
            insert.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    @Test
    public void firstLaunchSchedulesOneDailyAlarmAtTheNext2030AndBootSchedulesItAgain() {
        AppRunner.launchMain();
        assertEquals(1, alarms().size());
        assertDailyAt2030(alarms().get(0));

        // Cancelling first proves that the alarm seen after the boot broadcast was set by the boot
        // handling.
        AppHelper.getInstance().cancelDailyAlarm(app);
        assertTrue(alarms().isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppRunner.idle(0);
        assertEquals(1, alarms().size());
        assertDailyAt2030(alarms().get(0));
    }

    @Test
    public void alarmPostsARandomWordWhileNoScreenIsInFrontAndTappingItOpensThatWord() throws Exception {
        // No activity is started in this test, so nothing is in front when the alarm fires.
        // upgradeDatabase readies the file that fillDictionary writes to.
        DictionaryDatabase.getInstance().upgradeDatabase();
        fillDictionary();
        AppHelper.getInstance().scheduleDailyAlarmIfEnabled(app);
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarms().get(0));
        AppRunner.idle(0);

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        // The word is found through the INDEX extra of the tap intent and looked up again, since
        // the receiver picks it at random.
        int index = shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("INDEX", 0);
        String word = DictionaryDatabase.getInstance().getWord(index).engWord;
        assertEquals(word, notification.extras.getString(Notification.EXTRA_TITLE));

        notification.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmNotification.class.getName(), tapped.getComponent().getClassName());
        AlarmNotification opened = org.robolectric.Robolectric.buildActivity(AlarmNotification.class, tapped).setup().get();
        // The tap leads through AlarmNotification and the splash, and then MainActivity opens the
        // detail screen itself.
        SplashActivity splash = AppRunner.follow(opened, SplashActivity.class).get();
        AppRunner.idle(6000);
        MainActivity main = AppRunner.follow(splash, MainActivity.class).get();
        WordDetailActivity detail = AppRunner.follow(main, WordDetailActivity.class).get();
        assertEquals(word, ((TextView) detail.findViewById(R.id.tv_eng_word)).getText().toString());
        // History stays empty, so opening a word from the notification is not recorded.
        assertTrue(DictionaryDatabase.getInstance().getWordsFromTable("history").isEmpty());
    }

    @Test
    public void alarmPostsNothingWhileAScreenIsInFront() {
        // MainActivity stays resumed, so the tracker still holds it when the alarm fires.
        AppRunner.launchMain();
        fillDictionary();
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarms().get(0));
        AppRunner.idle(0);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void alarmPostsOnceTheScreenHasGoneToTheBackground() throws Exception {
        DictionaryDatabase.getInstance().upgradeDatabase();
        fillDictionary();
        // Started and then stopped, AboutActivity leaves the tracker's set empty, just as when the
        // app is in the background.
        org.robolectric.Robolectric.buildActivity(AboutActivity.class).setup().pause().stop();
        AppHelper.getInstance().scheduleDailyAlarmIfEnabled(app);
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarms().get(0));
        AppRunner.idle(0);
        assertEquals(1, notifications().size());
    }

    /** The checked row among those the dialog's list shows once laid out, or -1. */
    private static int checkedRow(ListView options) {
        // Idling first lets the list lay out its rows; before that getChildCount would be zero.
        AppRunner.idle(0);
        for (int i = 0; i < options.getChildCount(); i++)
            if (((Checkable) options.getChildAt(i)).isChecked()) return i;
        return -1;
    }

    /** Opens the setting, sees the current value checked, taps the option, which is then checked. */
    private void chooseInSettings(MainActivity main, int current, int option) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's handler as a tap would, without opening
        // the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.findViewById(R.id.options_lv);
        assertEquals(current, checkedRow(options));
        // The row's click handler moves the check, as the second checkedRow call then confirms.
        options.getChildAt(option).performClick();
        assertEquals(option, checkedRow(options));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(0);
    }

    @Test
    public void settingOffCancelsTheAlarmOnSchedulesItAndTheSameValueChangesNothing() {
        MainActivity main = AppRunner.launchMain();
        // Row 0 means on and row 1 off, as the is_daily checks after each choice show.
        chooseInSettings(main, 0, 1);
        // The opposite default makes this assertion fail if the key was never written.
        assertFalse(AppPrefs.getInstance().getBoolean("is_daily", true));
        assertTrue(alarms().isEmpty());

        chooseInSettings(main, 1, 0);
        assertTrue(AppPrefs.getInstance().getBoolean("is_daily", false));
        assertEquals(1, alarms().size());

        // With the alarm cancelled by hand, choosing on again while the setting is already on must
        // not reschedule it, because an unchanged value changes nothing.
        AppHelper.getInstance().cancelDailyAlarm(app);
        chooseInSettings(main, 0, 0);
        assertTrue(alarms().isEmpty());
    }
}
