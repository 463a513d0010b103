/*
 * Passes the "LINK" extra to AppHelper.openPlayStore when the extra is neither null nor empty, and
 * finishes once paused, so it does not stay in the back stack behind the opened screen.
 */
package com.raldabex.offpashtodictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.raldabex.helper.AppHelper;

public class PushNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No content view is set, so this activity only has to hand the link off.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        String link = intent.getStringExtra("LINK");

        if (!TextUtils.isEmpty(link)) {
            AppHelper.getInstance().openPlayStore(this, link );
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

}
