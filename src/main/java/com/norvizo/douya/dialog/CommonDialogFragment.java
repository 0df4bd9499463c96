/*
 * Shows a confirm dialog with a title, an optional subtitle and two buttons. The static actionShow
 * packs the texts into the fragment's arguments, attaches the listener and shows the fragment;
 * onCreateDialog later reads those arguments back to fill the layout. Both buttons dismiss, and
 * only the positive one calls the listener.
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

public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Held only in a field, not in the arguments bundle, so a fragment the system rebuilds after
     * recreation has no listener and a positive click just dismisses.
     */
    private OnClickListener mOnClickListener;

    /**
     * Shorter form with no subtitle; it passes null for the subtitle.
     */
    public static void actionShow(FragmentManager manager, String title, String negative, String positive, OnClickListener onClickListener) {
        actionShow(manager, title, null, negative, positive, onClickListener);
    }

    public static void actionShow(FragmentManager manager, String title, String subtitle, String negative, String positive, OnClickListener onClickListener) {
        CommonDialogFragment fragment = new CommonDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("common_dialog_title", title);
        bundle.putString("common_dialog_subtitle", subtitle);
        bundle.putString("common_dialog_negative", negative);
        bundle.putString("common_dialog_positive", positive);

        fragment.setArguments(bundle);
        fragment.setOnClickListener(onClickListener);

        // Shown with a null tag, so the fragment cannot be found by tag and repeated calls each
        // add another dialog.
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
        // With no arguments the views keep their layout defaults; the click listeners above are
        // set either way.
        if (null != bundle) {
            String title = bundle.getString("common_dialog_title");
            String subtitle = bundle.getString("common_dialog_subtitle");
            String negative = bundle.getString("common_dialog_negative");
            String positive = bundle.getString("common_dialog_positive");

            tv_common_dialog_title.setText(title);
            // Any subtitle that StringUtils.notEmpty rejects hides the view with GONE, so it takes
            // no layout space.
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
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses before calling the listener, so the callback runs while the dialog is
            // already closing.
            case R.id.tv_common_dialog_positive: {
                dismiss();
                if (null != mOnClickListener) {
                    mOnClickListener.onPositiveClick();
                }
                break;
            }
            // The negative button only closes; a caller that needs a callback for it uses
            // CommonDialogFragment2.
            case R.id.tv_common_dialog_negative: {
                dismiss();
                break;
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * 积极按钮
         */
        void onPositiveClick();
    }

}
