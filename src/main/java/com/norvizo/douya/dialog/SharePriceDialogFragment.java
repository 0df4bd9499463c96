/*
 * Shows a bottom-anchored, full-width share sheet and passes the two share-button taps to a
 * listener the caller supplies. actionShow creates and shows the fragment, and setClickListener
 * can be chained on its return value afterwards, because a click reads mClickListener only when it
 * happens. onCreateDialog builds the view and the dialog, onStart then resizes and moves the
 * window, and onClick dismisses the dialog before calling the listener.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;

public class SharePriceDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static SharePriceDialogFragment actionShow(FragmentManager manager) {
        SharePriceDialogFragment fragment = new SharePriceDialogFragment();
        fragment.show(manager, null);
        return fragment;
    }

    private RadioGroup mRadioGroup;

    private OnClickListener mClickListener;

    public SharePriceDialogFragment setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }
    
    /**
     * Runs after onCreateDialog has built the dialog. It overrides the window attributes so that
     * BOTTOM gravity and MATCH_PARENT width stretch the sheet across the bottom of the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_share_price, null);
        contentView.findViewById(R.id.share_know_more).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_moments).setOnClickListener(this);
        mRadioGroup = contentView.findViewById(R.id.radio_group);

        // The bottom style together with setCanceledOnTouchOutside(true) lets a tap outside close
        // the sheet, and the listener is not called in that case.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_bottom);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Each share tap dismisses the dialog first and then notifies the listener. With no listener
     * set, the tap only closes the dialog. Any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_wechat: {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onWxShareClick();
                }
            }
            break;
            case R.id.tv_share_moments: {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onWxMomentsClick();
                }
            }
            break;
            default:
                break;
        }

    }

    /**
     * Both callbacks run after dismiss has been requested, so a handler should not expect the
     * sheet to still be on screen.
     */
    public interface OnClickListener {

        void onWxShareClick();

        void onWxMomentsClick();
    }
}
