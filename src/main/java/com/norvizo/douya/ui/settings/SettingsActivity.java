/*
 * Settings screen with two rows. Change password starts ChangePwdActivity with the same "mobile"
 * value this screen was opened with. Logout asks the presenter to log out on the server. Only when
 * onLogout reports success does the screen clear the local login, post LogoutEvent and close; on
 * failure it stays open once the loading dialog is hidden.
 */
package com.norvizo.douya.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.event.LogoutEvent;
import com.norvizo.douya.ui.changepwd.ChangePwdActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.LoginUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改密码、退出登录
 * <p>
 * Extra: String "mobile", passed on to the change-password screen.
 */
public class SettingsActivity extends BaseMvpActivity<SettingsPresenter, SettingsModel>
        implements SettingsContract.IView, View.OnClickListener {

    @BindView(R.id.tv_settings_change_pwd)
    TextView mTvChangePwd;
    @BindView(R.id.tv_settings_logout)
    TextView mTvLogout;

    /**
     * May be null when the extra is missing; it is passed on unchanged.
     */
    private String mMobile;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_settings;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Light status bar mode is asked for only where the helper reports API 23 or later, the
        // first level at which Android can draw dark status bar icons.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvChangePwd.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "设置");
        mMobile = getIntent().getStringExtra("mobile");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settings_change_pwd:
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mMobile);
                startActivity(ChangePwdActivity.class, bundle);
                break;
            case R.id.tv_settings_logout:
                // Without a presenter the tap does nothing and no dialog is shown, since no
                // onLogout would come to hide it.
                if (mPresenter != null) {
                    showLoadingDialog();
                    mPresenter.logout();
                }
                break;
        }
    }

    @Override
    public void onLogout(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            // The local login is cleared only after the server accepted the logout, and the event
            // is posted after that.
            LoginUtils.logout();
            // MainActivity opens the login screen on this event.
            EventBus.getDefault().post(new LogoutEvent());
            finish();
        }
    }
}
