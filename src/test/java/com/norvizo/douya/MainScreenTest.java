/*
 * Exercises MainActivity and the screens around it under Robolectric: tab switching and the
 * two-press back exit, the logged-out new-user dialog, the agency tab and logout, push extras that
 * open screens, and the update offer. The tests share Robolectric's application and the server
 * field inherited from AppTestSupport; the update test replaces that server with a second
 * ApiServer built from an edited copy of the seed. Private helpers check which fragment is visible
 * in the main container, pop or drain the started-activity intents Robolectric records, hand sent
 * broadcasts to the manifest's receivers, and read envelope codes straight from the server over
 * HTTP.
 */
package com.norvizo.douya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvizo.douya.dialog.TeamNewUserDialogFragment;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.mainhomevideo.HomeVideoFragment;
import com.norvizo.douya.ui.mainmine2.MineFragment2;
import com.norvizo.douya.ui.maintask.TaskFragment;
import com.norvizo.douya.ui.mainteamagency.TeamAgencyFragment;
import com.norvizo.douya.ui.mainteammember.TeamMemberFragment;
import com.norvizo.douya.ui.mymessage.MyMessageActivity;
import com.norvizo.douya.ui.newsdetail.NewsDetailActivity;
import com.norvizo.douya.ui.settings.SettingsActivity;
import com.norvizo.douya.update.DefaultFileCreator;
import com.norvizo.douya.util.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lzh.framework.updatepluginlib.model.Update;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;
import server.ApiServer;

/** Logout, main tabs, push open, update check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    /**
     * Robolectric's application resolves strings and holds the started activities and broadcasts
     * recorded for every activity, so checks through it see starts made by any screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fiveTabsSwitchAndBackTwiceExits() {
        loginMember();
        MainActivity main = launch(MainActivity.class);
        // A logged-in member sees the logged-in mine label and the member team tab, while the
        // agency team tab stays gone.
        assertEquals(app.getString(R.string.main_mine), mine(main).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_main_team_member).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_main_team_agency).getVisibility());
        assertShown(main, HomeVideoFragment.class);
        click(main, R.id.rb_main_task);
        assertShown(main, TaskFragment.class);
        click(main, R.id.rb_main_team_member);
        assertShown(main, TeamMemberFragment.class);
        // The new-user dialog is for logged-out users only.
        assertNull("new-user dialog when logged in", find(main, TeamNewUserDialogFragment.class));
        click(main, R.id.rb_main_mine);
        assertShown(main, MineFragment2.class);
        click(main, R.id.rb_main_video);
        assertShown(main, HomeVideoFragment.class);

        // The first back press only shows the exit hint and keeps the screen open.
        back(main);
        assertEquals(app.getString(R.string.main_hint_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting 2100 ms lets the two-second window lapse, so the next press counts as a first
        // press again; resetting the toasts makes sure the hint checked next is a new one.
        idleFor(2100);
        ShadowToast.reset();
        back(main); // more than 2 s later: the hint again
        assertEquals(app.getString(R.string.main_hint_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the screen.
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedOutNewUserDialogOnce() {
        MainActivity main = launch(MainActivity.class);
        assertEquals(app.getString(R.string.main_mine_unlogin), mine(main).getText().toString());
        click(main, R.id.rb_main_team_member);
        assertShown(main, TeamMemberFragment.class);
        TeamNewUserDialogFragment intro = find(main, TeamNewUserDialogFragment.class);
        assertNotNull("new-user dialog not shown", intro);
        intro.getDialog().findViewById(R.id.tv_team_new_user_close).performClick();
        // Idling lets the dialog's dismissal complete before switching tabs; switching away and
        // back then checks the dialog is not offered a second time.
        idleFor(50);
        click(main, R.id.rb_main_video);
        click(main, R.id.rb_main_team_member);
        assertNull("new-user dialog shown twice", find(main, TeamNewUserDialogFragment.class));
        assertFalse(main.isFinishing());
    }

    @Test
    public void agencyTeamTabThenLogoutRevertsTabs() throws Exception {
        loginAgency();
        // The token is taken before logout so the server can be asked about it afterwards.
        String token = LoginUtils.getToken();
        MainActivity main = launch(MainActivity.class);
        assertEquals(app.getString(R.string.main_mine), mine(main).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.rb_main_team_member).getVisibility());
        click(main, R.id.rb_main_team_agency);
        assertShown(main, TeamAgencyFragment.class);
        assertNull(find(main, TeamNewUserDialogFragment.class));
        // Pops the starts recorded during login and launch, so the next started activity read
        // after logout is the one logout causes.
        drainStarted();

        SettingsActivity settings = launch(SettingsActivity.class);
        settings.findViewById(R.id.tv_settings_logout).performClick();
        // Logout finishes both the main and settings screens; waiting on the main screen covers
        // the server round trip.
        idleUntil(main::isFinishing, 10_000);
        assertTrue(settings.isFinishing());
        assertFalse(LoginUtils.isLogin());
        // The server reports 401 in its JSON envelope for the old token.
        assertEquals(401, serverCode("api/auth/user_info", token)); // the session is gone on the server too
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Even while finishing, the main screen shows the logged-out label and the member team tab
        // again.
        assertEquals(app.getString(R.string.main_mine_unlogin), mine(main).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_main_team_member).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_main_team_agency).getVisibility());
    }

    @Test
    public void pushOpensArticleAndMessages() {
        loginMember();
        drainStarted();
        // A from extra of 1001 marks a push open; target_page 1 with an article id and url opens
        // the article, and the string id "15" arrives as the int extra 15.
        Intent push = new Intent(app, MainActivity.class).putExtra("from", 1001)
                .putExtra("notification_extras", "{\"target_page\":1,\"article_id\":\"15\",\"url\":\"" + server.baseUrl() + "article/15\"}");
        MainActivity main = launch(MainActivity.class, push);
        Intent news = nextStarted(NewsDetailActivity.class);
        assertEquals(15, news.getIntExtra("article_id", 0));
        assertEquals(server.baseUrl() + "article/15", news.getStringExtra("url"));

        // target_page 4 opens the messages screen on its second tab, as a current_item of 1.
        launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("from", 1001)
                .putExtra("notification_extras", "{\"target_page\":4}"));
        assertEquals(1, nextStarted(MyMessageActivity.class).getIntExtra("current_item", -1));

        // a custom message from the push service, while the main screen is in front, is only read
        JPushInterface.deliverCustomMessage(app, "新消息", "{\"target_page\":3}");
        // The broadcasts are handed to the manifest receivers by hand, and afterwards no activity
        // may have been started from the main screen.
        deliverBroadcasts();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void updateDialogOnlyWhenServerVersionIsNewer() throws Exception {
        // With the default seed the app is up to date, so after 1500 ms no update offer may be
        // showing.
        launch(MainActivity.class);
        idleFor(1500);
        assertNull("update dialog while up to date", shownWithButton("立即更新"));

        // a server whose version setting is newer, with the apk served by the first server
        ApiServer apkHost = server;
        // Reads the seed relative to the working directory and raises the Android version to name
        // 1.0.1, number 2, with the apk path on the first server.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(
                new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = seed.getAsJsonObject("settings").getAsJsonObject("version_android_setting");
        version.addProperty("android_version_name", "1.0.1");
        version.addProperty("android_version_number", "2");
        version.addProperty("android_path", apkHost.baseUrl() + "h5/douya.apk");
        File seedFile = File.createTempFile("seed", ".json");
        Files.write(seedFile.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The seed property points the next server at the edited copy; port 0 gives it a free
        // port, and douya.base_url makes the app talk to it.
        System.setProperty("douya.server.seed", seedFile.getPath());
        try {
            server = ApiServer.start(0);
            System.setProperty("douya.base_url", server.baseUrl());
            launch(MainActivity.class);
            idleUntil(() -> shownWithButton("立即更新") != null, 10_000);
            AlertDialog offer = shownWithButton("立即更新");
            assertEquals("1.修复已知问题\n2.优化视频播放体验",
                    ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
            // Accepting the offer downloads the apk; the install offer takes its place once the
            // download ends.
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleUntil(() -> shownWithButton("立即安装") != null, 10_000); // downloaded: the install offer
            assertFalse(offer.isShowing());
            // The file the creator returns for version code 2 must be non-empty, showing the
            // download was written there.
            Update update = new Update();
            update.setVersionCode(2);
            File apk = new DefaultFileCreator().create(update);
            assertTrue(apk.length() > 0);
        } finally {
            // Clears only the seed property; the second server stays in the server field.
            System.clearProperty("douya.server.seed");
            apkHost.stop();
            seedFile.delete();
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The alert dialog showing with that positive button, or null. */
    private static AlertDialog shownWithButton(String positive) {
        // Scans every dialog shown so far, but only one still showing counts; the null check skips
        // alert dialogs that have no positive button before its text is read.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null
                    && positive.equals(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static RadioButton mine(MainActivity main) {
        return main.findViewById(R.id.rb_main_mine);
    }

    /**
     * The 50 ms idle lets the tab's fragment transaction run before the caller checks which
     * fragment is shown.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(50);
    }

    private static void back(Activity a) {
        // Only a key-down event is sent; idling the main looper then runs anything the back
        // handling posted, such as the hint toast or the finish.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Every fragment in the main container must be visible when it is of the given type and hidden
     * otherwise; with no fragment there the check passes without asserting.
     */
    private static void assertShown(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_container) {
                assertEquals(f.getClass().getSimpleName() + " shown", type.isInstance(f), !f.isHidden());
            }
        }
    }

    /**
     * Returns the first fragment of that type the activity's fragment manager holds, which
     * includes dialog fragments such as the new-user dialog.
     */
    private static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Pops the oldest recorded start, so starts must be consumed in order; it fails if none is
     * left or the class differs.
     */
    private Intent nextStarted(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Delivers the app's sent broadcasts to the receivers its manifest declares, as the system would. */
    private void deliverBroadcasts() {
        // Idling first lets posted sends reach the recorded list; each receiver is built through
        // its no-argument constructor and called directly.
        idleFor(50);
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(sent, 0)) {
                try {
                    ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, sent);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Clearing the record keeps a later call from delivering the same broadcasts again; the
        // last idle runs whatever the receivers posted.
        shadowOf(app).clearBroadcastIntents();
        idleFor(50);
    }

    private void drainStarted() {
        // Each call pops one recorded start, so the loop ends once the record is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // starts made while logging in
        }
    }

    /** The envelope code of a GET on the server with the given session token. */
    private int serverCode(String path, String token) throws Exception {
        // The session token travels in a token header, and the result is the code field of the
        // JSON body, not the HTTP status; an HTTP error status would make getInputStream throw.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("token", token);
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the scanner return the whole body as a single token.
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject().get("code").getAsInt();
        }
    }
}
