/*
 * Short-lived activity that forwards an alarm's INDEX to SplashActivity, with FROM_NOTIF set, only
 * while the app is in the foreground, then closes itself.
 */
package com.raldabex.offpashtodictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.raldabex.helper.ForegroundTracker;

public class AlarmNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A missing INDEX extra becomes 0.
        int index = getIntent().getIntExtra("INDEX", 0);

        boolean inForeground = ForegroundTracker.isAppInForeground(this);
        if(inForeground)
        {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("INDEX", index);
            intent.putExtra("FROM_NOTIF", true);
            startActivity(intent);
        }
        // Finishes in both branches, so this activity never shows a screen of its own.
        finish();
    }
}
