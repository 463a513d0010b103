/*
 * Receives two broadcasts: after device boot it asks AppHelper to re-arm the daily alarm, and on
 * the "epd_alarm" action sent by that alarm it posts a notification for a randomly chosen
 * dictionary entry, but only while the app is not in the foreground. The entry is loaded from
 * DictionaryDatabase by row id, and tapping the notification opens AlarmNotification with that id
 * in the "INDEX" extra. onReceive stores its context in a field before showNotification runs,
 * because showNotification reads it from there.
 */
package com.raldabex.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.core.model.WordEntry;

import com.raldabex.offpashtodictionary.AlarmNotification;
import com.raldabex.offpashtodictionary.AppState;
import com.raldabex.offpashtodictionary.R;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver
{
    private long[] vibratePattern = {500, 500};
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if (intent == null || intent.getAction() == null) return;
            this.context = context;

            // Alarms registered with AlarmManager do not survive a reboot, so the daily alarm is
            // scheduled again here.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED))
                AppHelper.getInstance().scheduleDailyAlarmIfEnabled(context);
            else if (intent.getAction().equals("epd_alarm") && !ForegroundTracker.isAppInForeground(context)) {
                // On API 26 and later a notification whose channel is not registered is not shown,
                // so "epd_channel_new" is registered before each post.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    createNotificationChannel(context);
                showNotification();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showNotification()
    {
        // nextInt(48640) yields 0 to 48639, so index runs from 1 to 48640 and is used as the _id
        // that getWord looks up.
        int index = new Random().nextInt(48640) + 1;
        WordEntry word = null;
        try {
            word = DictionaryDatabase.getInstance().getWord(index);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // getWord returns null when no row has that id or the query fails, and no notification is
        // posted then.
        if (word == null) return;

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent resultIntent = new Intent(context, AlarmNotification.class);
        resultIntent.putExtra("INDEX", index);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Request code NOTIFICATION_ID with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps
        // in the new INDEX extra; FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, AppState.NOTIFICATION_ID, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        // The channel id must match the one in createNotificationChannel; priority and vibration
        // set here apply below API 26, while newer versions use the channel's settings.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "epd_channel_new")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(word.engWord)
                .setContentText("Word of the day")
                .setSound(soundUri)
                .setVibrate(vibratePattern)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setShowWhen(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each post uses the fixed id NOTIFICATION_ID, so a new word replaces the previous
        // notification instead of adding another.
        if (notificationManager != null)
            notificationManager.notify(AppState.NOTIFICATION_ID, builder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context)
    {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel("epd_channel_new", "EP Dictionary Channel", importance);
        mChannel.setDescription("EP Dictionary Channel");
        mChannel.enableVibration(true);
        mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (nm != null)
            nm.createNotificationChannel(mChannel);
    }
}
