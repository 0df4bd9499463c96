/*
 * Lets the user type an invite code and submit it for binding. The confirm click trims the input,
 * rejects it when empty, hides the keyboard, shows a loading dialog and asks the presenter to
 * bind; onInputInviteCodeBind then hides the dialog and, on success, posts a BindMasterEvent, sets
 * RESULT_OK and finishes. On failure the screen stays open for another try.
 */
package com.norvizo.douya.ui.inputinvitecode;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.InputInviteCodeBindBean;
import com.norvizo.douya.event.BindMasterEvent;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写邀请码，绑定师傅
 * <p>
 * Returns RESULT_OK after a binding, so the mine tab reloads its master info.
 */
public class InputInviteCodeActivity extends BaseMvpActivity<InputInviteCodePresenter, InputInviteCodeModel>
        implements InputInviteCodeContract.IView, View.OnClickListener {

    @BindView(R.id.et_input_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.tv_input_invite_code_confirm)
    TextView mTvConfirm;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_input_invite_code;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "填写邀请码");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_input_invite_code_confirm) {
            // Surrounding whitespace is trimmed, so a code made only of spaces counts as empty and
            // is never sent.
            String inviteCode = mEtInviteCode.getText().toString().trim();
            if (StringUtils.isEmpty(inviteCode)) {
                ToastUtil.showToast(this, "请输入邀请码!");
                return;
            }
            // Checked before the loading dialog appears, since with no presenter nothing would
            // ever answer to hide it.
            if (mPresenter == null) {
                return;
            }
            hideSoftInput(mEtInviteCode);
            showLoadingDialog();
            mPresenter.inputInviteCodeBind(inviteCode);
        }
    }

    @Override
    public void onInputInviteCodeBind(boolean isSuccess, InputInviteCodeBindBean bean) {
        // The dialog is hidden for both outcomes; a failure adds no message of its own here.
        hideLoadingDialog();
        if (isSuccess) {
            ToastUtil.showToast(this, "绑定成功!");
            // Both the event and RESULT_OK announce the binding: the event for its subscribers,
            // the result code for the screen that started this one.
            EventBus.getDefault().post(new BindMasterEvent());
            setResult(RESULT_OK);
            finish();
        }
    }
}
