/*
 * Changes the bound WeChat account in two steps. sendCode asks the presenter for an SMS code and
 * passes no number. confirm stores the typed code in mPendingSms and starts a WeChat login. The
 * auth code arrives later as a WXEntryEvent delivered on the main thread, and only then are the
 * auth code and the SMS code sent together. The activity is registered with EventBus from onCreate
 * until onDestroy so that it can receive that event.
 */
package com.norvizo.douya.ui.withdrawchangewxbindverify;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.event.WXEntryEvent;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.TimeUtils;
import com.norvizo.douya.util.UIUtils;
import com.norvizo.douya.wx.WxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 更换微信绑定. Extras "mobile" and "mobile_hide" (its last four digits). The SMS
 * code goes to the bound mobile; confirming asks WeChat for an auth code and sends both. Sets
 * RESULT_OK once the new WeChat account is bound.
 */
public class ChangeWxBindActivity extends BaseMvpActivity<ChangeWxBindPresenter, ChangeWxBindModel>
        implements ChangeWxBindContract.IView, View.OnClickListener {

    @BindView(R.id.tv_change_wx_bind_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_change_wx_bind_code)
    EditText mEtCode;
    @BindView(R.id.tv_change_wx_bind_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_change_wx_bind_confirm)
    TextView mTvConfirm;
    /**
     * Created on the first successful send and reused for later ones; onDestroy cancels it.
     */
    private TimeUtils mTimeUtils;
    private String mMobile;
    private String mMobileHide;
    /**
     * SMS code typed when WeChat login was requested; non-null only while waiting for the WeChat
     * answer, so a WXEntryEvent meant for another screen is ignored.
     */
    private String mPendingSms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts for the activity's whole life, and onDestroy pairs it with
        // unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Along with unregistering, the countdown started by onSendCode is stopped.
        EventBus.getDefault().unregister(this);
        if (mTimeUtils != null) {
            mTimeUtils.cancle();
            mTimeUtils = null;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_wx_bind;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvSendCode.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "更换微信");
        mMobile = getIntent().getStringExtra("mobile");
        mMobileHide = getIntent().getStringExtra("mobile_hide");
        // Example: with no "mobile_hide" extra and mobile "abcd5678", the hint shows "5678"; a
        // mobile shorter than four characters leaves the tail empty.
        if (StringUtils.isEmpty(mMobileHide) && mMobile != null && mMobile.length() >= 4) {
            mMobileHide = mMobile.substring(mMobile.length() - 4);
        }
        // When the tail is empty, nothing is inserted into the hint instead of the text "null".
        mTvMobile.setText("验证码将发送至尾号" + (StringUtils.notEmpty(mMobileHide) ? mMobileHide : "") + "的手机");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_wx_bind_send_code:
                sendCode();
                break;
            case R.id.tv_change_wx_bind_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        // No number is read or checked here, because the presenter's sendCode takes no argument.
        if (mPresenter == null) return;
        mTvSendCode.setEnabled(false);
        showLoadingDialog();
        mPresenter.sendCode();
    }

    private void confirm() {
        String sms = UIUtils.getTextContent(mEtCode);
        if (sms.isEmpty()) {
            showToast(R.string.invalid_verification_code);
            return;
        }
        UIUtils.hideKeyboard(mContext, mTvConfirm);
        // This is set before login so the event handler can tell that this screen started it; a
        // second tap only replaces the stored code.
        mPendingSms = sms;
        // No loading dialog is shown yet; it appears only once WeChat answers with a code.
        WxUtils.getInstance().login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        // An event that arrives while no confirm is pending is ignored.
        if (mPendingSms == null) return;
        String sms = mPendingSms;
        // The pending code is cleared before any other check, so each WeChat answer is used at
        // most once. An empty auth code ends the attempt with no request, and the user has to
        // confirm again.
        mPendingSms = null;
        if (mPresenter == null || StringUtils.isEmpty(event.getCode())) return;
        showLoadingDialog();
        mPresenter.changeWxBindVerify(event.getCode(), sms);
    }

    @Override
    public void onSendCode(boolean success) {
        hideLoadingDialog();
        if (success) {
            showToast("验证码发送成功");
            if (mTimeUtils == null) {
                mTimeUtils = new TimeUtils(mTvSendCode, ContextCompat.getColor(mContext, R.color.color_cccccc),
                        ContextCompat.getColor(mContext, R.color.send_modify_verification_code),
                        getString(R.string.send_verification_code), 60);
            }
            mTimeUtils.RunTimer();
        } else {
            // A failure enables the button again right away, and no countdown starts.
            mTvSendCode.setEnabled(true);
        }
    }

    @Override
    public void onChangeWxBind(boolean success) {
        hideLoadingDialog();
        // On failure only the dialog closes, so the typed SMS code can be confirmed again with a
        // new WeChat login.
        if (success) {
            // The withdraw screen shows the success toast and reloads the bindings.
            setResult(RESULT_OK);
            finish();
        }
    }
}
