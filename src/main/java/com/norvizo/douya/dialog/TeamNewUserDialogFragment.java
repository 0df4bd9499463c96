/*
 * Builds a custom-styled AlertDialog around an inflated layout and handles both of its buttons in
 * onClick; a tap outside does not close it.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.util.ActivityManagers;

/**
 * 未登录的用户第一次进入团队页时的介绍弹窗。“立即登录”打开登录页，“以后再说”只关闭弹窗。
 * 只弹一次由 MainActivity 用 SP 控制。
 */
public class TeamNewUserDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, since the AlertDialog becomes its container through setView.
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_team_new_user, null);
        contentView.findViewById(R.id.tv_team_new_user_login).setOnClickListener(this);
        contentView.findViewById(R.id.tv_team_new_user_close).setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_team_new_user_login:
                // Dismisses before starting the login screen, so the dialog is no longer showing
                // when the user comes back to this page.
                dismiss();
                ActivityManagers.startLogin(mActivity);
                break;
            case R.id.tv_team_new_user_close:
                dismiss();
                break;
            // Any other view id is ignored; only the two buttons are given this listener.
            default:
                break;
        }
    }
}
