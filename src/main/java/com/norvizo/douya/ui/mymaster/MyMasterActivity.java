/*
 * Shows the member's master. On start it asks MyMasterPresenter for the master behind a loading
 * dialog, and then shows either the info block or an empty prompt. A master counts as present only
 * when the fetch worked and the bean has a non-empty id. The bean shown is kept in mMasterBean,
 * which the WeChat id tap reads to copy the id to the clipboard.
 */
package com.norvizo.douya.ui.mymaster;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.MasterBean;
import com.norvizo.douya.util.ClipboardUtils;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;

/**
 * 我的师傅
 */
public class MyMasterActivity extends BaseMvpActivity<MyMasterPresenter, MyMasterModel>
        implements MyMasterContract.IView, View.OnClickListener {

    @BindView(R.id.ll_my_master_info)
    LinearLayout mLlInfo;
    @BindView(R.id.iv_my_master_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_my_master_name)
    TextView mTvName;
    @BindView(R.id.tv_my_master_id)
    TextView mTvId;
    @BindView(R.id.tv_my_master_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_my_master_wx_account)
    TextView mTvWxAccount;
    @BindView(R.id.tv_my_master_created_at)
    TextView mTvCreatedAt;
    @BindView(R.id.tv_my_master_empty)
    TextView mTvEmpty;

    /**
     * The master currently on screen. It is set only when one exists and is null before that, so
     * taps before a master loads do nothing.
     */
    private MasterBean mMasterBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_master;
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
        setActionBarTitle(R.id.tv_action_bar_title, "我的师傅");
        // Without a presenter no request is made and no dialog opens.
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.getMaster();
        }
    }

    @Override
    public void onGetMaster(boolean isSuccess, MasterBean bean) {
        // The presenter sends a null bean whenever isSuccess is false, so the isSuccess test below
        // must come first, which keeps getId from being called on null.
        hideLoadingDialog();
        // Without a master (no id) only the empty prompt shows.
        boolean hasMaster = isSuccess && StringUtils.notEmpty(bean.getId());
        mLlInfo.setVisibility(hasMaster ? View.VISIBLE : View.GONE);
        mTvEmpty.setVisibility(hasMaster ? View.GONE : View.VISIBLE);
        // A failed fetch shows the same empty prompt as having no master.
        if (!hasMaster) {
            return;
        }
        mMasterBean = bean;
        ImageLoader.loadCircle(mContext, bean.getHeadimgurl(), R.drawable.icon_defalut_circle,
                R.drawable.icon_defalut_circle, mIvAvatar);
        mTvName.setText(bean.getName());
        // placeholder_master_member_id is filled with the master's id, the same value that decided
        // hasMaster.
        mTvId.setText(getString(R.string.placeholder_master_member_id, bean.getId()));
        // A null field shows only its label, for example 手机号：, and not the text null.
        mTvMobile.setText("手机号：" + (bean.getMobile() == null ? "" : bean.getMobile()));
        mTvWxAccount.setText("微信号：" + (bean.getWx_account() == null ? "" : bean.getWx_account()));
        mTvCreatedAt.setText("绑定时间：" + (bean.getCreated_at() == null ? "" : bean.getCreated_at()));
    }

    /**
     * The three checks make a tap do nothing before a master loads or when the master has no
     * WeChat id.
     */
    @Override
    public void onClick(View v) {
        // A tap on the WeChat id copies it, so the member can add the master in WeChat.
        if (v.getId() == R.id.tv_my_master_wx_account && mMasterBean != null
                && StringUtils.notEmpty(mMasterBean.getWx_account())) {
            // The toast shows only when ClipboardUtils reports that the copy worked.
            if (ClipboardUtils.copyTextToClipboard(mContext, mMasterBean.getWx_account())) {
                ToastUtil.showToast(mContext, "师傅微信号已复制");
            }
        }
    }
}
