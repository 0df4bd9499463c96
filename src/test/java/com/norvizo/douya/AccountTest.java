/*
 * Robolectric tests that drive the account screens by clicking views and filling text fields. They
 * then check the latest toast, the next started activity and LoginUtils' login state. Flow tests
 * go from an entry screen either to MainActivity or to a fresh login with the new credentials.
 * Check tests press confirm with fields missing and expect each field's message in order. SMS
 * codes come from server.lastSmsCode, so each send is awaited before the code is read. Waits poll
 * with idleUntil for up to ten seconds instead of sleeping.
 */
package com.norvizo.douya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvizo.douya.ui.changepwd.ChangePwdActivity;
import com.norvizo.douya.ui.forgetpwd.ForgetPwdActivity;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.loginagency.AgencyLoginActivity;
import com.norvizo.douya.ui.loginmobile.PhoneLoginActivity;
import com.norvizo.douya.ui.loginmobileverify.VerificationCodeActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.register.RegisterActivity;
import com.norvizo.douya.util.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Password, agency and SMS-code login, register, forgotten and changed password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    /**
     * A phone number other than the member's, used for registration and for SMS-code login.
     */
    private static final String NEW_PHONE = "13800000099";

    // --------------------------------------------------------------- flows

    @Test
    public void memberPasswordLoginOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_login_password_login).performClick();
        Activity a = launchNext(login);
        assertTrue(a instanceof AgencyLoginActivity);
        assertEquals("手机号登录", text(a, R.id.tv_action_bar_title));
        type(a, R.id.et_login_phone_number, MEMBER_PHONE);
        type(a, R.id.et_login_password, MEMBER_PASSWORD);
        a.findViewById(R.id.tv_login_confirm).performClick();
        // MainActivity is only checked as the next started intent; this test does not launch it.
        assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        assertTrue(LoginUtils.isMember());
    }

    @Test
    public void agencyLoginOpensMainWithAgencyTeamTab() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.btn_agency_login).performClick();
        Activity a = launchNext(login);
        assertEquals("代理登录", text(a, R.id.tv_action_bar_title));
        type(a, R.id.et_login_phone_number, AGENCY_PHONE);
        type(a, R.id.et_login_password, AGENCY_PASSWORD);
        a.findViewById(R.id.tv_login_confirm).performClick();
        Intent main = awaitStarted(a);
        assertTrue(LoginUtils.isAgency());
        // The captured intent is launched so the tab bar can be checked. For an agency login the
        // agency team tab shows and the member one is gone.
        Activity m = launch(MainActivity.class, main);
        assertEquals(View.VISIBLE, m.findViewById(R.id.rb_main_team_agency).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.rb_main_team_member).getVisibility());
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        AgencyLoginActivity login = launch(AgencyLoginActivity.class, memberLoginIntent());
        login.findViewById(R.id.register_account).performClick();
        Activity r = launchNext(login);
        assertTrue(r instanceof RegisterActivity);
        type(r, R.id.register_phone, NEW_PHONE);
        r.findViewById(R.id.phone_code_send).performClick();
        awaitToast("发送成功!");
        // The code is read only after the send toast, so the server has issued one for this
        // number.
        type(r, R.id.register_code, server.lastSmsCode(NEW_PHONE));
        type(r, R.id.register_password, "pass1234");
        type(r, R.id.password_sure, "pass1234");
        type(r, R.id.register_invite_code, "DY1001");
        type(r, R.id.register_nick_name, "新朋友");
        r.findViewById(R.id.register_sure).performClick();
        awaitToast("注册成功!");
        // Success finishes the register screen. The account is then proven by logging in with it.
        assertTrue(r.isFinishing());

        login(AgencyLoginActivity.LOGIN_MEMBER, NEW_PHONE, "pass1234");
        assertTrue(LoginUtils.isMember());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.forget_pwd).performClick();
        Activity f = launchNext(login);
        assertTrue(f instanceof ForgetPwdActivity);
        type(f, R.id.phone_number, MEMBER_PHONE);
        f.findViewById(R.id.phone_code_send).performClick();
        awaitToast("发送成功!");
        type(f, R.id.phone_code, server.lastSmsCode(MEMBER_PHONE));
        type(f, R.id.password_new, "newpass1");
        type(f, R.id.password_confirm, "newpass1");
        f.findViewById(R.id.forget_pwd_sure).performClick();
        awaitToast("修改成功!");
        assertTrue(f.isFinishing());

        login(AgencyLoginActivity.LOGIN_MEMBER, MEMBER_PHONE, "newpass1");
        assertTrue(LoginUtils.isMember());
    }

    @Test
    public void changedPasswordLogsIn() {
        loginMember();
        ChangePwdActivity c = launch(ChangePwdActivity.class, changePwdIntent());
        assertEquals(MEMBER_PHONE, text(c, R.id.phone_txt));
        c.findViewById(R.id.phone_code_send).performClick();
        awaitToast("发送成功!");
        type(c, R.id.phone_code, server.lastSmsCode(MEMBER_PHONE));
        type(c, R.id.password_new, "changed1");
        c.findViewById(R.id.change_pwd_sure).performClick();
        awaitToast("更改成功!");
        assertTrue(c.isFinishing());

        // Logging out first makes the next login depend on the changed password.
        LoginUtils.logout();
        login(AgencyLoginActivity.LOGIN_MEMBER, MEMBER_PHONE, "changed1");
        assertTrue(LoginUtils.isMember());
    }

    @Test
    public void smsCodeLoginWithInviteCodeOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_login_phone_login).performClick();
        Activity p = launchNext(login);
        assertTrue(p instanceof PhoneLoginActivity);
        type(p, R.id.et_login_phone_number, NEW_PHONE);
        p.findViewById(R.id.tv_phone_login_next).performClick();
        Activity v = launchNext(p);
        assertTrue(v instanceof VerificationCodeActivity);
        assertEquals(NEW_PHONE, text(v, R.id.tv_verification_code_phone));
        awaitToast("发送成功!"); // sent on entry
        type(v, R.id.et_verification_code, server.lastSmsCode(NEW_PHONE));
        type(v, R.id.et_verification_code_invite_code, "DY1001");
        v.findViewById(R.id.tv_verification_code_login).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(v).getComponent().getClassName());
        assertTrue(LoginUtils.isMember());
        assertTrue("phone-login screen closed", p.isFinishing());
    }

    // ---------------------------------------------------------------- checks

    @Test
    public void passwordLoginChecksAndServerMessage() {
        AgencyLoginActivity a = launch(AgencyLoginActivity.class, memberLoginIntent());
        View confirm = a.findViewById(R.id.tv_login_confirm);
        confirm.performClick();
        // Field checks toast at once, so the latest toast is read directly. Only the server's
        // reply needs awaiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_login_phone_number, "1380000");
        confirm.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_login_phone_number, MEMBER_PHONE);
        confirm.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_login_password, "wrong-pass");
        confirm.performClick();
        awaitToast("密码错误，请重新输入");
        assertFalse(LoginUtils.isLogin());
        // A wrong password must leave the user logged out, start no screen and keep the form open.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerChecksEachEmptyFieldInOrder() throws Exception {
        RegisterActivity r = launch(RegisterActivity.class);
        // The send-code button checks the phone itself, with its own message text.
        r.findViewById(R.id.phone_code_send).performClick();
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        // The three arrays run in parallel. At step i only field i and the ones after it are
        // empty, so confirm must show toast i before value i is typed.
        int[] fields = {R.id.register_phone, R.id.register_code, R.id.register_password,
                R.id.password_sure, R.id.register_invite_code, R.id.register_nick_name};
        String[] toasts = {"请输入手机号!", "请输入验证码!", "请输入密码!", "请输入确认密码!", "请输入邀请码!", "请输入昵称!"};
        String[] values = {NEW_PHONE, "000000", "pass1234", "pass1234", "DY1001", "新朋友"};
        for (int i = 0; i < fields.length; i++) {
            r.findViewById(R.id.register_sure).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(r, fields[i], values[i]);
        }
        // all filled, but no code was sent: the server's message, the form stays
        r.findViewById(R.id.register_sure).performClick();
        awaitToast("验证码错误或已失效，请重新获取");
        assertFalse(r.isFinishing());
    }

    @Test
    public void changePasswordChecks() {
        loginMember();
        ChangePwdActivity c = launch(ChangePwdActivity.class, changePwdIntent());
        c.findViewById(R.id.change_pwd_sure).performClick();
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        // This code was never sent, yet confirm then reports only the empty password. The code
        // field is checked only for being filled.
        type(c, R.id.phone_code, "123456");
        c.findViewById(R.id.change_pwd_sure).performClick();
        idleFor(500); // nothing was sent: no server message follows
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static Intent memberLoginIntent() {
        // Opens the agency login screen in member mode through the login-type extra.
        return new Intent(RuntimeEnvironment.getApplication(), AgencyLoginActivity.class)
                .putExtra(AgencyLoginActivity.PARAM_LOGIN_TYPE, AgencyLoginActivity.LOGIN_MEMBER);
    }

    private static Intent changePwdIntent() {
        // The "mobile" extra supplies the number the screen shows in phone_txt.
        return new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class)
                .putExtra("mobile", MEMBER_PHONE);
    }

    /**
     * The id must name an EditText in this activity, or the cast fails.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void awaitToast(String text) {
        // Only the newest toast is compared, so an earlier match already replaced by another toast
        // is not found.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    static Intent awaitStarted(Activity a) {
        // The one-element array lets the lambda keep the intent it polls. getNextStartedActivity
        // removes each intent it returns, so the one found cannot be fetched again.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 10_000);
        return next[0];
    }
}
