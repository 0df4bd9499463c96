/*
 * Password reset screen: the user enters a phone number to get a verification code, then enters
 * the code and a new password twice. onClick routes taps on the send and confirm views to
 * sendPhoneCode and forgetPassWord. Those methods check the input locally and only then ask the
 * presenter. The presenter answers through onSendPhoneCode and onForgetPassWord, which close the
 * loading dialog. A sent code starts a 60-second countdown on the send view, a successful reset
 * finishes the screen, and the countdown is cancelled on destroy.
 */
package com.norvizo.douya.ui.forgetpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.util.CountDownTimerUtils;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ModelUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;

/**
 * 忘记密码：手机号收验证码，设置新密码
 */
public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter, ForgetPwdModel>
        implements ForgetPwdContract.IView, View.OnClickListener {

    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.phone_code_send)
    TextView phoneCodeSend;
    @BindView(R.id.password_new)
    EditText passwordNew;
    @BindView(R.id.password_confirm)
    EditText passwordConfirm;
    @BindView(R.id.forget_pwd_sure)
    TextView forgetPwdSure;

    /**
     * Kept so that a resend can cancel the running countdown and onDestroy can stop it. It is null
     * until the first code is sent.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only when DeviceUtils reports API 23 or above.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        phoneCodeSend.setOnClickListener(this);
        forgetPwdSure.setOnClickListener(this);
        ModelUtils.checkInput(passwordNew);
        ModelUtils.checkInput(passwordConfirm);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "忘记密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_code_send:
                sendPhoneCode();
                break;
            case R.id.forget_pwd_sure:
                forgetPassWord();
                break;
        }
    }

    private void sendPhoneCode() {
        // The number must be non-empty and pass StringUtils.notPhoneNum's check before any request
        // is made. Each failure shows its own toast and sends nothing.
        String mobile = phoneNumber.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showToast(this, "请先输入手机号");
            return;
        }
        if (StringUtils.notPhoneNum(mobile)) {
            ToastUtil.showToast(this, R.string.agency_login_toast_error_phone_number);
            return;
        }
        mPresenter.sendPhoneCode(mobile);
    }

    private void forgetPassWord() {
        // Each field is trimmed, so input made only of spaces counts as empty. The checks run in
        // screen order and stop at the first failure, so the user sees one toast at a time.
        String mobile = phoneNumber.getText().toString().trim();
        String code = phoneCode.getText().toString().trim();
        String password = passwordNew.getText().toString().trim();
        String confirmation = passwordConfirm.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showToast(this, "请输入手机号!");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码!");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "请输入密码!");
            return;
        }
        if (StringUtils.isEmpty(confirmation)) {
            ToastUtil.showToast(this, "请输入确认密码!");
            return;
        }
        // The passwords are compared after trimming, so "abc " and "abc" match.
        if (!password.equals(confirmation)) {
            ToastUtil.showToast(this, "两次输入的密码不一致!");
            return;
        }
        mPresenter.forgetPassWord(mobile, code, password, confirmation);
    }

    @Override
    public void onSendPhoneCode(boolean isSuccess) {
        // The dialog is closed on success and failure alike. On failure this method adds no toast
        // of its own.
        hideLoadingDialog();
        if (isSuccess) {
            ToastUtil.showToast(this, "发送成功!");
            startCountDown();
        }
    }

    @Override
    public void onForgetPassWord(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            ToastUtil.showToast(this, "修改成功!");
            finish();
        }
    }

    private void startCountDown() {
        // A countdown still running from an earlier send is cancelled first, so two timers never
        // both write the send view's text.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Counts 60000 ms in 1000 ms steps, and the view shows the whole seconds left. For
        // example, 42500 ms left shows 42. When the countdown ends, the view shows the re-send
        // text.
        mCountDownTimer = new CountDownTimerUtils(60000, 1000, phoneCodeSend) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                phoneCodeSend.setText(getString(R.string.verification_code_ontick, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                phoneCodeSend.setText(getString(R.string.verification_code_re_send));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from ticking and writing to this screen's views after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
