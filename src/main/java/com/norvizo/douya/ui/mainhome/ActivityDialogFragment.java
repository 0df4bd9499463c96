/*
 * Shows a closable poster dialog and reports taps on the poster to one callback. Callers use
 * actionShow, which builds the fragment through newInstance so the image URL travels in the
 * arguments bundle, then attaches the listener and shows the dialog. onCreateDialog reads the URL
 * back and sends clicks on both images to onClick. onClick closes the dialog and, for the poster
 * only, invokes the listener.
 */
package com.norvizo.douya.ui.mainhome;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.util.ImageLoader;

public class ActivityDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Held only in this field, not in the arguments, so a fragment rebuilt from saved state has no
     * listener. This is why onClick checks it for null before calling it.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick();
    }

    public static void actionShow(FragmentManager fragmentManager, String posterImgUrl, OnClickListener onClickListener) {
        ActivityDialogFragment activityDialogFragment = newInstance(posterImgUrl);
        activityDialogFragment.setOnClickListener(onClickListener);
        activityDialogFragment.show(fragmentManager,null);
    }

    public static ActivityDialogFragment newInstance(String posterImgUrl) {
        ActivityDialogFragment fragment = new ActivityDialogFragment();
        Bundle args = new Bundle();
        args.putString("poster_img_url", posterImgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = View.inflate(mActivity, R.layout.dialog_fragment_home_activity, null);
        ImageView ivPoster = inflate.findViewById(R.id.iv_poster);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);

        ivPoster.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        if (getArguments() != null) {
            String posterImgUrl = getArguments().getString("poster_img_url");
            ImageLoader.load(mActivity, posterImgUrl, ivPoster);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(inflate);
        AlertDialog alertDialog = builder.create();
        // Tapping outside the dialog cancels it without calling the listener.
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_poster) {
            // Dismisses before invoking the listener, so the dialog is already closing when the
            // listener runs. A tap on the close image only dismisses.
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

}
