/*
 * Checks how the app reacts when the server answers with an error or rejects the session. With a
 * wrong verification code, ChangePwdActivity keeps the member logged in and shows the server's
 * message. With a stale token, a request drops the login and opens LoginActivity. changePwdIntent
 * builds the same launch intent, carrying the seeded member's phone, for both tests.
 */
package com.norvizo.douya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norvizo.douya.ui.changepwd.ChangePwdActivity;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.util.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Failure answers and invalid sessions. */
@RunWith(RobolectricTestRunner.class)
public class FailureAndSessionTest extends AppTestSupport {

    @Test
    public void changePwdFailureShowsServerMessage() {
        // ChangePwdPresenter overrides onError(Throwable): a wrong code still shows the server's message
        loginMember();
        ChangePwdActivity c = launch(ChangePwdActivity.class, changePwdIntent());
        ((EditText) c.findViewById(R.id.phone_code)).setText("000000");
        ((EditText) c.findViewById(R.id.password_new)).setText("changed1");
        c.findViewById(R.id.change_pwd_sure).performClick();
        // The toast text is the server's own message for a wrong code, so the error path passed it
        // through unchanged.
        AccountTest.awaitToast("验证码错误或已失效，请重新获取");
        assertFalse("the override's changePwdSure(false) hides the loading dialog",
                ShadowDialog.getLatestDialog().isShowing());
        // The screen stays open and the member stays logged in, so a failed change does not log
        // the user out.
        assertFalse(c.isFinishing());
        assertTrue(LoginUtils.isMember());
    }

    @Test
    public void invalidSessionDropsLoginAndOpensLoginScreen() {
        // A token the server never issued, saved with the member login type, makes the app start
        // as if logged in.
        LoginUtils.saveToken("stale-token");
        LoginUtils.saveLoginType(LoginUtils.LOGIN_TYPE_MEMBER);
        ChangePwdActivity c = launch(ChangePwdActivity.class, changePwdIntent());
        // Sending a code is a request carrying that token; the server rejects it, and the app
        // clears its login.
        c.findViewById(R.id.phone_code_send).performClick();
        idleUntil(LoginUtils::notLogin, 10_000);
        assertFalse(LoginUtils.isMember());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The change-password screen finishes itself after opening the login screen.
        assertTrue(c.isFinishing());
    }

    private static Intent changePwdIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class).putExtra("mobile", MEMBER_PHONE);
    }
}
