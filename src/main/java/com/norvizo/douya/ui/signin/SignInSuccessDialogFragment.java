/*
 * Shows the sign-in success dialog. actionShow stores the award, continuation prompt and invite
 * button text in the fragment's arguments, attaches the click listener and shows the dialog as
 * non-cancelable. onCreateDialog reads those arguments back into the layout's text views and
 * builds an AlertDialog that back presses and outside touches cannot close. The close icon only
 * dismisses; the invite button dismisses and then notifies the listener.
 */
package com.norvizo.douya.ui.signin;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;

/**
 * <p>
 * 签到成功提示对话框
 */
public class SignInSuccessDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Held only in this field and not in the arguments bundle, so a fragment recreated by the
     * system has no listener, and the invite button then just dismisses.
     */
    private OnClickListener mOnClickListener;

    public static void actionShow(FragmentManager fragmentManager, String award, String continuePrompt,
                                  String inviteBtnTxt, OnClickListener mOnClickListener) {
        SignInSuccessDialogFragment mDialogFragment = new SignInSuccessDialogFragment();
        Bundle mBundle = new Bundle();
        // These keys must match the ones read in onCreateDialog; a mismatch leaves the text views
        // with their layout defaults.
        mBundle.putString("award", award);
        mBundle.putString("continue_prompt", continuePrompt);
        mBundle.putString("invite_btn_text", inviteBtnTxt);
        mDialogFragment.setArguments(mBundle);
        mDialogFragment.setOnClickListener(mOnClickListener);
        // DialogFragment applies its own cancelable flag to the dialog after onCreateDialog.
        mDialogFragment.setCancelable(false);
        mDialogFragment.show(fragmentManager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = View.inflate(mActivity, R.layout.dialog_fragment_sign_in_success, null);
        TextView mTvAward = layout.findViewById(R.id.tv_sign_in_success_award);
        TextView mTvContinuePrompt = layout.findViewById(R.id.tv_sign_in_success_continue_prompt);
        TextView mTvInvite = layout.findViewById(R.id.tv_sign_in_success_invite);
        ImageView mIvClose = layout.findViewById(R.id.iv_sign_in_success_close);

        mTvInvite.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // Without arguments, the three text views keep whatever text the layout gives them.
        if (getArguments() != null) {
            String award = getArguments().getString("award");
            String continuePrompt = getArguments().getString("continue_prompt");
            String inviteBtnTxt = getArguments().getString("invite_btn_text");
            mTvAward.setText(award);
            mTvContinuePrompt.setText(continuePrompt);
            mTvInvite.setText(inviteBtnTxt);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        // Blocking cancel on the dialog itself and on outside touches leaves the two click targets
        // handled in onClick as the only ways to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sign_in_success_close:
                dismiss();
                break;

            case R.id.tv_sign_in_success_invite:
                // Dismisses before calling the listener, so the dialog is already closing when the
                // caller reacts to the invite click.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onInviteClick();
                }
                break;

            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener {

        void onInviteClick();
    }
}
