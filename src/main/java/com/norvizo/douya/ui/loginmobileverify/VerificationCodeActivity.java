/*
 * Second step of phone login: it reads the number, sends an SMS code as soon as the screen opens,
 * and lets the user resend it or log in with the code and an optional invite code. Requests go to
 * the presenter, which answers through onSendVerificationCode and onLogin. The send view is
 * disabled while a request is out, re-enabled here only when sending fails, and after a successful
 * send a 60-second countdown runs on it. A successful login saves the login type, sets the push
 * alias, posts three events (the FinishEvent closes the phone-number screen), then fetches the ad
 * position before it opens MainActivity.
 */
package com.norvizo.douya.ui.loginmobileverify;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fm.openinstall.OpenInstall;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.AdPositionBean;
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
import com.norvizo.douya.util.CountDownTimerUtils;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 短信验证码登录
 * <p>
 * Extras: "phone_number" plus the bundle the login screen passed on, which goes on to MainActivity.
 */
public class VerificationCodeActivity extends BaseMvpActivity<VerificationCodePresenter, VerificationCodeModel>
        implements VerificationCodeContract.IView, View.OnClickListener {

    @BindView(R.id.tv_verification_code_phone)
    TextView mTvPhone;
    @BindView(R.id.et_verification_code)
    EditText mEtCode;
    @BindView(R.id.tv_verification_code_send)
    TextView mTvSend;
    @BindView(R.id.et_verification_code_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.tv_verification_code_login)
    TextView mTvLogin;

    /**
     * Null when the intent had no "phone_number" extra; sendVerificationCode then does nothing.
     */
    private String mPhoneNumber;
    /**
     * Holds at most one timer: startCountDown replaces it and onDestroy cancels it.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_verification_code;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvSend.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.phone_login);
        mPhoneNumber = getIntent().getStringExtra("phone_number");
        mTvPhone.setText(mPhoneNumber);
        // 进入页面即发送验证码
        sendVerificationCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code_send:
                sendVerificationCode();
                break;
            case R.id.tv_verification_code_login:
                login();
                break;
        }
    }

    private void sendVerificationCode() {
        // Without a presenter or a number it returns early, before the view is disabled, so the
        // user can still tap it.
        if (mPresenter == null || StringUtils.isEmpty(mPhoneNumber)) {
            return;
        }
        // Disabled before the request so repeated taps cannot send more codes while one is
        // pending; the failure branch of onSendVerificationCode enables it again.
        mTvSend.setEnabled(false);
        mPresenter.sendVerificationCode(mPhoneNumber);
    }

    @Override
    public void onSendVerificationCode(boolean isSuccess, String status) {
        if (isSuccess) {
            ToastUtil.showToast(this, "发送成功!");
            // On success the view stays disabled and the countdown takes over its text.
            startCountDown();
        } else {
            mTvSend.setEnabled(true);
        }
    }

    private void login() {
        String code = mEtCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码!");
            mEtCode.requestFocus();
            return;
        }
        // Checked after the code field so an empty code is reported even when no presenter is
        // attached.
        if (mPresenter == null) {
            return;
        }
        hideSoftInput(mEtCode);
        // The dialog stays up after a successful login and is hidden in loadAd's callbacks; a
        // failed login hides it in onLogin.
        showLoadingDialog(getString(R.string.loading_logining));
        mPresenter.login(mPhoneNumber, code, mEtInviteCode.getText().toString().trim(), DeviceUtils.getIMEI(mContext));
    }

    @Override
    public void onLogin(boolean isSuccess, LoginBean loginBean) {
        if (isSuccess) {
            // Only a value of 1 reports a registration to OpenInstall; any other value is treated
            // as an existing member.
            if (loginBean.getIsNewMember() == 1) {//是新用户
                OpenInstall.reportRegister();
            }
            LoginUtils.saveLoginType(loginBean.getLogin_type());
            JPushHelper.setAlias(loginBean.getMemberId());
            //登录成功事件
            EventBus.getDefault().post(new PhoneLoginEvent());
            //登录类型切换事件
            EventBus.getDefault().post(new SwitchLoginBean());
            //关闭中转界面
            EventBus.getDefault().post(new FinishEvent());
            // The loading dialog is still shown; loadAd hides it once the ad request ends.
            loadAd();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * Same as the password login: save the ad position, then MainActivity with this screen's extras.
     */
    private void loadAd() {
        // Success and error both open MainActivity with this screen's extras and finish, so a
        // failed ad request does not stop the login; only success stores the ad position.
        RetrofitManager.getInstance().request(RetrofitManager.getInstance().createService(ApiService.class).getAdPosition(), new BaseObserver<BaseResponse<AdPositionBean>>() {

            @Override
            public void onSuccess(BaseResponse<AdPositionBean> response) {
                hideLoadingDialog();
                AppStorage.getInstance().saveAdPosition(response.getData());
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
                // Closes every activity the app manager tracks, then starts the login screen in a
                // new task.
                AppManager.getAppManager().finishAllActivity();
                ActivityManagers.startLoginNewTask(mContext);
            }
        });
    }

    private void startCountDown() {
        // Cancels the previous timer first, so two timers never write to the same view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // 60000 ms in steps of 1000 ms; a tick at 59500 ms remaining shows 59, because the
        // division truncates.
        mCountDownTimer = new CountDownTimerUtils(60000, 1000, mTvSend) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                mTvSend.setText(getString(R.string.verification_code_ontick, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mTvSend.setText(getString(R.string.verification_code_re_send));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer updates views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
