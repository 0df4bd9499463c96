/*
 * Shows a reward amount with two close controls and a double-reward button, and a tap outside does
 * not close it. The amount travels as a string in the fragment arguments under KEY_REWARD_AMOUNT,
 * so it is kept when the fragment is re-created, and onCreateDialog reads it back into the amount
 * text. Close taps dismiss the dialog. The double-reward tap only notifies the listener and leaves
 * the dialog open.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;

public class ShareRewardDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String KEY_REWARD_AMOUNT = "key_reward_amount";

    private OnClickListener mClickListener;

    private TextView mBtnDoubleReward;

    public static ShareRewardDialogFragment actionShow(FragmentManager manager, String amount) {
        ShareRewardDialogFragment fragment = newInstance(amount);
        fragment.show(manager, null);
        return fragment;
    }

    /**
     * Stores the string unchanged. A null amount is kept and later shows as empty text.
     */
    public static ShareRewardDialogFragment newInstance(String amount) {
        ShareRewardDialogFragment fragment = new ShareRewardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REWARD_AMOUNT, amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_share_reward, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.btn_close).setOnClickListener(this);
        mBtnDoubleReward = contentView.findViewById(R.id.btn_double_reward);
        mBtnDoubleReward.setOnClickListener(this);

        TextView tvAmount = contentView.findViewById(R.id.tv_amount);
        Bundle bundle = getArguments();
        // A missing arguments bundle is replaced by an empty one, so getString returns null
        // instead of failing on a null bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String rewardAmount = bundle.getString(KEY_REWARD_AMOUNT);
        tvAmount.setText(rewardAmount);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both close controls share one branch, so either one only dismisses and never reaches
            // the listener.
            case R.id.btn_close:
            case R.id.iv_close:
                dismiss();
                break;
            // Unlike the close buttons, this branch does not dismiss, so the listener decides what
            // happens to the dialog.
            case R.id.btn_double_reward:
                if (mClickListener != null) {
                    mClickListener.onDoubleRewardClick();
                }
                break;
            default:
                break;
        }
    }


    public ShareRewardDialogFragment setOnClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }


    public interface OnClickListener {


        void onDoubleRewardClick();

    }
}
