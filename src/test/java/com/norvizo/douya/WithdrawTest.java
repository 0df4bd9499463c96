/*
 * Robolectric tests for the withdraw screen, the bind screens it starts for result, and the paged
 * withdraw records, all run against the inherited test server. launchForResult stores the request
 * in req and returnOk replies to it, so each bind flow must call them in that order with no other
 * result request in between. events is filled only while a test has this instance registered on
 * the EventBus. The static helpers waitFragment, adapter, list, rows and scrollToEnd take no state
 * from the test instance, and waitFragment is also imported by WebTest.
 */
package com.norvizo.douya;

import static com.norvizo.douya.MineTest.text;
import static com.norvizo.douya.MineTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.norvizo.douya.dialog.CommonDialogFragment;
import com.norvizo.douya.event.WithdrawSuccessEvent;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.loginagency.AgencyLoginActivity;
import com.norvizo.douya.ui.withdraw.WithdrawActivity;
import com.norvizo.douya.ui.withdrawbindalipay.BindAlipayActivity;
import com.norvizo.douya.ui.withdrawbindmobile.BindPhoneActivity;
import com.norvizo.douya.ui.withdrawchangewxbindverify.ChangeWxBindActivity;
import com.norvizo.douya.ui.withdrawrecord2.WithdrawRecordActivity;
import com.norvizo.douya.ui.withdrawrecord2.WithdrawRecordFragment;
import com.norvizo.douya.ui.withdrawresult.WithdrawResultActivity;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** Withdraw, its bindings and the withdraw records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppTestSupport {

    /**
     * Holds WithdrawSuccessEvent objects posted while this instance is registered; JUnit builds a
     * new instance per test, so it starts empty.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onWithdrawSuccess(WithdrawSuccessEvent e) {
        events.add(e);
    }

    private WithdrawActivity withdraw() {
        WithdrawActivity w = launch(WithdrawActivity.class);
        // Ready means the balance text is filled and the amount list has at least one row, polled
        // for up to 10 seconds; the extra 200 ms lets remaining posted work finish.
        idleUntil(() -> !text(w, R.id.tv_withdraw_balance).isEmpty() && adapter(w).getData().size() > 0, 10_000);
        idleFor(200);
        return w;
    }

    static BaseQuickAdapter<?, ?> adapter(Activity a) {
        // Casts the amount list's adapter; a list using another adapter type would throw
        // ClassCastException.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** WxUtils keeps the Application of the first test that used it; each Robolectric test has a new one. */
    @org.junit.Before
    public void freshWxUtils() throws Exception {
        // Clearing the static field by reflection makes the next use build a new instance with the
        // current Application; renaming the field makes getDeclaredField throw
        // NoSuchFieldException.
        java.lang.reflect.Field f = com.norvizo.douya.wx.WxUtils.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Answers the WeChat stand-in's start of the app's WXEntryActivity, as the system would. */
    private void answerWeChat() {
        idleFor(50);
        Intent wx;   // the application's list holds every start
        // Discards earlier starts recorded on the application until the WXEntryActivity start is
        // found or the queue returns null.
        while ((wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !WXEntryActivity.class.getName().equals(wx.getComponent().getClassName())) {
            // an earlier start
        }
        assertNotNull("WeChat stand-in did not answer", wx);
        // Launching with the captured intent hands the activity the extras of the WeChat reply.
        launch(WXEntryActivity.class, wx);
    }

    private ShadowActivity.IntentForResult req;

    private Activity launchForResult(Activity from, Class<?> type) {
        // Consumes the next start-for-result from the given activity, checks its target class, and
        // launches that class with the same intent so extras such as "type" arrive.
        req = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), req.intent.getComponent().getClassName());
        return launch(type.asSubclass(Activity.class), req.intent);
    }

    private void returnOk(Activity from, Activity to) {
        // Waits for the bind screen to call finish, checks it set RESULT_OK, then feeds RESULT_OK
        // with no data back under the saved request intent, which is how the shadow matches the
        // pending request.
        idleUntil(to::isFinishing, 10_000);
        assertEquals(Activity.RESULT_OK, shadowOf(to).getResultCode());
        shadowOf(from).receiveResult(req.intent, Activity.RESULT_OK, null);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void withdrawLowersBalanceAndShowsResult() throws Exception {
        loginMember();
        // Registering before the screen opens lets the success event be caught, and the finally
        // block unregisters so the bus keeps no reference to this test.
        EventBus.getDefault().register(this);
        try {
            WithdrawActivity w = withdraw();
            assertEquals("26.76", text(w, R.id.tv_withdraw_balance));
            assertEquals("微信昵称：小豆豆", text(w, R.id.tv_withdraw_method_wechat_bind_info));
            assertTrue(text(w, R.id.tv_withdraw_notes).contains("微信提现需先绑定微信"));
            assertEquals(5, adapter(w).getData().size());
            RecyclerView rv = w.findViewById(R.id.recyclerView);
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();   // 5.00
            w.findViewById(R.id.cl_withdraw_method_alipay).performClick();
            assertTrue(text(w, R.id.tv_withdraw_notes).contains("支付宝提现需绑定实名"));

            w.findViewById(R.id.tv_withdraw_confirm).performClick();
            // The seeded balance 26.76 minus the selected 5.00 gives the expected 21.76.
            idleUntil(() -> "21.76".equals(text(w, R.id.tv_withdraw_balance)), 10_000);
            assertEquals("提现申请已提交，请等待审核", toast());
            // Exactly one success event must be posted for a single submission.
            assertEquals(1, events.size());
            Activity result = launchNext(w);
            assertEquals(WithdrawResultActivity.class, result.getClass());
            assertEquals("5.00元", text(result, R.id.tv_withdraw_result_amount));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void piggypayTakesTheAlipayCardWhenTheSwitchIsOff() throws Exception {
        // Both replacements are literal text matches on the seed data, turning the pay switch to
        // "1" and adding a piggypay account after the Alipay name; if the seed text differed,
        // nothing would change and the assertion below would fail.
        server = HomeVideoTest.reseed(server, s -> s.replace("\"pay_switch\": \"0\"", "\"pay_switch\": \"1\"")
                .replace("\"alipay_name\": \"王小豆\"", "\"alipay_name\": \"王小豆\", \"piggypay_account\": \"xiaodou_piggy\""));
        loginMember();
        WithdrawActivity w = withdraw();
        assertEquals("支付宝账号：xiaodou_piggy", text(w, R.id.tv_withdraw_method_alipay_bind_info));
    }

    @Test
    public void checksAndAlipayAndWeChatBinding() throws Exception {
        login(AgencyLoginActivity.LOGIN_MEMBER, "13800000002", MEMBER_PASSWORD);   // 阿芽: no method bound
        // amounts that cannot load: no amount selected
        ApiServer dead = ApiServer.start(0);
        dead.stop();
        System.setProperty("douya.base_url", dead.baseUrl());
        WithdrawActivity none = launch(WithdrawActivity.class);
        // A fixed wait, because a failed load gives no visible change to poll for.
        idleFor(500);
        none.findViewById(R.id.tv_withdraw_confirm).performClick();
        assertEquals("请选择金额", toast());
        // Restoring the base url before withdraw() is needed, or its wait for a balance and
        // amounts would time out.
        System.setProperty("douya.base_url", server.baseUrl());

        WithdrawActivity w = withdraw();
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_withdraw_method_unbind).getVisibility());
        w.findViewById(R.id.tv_withdraw_confirm).performClick();
        // With an amount selected but no method chosen, the next check is for a withdraw method.
        assertEquals("请选择提现方式", toast());

        // WeChat: the stand-in's code, bindWx
        w.findViewById(R.id.cl_withdraw_method_wechat).performClick();
        // The click starts WeChat authorisation, and answerWeChat delivers the reply that the bind
        // call then uses.
        answerWeChat();
        idleUntil(() -> text(w, R.id.tv_withdraw_method_wechat_bind_info).startsWith("微信昵称：微信用户"), 10_000);
        assertEquals("微信绑定成功", toast());

        // Alipay: add, then change
        w.findViewById(R.id.cl_withdraw_method_alipay).performClick();
        Activity add = launchForResult(w, BindAlipayActivity.class);
        assertEquals("add", req.intent.getStringExtra("type"));
        // Waiting for the notes makes sure the bind screen's data has loaded before its checks are
        // tried.
        idleUntil(() -> text(add, R.id.tv_bind_alipay_notes).startsWith("请填写与支付宝实名一致"), 10_000);
        // The checks run in order: name first, then account, so each click shows the next missing
        // field.
        add.findViewById(R.id.tv_bind_alipay_confirm).performClick();
        assertEquals("请输入真实姓名", toast());
        type(add, R.id.et_bind_alipay_name, "阿芽");
        add.findViewById(R.id.tv_bind_alipay_confirm).performClick();
        assertEquals("请输入支付宝账号", toast());
        type(add, R.id.et_bind_alipay_account, "aya@example.com");
        add.findViewById(R.id.tv_bind_alipay_confirm).performClick();
        returnOk(w, add);
        idleUntil(() -> text(w, R.id.tv_withdraw_method_alipay_bind_info).equals("支付宝账号：aya@example.com"), 10_000);

        // Once an account is bound, the change link opens the same screen with type "change"
        // instead of "add".
        w.findViewById(R.id.tv_withdraw_method_alipay_change_bind).performClick();
        Activity change = launchForResult(w, BindAlipayActivity.class);
        assertEquals("change", req.intent.getStringExtra("type"));
        type(change, R.id.et_bind_alipay_name, "阿芽");
        type(change, R.id.et_bind_alipay_account, "aya2@example.com");
        change.findViewById(R.id.tv_bind_alipay_confirm).performClick();
        returnOk(w, change);
        idleUntil(() -> text(w, R.id.tv_withdraw_method_alipay_bind_info).equals("支付宝账号：aya2@example.com"), 10_000);
    }

    @Test
    public void phoneNotBoundOffersBindPhone() throws Exception {
        // a WeChat login makes a new account without a mobile, WeChat bound
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_login_wx_login).performClick();
        answerWeChat();
        // Login finishes asynchronously after the WeChat reply, so the test polls the stored login
        // state.
        idleUntil(LoginUtils::isLogin, 10_000);
        idleFor(200);

        WithdrawActivity w = withdraw();
        w.findViewById(R.id.tv_withdraw_confirm).performClick();
        CommonDialogFragment dialog = (CommonDialogFragment) waitFragment(w, CommonDialogFragment.class);
        // Without a bound mobile the confirm both shows a toast and opens a dialog whose positive
        // button leads to phone binding.
        assertEquals("为了您的账号安全，请先绑定手机号", toast());
        dialog.getDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        Activity bind = launchForResult(w, BindPhoneActivity.class);

        // An invalid number is rejected before any code is requested.
        type(bind, R.id.et_bind_phone_number, "123");
        bind.findViewById(R.id.tv_bind_phone_send_code).performClick();
        assertEquals("请输入正确的手机号", toast());
        type(bind, R.id.et_bind_phone_number, "13812345678");
        bind.findViewById(R.id.tv_bind_phone_confirm).performClick();
        // Confirming before asking for a code gives a different toast than confirming with a wrong
        // one.
        assertEquals("请先获取验证码", toast());
        bind.findViewById(R.id.tv_bind_phone_send_code).performClick();
        // Waits until the server has recorded a code for this number and the success toast is
        // showing.
        idleUntil(() -> server.lastSmsCode("13812345678") != null && "验证码发送成功".equals(toast()), 10_000);
        // No code has been typed yet, so this confirm must fail on the code check.
        bind.findViewById(R.id.tv_bind_phone_confirm).performClick();
        assertEquals("请输入正确的验证码", toast());
        type(bind, R.id.et_bind_phone_code, server.lastSmsCode("13812345678"));
        bind.findViewById(R.id.tv_bind_phone_confirm).performClick();
        returnOk(w, bind);
        assertEquals("手机号绑定成功", toast());
        // bound now: the server's next answer is about the balance
        idleFor(500);
        w.findViewById(R.id.tv_withdraw_confirm).performClick();
        // The confirm no longer stops at the phone check, so the next toast comes from the
        // server's withdraw answer.
        idleUntil(() -> "余额不足".equals(toast()), 10_000);
    }

    static Fragment waitFragment(FragmentActivity a, Class<?> type) {
        Fragment[] found = new Fragment[1];
        idleUntil(() -> {
            // Polls the fragment list for up to 10 seconds; if several match, the last one in the
            // list is kept.
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (type.isInstance(f)) found[0] = f;
            return found[0] != null;
        }, 10_000);
        return found[0];
    }

    @Test
    public void changeWeChatBindingWithSmsCode() throws Exception {
        loginMember();
        WithdrawActivity w = withdraw();
        w.findViewById(R.id.tv_withdraw_method_wechat_change_bind).performClick();
        Activity change = launchForResult(w, ChangeWxBindActivity.class);
        // The change-binding screen is started with request code 1003.
        assertEquals(1003, req.requestCode);
        assertEquals("验证码将发送至尾号0001的手机", text(change, R.id.tv_change_wx_bind_mobile));
        change.findViewById(R.id.tv_change_wx_bind_confirm).performClick();
        assertEquals("请输入正确的验证码", toast());
        change.findViewById(R.id.tv_change_wx_bind_send_code).performClick();
        idleUntil(() -> server.lastSmsCode(MEMBER_PHONE) != null, 10_000);
        type(change, R.id.et_change_wx_bind_code, server.lastSmsCode(MEMBER_PHONE));
        change.findViewById(R.id.tv_change_wx_bind_confirm).performClick();
        // Confirming with a valid code starts WeChat authorisation, which has to be answered
        // before the screen can finish with a result.
        answerWeChat();
        returnOk(w, change);
        assertEquals("微信绑定成功", toast());
        idleUntil(() -> text(w, R.id.tv_withdraw_method_wechat_bind_info).startsWith("微信昵称：微信用户"), 10_000);
    }

    @Test
    public void recordsThreeTabsPagedWithFailReason() throws Exception {
        loginMember();
        WithdrawActivity w = withdraw();
        // Eleven submissions, one more than the first page of records shows, so paging is needed;
        // taking each started result screen from the queue makes the next pass wait for a new one.
        for (int i = 0; i < 11; i++) {   // 11 x 1.00, waiting for review
            w.findViewById(R.id.tv_withdraw_confirm).performClick();
            idleUntil(() -> shadowOf(w).getNextStartedActivity() != null, 10_000);
        }
        w.findViewById(R.id.tv_action_bar_right).performClick();
        WithdrawRecordActivity rec = (WithdrawRecordActivity) launchNext(w);
        List<WithdrawRecordFragment> pages = new ArrayList<>();
        // The three record pages are already added to the fragment manager when the activity
        // launches.
        for (Fragment f : rec.getSupportFragmentManager().getFragments())
            if (f instanceof WithdrawRecordFragment) pages.add((WithdrawRecordFragment) f);
        assertEquals(3, pages.size());
        // The first page holds 10 rows; scrolling to the end must load the eleventh.
        idleUntil(() -> rows(pages.get(0)) == 10, 10_000);
        scrollToEnd(list(pages.get(0)));
        idleUntil(() -> rows(pages.get(0)) == 11, 10_000);

        TabLayout tabs = rec.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        idleUntil(() -> rows(pages.get(1)) == 1, 10_000);
        RecyclerView failed = list(pages.get(1));
        // Gives the failed row time to bind before its texts are searched.
        idleFor(100);
        assertTrue(MineTest.findText(failed, "原因: 支付宝账号与实名信息不符"));
        assertTrue(MineTest.findText(failed, "5.00元"));
        tabs.getTabAt(2).select();
        idleUntil(() -> rows(pages.get(2)) == 2, 10_000);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    static int rows(Fragment f) {
        // Returns -1 while the fragment has no view, so polling loops keep waiting instead of
        // failing with a NullPointerException.
        return f.getView() == null ? -1 : ListsTest.rows(list(f));
    }

    static void scrollToEnd(RecyclerView rv) {
        // With an empty adapter the target position is -1.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // A fixed 720 by 1280 measure and layout makes the scroll take effect, so the list can
        // reach its last row and load the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        idleFor(50);
    }
}
