/*
 * Shows the privacy consent dialog, which neither the back key nor an outside touch can cancel.
 * The two text links open the user agreement and privacy policy screens and leave the dialog open.
 * "Agree" dismisses the dialog, stores false for "is_show_privacy_agreement" and then notifies the
 * listener. "Not use" only shows a toast. The host sets the listener before showing the dialog.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.SpUtils;
import com.norvizo.douya.util.ToastUtil;

// 隐私协议弹窗
public class PrivacyAgreementDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private OnClickListener mOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_privacy_agreement, null);

        TextView tvPrivacyAgreementContent3 = view.findViewById(R.id.tv_privacy_agreement_content3);
        TextView tvPrivacyAgreementContent5 = view.findViewById(R.id.tv_privacy_agreement_content5);
        TextView tvPrivacyAgreementAgree = view.findViewById(R.id.tv_privacy_agreement_agree);
        TextView tvPrivacyAgreementNotUse = view.findViewById(R.id.tv_privacy_agreement_not_use);

        tvPrivacyAgreementContent3.setOnClickListener(this);
        tvPrivacyAgreementContent5.setOnClickListener(this);
        tvPrivacyAgreementAgree.setOnClickListener(this);
        tvPrivacyAgreementNotUse.setOnClickListener(this);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);

        builder.setView(view);

        AlertDialog dialog = builder.create();
        // With both cancel paths off, the agree button is the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy_agreement_content3:
                // 打开《用户协议》
                ActivityManagers.startUserAgreement(mActivity);
                break;
            case R.id.tv_privacy_agreement_content5:
                // 打开《隐私协议》
                ActivityManagers.startPrivacyPolicy(mActivity);
                break;
            case R.id.tv_privacy_agreement_agree:
                // 同意
                dismiss();
                // The flag is written before the listener runs, so code in onAgreeClick that reads
                // the preference already sees false.
                SpUtils.saveBoolean(mActivity, "is_show_privacy_agreement", false);
                if (mOnClickListener != null) {
                    mOnClickListener.onAgreeClick();
                }
                break;
            case R.id.tv_privacy_agreement_not_use:
                // 不同意使用app
                ToastUtil.showToast(mActivity, getString(R.string.privacy_agreement_toast_not_use));
                break;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onAgreeClick();
    }
}
