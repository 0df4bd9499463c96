/*
 * Robolectric tests that open the two web activities with a title and url extra and check five
 * things: the url the WebView loaded with the login token added, the action bar, the WebView
 * settings, link handling, and the JavaScript bridge registered under "wst". Bridge calls are made
 * by reflection on the object the WebView shadow holds. File chooser requests are answered through
 * the activity shadow's queue of activities started for result. The inherited server and login
 * state set the token and host that the expected urls are built from.
 */
package com.norvizo.douya;

import static com.norvizo.douya.MineTest.clip;
import static com.norvizo.douya.MineTest.text;
import static com.norvizo.douya.WithdrawTest.waitFragment;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvizo.douya.dialog.CommonDialogFragment;
import com.norvizo.douya.ui.commonweb.CommonWebActivity;
import com.norvizo.douya.ui.commonweb.PiggyWebActivity;
import com.norvizo.douya.ui.invite.InviteDialogFragment2;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.withdraw.WithdrawActivity;
import com.norvizo.douya.util.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** CommonWebActivity and PiggyWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends AppTestSupport {

    /**
     * Carries the title and url as extras; a null title is passed through unchanged, as the
     * logged-out and FAQ launches below do.
     */
    private <T extends Activity> T web(Class<T> type, String title, String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("title", title).putExtra("url", url);
        return launch(type, i);
    }

    private static WebView webView(Activity a) {
        return a.findViewById(R.id.webView);
    }

    private static Object bridge(Activity a) {
        // Returns the object registered on the WebView under "wst", or null if none was added, in
        // which case js fails with a NullPointerException.
        return shadowOf(webView(a)).getJavascriptInterface("wst");
    }

    private static void js(Activity a, String method, Object... args) throws Exception {
        Object b = bridge(a);
        // Every public method with this name is invoked with the same arguments, so a name that
        // matches nothing is silently skipped, and an overload with a different parameter list
        // throws IllegalArgumentException.
        for (java.lang.reflect.Method m : b.getClass().getMethods())
            if (m.getName().equals(method)) m.invoke(b, args);
        // Lets posted work such as activity starts, dialogs and clipboard writes run before the
        // caller asserts.
        idleFor(100);
    }

    /**
     * Only the mode and the single accept type carry data; the remaining getters return null or
     * false, so createIntent gives the activity nothing to use.
     */
    static WebChromeClient.FileChooserParams accept(String type) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    /** Opens the page's file chooser for the type, answers the started activity with a file, returns what the page got. */
    private static Uri[] choose(Activity a, String type, String expectedAction) {
        // A one-element array lets the lambda store the callback's value, because a local captured
        // by a lambda must be effectively final.
        Uri[][] got = new Uri[1][];
        ValueCallback<Uri[]> cb = v -> got[0] = v;
        // Calls the chrome client directly, as a file input on the page would.
        shadowOf(webView(a)).getWebChromeClient().onShowFileChooser(webView(a), cb, accept(type));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The action tells which picker was chosen for the accept type, for example video capture
        // against a general chooser.
        assertEquals(expectedAction, r.intent.getAction());
        Uri file = Uri.parse("content://media/picked/1");
        // Answers the recorded request with RESULT_OK and a content uri, and the callback must
        // then receive exactly that one uri.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, got[0]);
        return got[0];
    }

    /** A link on the page's host gets the token; a link to another host opens without it. */
    private void linksKeepTheTokenOnThePagesHost(Activity a) {
        WebView wv = webView(a);
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, server.baseUrl() + "h5/faq");
        // The url has no query, so the token is added with "?".
        assertEquals(server.baseUrl() + "h5/faq?token=" + LoginUtils.getToken(), shadowOf(wv).getLastLoadedUrl());
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://pay.example.com/cashier?id=1");
        // A link to a different host must load unchanged, with no token appended.
        assertEquals("https://pay.example.com/cashier?id=1", shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void commonWebTokenRightTitleAndJsBridge() throws Exception {
        // logged out, the invite call of the page asks for login
        CommonWebActivity out = web(CommonWebActivity.class, null, server.baseUrl() + "h5/agency");
        // Logged out, this bridge call must start the login screen rather than show the invite
        // dialog.
        js(out, "inventFriendAndroid");
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        loginMember();
        String rule = server.baseUrl() + "h5/apprentice";
        CommonWebActivity a = web(CommonWebActivity.class, "收徒规则", server.baseUrl() + "h5/agency?rightTitle=规则&rightUrl=" + rule);
        assertEquals("收徒规则", text(a, R.id.tv_action_bar_title));
        // The url already has a query, so the token is appended with "&" after the rightTitle and
        // rightUrl parameters.
        assertEquals(server.baseUrl() + "h5/agency?rightTitle=规则&rightUrl=" + rule + "&token=" + LoginUtils.getToken(),
                shadowOf(webView(a)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(a).getSettings().getMixedContentMode());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_action_bar_right).getVisibility());
        assertEquals("规则", text(a, R.id.tv_action_bar_right));
        // The right-hand title opens a new web page whose url is the rightUrl parameter taken from
        // the query.
        a.findViewById(R.id.tv_action_bar_right).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rule, next.getStringExtra("url"));

        // the FAQ page's url, without a query and without a scheme
        CommonWebActivity faq = web(CommonWebActivity.class, null, "api.app.example:443/faq");
        assertEquals("http://api.app.example:443/faq?token=" + LoginUtils.getToken(), shadowOf(webView(faq)).getLastLoadedUrl());

        linksKeepTheTokenOnThePagesHost(a);

        js(a, "getMoneyAndroid");
        assertEquals(WithdrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        js(a, "inventFriendAndroid");
        // Logged in, the same bridge call that asked for login above now shows the invite dialog.
        waitFragment(a, InviteDialogFragment2.class);
        js(a, "copyKefuAndroid", "douya_kf01");
        assertEquals("douya_kf01", clip());
        // Copying the support account both fills the clipboard and shows a confirmation dialog,
        // whose text is searched in its decor view.
        CommonDialogFragment d = (CommonDialogFragment) waitFragment(a, CommonDialogFragment.class);
        assertTrue(MineTest.findText(d.getDialog().getWindow().getDecorView(), "客服微信已添加到粘贴板"));

        choose(a, "image/*", Intent.ACTION_CHOOSER);
    }

    @Test
    public void piggyWebTokenFileChooserAndFaceVerify() {
        loginMember();
        PiggyWebActivity p = web(PiggyWebActivity.class, "支付宝", server.baseUrl() + "h5/piggy");
        assertEquals("支付宝", text(p, R.id.tv_action_bar_title));
        assertEquals(server.baseUrl() + "h5/piggy?token=" + LoginUtils.getToken(), shadowOf(webView(p)).getLastLoadedUrl());
        // JavaScript is checked only here, since the bridge calls in the other test already need
        // it.
        assertTrue(webView(p).getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(p).getSettings().getMixedContentMode());
        linksKeepTheTokenOnThePagesHost(p);
        // the face-verify helper records a video for a video input; any other input picks an image
        choose(p, "video/*", MediaStore.ACTION_VIDEO_CAPTURE);
        choose(p, "image/*", Intent.ACTION_CHOOSER);
    }
}
