/*
 * Shows the member's profile. On start it asks MyInfoPresenter for the user info behind a loading
 * dialog, and onGetUserInfo fills avatar, name, member number, mobile, invite code and WeChat id
 * from the answer. A tap on the WeChat line opens InputWxActivity, and the profile is fetched
 * again only when that screen returns RESULT_OK, so a newly bound id shows at once. The dialog
 * opened in getUserInfo is closed in onGetUserInfo, which the presenter calls on both success and
 * error.
 */
package com.norvizo.douya.ui.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.MineUserInfoBean;
import com.norvizo.douya.ui.inputwxid.InputWxActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.StringUtils;

/**
 * 个人信息
 */
public class MyInfoActivity extends BaseMvpActivity<MyInfoPresenter, MyInfoModel>
        implements MyInfoContract.IView, View.OnClickListener {

    /**
     * Request code of the WeChat id screen.
     */
    private static final int RC_INPUT_WX = 1001;

    /**
     * These fields are set from the layout by MyInfoActivity_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.iv_my_info_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_my_info_name)
    TextView mTvName;
    @BindView(R.id.tv_my_info_id)
    TextView mTvId;
    @BindView(R.id.tv_my_info_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_my_info_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_my_info_wx_account)
    TextView mTvWxAccount;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_info;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvWxAccount.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "个人信息");
        getUserInfo();
    }

    /**
     * Shared by the first load and the return from InputWxActivity. Without a presenter it returns
     * before the dialog opens, so no dialog is left showing.
     */
    private void getUserInfo() {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getUserInfo();
    }

    @Override
    public void onGetUserInfo(boolean isSuccess, MineUserInfoBean bean) {
        hideLoadingDialog();
        // On failure the views keep what they showed before, for example the old profile after a
        // failed refresh. bean is read only past this check, because the presenter passes null
        // whenever isSuccess is false.
        if (!isSuccess) {
            return;
        }
        ImageLoader.loadCircle(mContext, bean.getHeadimgurl(), R.drawable.icon_defalut_circle,
                R.drawable.icon_defalut_circle, mIvAvatar);
        mTvName.setText(bean.getName());
        // placeholder_member_id is a format string filled with the member number from getNo.
        mTvId.setText(getString(R.string.placeholder_member_id, bean.getNo()));
        mTvMobile.setText("手机号：" + (bean.getMobile() == null ? "" : bean.getMobile()));
        mTvInviteCode.setText("邀请码：" + (bean.getInvite_code() == null ? "" : bean.getInvite_code()));
        // An unbound id shows a prompt to tap, and onClick answers the tap by opening
        // InputWxActivity.
        mTvWxAccount.setText(StringUtils.notEmpty(bean.getWx_account())
                ? "微信号：" + bean.getWx_account()
                : "微信号：未绑定，点击绑定");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_my_info_wx_account) {
            startActivityForResult(InputWxActivity.class, RC_INPUT_WX);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or any other request code leaves the shown data as it is, and no
        // request is sent.
        if (requestCode == RC_INPUT_WX && resultCode == RESULT_OK) {
            getUserInfo();
        }
    }
}
