/*
 * Shows a video-watching reward amount above a feed ad and hands the claim tap to the caller. The
 * amount string passes through the fragment arguments and is shown unchanged. The reward button is
 * the only view wired for clicks, and an outside tap does not close the dialog. On that tap the
 * dialog is dismissed first and the listener runs afterwards.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.douya.R;
import com.norvizo.douya.advert.AdFeedCallBack;
import com.norvizo.douya.advert.AdFeedManager;
import com.norvizo.douya.advert.AdReportUtil;
import com.norvizo.douya.base.BaseDialogFragment;

public class VideoRewardDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * This is the same string as the key in ShareRewardDialogFragment, and each class reads the
     * value through its own constant.
     */
    public static final String KEY_REWARD_AMOUNT = "key_reward_amount";

    private OnClickListener mClickListener;

    private TextView mBtnReward;

    public static VideoRewardDialogFragment actionShow(FragmentManager manager, String amount) {
        VideoRewardDialogFragment fragment = newInstance(amount);
        fragment.show(manager, null);
        return fragment;
    }

    public static VideoRewardDialogFragment newInstance(String amount) {
        VideoRewardDialogFragment fragment = new VideoRewardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REWARD_AMOUNT, amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_video_reward, null);
        mBtnReward = contentView.findViewById(R.id.btn_reward);
        mBtnReward.setOnClickListener(this);

        TextView tvAmount = contentView.findViewById(R.id.tv_amount);
        ViewGroup adContainer = contentView.findViewById(R.id.ad_container);

        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String rewardAmount = bundle.getString(KEY_REWARD_AMOUNT);
        tvAmount.setText(rewardAmount);

        // These reports differ from SignDialogFragment's only in the second argument, which is 4
        // here instead of 1, and no TCAgent event is logged.
        AdFeedManager adFeedManager = new AdFeedManager();
        adFeedManager.getFeedAd(mActivity, adContainer, "1", AdFeedManager.TYPE_DIALOG_AD, new AdFeedCallBack() {
            @Override
            public void onAdShow(String id) {
                AdReportUtil.adReport(mActivity, 3, 4, 1, true, false);
            }

            @Override
            public void onAdClick(String id) {
                AdReportUtil.adReport(mActivity, 3, 4, 1, false, true);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        // Outside taps are ignored. Apart from the reward button, only a back press can close the
        // dialog, because cancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // dismissAllowingStateLoss still dismisses after the activity state has been saved,
            // where plain dismiss would throw IllegalStateException. The listener is called after
            // the dismissal in either case.
            case R.id.btn_reward:
                dismissAllowingStateLoss();
                if (mClickListener != null) {
                    mClickListener.onReceiveClick();
                }
                break;
            default:
                break;
        }
    }


    public VideoRewardDialogFragment setOnClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }


    public interface OnClickListener {

        void onReceiveClick();
    }
}
