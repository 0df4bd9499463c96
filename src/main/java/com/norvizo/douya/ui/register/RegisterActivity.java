/*
 * Collects registration input on a screen of six text fields and two actions. The activity is its
 * own TextWatcher and copies each field's trimmed text into the string fields after every edit, so
 * onClick and checkInput read those copies and not the views. A code request sends the phone
 * number to the presenter, which answers through sendRegisterCode(boolean); a successful send
 * starts a 60-second countdown on the send label. The register action validates all six copies,
 * packs them into a map and hands it to the presenter, whose answer in registerConfirm(boolean)
 * closes the screen on success.
 */
package com.norvizo.douya.ui.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.util.CountDownTimerUtils;
import com.norvizo.douya.util.ToastUtil;

import java.util.HashMap;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter, RegisterModel> implements RegisterContract.IView,
        View.OnClickListener, TextWatcher {

    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.phone_code_send)
    TextView phoneCodeSend;
    @BindView(R.id.register_password)
    EditText registerPassword;
    @BindView(R.id.password_sure)
    EditText passwordSure;
    @BindView(R.id.register_nick_name)
    EditText registerNickName;
    @BindView(R.id.register_invite_code)
    EditText registerInviteCode;
    @BindView(R.id.register_sure)
    TextView registerSure;
    @BindView(R.id.already_has)
    TextView alreadyHas;

    /**
     * Countdown shown on the send label; it is null until the first successful send and is
     * replaced on each later one.
     */
    private CountDownTimerUtils mCountDownTimer;
    /**
     * Trimmed copies of the six fields, refreshed by afterTextChanged; they start as empty strings
     * so the isEmpty checks never meet null.
     */
    private String mobile = "";
    private String code = "";
    private String password = "";
    private String password_confirmation = "";
    private String invite_code = "";
    private String name = "";

    @Override
    public void initView() {
        super.initView();
        phoneCodeSend.setOnClickListener(this);
        registerSure.setOnClickListener(this);
        alreadyHas.setOnClickListener(this);
        // All six fields share this one watcher, so an edit in any of them refreshes every copy.
        registerPhone.addTextChangedListener(this);
        registerCode.addTextChangedListener(this);
        registerPassword.addTextChangedListener(this);
        passwordSure.addTextChangedListener(this);
        registerNickName.addTextChangedListener(this);
        registerInviteCode.addTextChangedListener(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the label of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void startCountDown() {
        // Runs 60 s with 1 s ticks. At 59500 ms left the label shows 59, because the integer
        // division truncates. A timer from an earlier send is cancelled first.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimerUtils(60000, 1000, phoneCodeSend) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                phoneCodeSend.setText(getString(R.string.verification_code_ontick,
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When the 60 s run out, the label offers to send again.
                phoneCodeSend.setText(getString(R.string.verification_code_re_send));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_code_send:
                // A code needs only the phone number; with none, a prompt is shown and nothing is
                // sent.
                if (mobile.isEmpty()) {
                    ToastUtil.showToast(this, "请先输入手机号");
                    return;
                }
                mPresenter.sendRegisterCode(mobile);
                break;
            case R.id.already_has:
                finish();
                break;
            case R.id.register_sure:
                if (checkInput()) {
                    // Keys are the parameter names passed to the register request; each value is a
                    // trimmed copy that checkInput has just found non-empty.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", mobile);
                    map.put("code", code);
                    map.put("password", password);
                    map.put("password_confirmation", password_confirmation);
                    map.put("invite_code", invite_code);
                    map.put("name", name);
                    mPresenter.registerConfirm(map);
                }
                break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with a single prompt for
     * it, so it returns true only when all six have text. Whitespace-only input counts as empty
     * because the copies are trimmed.
     */
    private boolean checkInput() {
        if (mobile.isEmpty()) {
            ToastUtil.showToast(this, "请输入手机号!");
            return false;
        }
        if (code.isEmpty()) {
            ToastUtil.showToast(this, "请输入验证码!");
            return false;
        }
        if (password.isEmpty()) {
            ToastUtil.showToast(this, "请输入密码!");
            return false;
        }
        if (password_confirmation.isEmpty()) {
            ToastUtil.showToast(this, "请输入确认密码!");
            return false;
        }
        if (invite_code.isEmpty()) {
            ToastUtil.showToast(this, "请输入邀请码!");
            return false;
        }
        if (name.isEmpty()) {
            ToastUtil.showToast(this, "请输入昵称!");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every field is re-read, whichever one s belongs to. The emptiness test runs on the raw
        // text and the copy is trimmed afterwards, so "  " gives an empty copy and " 138 " gives
        // "138".
        if (registerPhone.getText().toString().isEmpty()) {
            mobile = "";
        } else {
            mobile = registerPhone.getText().toString().trim();
        }
        if (registerCode.getText().toString().isEmpty()) {
            code = "";
        } else {
            code = registerCode.getText().toString().trim();
        }
        if (registerPassword.getText().toString().isEmpty()) {
            password = "";
        } else {
            password = registerPassword.getText().toString().trim();
        }
        if (passwordSure.getText().toString().isEmpty()) {
            password_confirmation = "";
        } else {
            password_confirmation = passwordSure.getText().toString().trim();
        }
        if (registerInviteCode.getText().toString().isEmpty()) {
            invite_code = "";
        } else {
            invite_code = registerInviteCode.getText().toString().trim();
        }
        if (registerNickName.getText().toString().isEmpty()) {
            name = "";
        } else {
            name = registerNickName.getText().toString().trim();
        }
    }

    @Override
    public void sendRegisterCode(boolean success) {
        // Only a sent code starts the countdown, so a failed send can be tried again at once.
        if (success) {
            ToastUtil.showToast(this, "发送成功!");
            startCountDown();
        }
    }

    @Override
    public void registerConfirm(boolean success) {
        // A failed registration leaves the screen open with its input, ready for another try.
        if (success) {
            ToastUtil.showToast(this, "注册成功!");
            finish();
        }
    }
}
