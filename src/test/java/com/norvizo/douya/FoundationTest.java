package com.norvizo.douya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norvizo.douya.bean.LoginAgencyBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.ui.changepwd.ChangePwdActivity;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.Pager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the account jobs rest on: failure answers, invalid sessions, and util.Pager. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest extends AppTestSupport {

    @Test
    public void failureAnswersReachOnErrorWithServerMessage() {
        // BaseObserver: a non-200 envelope goes to onError(NetErrorBean) with the server's code and message
        NetErrorBean[] got = new NetErrorBean[1];
        boolean[] success = new boolean[1];
        RetrofitManager.getInstance().request(RetrofitManager.getInstance().createService(ApiService.Login.class)
                .agencyLogin(MEMBER_PHONE, MEMBER_PASSWORD), new BaseObserver<BaseResponse<LoginAgencyBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginAgencyBean> response) {
                success[0] = true;
            }

            @Override
            public void onError(NetErrorBean bean) {
                got[0] = bean;
                super.onError(bean);
            }
        });
        idleUntil(() -> got[0] != null || success[0], 10_000);
        assertFalse(success[0]);
        assertEquals(400, got[0].getCode());
        assertEquals("该账号不是代理账号", got[0].getMessage());
        assertEquals("该账号不是代理账号", ShadowToast.getTextOfLatestToast());

        // ChangePwdPresenter overrides onError(Throwable): a wrong code still shows the server's message
        loginMember();
        ChangePwdActivity c = launch(ChangePwdActivity.class, changePwdIntent());
        ((EditText) c.findViewById(R.id.phone_code)).setText("000000");
        ((EditText) c.findViewById(R.id.password_new)).setText("changed1");
        c.findViewById(R.id.change_pwd_sure).performClick();
        AccountTest.awaitToast("验证码错误或已失效，请重新获取");
        assertFalse("the override's changePwdSure(false) hides the loading dialog",
                ShadowDialog.getLatestDialog().isShowing());
        assertFalse(c.isFinishing());
        assertTrue(LoginUtils.isMember());
    }

    @Test
    public void invalidSessionDropsLoginAndOpensLoginScreen() {
        LoginUtils.saveToken("stale-token");
        LoginUtils.saveLoginType(LoginUtils.LOGIN_TYPE_MEMBER);
        ChangePwdActivity c = launch(ChangePwdActivity.class, changePwdIntent());
        c.findViewById(R.id.phone_code_send).performClick();
        idleUntil(LoginUtils::notLogin, 10_000);
        assertFalse(LoginUtils.isMember());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(c.isFinishing());
    }

    @Test
    public void pagerRefreshLoadMoreAndEnd() {
        Pager pager = new Pager();
        List<String> calls = new ArrayList<>();
        Pager.onPageLoadListener<List<Integer>> l = new Pager.onPageLoadListener<List<Integer>>() {
            public void onRefresh(List<Integer> d) { calls.add("refresh" + d.size()); }
            public void onLoadMoreComplete(List<Integer> d) { calls.add("more" + d.size()); }
            public void onLoadMoreEnd(List<Integer> d) { calls.add("end" + d.size()); }
            public void onLoadError(boolean refresh) { calls.add(refresh ? "refreshError" : "moreError"); }
        };
        List<Integer> full = Collections.nCopies(Pager.PAGE_SIZE, 1);

        assertEquals(1, pager.getNextPage());
        pager.refreshPage();
        pager.onLoadResult(true, full, l);          // page 1
        assertEquals(2, pager.getNextPage());
        pager.onLoadResult(true, full, l);          // page 2, full: more to come
        pager.onLoadResult(false, null, l);         // page 3 fails: stays at 3
        assertEquals(3, pager.getNextPage());
        pager.onLoadResult(true, Arrays.asList(1, 2), l); // page 3, short: the end
        assertEquals(4, pager.getNextPage());
        pager.refreshPage();                        // a refresh asks for page 1 again
        assertEquals(1, pager.getNextPage());
        pager.onLoadResult(false, null, l);
        pager.refreshPage();
        pager.onLoadResult(true, null, l);          // null data: an empty first page
        assertEquals(2, pager.getNextPage());
        pager.onLoadResult(true, null, l);          // empty page past the end
        assertEquals(Arrays.asList("refresh10", "more10", "moreError", "end2", "refreshError", "refresh0", "end0"), calls);
    }

    private static Intent changePwdIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class).putExtra("mobile", MEMBER_PHONE);
    }
}
