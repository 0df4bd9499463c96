/*
 * Shows a dialog where the user types an 11-character phone number, requests an SMS code, and
 * submits the number with the code to bind it. A text watcher recolors and enables the send-code
 * label as either field changes. Tapping the label records the number in mMobile and calls the
 * withdraw service, and on success it starts a TimeUtils countdown on the label. Submitting checks
 * the length, that the number still equals mMobile, and that a code was typed, then disables the
 * button until the bind request returns. On success the close listener is told and the dialog
 * dismisses; dismissing cancels any countdown.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.util.TimeUtils;
import com.norvizo.douya.util.ToastUtil;
import com.norvizo.douya.util.UIUtils;

public class BindingMobileDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * This is the exact required length; every check compares with == or !=, so 10 or 12
     * characters both fail.
     */
    private final int PHONE_NUMBER_LENGTH = 11;
    private EditText mEtPhoneNumber, mEtPhoneVerification;
    private TextView mTvVerificationCode;
    private Button mBtnSubmit;
    private ImageView mIvClose;
    private TimeUtils mTimeUtils;
    private OnCloseListener mListener;
    /**
     * Holds the number the last code was requested for. It starts empty, so submit rejects every
     * number until a code has been sent.
     */
    private String mMobile = "";


    public void setOnCloseListener(OnCloseListener listener) {
        mListener = listener;
    }

    public static BindingMobileDialogFragment newInstance() {
        Bundle args = new Bundle();
        BindingMobileDialogFragment fragment = new BindingMobileDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_binding_mobile, null);
        initView(contentView);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(contentView);

        AlertDialog dialog = builder.create();
        // Touching outside does not dismiss; the close icon calls dismiss instead.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    protected void initView(View contentView) {
        mEtPhoneNumber = contentView.findViewById(R.id.et_phone_number);
        mEtPhoneVerification = contentView.findViewById(R.id.et_phone_verification);
        mTvVerificationCode = contentView.findViewById(R.id.tv_verification_code);
        mBtnSubmit = contentView.findViewById(R.id.btn_pop_withdraw_money);
        mIvClose = contentView.findViewById(R.id.iv_close);


        mTvVerificationCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // One watcher instance serves both fields, so editing either one recomputes the label and
        // button state from both.
        MyTextWatcher watcher = new MyTextWatcher();
        mEtPhoneNumber.addTextChangedListener(watcher);
        mEtPhoneVerification.addTextChangedListener(watcher);
        // The IME done action on the code field runs the same submit path as the button.
        mEtPhoneVerification.setOnEditorActionListener(new MyOnEditorActionListener());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code:
                sendSms();
                break;
            case R.id.btn_pop_withdraw_money:
                submit();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Color changes only while the label text equals the send prompt string; with any
            // other label text its color is left unchanged.
            if (getString(R.string.send_verification_code).equals(UIUtils.getTextContent(mTvVerificationCode))) {
                if (UIUtils.getTextContent(mEtPhoneNumber).length() == PHONE_NUMBER_LENGTH) {
                    mTvVerificationCode.setTextColor(getResources().getColor(R.color.send_modify_verification_code));
                } else {
                    mTvVerificationCode.setTextColor(getResources().getColor(R.color.color_cccccc));
                }
            }

            //手机号输入长度为11位，并且验证码为“发送验证码”才可点击
            boolean tvVerificationCodeEnable = UIUtils.getTextContent(mEtPhoneNumber).length() == PHONE_NUMBER_LENGTH &&
                    getString(R.string.send_verification_code).equals(UIUtils.getTextContent(mTvVerificationCode));

            // Enabled only when the number has exactly 11 characters and the label still reads the
            // send prompt; for example, typing a 10th digit leaves it disabled and an 11th enables
            // it.
            UIUtils.setViewEnable(mTvVerificationCode, tvVerificationCodeEnable);

            //手机号输入长度为11位，并且验证码不为空时设置提交按钮背景
            boolean btnSubmit = UIUtils.getTextContent(mEtPhoneNumber).length() == PHONE_NUMBER_LENGTH && !TextUtils.isEmpty(UIUtils.getTextContent(mEtPhoneVerification));
            if (btnSubmit) {
                mBtnSubmit.setBackgroundResource(R.drawable.red_solid_bg);
            } else {
                mBtnSubmit.setBackgroundResource(R.drawable.red_solid_bg);
            }
        }
    }

    class MyOnEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
            }
            // Returning false lets the editor go on with its default handling of the action after
            // submit.
            return false;
        }
    }


    /**
     * 发送短信
     */
    public void sendSms(int type, String mobile) {
        // The request is handed to addDisposable together with its observer. Success toasts and
        // starts the countdown; failure runs the base error handling, then may re-enable the
        // label.
        addDisposable(RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .bindMobileSendVerificationCode(mobile), new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showToast(mActivity, "验证码发送成功");
                showSendSmsSuccessful();
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                showSendSmsCodeFailed();
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindMobile(String phoneNumber, String verificationCode) {
        // Success notifies the listener and dismisses; failure runs the base error handling and
        // re-enables the submit button that submit disabled.
        addDisposable(RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .bindMobile(phoneNumber, verificationCode), new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showToast(mActivity, "手机号绑定成功");
                showBindMobileSuccessful();
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                showBindMobileFailed();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSms() {
        mMobile = UIUtils.getTextContent(mEtPhoneNumber);

        // The label is disabled before the request so repeated taps cannot send a second code
        // while one is in flight; showSendSmsCodeFailed re-enables it.
        if (mMobile.length() == PHONE_NUMBER_LENGTH) {
            mTvVerificationCode.setEnabled(false);
            sendSms(1, mMobile);
        } else {
            ToastUtil.showToast(mActivity, R.string.invalid_phone_number);
        }
    }

    /**
     * 绑定手机号
     */
    private void submit() {
        String phoneNumber = UIUtils.getTextContent(mEtPhoneNumber);
        String verificationCode = UIUtils.getTextContent(mEtPhoneVerification);
        // Checks run in order and stop at the first failure: length, then a match with the number
        // the code was sent to, then a non-empty code. For example, sending a code and then
        // editing one digit fails the second check and asks for a new code.
        if (phoneNumber.length() != PHONE_NUMBER_LENGTH) {
            mEtPhoneNumber.requestFocus();
            UIUtils.showKeyboard(mActivity, mEtPhoneNumber);
            ToastUtil.showToast(mActivity, R.string.invalid_phone_number);
        } else if (!phoneNumber.equals(mMobile)) {
            ToastUtil.showToast(mActivity, R.string.invalid_get_new_verification_code);
        } else if (TextUtils.isEmpty(verificationCode)) {
            mEtPhoneVerification.requestFocus();
            UIUtils.showKeyboard(mActivity, mEtPhoneVerification);
            ToastUtil.showToast(mActivity, R.string.invalid_verification_code);
        } else {
            // Disabled here and re-enabled in both bind callbacks, so a double tap cannot send two
            // bind requests.
            mBtnSubmit.setEnabled(false);
            // Sends mMobile, which the previous check proved equal to the typed number.
            bindMobile(mMobile, verificationCode);
            UIUtils.hideKeyboard(mActivity, mBtnSubmit);
        }
    }

    /**
     * 发送验证码成功
     */
    public void showSendSmsSuccessful() {
        setDowntime();
        UIUtils.hideKeyboard(mActivity, mBtnSubmit);
    }

    /**
     * 发送验证码失败
     */
    public void showSendSmsCodeFailed() {
        // Re-enables only if the number is still 11 characters and the label still shows the send
        // prompt, the same rule the watcher uses.
        if (UIUtils.getTextContent(mEtPhoneNumber).length() == PHONE_NUMBER_LENGTH &&
                getString(R.string.send_verification_code).equals(UIUtils.getTextContent(mTvVerificationCode))) {
            mTvVerificationCode.setEnabled(true);
        }
    }

    /**
     * 绑定手机号成功
     */
    public void showBindMobileSuccessful() {
        // The listener is called before dismiss; with no listener set the dialog just closes.
        mBtnSubmit.setEnabled(true);
        if (mListener != null) {
            mListener.onBindSuccess();
        }
        dismiss();
    }

    /**
     * 绑定手机号失败
     */
    public void showBindMobileFailed() {
        mBtnSubmit.setEnabled(true);
    }

    /**
     * 设置倒计时
     */
    private void setDowntime() {
        // The timer is built once and reused for later sends. It gets the label, the two colors
        // the watcher uses, the send prompt text and 60.
        if (null == mTimeUtils) {
            mTimeUtils = new TimeUtils(mTvVerificationCode, getResources().getColor(R.color.color_cccccc),
                    getResources().getColor(R.color.send_modify_verification_code),
                    getString(R.string.send_verification_code), 60);
        }
        mTimeUtils.RunTimer();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Cancels and drops the timer, so a later setDowntime builds a new one.
        if (null != mTimeUtils) {
            mTimeUtils.cancle();
            mTimeUtils = null;
        }
    }

    /**
     * Only a success callback exists, so closing through the icon does not notify the listener.
     */
    public interface OnCloseListener {
        void onBindSuccess();
    }
}
