package com.norvizo.douya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.norvizo.douya.ui.loginagency.AgencyLoginActivity;
import com.norvizo.douya.util.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Base of the app's Robolectric tests: a fresh API server replacement per test on 127.0.0.1, the app
 * pointed at it (douya.base_url), and helpers to run the paused main looper and log in through the
 * app's own login screen.
 */
public abstract class AppTestSupport {

    public static final String MEMBER_PHONE = "13800000001";
    public static final String MEMBER_PASSWORD = "123456";
    public static final String AGENCY_PHONE = "13900000001";
    public static final String AGENCY_PASSWORD = "agency888";

    protected ApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("douya.base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        server.stop();
    }

    /** Runs the main looper until cond holds, letting io threads post to it; fails after timeoutMs. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, for answers that are awaited without a condition. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Creates, starts and resumes an activity (destroyed after the test). */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        shadowOf(getMainLooper()).idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Launches the activity that was started last from the given one, as the system would. */
    protected Activity launchNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        Class<? extends Activity> type =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, next);
    }

    /** Logs in through the app's password login screen (member: type 2, agency: type 1). */
    protected void login(int loginType, String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyLoginActivity.class)
                .putExtra(AgencyLoginActivity.PARAM_LOGIN_TYPE, loginType);
        AgencyLoginActivity a = launch(AgencyLoginActivity.class, intent);
        ((EditText) a.findViewById(R.id.et_login_phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.et_login_password)).setText(password);
        a.findViewById(R.id.tv_login_confirm).performClick();
        idleUntil(LoginUtils::isLogin, 10_000);
        idleFor(200);
    }

    protected void loginMember() {
        login(AgencyLoginActivity.LOGIN_MEMBER, MEMBER_PHONE, MEMBER_PASSWORD);
    }

    protected void loginAgency() {
        login(AgencyLoginActivity.LOGIN_AGENCY, AGENCY_PHONE, AGENCY_PASSWORD);
    }
}
