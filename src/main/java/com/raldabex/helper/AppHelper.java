/*
 * Groups app-wide helpers behind a lazily created singleton: daily alarm scheduling, clipboard,
 * keyboard, installed-package checks, links, sharing, network status and toasts. The reminder
 * flows through scheduleDailyAlarmIfEnabled, which reads the "is_daily" preference, removes any
 * existing alarm and registers a repeating RTC_WAKEUP alarm for the next 8:30 PM that broadcasts
 * "epd_alarm" to AlarmReceiver. cancelDailyAlarm can only remove that alarm because it rebuilds
 * the PendingIntent with the same receiver class, action and request code ALARM_ID. Each method
 * given a null context or activity returns early, or returns false.
 */
package com.raldabex.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.prefs.AppPrefs;

import com.raldabex.offpashtodictionary.AppState;

import java.util.Calendar;

public class AppHelper
{
    private static AppHelper instance;
    private AppHelper() { }

    public static AppHelper getInstance()
    {
        if (instance == null)
            instance = new AppHelper();
        return instance;
    }

    private static Calendar getNextAlarmTime()
    {
        // Starts from the current date and time and overwrites the time fields; HOUR is the
        // 12-hour field, so HOUR 8 with AM_PM set to PM gives 20:30:00.000 today.
        Calendar currCal = Calendar.getInstance();

        currCal.set(Calendar.HOUR, 8);
        currCal.set(Calendar.MINUTE, 30);
        currCal.set(Calendar.SECOND, 0);
        currCal.set(Calendar.MILLISECOND, 0);
        currCal.set(Calendar.AM_PM, Calendar.PM);

        // If 20:30 today has already passed, 24 hours in milliseconds are added: at 21:00 the
        // result is 20:30 tomorrow, at 10:00 it stays 20:30 today.
        if (System.currentTimeMillis() > currCal.getTimeInMillis())
            currCal.setTimeInMillis(currCal.getTimeInMillis() + AlarmManager.INTERVAL_DAY);

        return currCal;
    }

    private void scheduleDailyAlarm(Context context)
    {
        if (context == null) return;
        Calendar nextCal = getNextAlarmTime();
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // Extras are ignored when Android matches PendingIntents; the action and target class
        // count, and cancelDailyAlarm repeats both.
        alarmIntent.putExtra("alarm_id", AppState.ALARM_ID);
        alarmIntent.setAction("epd_alarm");

        PendingIntent alarmPending = PendingIntent.getBroadcast(context, AppState.ALARM_ID,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null)
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmPending);
    }

    public void cancelDailyAlarm(Context context)
    {
        if (context == null) return;
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("alarm_id", AppState.ALARM_ID);
        alarmIntent.setAction("epd_alarm");

        PendingIntent alarmPending = PendingIntent.getBroadcast(context, AppState.ALARM_ID,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null)
            alarmManager.cancel(alarmPending);

        // Besides removing the alarm, the PendingIntent token itself is cancelled, so a later
        // getBroadcast creates a fresh one.
        alarmPending.cancel();
    }

    public void copyToClipboard(Context context, String label, String text)
    {
        if (context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        String response = "Copied";
        // Without a clipboard service nothing is copied and the toast reports the error instead of
        // "Copied".
        if (clipboard != null)
            clipboard.setPrimaryClip(clip);
        else response = "Error. Please try again!";
        AppHelper.getInstance().showToast(context, response);
    }

    public void hideKeyboard(AppCompatActivity activity, EditText searchEditText)
    {
        if (activity == null || searchEditText == null) return;
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            IBinder binder = null;

            // From API 26 the token comes from whichever view has focus, and nothing is hidden if
            // no view does; older versions use the given EditText's window token.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                View focusView = activity.getCurrentFocus();
                if (focusView == null) return;
                binder = focusView.getWindowToken();
            }
            else binder = searchEditText.getWindowToken();

            inputManager.hideSoftInputFromWindow(binder, 0);
        }
    }

    public boolean isPackageInstalled(Context context, String packageName)
    {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Only the thrown NameNotFoundException signals absence; the returned PackageInfo is
            // unused, so a normal return means the package is installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void cancelAlarmBroadcast(Context context)
    {
        if (context == null) return;
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmPending = PendingIntent.getBroadcast(context, AppState.ALARM_ID,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null)
            alarmManager.cancel(alarmPending);

        alarmPending.cancel();
    }

    public void openUrl(Context context, String url)
    {
        if (context == null || TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareText(Context context, String subject, String text)
    {
        if (context == null || TextUtils.isEmpty(text)) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(subject))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping in a chooser makes the system show the app picker each time instead of a
        // remembered default.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void openPlayStore(Context context, String packageName)
    {
        if (context == null || TextUtils.isEmpty(packageName)) return;

        final String appPackageName = packageName; // packageName of the app

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market: scheme opens a store app; when no activity handles it,
            // ActivityNotFoundException leads to the web address below.
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            context.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable(Context context)
    {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        if (manager != null)
            networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void scheduleDailyAlarmIfEnabled(Context context)
    {
        if (context == null) return;
        // A missing "is_daily" preference counts as enabled, so the alarm is on by default.
        boolean enabled = AppPrefs.getInstance().getBoolean("is_daily", true);
        if (enabled) {
            // Any alarm already registered for this PendingIntent is removed before the new one is
            // set.
            AppHelper.getInstance().cancelDailyAlarm(context);
            AppHelper.getInstance().scheduleDailyAlarm(context);
        }
    }

    public void showToast(Context context, String message)
    {
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
