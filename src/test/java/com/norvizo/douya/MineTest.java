/*
 * Robolectric tests for the mine tab of MainActivity and the account screens reached from it. Each
 * test logs in first, then mineTab launches MainActivity, switches to the mine tab and waits for
 * the profile ID to load before any view is read. Small static helpers read a TextView, the
 * clipboard's first item, the latest toast, or the activity a click started. In the for-result
 * flows the test launches the started screen itself and hands its result back through
 * receiveResult, because a Robolectric start only records the intent and does not run the target
 * activity.
 */
package com.norvizo.douya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.norvizo.douya.ui.changepwd.ChangePwdActivity;
import com.norvizo.douya.ui.commonweb.CommonWebActivity;
import com.norvizo.douya.ui.disabledmembers.DisabledMemberListActivity;
import com.norvizo.douya.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.douya.ui.inputinvitecode.InputInviteCodeActivity;
import com.norvizo.douya.ui.inputwxid.InputWxActivity;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.myinfo.MyInfoActivity;
import com.norvizo.douya.ui.mymaster.MyMasterActivity;
import com.norvizo.douya.ui.mymessage.MyMessageActivity;
import com.norvizo.douya.ui.settings.SettingsActivity;
import com.norvizo.douya.ui.trendchart.TrendChartActivity;
import com.norvizo.douya.ui.uploadhistory.UploadHistoryActivity;
import com.norvizo.douya.ui.withdraw.WithdrawActivity;
import com.norvizo.douya.util.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab, customer service and the account screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestSupport {

    /**
     * Reads a TextView's text by id; a wrong view type fails with ClassCastException and an id
     * absent from the activity fails with NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String clip() {
        // Returns the first item of the primary clip as text; if nothing was copied this throws
        // rather than returning a value, so a missing copy surfaces as an error.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static String toast() {
        // The text of the most recent toast as recorded by Robolectric, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and returns the activity class it started. */
    static Class<?> clickOpens(Activity a, int id) throws ClassNotFoundException {
        a.findViewById(id).performClick();
        // The short idle lets work that the click posted run before the started intent is read.
        idleFor(50);
        // getNextStartedActivity pops the intent, so each call consumes exactly one start and
        // later clicks are not confused with earlier ones.
        Intent next = shadowOf(a).getNextStartedActivity();
        // The failure message uses the view's resource entry name, so it names the entry that
        // started nothing.
        assertNotNull("nothing started by " + a.getResources().getResourceEntryName(id), next);
        return Class.forName(next.getComponent().getClassName());
    }

    private MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_main_mine).performClick();
        // The ID line fills only after the profile request returns, so its "ID：" prefix marks the
        // tab as loaded; the extra 200 ms lets the remaining views bind.
        idleUntil(() -> text(main, R.id.tv_mine_id).contains("ID："), 10_000);
        idleFor(200);
        return main;
    }

    @Test
    public void mineTabShowsIncomeCopiesAndOpensEntries() throws Exception {
        loginMember();
        MainActivity main = mineTab();
        assertEquals("ID：100001", text(main, R.id.tv_mine_id));
        assertEquals("小豆", text(main, R.id.tv_mine_nickname));
        assertEquals("邀请码：DY1001", text(main, R.id.tv_mine_invite_code));
        assertEquals("26.76", text(main, R.id.tv_mine_balance_amount));
        // no master yet: the invite-code entry shows instead of the master
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_input_invite_code).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_master_id).getVisibility());
        // A member sees this entry INVISIBLE; agencySeesViolationApprentices checks the VISIBLE
        // case.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_mine_violation_apprentices).getVisibility());

        // Tapping the ID copies the bare number without its "ID：" prefix and confirms with a
        // toast; the invite code behaves the same way.
        main.findViewById(R.id.tv_mine_id).performClick();
        assertEquals("ID已复制", toast());
        assertEquals("100001", clip());
        main.findViewById(R.id.tv_mine_invite_code).performClick();
        assertEquals("邀请码已复制", toast());
        assertEquals("DY1001", clip());

        // Each clickOpens pops its own intent, so these checks can run one after another on the
        // same tab without leftover starts.
        assertEquals(WithdrawActivity.class, clickOpens(main, R.id.tv_mine_withdraw));
        assertEquals(IncomeDetailActivity.class, clickOpens(main, R.id.tv_mine_income_detail));
        assertEquals(UploadHistoryActivity.class, clickOpens(main, R.id.tv_mine_my_upload));
        assertEquals(MyMessageActivity.class, clickOpens(main, R.id.tv_mine_my_message));
        assertEquals(TrendChartActivity.class, clickOpens(main, R.id.tv_mine_income_trend));
        assertEquals(MyInfoActivity.class, clickOpens(main, R.id.iv_mine_avatar));
        assertEquals(CommonWebActivity.class, clickOpens(main, R.id.tv_mine_faq));

        // invite code, for result: binding a master shows it on the tab
        main.findViewById(R.id.tv_mine_input_invite_code).performClick();
        // The invite-code entry starts for result, and the recorded intent is kept so that the
        // result can be fed back to main later.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(InputInviteCodeActivity.class.getName(), forResult.intent.getComponent().getClassName());
        InputInviteCodeActivity input = launch(InputInviteCodeActivity.class, forResult.intent);
        input.findViewById(R.id.tv_input_invite_code_confirm).performClick();
        // Empty input is rejected on the spot with a toast, before any request is sent.
        assertEquals("请输入邀请码!", toast());
        ((EditText) input.findViewById(R.id.et_input_invite_code)).setText("DY1001");
        input.findViewById(R.id.tv_input_invite_code_confirm).performClick();
        // The member's own code DY1001 is refused by the server, so the test waits for that toast
        // instead of asserting at once.
        idleUntil(() -> "不能填写自己的邀请码".equals(toast()), 10_000);
        ((EditText) input.findViewById(R.id.et_input_invite_code)).setText("DY1006");
        input.findViewById(R.id.tv_input_invite_code_confirm).performClick();
        // DY1006 binds: the input screen toasts success, finishes and sets RESULT_OK.
        idleUntil(input::isFinishing, 10_000);
        assertEquals("绑定成功!", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // Feeding RESULT_OK back to main makes the tab show master ID 100006 in place of the
        // invite-code entry.
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        idleUntil(() -> main.findViewById(R.id.tv_mine_master_id).getVisibility() == View.VISIBLE, 10_000);
        assertEquals("师傅ID：100006", text(main, R.id.tv_mine_master_id));
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_input_invite_code).getVisibility());
        idleFor(300);
        main.findViewById(R.id.tv_mine_master_id).performClick();
        assertEquals("师傅ID已复制", toast());
        assertEquals("100006", clip());
        main.findViewById(R.id.tv_mine_my_master).performClick();
        // The my-master entry starts MyMasterActivity, which launchNext brings up from main.
        Activity master = launchNext(main);
        assertEquals(MyMasterActivity.class, master.getClass());
        // The master's name loads asynchronously, so the ID line is only checked after the name
        // has arrived.
        idleUntil(() -> text(master, R.id.tv_my_master_name).equals("微信用户"), 10_000);
        assertEquals("师傅ID：100006", text(master, R.id.tv_my_master_id));
    }

    @Test
    public void agencySeesViolationApprentices() throws Exception {
        loginAgency();
        MainActivity main = mineTab();
        // An agency account sees the violation-apprentices entry that a member has INVISIBLE, and
        // clicking it opens the disabled-member list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_violation_apprentices).getVisibility());
        assertEquals(DisabledMemberListActivity.class, clickOpens(main, R.id.tv_mine_violation_apprentices));
    }

    @Test
    public void customerServiceAsksStorageThenOpensChat() {
        loginMember();
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_mine_customer_service).performClick();
        // Without storage permission, the first click only requests it; the first requested
        // permission name contains STORAGE.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions[0].contains("STORAGE"));
        // The dialog that was latest before the grant is remembered, so the check below proves
        // that a new dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both storage permissions granted, the same click opens the chat dialog instead of
        // requesting again.
        main.findViewById(R.id.tv_mine_customer_service).performClick();
        idleFor(100);
        Dialog chat = ShadowDialog.getLatestDialog();
        assertTrue(chat != null && chat != before && chat.isShowing());
        assertTrue(findText(chat.getWindow().getDecorView(), "在线客服"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text contains s; it returns at the
     * first match and returns false for a tree with none.
     */
    static boolean findText(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (findText(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    @Test
    public void settingsChangePasswordAndLogout() throws Exception {
        loginMember();
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_mine_settings).performClick();
        SettingsActivity settings = (SettingsActivity) launchNext(main);
        settings.findViewById(R.id.tv_settings_change_pwd).performClick();
        Intent pwd = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), pwd.getComponent().getClassName());
        // The change-password screen receives the logged-in phone number as its "mobile" extra.
        assertEquals(MEMBER_PHONE, pwd.getStringExtra("mobile"));

        settings.findViewById(R.id.tv_settings_logout).performClick();
        // Logout finishes the settings screen, clears the login state, finishes main as well and
        // starts LoginActivity from main.
        idleUntil(settings::isFinishing, 10_000);
        assertTrue(!LoginUtils.isLogin());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myInfoBindsWeChatId() throws Exception {
        loginMember();
        MyInfoActivity info = launch(MyInfoActivity.class);
        // The mobile line fills from the profile request, and waiting on it ensures the WeChat and
        // invite lines are bound too.
        idleUntil(() -> text(info, R.id.tv_my_info_mobile).contains(MEMBER_PHONE), 10_000);
        assertEquals("微信号：xiaodou_wx", text(info, R.id.tv_my_info_wx_account));
        assertEquals("邀请码：DY1001", text(info, R.id.tv_my_info_invite_code));

        info.findViewById(R.id.tv_my_info_wx_account).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(info).getNextStartedActivityForResult();
        InputWxActivity wx = launch(InputWxActivity.class, forResult.intent);
        wx.findViewById(R.id.tv_input_wx_id_confirm).performClick();
        // An empty WeChat id is refused locally with a toast.
        assertEquals("请输入微信号!", toast());
        ((EditText) wx.findViewById(R.id.et_input_wx_id)).setText("dou_new");
        wx.findViewById(R.id.tv_input_wx_id_confirm).performClick();
        idleUntil(wx::isFinishing, 10_000);
        assertEquals(Activity.RESULT_OK, shadowOf(wx).getResultCode());
        // Returning RESULT_OK to MyInfoActivity makes it show the newly bound id.
        shadowOf(info).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        idleUntil(() -> text(info, R.id.tv_my_info_wx_account).equals("微信号：dou_new"), 10_000);
    }
}
