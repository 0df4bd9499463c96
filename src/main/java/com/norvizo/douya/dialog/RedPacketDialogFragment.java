/*
 * Shows a red packet dialog in two states: a closed packet with a coin button, and an opened view
 * showing the amount from the arguments. Tapping the coin only notifies the listener, which
 * decides when to call openRedPacket. openRedPacket builds a frame animation over the coin image,
 * and the animation's end callback swaps the closed layout for the opened one. The "others" button
 * dismisses and then notifies the listener, and the close icon only dismisses. onDismiss releases
 * the animation.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.widget.animation.FrameAnimation;

public class RedPacketDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String KEY_AWARD_AMOUNT = "first_award_amount";

    /**
     * Kept in fields because the animation callbacks change their visibility after onCreateDialog
     * has returned.
     */
    private ConstraintLayout mClBeforeOpen;
    private ImageView mIvBeforeOpenCoin;
    private ConstraintLayout mClAfterOpen;

    private OnClickListener mOnClickListener;
    /**
     * Non-null while an animation exists. openRedPacket uses this to ignore repeat calls, and
     * stopAnim clears it.
     */
    private FrameAnimation mFrameAnimation;

    /**
     * 需要播放动画的图片 id
     */
    private int[] mImgResIds = {
            R.drawable.red_packet_open_coin_1, R.drawable.red_packet_open_coin_2, R.drawable.red_packet_open_coin_3,
            R.drawable.red_packet_open_coin_4, R.drawable.red_packet_open_coin_5, R.drawable.red_packet_open_coin_6,
            R.drawable.red_packet_open_coin_7, R.drawable.red_packet_open_coin_1, R.drawable.red_packet_open_coin_2,
            R.drawable.red_packet_open_coin_3, R.drawable.red_packet_open_coin_4, R.drawable.red_packet_open_coin_5,
            R.drawable.red_packet_open_coin_6, R.drawable.red_packet_open_coin_7
    };

    /**
     * Attaches the listener before show, so the first click can already reach it.
     */
    public static RedPacketDialogFragment actionShow(FragmentManager fm, String amount, OnClickListener listener) {
        RedPacketDialogFragment fragment = newInstance(amount);
        fragment.setOnClickListener(listener);
        fragment.show(fm, null);
        return fragment;
    }

    public static RedPacketDialogFragment newInstance(String amount) {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_AWARD_AMOUNT, amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_red_packet, null);

        ImageView ivRedPacketClose = view.findViewById(R.id.iv_red_packet_close);
        mClBeforeOpen = view.findViewById(R.id.cl_red_packet_before_open);
        mIvBeforeOpenCoin = view.findViewById(R.id.iv_red_packet_before_open_coin);
        mClAfterOpen = view.findViewById(R.id.cl_red_packet_after_open);
        ImageView ivRedPacketAfterOpenBg = view.findViewById(R.id.iv_red_packet_after_open_bg);
        TextView tvRedPacketAfterOpenAmount = view.findViewById(R.id.tv_red_packet_after_open_amount);
        ImageView ivRedPacketAfterOpenOthers = view.findViewById(R.id.iv_red_packet_after_open_others);

        ivRedPacketClose.setOnClickListener(this);
        mIvBeforeOpenCoin.setOnClickListener(this);
        ivRedPacketAfterOpenOthers.setOnClickListener(this);

        // Each newly built view starts in the closed state.
        mClAfterOpen.setVisibility(View.GONE);
        mClBeforeOpen.setVisibility(View.VISIBLE);

        // With no arguments, the amount text keeps its value from the layout.
        if (getArguments() != null) {
            tvRedPacketAfterOpenAmount.setText(getArguments().getString(KEY_AWARD_AMOUNT));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Releases the animation and clears the field before the base dismissal runs.
        stopAnim();
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_red_packet_after_open_others:
                // Dismisses first and then notifies, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onOthersClick();
                }
                break;
            // Only forwards the tap. The packet opens only if the listener calls openRedPacket.
            case R.id.iv_red_packet_before_open_coin:
                if (mOnClickListener != null) {
                    mOnClickListener.onOpenRedPacketClick();
                }
                break;
            case R.id.iv_red_packet_close:
                dismiss();
                break;
        }
    }

    /**
     * Repeated calls do nothing while a FrameAnimation exists. After stopAnim clears it, a new
     * call builds a fresh one.
     */
    public void openRedPacket() {
        if (mFrameAnimation != null) {
            return;
        }
        startAnim();
    }

    private void startAnim() {
        // The frame list has 14 entries: the seven coin images in order, twice.
        mFrameAnimation = new FrameAnimation(mIvBeforeOpenCoin, mImgResIds, 50, false);
        mFrameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // When the frames end, this hides the closed packet and shows the opened view with
                // the amount.
                mClBeforeOpen.setVisibility(View.GONE);
                mClAfterOpen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat() {
            }

            @Override
            public void onAnimationPause() {
                // On pause, the coin image is reset to the first frame.
                mIvBeforeOpenCoin.setBackgroundResource(R.drawable.red_packet_open_coin_1);
            }
        });
    }

    private void stopAnim() {
        if (mFrameAnimation != null) {
            mFrameAnimation.release();
            mFrameAnimation = null;
        }
    }

    /**
     * Can also be called after show. Clicks that arrive before then are skipped by the null
     * checks.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onOpenRedPacketClick();
        void onOthersClick();
    }

}
