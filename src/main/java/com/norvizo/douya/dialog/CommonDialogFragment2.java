/*
 * Confirm dialog like CommonDialogFragment, but with separate callbacks for the negative and
 * positive buttons. Four actionShow overloads all lead into the full one and fill in null for any
 * omitted subtitle or negative listener. That full form stores the texts in the arguments bundle
 * and the listeners in fields, then shows the fragment. onCreateDialog reads the bundle back into
 * the shared layout, and onClick dismisses before calling whichever listener is set.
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
import com.norvizo.douya.util.StringUtils;

public class CommonDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Both listeners live only in fields set by the static actionShow, so they are lost if the
     * system recreates the fragment from its arguments.
     */
    private OnPositiveClickListener mOnPositiveClickListener;
    private OnNegativeClickListener mOnNegativeClickListener;

    /**
     * No subtitle and no negative listener, so the negative button only dismisses.
     */
    public static void actionShow(FragmentManager manager, String title, String negative, String positive, OnPositiveClickListener onPositiveClickListener) {
        actionShow(manager, title, null, negative, positive, null, onPositiveClickListener);
    }

    /**
     * Keeps the subtitle hidden while still reporting negative clicks.
     */
    public static void actionShow(FragmentManager manager, String title, String negative, String positive, OnNegativeClickListener onNegativeClickListener, OnPositiveClickListener onPositiveClickListener) {
        actionShow(manager, title, null, negative, positive, onNegativeClickListener, onPositiveClickListener);
    }

    /**
     * Shows the subtitle, but a negative click reports nothing.
     */
    public static void actionShow(FragmentManager manager, String title, String subtitle, String negative, String positive, OnPositiveClickListener onPositiveClickListener) {
        actionShow(manager, title, subtitle, negative, positive, null, onPositiveClickListener);
    }

    public static void actionShow(FragmentManager manager, String title, String subtitle, String negative, String positive, OnNegativeClickListener onNegativeClickListener, OnPositiveClickListener onPositiveClickListener) {
        CommonDialogFragment2 fragment = new CommonDialogFragment2();

        Bundle bundle = new Bundle();
        bundle.putString("common_dialog_title", title);
        bundle.putString("common_dialog_subtitle", subtitle);
        bundle.putString("common_dialog_negative", negative);
        bundle.putString("common_dialog_positive", positive);

        fragment.setArguments(bundle);
        fragment.setOnNegativeClickListener(onNegativeClickListener);
        fragment.setOnPositiveClickListener(onPositiveClickListener);

        // The null tag means each call shows a new dialog even if one is already visible.
        fragment.show(manager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_common, null);
        TextView tv_common_dialog_title = contentView.findViewById(R.id.tv_common_dialog_title);
        TextView tv_common_dialog_subtitle = contentView.findViewById(R.id.tv_common_dialog_subtitle);
        TextView tv_common_dialog_negative = contentView.findViewById(R.id.tv_common_dialog_negative);
        TextView tv_common_dialog_positive = contentView.findViewById(R.id.tv_common_dialog_positive);

        tv_common_dialog_negative.setOnClickListener(this);
        tv_common_dialog_positive.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (null != bundle) {
            String title = bundle.getString("common_dialog_title");
            String subtitle = bundle.getString("common_dialog_subtitle");
            String negative = bundle.getString("common_dialog_negative");
            String positive = bundle.getString("common_dialog_positive");

            tv_common_dialog_title.setText(title);
            // Subtitle handling matches CommonDialogFragment: rejected text hides the view with
            // GONE.
            if (StringUtils.notEmpty(subtitle)) {
                tv_common_dialog_subtitle.setVisibility(View.VISIBLE);
                tv_common_dialog_subtitle.setText(subtitle);
            } else {
                tv_common_dialog_subtitle.setVisibility(View.GONE);
            }
            tv_common_dialog_negative.setText(negative);
            tv_common_dialog_positive.setText(positive);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(contentView);

        AlertDialog dialog = builder.create();
        // Touching outside leaves the dialog open, so no listener fires from that gesture.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each branch dismisses first and then calls its listener if one is set; with a null
            // listener it just dismisses.
            case R.id.tv_common_dialog_positive: {
                dismiss();
                if (null != mOnPositiveClickListener) {
                    mOnPositiveClickListener.onClick();
                }
                break;
            }
            // Unlike CommonDialogFragment, here the negative button can report the click.
            case R.id.tv_common_dialog_negative: {
                dismiss();
                if (null != mOnNegativeClickListener) {
                    mOnNegativeClickListener.onClick();
                }
                break;
            }
        }
    }

    /**
     * Private, so listeners can only be attached through actionShow and not after the fragment is
     * shown.
     */
    private void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        mOnPositiveClickListener = onPositiveClickListener;
    }

    private void setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        mOnNegativeClickListener = onNegativeClickListener;
    }

    /**
     * The two single-method interfaces have identical onClick signatures, so a lambda's type is
     * fixed by the parameter position it fills in actionShow.
     */
    public interface OnNegativeClickListener {
        /**
         * 消极按钮
         */
        void onClick();
    }

    public interface OnPositiveClickListener {
        /**
         * 积极按钮
         */
        void onClick();
    }

}
