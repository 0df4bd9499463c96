/*
 * Offers invite channels in a dialog and carries out the chosen one. A tap on WeChat friends,
 * Moments or link copy requests an invite of that type; the link path copies the invite content
 * link and offers to open WeChat, while the WeChat paths then fetch the WeChat app id and share
 * the invite as a webpage. mRequesting is set for the whole request chain and cleared wherever the
 * chain ends, so taps meanwhile are dropped. The QR code choice opens the poster screen directly,
 * and cancel only dismisses.
 */
package com.norvizo.douya.ui.invite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.dialog.CommonDialogFragment2;
import com.norvizo.douya.dialog.ThirdAppDialogFragment;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ClipboardUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;
import com.norvizo.douya.wx.ThirdAppUtils;
import com.norvizo.douya.wx.WxUtils;

/**
 * 邀请好友弹框
 * <p>
 * The invite channels of the team tabs: WeChat friends, Moments, QR code poster and link copy.
 * The dialog stays open until the chosen channel's requests have answered.
 */
public class InviteDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 邀请的分享方式 1:微信好友 3:朋友圈 4:复制链接
     */
    private static final int TYPE_WX_FRIENDS = 1;
    private static final int TYPE_WX_MOMENTS = 3;
    private static final int TYPE_LINK = 4;

    /**
     * True from the moment an invite request starts until the last request of its chain answers;
     * while true, invite() returns at once.
     */
    private boolean mRequesting;

    /**
     * Shows a fresh instance with a null tag through the caller's fragment manager.
     */
    public static void actionShow(FragmentManager fragmentManager) {
        new InviteDialogFragment2().show(fragmentManager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog takes the view through setView and the
        // layout supplies every button.
        View layout = View.inflate(mActivity, R.layout.dialog_fragment_invite2, null);
        layout.findViewById(R.id.tv_invite_wx_friends).setOnClickListener(this);
        layout.findViewById(R.id.tv_invite_wx_moments).setOnClickListener(this);
        layout.findViewById(R.id.tv_invite_qrcode).setOnClickListener(this);
        layout.findViewById(R.id.tv_invite_link).setOnClickListener(this);
        layout.findViewById(R.id.tv_invite_cancel).setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(layout);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite_wx_friends:
                invite(TYPE_WX_FRIENDS);
                break;
            case R.id.tv_invite_wx_moments:
                invite(TYPE_WX_MOMENTS);
                break;
            case R.id.tv_invite_link:
                invite(TYPE_LINK);
                break;
            case R.id.tv_invite_qrcode:
                // The QR code path needs no request here, so the dialog closes right away.
                ActivityManagers.startShowImageInvite(mActivity);
                dismiss();
                break;
            case R.id.tv_invite_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 邀请接口
     */
    private void invite(int type) {
        // One channel at a time; a second tap while waiting is ignored.
        if (mRequesting) {
            return;
        }
        // Set before subscribing so a quick second tap sees it before any reply arrives.
        mRequesting = true;
        addDisposable(RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(type),
                new BaseObserver<BaseResponse<InviteBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> response) {
                        InviteBean inviteBean = response.getData();
                        // A success without data ends the chain without sharing or copying and
                        // leaves the dialog open for another channel.
                        if (inviteBean == null) {
                            mRequesting = false;
                            return;
                        }
                        // Only the link channel skips the app id request; friends and Moments both
                        // need the app id reply to share.
                        if (type == TYPE_LINK) {
                            copyLink(inviteBean);
                        } else {
                            getWxAppId(type, inviteBean);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // Clearing here lets the user pick a channel again; the dialog stays open.
                        mRequesting = false;
                    }
                });
    }

    private void getWxAppId(int type, InviteBean inviteBean) {
        // Requested only after a successful invite, so the invite bean is in hand when sharing
        // starts.
        addDisposable(RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android"),
                new BaseObserver<BaseResponse<WXAppIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> response) {
                        // Cleared before sharing, so a null app id still ends the chain and leaves
                        // the dialog open.
                        mRequesting = false;
                        if (response.getData() != null) {
                            shareWebpageToWx(type, inviteBean, response.getData());
                        }
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mRequesting = false;
                    }
                });
    }

    /**
     * 分享网页到微信
     */
    private void shareWebpageToWx(int type, InviteBean inviteBean, WXAppIdBean wxAppid) {
        // For Moments, ThirdAppUtils may send the user to a notice dialog built from the app id
        // reply instead of sharing; this dialog then closes without sharing.
        if (type == TYPE_WX_MOMENTS
                && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, wxAppid)) {
            // Shown through the same fragment manager that hosts this dialog, so it stays after
            // this one is dismissed.
            ThirdAppDialogFragment.actionShow(getParentFragmentManager(),
                    wxAppid.getTitle(),
                    wxAppid.getSubtitle(),
                    wxAppid.getPrecautions_title(),
                    wxAppid.getPrecautions_content(),
                    wxAppid.getCircle());
            dismiss();
            return;
        }
        //分享场景：1 朋友圈，0 微信好友
        int scene = type == TYPE_WX_MOMENTS ? 1 : 0;
        // Only WeChat friends are checked: when both title and description are empty the share is
        // refused with a toast and the dialog stays open, while Moments goes on either way.
        if (type == TYPE_WX_FRIENDS
                && StringUtils.isEmpty(inviteBean.getInvite_title())
                && StringUtils.isEmpty(inviteBean.getInvite_desc())) {
            ToastUtil.showToast(mActivity, "不可以分享空消息!");
            return;
        }
        // scene picks the WxUtils instance and the share target; e.g. TYPE_WX_MOMENTS (3) gives
        // scene 1 and TYPE_WX_FRIENDS (1) gives scene 0.
        WxUtils.getInstance(wxAppid, scene).shareWebpageToWx(inviteBean.getUrl(),
                inviteBean.getInvite_title(), inviteBean.getInvite_desc(), inviteBean.getInvite_icon(), scene);
        dismiss();
    }

    private void copyLink(InviteBean inviteBean) {
        // Cleared first because this is the end of the link chain whether or not the copy works.
        mRequesting = false;
        // This dialog is gone by the time the button is pressed, so the listener keeps its own
        // reference to the activity.
        final Context context = mActivity;
        // The copied text is the invite content link, not the plain url the WeChat paths share.
        if (ClipboardUtils.copyTextToClipboard(context, inviteBean.getInviteContentLink())) {
            // The follow-up dialog appears only when the copy succeeds.
            CommonDialogFragment2.actionShow(getParentFragmentManager(),
                    "永久链接复制成功，发送给好友，在浏览器打开即可",
                    null,
                    "取消",
                    "去微信",
                    new CommonDialogFragment2.OnPositiveClickListener() {
                        @Override
                        public void onClick() {
                            ActivityManagers.startWeChat(context);
                        }
                    });
        }
        // Dismissed whether or not the copy worked, so a failed copy closes without a message.
        dismiss();
    }
}
