/*
 * Changes the account password with an SMS verification code, for the mobile number passed in the
 * launching intent's "mobile" extra. initView shows that number and routes both buttons and both
 * text fields to this activity. afterTextChanged keeps the sms and password fields in step with
 * the inputs, so onClick and checkInput read those cached strings rather than the views. Taps go
 * to the presenter, which answers through sendCodeSuccess or changePwdSure. A successful send
 * starts a 60-second countdown on the send button, and onDestroy cancels it.
 */
package com.norvizo.douya.ui.changepwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.util.CountDownTimerUtils;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ModelUtils;
import com.norvizo.douya.util.ToastUtil;

public class ChangePwdActivity extends BaseMvpActivity<ChangePwdPresenter, ChangePwdModel>
        implements ChangePwdContract.IView, View.OnClickListener, TextWatcher {

    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.phone_code_send)
    TextView phoneCodeSend;

    @BindView(R.id.password_new)
    EditText passwordNew;
    @BindView(R.id.change_pwd_sure)
    TextView changePwdSure;
    @BindView(R.id.phone_txt)
    TextView phoneTxt;
    /**
     * Replaced in initView by the intent extra, which is null when the extra is absent.
     */
    private String mobile = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mobile = getIntent().getStringExtra("mobile");
        phoneTxt.setText(mobile);
        phoneCodeSend.setOnClickListener(this);
        changePwdSure.setOnClickListener(this);
        // One watcher serves both fields, and afterTextChanged re-reads both of them whichever one
        // changed.
        phoneCode.addTextChangedListener(this);
        passwordNew.addTextChangedListener(this);
        ModelUtils.checkInput(passwordNew);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_code_send:
                // The presenter shows the loading dialog and reports the outcome through
                // sendCodeSuccess.
                mPresenter.sendCode();
                break;
            case R.id.change_pwd_sure:
                // Validation uses the trimmed values cached by afterTextChanged, not the live
                // views.
                if (checkInput()) {
                    mPresenter.changePwdSure(sms, password);
                }
                break;
        }
    }

    /**
     * Checks the code before the password and stops at the first empty one. Whitespace-only input
     * was trimmed to "" and fails here too.
     */
    private boolean checkInput() {
        if (sms.isEmpty()) {
            ToastUtil.showToast(this, "请输入验证码!");
            return false;
        }
        if (password.isEmpty()) {
            ToastUtil.showToast(this, "请输入密码!");
            return false;
        }
        return true;
    }

    /**
     * Both start as "" so checkInput rejects an untouched form instead of dereferencing null.
     */
    private String password = "";
    private String sms = "";

    @Override
    public void sendCodeSuccess(boolean isSuccess) {
        // The dialog is hidden on both outcomes; only success shows a toast and starts the
        // countdown.
        hideLoadingDialog();
        if (isSuccess) {
            ToastUtil.showToast(this, "发送成功!");
            startCountDown();
        }
    }

    @Override
    public void changePwdSure(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            ToastUtil.showToast(this, "更改成功!");
            // Closes the screen only after the server accepted the change; on failure the form
            // stays open.
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both values are recomputed on every edit, so the fields always match the current text.
        if (phoneCode.getText().toString().isEmpty()) {
            sms = "";
        } else {
            sms = phoneCode.getText().toString().trim();
        }
        if (passwordNew.getText().toString().isEmpty()) {
            password = "";
        } else {
            password = passwordNew.getText().toString().trim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so they do not write to the button after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void startCountDown() {
        // A resend replaces the running timer, so two timers never update the same button.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Runs 60000 ms in 1000 ms steps. Each tick shows the whole seconds left, for example
        // 42500 / 1000 = 42.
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


    /**
     * Null until the first successful send.
     */
    private CountDownTimerUtils mCountDownTimer;
}
