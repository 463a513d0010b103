/*
 * Drives the main screen's navigation drawer, its back-button handling and the push-notification
 * screen under Robolectric. Each action is judged by the Intent it starts, not by a screen it
 * reaches. Every test begins from a main screen launched in setUp. choose opens the drawer, fires
 * one menu item, waits, and returns the next started Intent, so each drawer item reads as a single
 * call. The push test delivers JSON payloads through OneSignal and then builds the
 * PushNotification screen from the Intent that delivery started.
 */
package com.raldabex.offpashtodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drawer items, back on the main screen, and a push message with a link. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndPushTest {

    /**
     * Store page that both the rate item and the back dialog's positive button are expected to
     * open; it names this app's own package.
     */
    private static final String STORE = "market://details?id=com.raldabex.offpashtodictionary";

    /**
     * Both fields are reassigned in setUp before every test.
     */
    private MainActivity main;
    private DrawerLayout drawer;

    @Rule
    public final AppRunner.Rule appRule = new AppRunner.Rule();

    @Before
    public void setUp() {
        main = AppRunner.launchMain();
        drawer = main.findViewById(R.id.drawer_layout);
    }

    /**
     * Fires the item through the menu rather than by tapping its row. It returns the next Intent
     * the main screen started, or null if none. The assertion in between requires every drawer
     * item to close the drawer.
     */
    private Intent choose(int item) {
        drawer.openDrawer(GravityCompat.START);
        // Letting the looper run before and after the item gives the drawer's open and close time
        // to finish, so isDrawerOpen reflects the end state.
        AppRunner.idle(1000);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        AppRunner.idle(1000);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity takes the Intent off Robolectric's queue, so consecutive choose
        // calls each see only the Intent their own item started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerItemsShareRateOpenTheWebPagesAndAboutThenCloseTheDrawer() {
        Intent share = choose(R.id.nav_share);
        // Share is wrapped in a chooser, and the Intent carrying the text travels as its
        // EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("English Pashto Dictionary\nDownload Free Now"));

        // Rate, more and privacy each start an Intent whose data string is the page to open.
        assertEquals(STORE, choose(R.id.nav_rate).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", choose(R.id.nav_more).getDataString());
        assertEquals("http://sample-studio.example/2017/03/privacy-policy.html", choose(R.id.nav_privacy).getDataString());

        Intent about = choose(R.id.nav_about);
        // The about Intent is checked by building the screen it targets from it; the toolbar title
        // confirms the Intent reached AboutActivity.
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("About us", ((Toolbar) aboutScreen.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void rateFallsBackToTheWebPageWhenNoStoreAppTakesIt() {
        // A resolver is registered only for the web address, and checkActivities(true) makes
        // starting an Intent that nothing resolves throw. The store address therefore finds no
        // taker, and the rate item must retry with the web page.
        Application app = RuntimeEnvironment.getApplication();
        String web = "http://play.google.com/store/apps/details?id=com.raldabex.offpashtodictionary";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The resolver is tied to a view Intent for exactly this address.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);

        assertEquals(web, choose(R.id.nav_rate).getDataString());
    }

    @Test
    public void backClosesTheDrawerThenTheKeyboardThenAsksToRateOrExit() {
        // Back is handled in layers: an open drawer first, then the in-app keyboard, and only then
        // a rate-or-exit dialog.
        drawer.openDrawer(GravityCompat.START);
        AppRunner.idle(1000);
        main.onBackPressed();
        AppRunner.idle(1000);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Picking Pashto and clicking its field brings up the in-app keyboard. The next back press
        // must hide it without finishing the screen.
        main.findViewById(R.id.radio_pashto).performClick();
        main.findViewById(R.id.et_other_search).performClick();
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.inapp_keyboard).getVisibility());
        assertFalse(main.isFinishing());

        // With nothing left to close, back shows the dialog. Its positive button opens the store
        // page and leaves the main screen running.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate us", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(0);
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        // A further back press shows the dialog again; its negative button is the one that
        // finishes the activity.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRunner.idle(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOpenedPushWithALinkOpensItsStorePageAndClosesOnPause() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A payload without a link starts an Intent with no LINK extra, and the push screen built
        // from it starts nothing.
        OneSignal.deliver(new JSONObject().put("title", "New app"));
        Intent bare = shadowOf(app).getNextStartedActivity();
        assertNull(bare.getStringExtra("LINK"));
        assertNull(shadowOf(Robolectric.buildActivity(PushNotification.class, bare).setup().get()).getNextStartedActivity());

        // The link is a package name, which the push screen turns into a market details address
        // for that package.
        OneSignal.deliver(new JSONObject().put("link", "com.example.words"));
        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(PushNotification.class.getName(), push.getComponent().getClassName());
        assertEquals("com.example.words", push.getStringExtra("LINK"));

        ActivityController<PushNotification> screen = Robolectric.buildActivity(PushNotification.class, push).setup();
        assertEquals("market://details?id=com.example.words", shadowOf(screen.get()).getNextStartedActivity().getDataString());
        // Pausing the push screen is enough to make it finish.
        screen.pause();
        assertTrue(screen.get().isFinishing());
    }
}
