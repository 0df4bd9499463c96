/*
 * Binds a mobile number in two steps. sendCode checks the typed number and asks the presenter for
 * an SMS code; submit then sends the number together with the typed code. The number a code was
 * sent to is kept in mMobile, and submit refuses any other number, so a code is used only with the
 * number it was sent to. Each request shows a loading dialog that its view callback hides. After a
 * code is sent, a TimeUtils countdown of 60 runs on the send button until onDestroy cancels it.
 */
package com.norvizo.douya.ui.withdrawbindmobile;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.TimeUtils;
import com.norvizo.douya.util.UIUtils;

/**
 * @Description: 绑定手机号. Sets RESULT_OK once the number is bound.
 */
public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter, BindPhoneModel>
        implements BindPhoneContract.IView, View.OnClickListener {

    /**
     * Only the length is checked, not the characters, so any 11 characters pass and 10 or 12 are
     * refused.
     */
    private static final int PHONE_NUMBER_LENGTH = 11;

    @BindView(R.id.et_bind_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_bind_phone_code)
    EditText mEtCode;
    @BindView(R.id.tv_bind_phone_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_bind_phone_confirm)
    TextView mTvConfirm;
    /**
     * Created on the first successful send and reused for later ones; onDestroy cancels it and
     * clears the field.
     */
    private TimeUtils mTimeUtils;
    /**
     * Number the last code was sent to; the bind must use the same number.
     */
    private String mMobile = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, "绑定手机号");
        mTvSendCode.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                }
                // Returning false does not consume the action, so the keyboard's default handling
                // still runs after submit.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_phone_send_code:
                sendCode();
                break;
            case R.id.tv_bind_phone_confirm:
                submit();
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        String mobile = UIUtils.getTextContent(mEtPhoneNumber);
        // An invalid number returns before the button is disabled and before mMobile is set, so an
        // earlier valid number stays in mMobile.
        if (mobile.length() != PHONE_NUMBER_LENGTH) {
            showToast(R.string.invalid_phone_number);
            return;
        }
        if (mPresenter == null) return;
        // This is set before the request, so the number is kept even if sending fails; submit then
        // accepts it with any code that is typed.
        mMobile = mobile;
        // Disabled until the answer, so repeated taps send one request.
        mTvSendCode.setEnabled(false);
        showLoadingDialog();
        mPresenter.sendVerificationCode(mobile);
    }

    private void submit() {
        String mobile = UIUtils.getTextContent(mEtPhoneNumber);
        String code = UIUtils.getTextContent(mEtCode);
        if (mobile.length() != PHONE_NUMBER_LENGTH) {
            showToast(R.string.invalid_phone_number);
        } else if (!mobile.equals(mMobile)) {
            // Example: a code sent to number A, then the field edited to B, gives this toast until
            // a code has been sent to B.
            showToast(R.string.invalid_get_new_verification_code);
        } else if (code.isEmpty()) {
            showToast(R.string.invalid_verification_code);
        } else if (mPresenter != null) {
            UIUtils.hideKeyboard(mContext, mTvConfirm);
            showLoadingDialog();
            mPresenter.bindMobile(mobile, code);
        }
    }

    @Override
    public void onSendVerificationCode(boolean success) {
        hideLoadingDialog();
        if (success) {
            showToast("验证码发送成功");
            if (mTimeUtils == null) {
                mTimeUtils = new TimeUtils(mTvSendCode, ContextCompat.getColor(mContext, R.color.color_cccccc),
                        ContextCompat.getColor(mContext, R.color.send_modify_verification_code),
                        getString(R.string.send_verification_code), 60);
            }
            // Each successful send calls RunTimer again on the same TimeUtils instance.
            mTimeUtils.RunTimer();
        } else {
            // A failure enables the button again right away so the user can retry; no countdown
            // runs.
            mTvSendCode.setEnabled(true);
        }
    }

    @Override
    public void onBindMobile(boolean success) {
        hideLoadingDialog();
        // On failure only the dialog closes; the number and code stay in place for another try.
        if (success) {
            showToast("手机号绑定成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeUtils != null) {
            // The countdown is cancelled after super.onDestroy, and the field is cleared so it is
            // not cancelled twice.
            mTimeUtils.cancle();
            mTimeUtils = null;
        }
    }
}
