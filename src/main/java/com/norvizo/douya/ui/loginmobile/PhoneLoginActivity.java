/*
 * Takes a phone number, checks it, and opens the verification-code screen with that number and the
 * extras this screen received. A click on the Next view and the keyboard's Done action both lead
 * to next(), so the checks run the same way for each. The activity is registered on the default
 * EventBus from onCreate until onDestroy, and while registered a FinishEvent closes it. The soft
 * keyboard is hidden in onPause, so it does not stay open over the screen that comes next.
 */
package com.norvizo.douya.ui.loginmobile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseActivity;
import com.norvizo.douya.event.FinishEvent;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号登录：输入手机号，下一步填写验证码
 * <p>
 * The extras the login screen passed on go to the verification-code screen with the number.
 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_login_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_phone_login_next)
    TextView mTvNext;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The verification-code screen posts FinishEvent after a successful login.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the destroyed activity and could still call onFinishEvent on it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode makes finish() run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent finishEvent) {
        finish();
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
        mTvNext.setOnClickListener(this);
        mEtPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action so only next() handles it; other actions
                // return false and keep the keyboard's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    next();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.phone_login);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_phone_login_next) {
            next();
        }
    }

    private void next() {
        // Trimming makes a field of only spaces count as empty and removes padding from the number
        // passed on.
        String phoneNumber = mEtPhoneNumber.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNumber)) {
            // The field's hint text is the prompt, so the layout must give this field a hint or
            // toString() on it fails.
            showToast(mEtPhoneNumber.getHint().toString());
            mEtPhoneNumber.requestFocus();
            return;
        }
        if (StringUtils.notPhoneNum(phoneNumber)) {
            showToast(R.string.agency_login_toast_error_phone_number);
            mEtPhoneNumber.requestFocus();
            // Puts the cursor after the trimmed text; that length is never more than the field's
            // text length, so the position is in range.
            mEtPhoneNumber.setSelection(phoneNumber.length());
            return;
        }
        // getExtras() is null when the intent carried no extras, and that null is passed on as it
        // is.
        ActivityManagers.startVerificationCode(mContext, getIntent().getExtras(), phoneNumber);
    }
}
