/*
 * Login screen that starts WeChat, phone, member or agency login and, after a successful WeChat
 * login, opens the main screen. Extras from the launching intent are kept in mBundle and forwarded
 * to the next screen. WeChat login runs as a chain: a click calls WxUtils, a WXEntryEvent arrives
 * with a code, OpenInstall install data adds an optional e value, and the presenter sends both.
 * LoginPresenter answers through onWXLogin, which then runs loadAd. The customer service text is
 * requested once in initData and shown when onGetCustomerService returns.
 */
package com.norvizo.douya.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.AdPositionBean;
import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.OpenInstallInstallDataBean;
import com.norvizo.douya.bean.SwitchLoginBean;
import com.norvizo.douya.event.FinishEvent;
import com.norvizo.douya.event.WXEntryEvent;
import com.norvizo.douya.event.WXLoginEvent;
import com.norvizo.douya.jpush.JPushHelper;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.loginagency.AgencyLoginActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.AppManager;
import com.norvizo.douya.util.AppStorage;
import com.norvizo.douya.util.ClipboardUtils;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.GsonUtils;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.wx.WxUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 快捷登录
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel>
                                  implements LoginContract.IView, View.OnClickListener {
    @BindView(R.id.tv_login_wx_login)
    TextView mTvWxLogin;
    @BindView(R.id.tv_login_customer_service)
    TextView mTvCustomerService;
    @BindView(R.id.tv_login_customer_service_copy)
    TextView mTvCopyWxId;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_login_password_login)
    TextView mTvPasswordLogin;
    @BindView(R.id.btn_agency_login)
    TextView mBtnAgencyLogin;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    /**
     * Extras of the most recent launching intent, forwarded to MainActivity and to the phone and
     * agency login screens; memberLogin and agencyLogin add a key to it.
     */
    private Bundle mBundle;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the FinishEvent and WXEntryEvent
        // subscriptions live exactly as long as the activity.
        EventBus.getDefault().register(this);
        getPushNotificationWakeUp(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent; if it has no extras, the
        // earlier mBundle is kept.
        setIntent(intent);
        getPushNotificationWakeUp(getIntent());
    }

    private void getPushNotificationWakeUp(Intent intent) {
        // A null intent or one without extras leaves mBundle as it was, possibly null.
        if (intent != null && intent.getExtras() != null) {
            mBundle = intent.getExtras();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent finishEvent) {
        // Any FinishEvent on the default bus closes this screen, delivered on the main thread.
        finish();
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Light status bar mode is requested only on API 23 and above, where light status bar
        // icons are supported.
        if (DeviceUtils.isSDKVersion23AndAbove()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initView() {
        super.initView();

        mTvWxLogin.setOnClickListener(this);
        mTvCopyWxId.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        mTvPasswordLogin.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        mBtnAgencyLogin.setOnClickListener(this);
        // The phone login view is looked up here rather than bound, and has its own listener, so
        // it is not in the onClick switch.
        findViewById(R.id.tv_login_phone_login).setOnClickListener(v -> phoneLogin());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getCustomerService();
    }


    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.tv_login_wx_login:
                requestWXLogin();
                break;
            case R.id.tv_login_customer_service_copy:
                copyWxIdToClipboard();
                break;
            case R.id.tv_user_agreement:
                ActivityManagers.startUserAgreement(mContext);
                break;
            case R.id.tv_privacy_policy:
                ActivityManagers.startPrivacyPolicy(mContext);
                break;
            case R.id.tv_login_password_login:
                memberLogin();
                break;
            case R.id.btn_agency_login:
                agencyLogin();
                break;
            case R.id.forget_pwd:
                ActivityManagers.startForgetPwd(mContext);
                break;
        }
    }


    private void requestWXLogin() {
        // The result comes back asynchronously as a WXEntryEvent handled by onWXEntryEvent.
        WxUtils.getInstance().login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent wxEntryEvent) {
        String code = wxEntryEvent.getCode();
        // The login request waits for OpenInstall's asynchronous install data, then always goes
        // out, with e set only when that data yields one.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                LogUtils.e("OpenInstall,data=" + appData.toString());
                String openInstallData = appData.getData();
                String e = null;
                // e stays null when the install data is empty or when jsonToBean returns null.
                if (StringUtils.notEmpty(openInstallData)) {
                    OpenInstallInstallDataBean openInstallDataBean = GsonUtils.jsonToBean(openInstallData,
                            OpenInstallInstallDataBean.class);
                    if (openInstallDataBean != null) {
                        e = openInstallDataBean.getE();
                    }
                }
                wxLogin(code, e);
            }
        });
    }

    private void getCustomerService() {
        if (mPresenter == null)
            return;
        mPresenter.getCustomerService();
    }

    @Override
    public void onGetCustomerService(String customerServiceTips) {
        mTvCustomerService.setText(customerServiceTips);
    }

    private void wxLogin(String code, String e) {
        if (mPresenter == null)
            return;
        // The dialog stays up until onWXLogin reports failure or loadAd finishes either way.
        showLoadingDialog(getString(R.string.loading_logining));
        mPresenter.wxLogin(code, e);
    }

    @Override
    public void onWXLogin(boolean wxLoginRes, LoginBean loginBean) {
        if (wxLoginRes) {
            // Registration is reported to OpenInstall only when isNewMember equals 1.
            if (loginBean.getIsNewMember() == 1) {//是新用户
                //上报注册信息
                OpenInstall.reportRegister();
            }
            LoginUtils.saveLoginType(loginBean.getLogin_type());
            // Push alias is set to the member id so pushes reach this account.
            JPushHelper.setAlias(loginBean.getMemberId());
            loadAd();
        } else {
            hideLoadingDialog();
        }
    }


    /**
     * Success and network error both lead to MainActivity, so a failed ad fetch never blocks
     * login; only loginInvalid sends the user back to a fresh login screen.
     */
    private void loadAd() {
        RetrofitManager.getInstance().request(RetrofitManager.getInstance()
                .createService(ApiService.class).getAdPosition(), new BaseObserver<BaseResponse<AdPositionBean>>() {
            @Override
            public void onSuccess(BaseResponse<AdPositionBean> baseResponse) {
                hideLoadingDialog();
                AdPositionBean adPositionBean = baseResponse.getData();
                // Stores whatever getData returns, which may be null.
                AppStorage.getInstance().saveAdPosition(adPositionBean);

                // Both events go out before MainActivity starts, so other subscribers see the
                // login before this screen finishes.
                EventBus.getDefault().post(new WXLoginEvent());
                EventBus.getDefault().post(new SwitchLoginBean());
                startActivity(MainActivity.class,mBundle);
                finish();
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                hideLoadingDialog();

                EventBus.getDefault().post(new WXLoginEvent());
                EventBus.getDefault().post(new SwitchLoginBean());
                startActivity(MainActivity.class,mBundle);
                finish();
            }

            @Override
            public void loginInvalid() {
                // Clears every open activity, then starts login again in a new task.
                AppManager.getAppManager().finishAllActivity();
                //跳转登录界面
                ActivityManagers.startLoginNewTask(mContext);
            }
        });
    }


    private void phoneLogin() {
        ActivityManagers.startPhoneLogin(mContext, mBundle);
    }

    private void copyWxIdToClipboard() {
        // Keeps the text after the first full-width colon, e.g. "Tips：abc123" gives "abc123"; with
        // no colon indexOf returns -1 and substring(0) keeps the whole text.
        String wxId = mTvCustomerService.getText().toString();
        try {
            wxId = wxId.substring(wxId.indexOf("：") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ClipboardUtils.copyTextToClipboard(mContext, wxId);
        showToast(R.string.login_toast_copy_wxid_to_clipboard);
    }

    /**
     * Sets PARAM_LOGIN_TYPE to LOGIN_MEMBER, then opens the same screen as agencyLogin. The key
     * stays in mBundle, so a later MainActivity start also carries it.
     */
    private void memberLogin() {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putInt(AgencyLoginActivity.PARAM_LOGIN_TYPE, AgencyLoginActivity.LOGIN_MEMBER);
        ActivityManagers.startAgencyLogin(mContext, mBundle);
    }

    /**
     * Sets PARAM_LOGIN_TYPE to LOGIN_AGENCY. It creates mBundle when no launch extras were kept,
     * and the value overwrites the one set by memberLogin.
     */
    private void agencyLogin() {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putInt(AgencyLoginActivity.PARAM_LOGIN_TYPE, AgencyLoginActivity.LOGIN_AGENCY);
        ActivityManagers.startAgencyLogin(mContext, mBundle);
    }
}
