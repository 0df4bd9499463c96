/*
 * Shows the member's invite link and a list of invite posters. initData shows a loading dialog and
 * starts two requests at once, the QR code invite link and the poster images; the link is kept in
 * mInviteUrl, and each poster row prints it in place of its own url once it arrives. Only the
 * images answer hides the loading dialog, and tapping the link copies it to the clipboard.
 */
package com.norvizo.douya.ui.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.InviteImagesBean;
import com.norvizo.douya.util.ClipboardUtils;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码邀请：邀请海报和邀请链接
 */
public class InviteActivity extends BaseMvpActivity<InvitePresenter, InviteModel>
        implements InviteContract.IView, View.OnClickListener {

    /**
     * 邀请方式 2:二维码
     */
    private static final int TYPE_QRCODE = 2;

    @BindView(R.id.tv_invite_url)
    TextView mTvInviteUrl;
    @BindView(R.id.rv_invite_images)
    RecyclerView mRv;

    private BaseQuickAdapter<InviteImagesBean, BaseViewHolder> mAdapter;
    /**
     * The invite url from the QR code request; while null or empty, posters fall back to their own
     * url and tapping the link does nothing.
     */
    private String mInviteUrl;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvInviteUrl.setOnClickListener(this);
        mRv.setLayoutManager(new WrapLinearLayoutManager(mContext));
        // Starts with an empty list so rows appear only after the images answer replaces it.
        mAdapter = new BaseQuickAdapter<InviteImagesBean, BaseViewHolder>(R.layout.item_invite_image, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, InviteImagesBean item) {
                ImageView ivImage = helper.getView(R.id.iv_invite_image);
                TextView tvQrcode = helper.getView(R.id.tv_invite_image_qrcode);
                ImageLoader.load(mContext, item.getPath(), ivImage);
                // The poster's QR code carries the member's invite url.
                tvQrcode.setText(StringUtils.notEmpty(mInviteUrl) ? mInviteUrl : item.getUrl());
            }
        };
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "邀请好友");
        if (mPresenter != null) {
            // The two requests run in parallel with no fixed order; only the images reply hides
            // this dialog, so the link may land before or after it closes.
            showLoadingDialog();
            mPresenter.invite(TYPE_QRCODE);
            mPresenter.getInviteImages();
        }
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean bean) {
        // Success always comes with a non-null bean, since the presenter sets the flag from the
        // data being present; a failure leaves the link text and posters as they were.
        if (isSuccess) {
            mInviteUrl = bean.getUrl();
            mTvInviteUrl.setText(mInviteUrl);
            // Rebinding every row makes posters already shown switch to this url; if the images
            // have not arrived the adapter is still empty and nothing changes.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetInviteImages(boolean isSuccess, List<InviteImagesBean> list) {
        // Hidden on failure too; the invite request's outcome never touches the dialog.
        hideLoadingDialog();
        if (isSuccess) {
            // setNewData replaces the whole list; on failure the list keeps whatever it held,
            // empty at first.
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onClick(View v) {
        // The toast shows only when a url is present and the copy reports success.
        if (v.getId() == R.id.tv_invite_url && StringUtils.notEmpty(mInviteUrl)
                && ClipboardUtils.copyTextToClipboard(mContext, mInviteUrl)) {
            ToastUtil.showToast(mContext, "邀请链接已复制");
        }
    }
}
