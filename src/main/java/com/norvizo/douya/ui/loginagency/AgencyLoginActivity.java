/*
 * Signs in with phone number and password, for either an agency account or a member account. The
 * PARAM_LOGIN_TYPE intent extra picks which, and member is the default when it is absent. login()
 * checks the input and hands it to the presenter, which calls back onAgencyLogin or onMemberLogin.
 * On success the screen saves the login type, sets the push alias and posts three EventBus events.
 * It then requests the ad position, and only after that opens MainActivity with this screen's
 * extras and finishes.
 */
package com.norvizo.douya.ui.loginagency;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.AdPositionBean;
import com.norvizo.douya.bean.LoginAgencyBean;
import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.SwitchLoginBean;
import com.norvizo.douya.event.FinishEvent;
import com.norvizo.douya.event.PhoneLoginEvent;
import com.norvizo.douya.jpush.JPushHelper;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.AppManager;
import com.norvizo.douya.util.AppStorage;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.ModelUtils;
import com.norvizo.douya.util.StringUtils;
import com.fm.openinstall.OpenInstall;

import org.greenrobot.eventbus.EventBus;

/**
 * describe 代理商登录
 */
public class AgencyLoginActivity extends BaseMvpActivity<AgencyLoginPresenter, AgencyLoginModel> implements AgencyLoginContract.IView, View.OnClickListener {

    /**
     * These view fields are filled by AgencyLoginActivity_ViewBinding and set back to null by its
     * unbind(), so they can only be used while bound.
     */
    @BindView(R.id.et_login_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_login_password)
    EditText mEtPassword;
    @BindView(R.id.tv_login_confirm)
    TextView mTvLogin;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.register_account)
    TextView registerAccount;

    //登录标记
    public static final String PARAM_LOGIN_TYPE = "PARAM_LOGIN_TYPE";
    /**
     * Values for PARAM_LOGIN_TYPE; any value other than LOGIN_AGENCY, including a missing extra,
     * takes the member path in both initData and login.
     */
    public static final int LOGIN_AGENCY = 1;
    public static final int LOGIN_MEMBER = 2;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agency_login;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvLogin.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        registerAccount.setOnClickListener(this);
        // The keyboard's Done action on the password field submits the same way as the login
        // button; returning true consumes it, and other actions return false so the default
        // handling still runs.
        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    return true;
                }
                return false;
            }
        });
        ModelUtils.checkInput(mEtPassword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_confirm:
                login();
                break;
            case R.id.tv_user_agreement:
                ActivityManagers.startUserAgreement(mContext);
                break;
            case R.id.tv_privacy_policy:
                ActivityManagers.startPrivacyPolicy(mContext);
                break;
            case R.id.forget_pwd:
                ActivityManagers.startForgetPwd(mContext);
                break;
            case R.id.register_account:
                ActivityManagers.startRegisterAccount(mContext);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // login() reads the same extra again, so the title and the endpoint always agree; e.g.
        // PARAM_LOGIN_TYPE=1 shows agency_login_title and calls agencyLogin, while no extra shows
        // phone_login and calls memberLogin.
        int loginType = getIntent().getIntExtra(PARAM_LOGIN_TYPE, LOGIN_MEMBER);
        if (loginType == LOGIN_AGENCY) {
            setActionBarTitle(R.id.tv_action_bar_title, R.string.agency_login_title);
        } else {
            setActionBarTitle(R.id.tv_action_bar_title, R.string.phone_login);
        }
    }

    /**
     * Checks run in order: phone not empty, phone format, password not empty. The first failure
     * shows a toast, focuses that field and returns, so later checks and the request never run.
     */
    private void login() {
        if (StringUtils.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
            // The field's hint doubles as the toast text for an empty entry.
            showToast(mEtPhoneNumber.getHint().toString());
            mEtPhoneNumber.requestFocus();
            return;
        }
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.agency_login_toast_error_phone_number);
            mEtPhoneNumber.requestFocus();
            // Places the cursor at the end of the trimmed number so the user can edit it.
            mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
            return;
        }
        if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            showToast(mEtPassword.getHint().toString());
            mEtPassword.requestFocus();
            return;
        }
        // Returning before the dialog is shown means no loading dialog is left open when there is
        // no presenter.
        if (mPresenter == null) {
            return;
        }
        // This dialog is hidden by the login callbacks on failure, or by loadAd's observer after
        // success.
        showLoadingDialog(getString(R.string.loading_logining));
        int loginType = getIntent().getIntExtra(PARAM_LOGIN_TYPE, LOGIN_MEMBER);
        if (loginType == LOGIN_AGENCY) {
            mPresenter.agencyLogin(mEtPhoneNumber.getText().toString().trim(), mEtPassword.getText().toString().trim());
        } else {
            // Member login also passes the device IMEI; the presenter leaves it out of the request
            // when it is empty.
            mPresenter.memberLogin(mEtPhoneNumber.getText().toString().trim(), mEtPassword.getText().toString().trim(), DeviceUtils.getIMEI(mContext));
        }
    }

    /**
     * Success means the presenter received non-null data. The events are posted before the ad
     * request starts, so listeners react while the dialog is still up.
     */
    @Override
    public void onAgencyLogin(boolean isLoginSuccess, LoginAgencyBean loginAgencyBean) {
        if (isLoginSuccess) {
            LoginUtils.saveLoginType(loginAgencyBean.getLogin_type());
            JPushHelper.setAlias(String.valueOf(loginAgencyBean.getId()));
            //登录成功事件
            EventBus.getDefault().post(new PhoneLoginEvent());
            //登录类型切换事件
            EventBus.getDefault().post(new SwitchLoginBean());
            //关闭中转界面
            EventBus.getDefault().post(new FinishEvent());
            loadAd();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onMemberLogin(boolean isLoginSuccess, LoginBean item) {
        if (isLoginSuccess) {
            // A value of 1 also reports a registration to OpenInstall before the shared success
            // steps.
            if (item.getIsNewMember() == 1) {
                OpenInstall.reportRegister();
            }
            LoginUtils.saveLoginType(item.getLogin_type());
            JPushHelper.setAlias(item.getMemberId());
            //登录成功事件
            EventBus.getDefault().post(new PhoneLoginEvent());
            //登录类型切换事件
            EventBus.getDefault().post(new SwitchLoginBean());
            //关闭中转界面
            EventBus.getDefault().post(new FinishEvent());
            loadAd();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * Whether the ad request succeeds or fails, it hides the dialog, starts MainActivity with this
     * screen's intent extras and finishes, so a failed ad request never blocks sign-in.
     */
    private void loadAd() {
        RetrofitManager.getInstance().request(RetrofitManager.getInstance().createService(ApiService.class).getAdPosition(), new BaseObserver<BaseResponse<AdPositionBean>>() {

            @Override
            public void onSuccess(BaseResponse<AdPositionBean> response) {
                hideLoadingDialog();
                AdPositionBean adPositionBean = response.getData();
                AppStorage.getInstance().saveAdPosition(adPositionBean);
                startActivity(MainActivity.class, getIntent().getExtras());
                finish();
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                hideLoadingDialog();
                startActivity(MainActivity.class, getIntent().getExtras());
                finish();
            }

            @Override
            public void loginInvalid() {
                // On this path MainActivity is not opened; activities are finished through
                // AppManager and login is started in a new task instead.
                AppManager.getAppManager().finishAllActivity();
                ActivityManagers.startLoginNewTask(mContext);
            }
        });
    }
}
