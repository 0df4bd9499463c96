/*
 * Builds a standard alert explaining a permission request, with negative and positive buttons.
 * Each button dismisses the dialog and then calls the matching listener method. Outside touches do
 * not close the dialog. The back key can still cancel it, and that path calls no listener.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;

// 请求权限弹窗
public class RequestPermissionRationaleDialogFragment extends BaseDialogFragment {

    private OnClickListener mOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No style argument is passed, so the default alert theme of the activity applies.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.dialog_request_permission_rationale_title)
                .setMessage(R.string.dialog_request_permission_rationale_message)
                .setNegativeButton(R.string.dialog_request_permission_rationale_negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback runs. With no listener set,
                        // either button just closes it.
                        dialog.dismiss();
                        if (mOnClickListener != null) {
                            mOnClickListener.onNegativeClick();
                        }
                    }
                })
                .setPositiveButton(R.string.dialog_request_permission_rationale_positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnClickListener != null) {
                            mOnClickListener.onPositiveClick();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {

        void onNegativeClick();

        void onPositiveClick();

    }
}
