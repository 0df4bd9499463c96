/*
 * Shows a reward dialog whose amount text comes from the fragment arguments. Callers use
 * actionShow, or newInstance followed by show, and can chain setOnClickListener to react to the
 * "again" button. The close button and the close icon only dismiss the dialog. The listener is
 * held in a field and is not stored in the arguments bundle.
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

// 分享任务奖励弹窗
public class MainRewardDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument key that onCreateDialog reads back. The amount is stored as a string and shown
     * exactly as passed, with no formatting.
     */
    public static final String KEY_REWARD_AMOUNT = "key_reward_amount";

    private OnClickListener  mClickListener;
    private TextView         mBtnAgainReward;

    /**
     * Returns the fragment that is already showing, so the caller can attach a listener
     * afterwards. The null tag means the fragment cannot be looked up later by tag.
     */
    public static MainRewardDialogFragment actionShow(FragmentManager manager, String amount) {
        MainRewardDialogFragment fragment = newInstance(amount);
        fragment.show(manager, null);
        return fragment;
    }

    public static MainRewardDialogFragment newInstance(String amount) {
        MainRewardDialogFragment fragment = new MainRewardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REWARD_AMOUNT, amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog hosts the view. mActivity comes from
        // BaseDialogFragment.
        View view = View.inflate(mActivity, R.layout.dialog_fragment_share_reward, null);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        mBtnAgainReward = view.findViewById(R.id.btn_again_reward);
        mBtnAgainReward.setOnClickListener(this);

        TextView rewardTv = view.findViewById(R.id.tv_amount);
        // Falls back to an empty Bundle when no arguments were set. getString then returns null
        // and the amount text stays empty instead of throwing.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        rewardTv.setText(bundle.getString(KEY_REWARD_AMOUNT));

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        // Only outside touches are blocked here; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The "again" button does not dismiss the dialog. It only calls the listener, so closing
        // is left to the caller.
        switch (v.getId()) {
            case R.id.btn_again_reward:
                if (mClickListener != null) {
                    mClickListener.onAgainRewardClick();
                }
                break;
            case R.id.btn_close:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public MainRewardDialogFragment setOnClickListener(OnClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public interface OnClickListener {
        void onAgainRewardClick();
    }
}
