/*
 * Robolectric tests of the first screens: SplashActivity with its privacy agreement, permission
 * request and splash ad, then SplashAdActivity, WeChat login and the customer-service line on
 * LoginActivity. The splash timers are driven by moving the main looper's clock forward rather
 * than by waiting in real time, and the ad's reports are checked by asking the server for its
 * counters over HTTP. find and dialog locate a dialog fragment among the activity's fragments,
 * deny answers the last permission request with every permission refused, and nextStarted pops the
 * next started intent's class name.
 */
package com.norvizo.douya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvizo.douya.dialog.PrivacyAgreementDialogFragment;
import com.norvizo.douya.dialog.RequestPermissionRationaleDialogFragment;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.splash.SplashActivity;
import com.norvizo.douya.ui.splash.SplashAdActivity;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.SpUtils;
import com.norvizo.douya.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** Launch, splash-ad screen, WeChat login, customer-service tips. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * Granted up front in the tests that should get past the permission step without a prompt.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunAgreeGrantedShowsAdThenLogin() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch(SplashActivity.class);
        DialogFragment privacy = dialog(splash, PrivacyAgreementDialogFragment.class);
        // Declining only shows a toast: the dialog stays open and no activity starts.
        privacy.getDialog().findViewById(R.id.tv_privacy_agreement_not_use).performClick();
        idleFor(100);
        assertEquals(app.getString(R.string.privacy_agreement_toast_not_use), ShadowToast.getTextOfLatestToast());
        assertTrue(privacy.getDialog().isShowing());
        privacy.getDialog().onBackPressed();
        idleFor(100);
        assertTrue("back does not close it", privacy.getDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        privacy.getDialog().findViewById(R.id.tv_privacy_agreement_agree).performClick();
        idleFor(100);
        FrameLayout container = splash.findViewById(R.id.splash_container);
        // After agreeing, the ad view becomes the container's single child.
        assertEquals(1, container.getChildCount());
        advance(3500); // the ad's countdown ends, then the short wait before the login screen
        assertEquals(LoginActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
        assertEquals(0, adStats()[0]); // logged out: the show is not reported
    }

    @Test
    public void loggedInSecondRunReportsAdAndOpensMain() {
        loginMember();
        // Logging in starts activities of its own; popping them all keeps them from being read
        // later as starts made by the splash.
        drainStarted();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Marking the agreement as already shown skips the privacy dialog, as on a second run.
        SpUtils.saveBoolean(app, "is_show_privacy_agreement", false);
        SplashActivity splash = launch(SplashActivity.class);
        assertNull(find(splash, PrivacyAgreementDialogFragment.class));
        // A logged-in show is reported once; clicking the ad view then raises the click count to
        // 1.
        idleUntil(() -> adStats()[0] == 1, 5000);
        ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        idleUntil(() -> adStats()[1] == 1, 5000);
        advance(3500);
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(SpUtils.getString(app, "ad_position", "").contains("after_which_show_adv_position"));
    }

    @Test
    public void deniedPermissionShowsRationale() {
        SplashActivity splash = launch(SplashActivity.class);
        dialog(splash, PrivacyAgreementDialogFragment.class).getDialog()
                .findViewById(R.id.tv_privacy_agreement_agree).performClick();
        idleFor(100);
        deny(splash);
        DialogFragment rationale = dialog(splash, RequestPermissionRationaleDialogFragment.class);
        ((AlertDialog) rationale.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(splash.isFinishing());
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.splash_container)).getChildCount());

        // a second run (agreement kept): "exit" only finishes
        SplashActivity again = launch(SplashActivity.class);
        // The agreement stored by the first run persists, so no privacy dialog shows this time.
        assertNull(find(again, PrivacyAgreementDialogFragment.class));
        deny(again);
        ((AlertDialog) dialog(again, RequestPermissionRationaleDialogFragment.class).getDialog())
                .getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void splashAdScreenReportsAndFinishes() {
        loginMember();
        SplashAdActivity ad = launch(SplashAdActivity.class);
        idleUntil(() -> adStats()[0] == 1, 5000);
        ((ViewGroup) ad.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        idleUntil(() -> adStats()[1] == 1, 5000);
        // A click alone does not finish the ad screen; only running the countdown out with advance
        // does.
        assertFalse(ad.isFinishing());
        advance(3500);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void weChatLoginOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_login_wx_login).performClick();
        idleFor(100);
        // The WeChat button starts WXEntryActivity, which finishes at once, after which the login
        // screen opens main and finishes itself.
        Activity entry = launchNext(login);
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10_000);
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertTrue(LoginUtils.isMember());
        assertTrue(login.isFinishing());
        assertTrue(SpUtils.getString(app, "ad_position", "").contains("after_which_show_adv_position"));
    }

    @Test
    public void customerServiceTipsCopyTheId() {
        LoginActivity login = launch(LoginActivity.class);
        TextView tips = login.findViewById(R.id.tv_login_customer_service);
        // The tips line loads from the server; the copy button then puts only the id, without its
        // label, on the clipboard.
        idleUntil(() -> tips.getText().toString().equals("客服微信：douya_kf01"), 5000);
        login.findViewById(R.id.tv_login_customer_service_copy).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("douya_kf01", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.login_toast_copy_wxid_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    private static DialogFragment find(FragmentActivity a, Class<? extends DialogFragment> type) {
        // Linear scan of the support fragment manager's fragments: the first instance of type
        // wins, and null is returned if there is none.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }

    private static DialogFragment dialog(FragmentActivity a, Class<? extends DialogFragment> type) {
        // Idling first lets a dialog that was posted to the looper get shown.
        idleFor(50);
        DialogFragment f = find(a, type);
        assertNotNull(type.getSimpleName() + " not shown", f);
        // The fragment must not only be added; its dialog must also be showing.
        assertTrue(f.getDialog().isShowing());
        return f;
    }

    /** The system's permission request answered with every permission denied. */
    private static void deny(Activity a) {
        idleFor(50);
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission request", req);
        // One PERMISSION_DENIED per requested permission is passed straight to the activity's
        // callback under the same request code.
        int[] results = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        idleFor(50);
        // Popping the permission-screen intent that the denial started keeps it from being taken
        // for the start made by the rationale's button.
        shadowOf(a).getNextStartedActivity(); // the system's permission screen
    }

    private static void advance(long ms) {
        // Moves the main looper's clock forward and runs the tasks that fall due within ms; no
        // real time passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next.getComponent().getClassName();
    }

    private void drainStarted() {
        // The empty body is intended: each call pops one intent, so the loop ends once nothing is
        // queued.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login screen's own starts
        }
    }

    /** The server's splash-ad counters (shows, clicks), read through its adStats endpoint. */
    private int[] adStats() {
        try {
            // A form POST to api/stats; the reply's data object carries the shows and clicks
            // counts.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/stats").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write("type=2&ad_category_id=2&is_show=0&is_click=0&ad_platform_id=1".getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes next() return the whole body as a single token.
                JsonObject data = new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject()
                        .getAsJsonObject("data");
                return new int[]{data.get("shows").getAsInt(), data.get("clicks").getAsInt()};
            }
        } catch (java.io.IOException e) {
            // IO failures become an AssertionError, so callers need no throws clause and the test
            // simply fails.
            throw new AssertionError(e);
        }
    }
}
