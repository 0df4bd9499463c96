/*
 * Lets the user enter a WeChat account and bind it. Confirm trims the text, refuses an empty one
 * with a toast, hides the keyboard, shows a loading dialog and asks the presenter to bind;
 * onInputWxIdBind hides the dialog and, on success, sets RESULT_OK and finishes, while a failure
 * leaves the screen open.
 */
package com.norvizo.douya.ui.inputwxid;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;

/**
 * 绑定微信号
 * <p>
 * Returns RESULT_OK after a binding (the task center then claims the task reward).
 */
public class InputWxActivity extends BaseMvpActivity<InputWxPresenter, InputWxModel>
        implements InputWxContract.IView, View.OnClickListener {

    @BindView(R.id.et_input_wx_id)
    EditText mEtWxId;
    @BindView(R.id.tv_input_wx_id_confirm)
    TextView mTvConfirm;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_input_wx;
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
        setActionBarTitle(R.id.tv_action_bar_title, "绑定微信号");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_input_wx_id_confirm) {
            // Whitespace around the account is trimmed before both the empty check and sending.
            String account = mEtWxId.getText().toString().trim();
            if (StringUtils.isEmpty(account)) {
                ToastUtil.showToast(this, "请输入微信号!");
                return;
            }
            // Checked after validation and before the dialog, so a missing presenter cannot leave
            // the dialog showing.
            if (mPresenter == null) {
                return;
            }
            hideSoftInput(mEtWxId);
            showLoadingDialog();
            mPresenter.inputWxIdBind(account);
        }
    }

    @Override
    public void onInputWxIdBind(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            ToastUtil.showToast(this, "绑定成功!");
            // Unlike the invite code screen, no event is posted; the caller learns of the binding
            // only through this result code.
            setResult(RESULT_OK);
            finish();
        }
    }
}
