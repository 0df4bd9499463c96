/*
 * Collects a real name and an Alipay account and sends them through the presenter, either as a new
 * binding or as a change of an existing one. initData reads the mode and the id from the intent,
 * sets the title to match, and asks for the notes text. submit checks both fields, shows a loading
 * dialog and calls either bindAlipay or changeAlipay. onBindAlipay closes the dialog in both
 * outcomes.
 */
package com.norvizo.douya.ui.withdrawbindalipay;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.UIUtils;

/**
 * @Description: 绑定支付宝. Extra "type": "add" binds a new account, "change" replaces the one whose
 * id is in extra "id". Sets RESULT_OK once the server accepts it.
 */
public class BindAlipayActivity extends BaseMvpActivity<BindAlipayPresenter, BindAlipayModel>
        implements BindAlipayContract.IView, View.OnClickListener {

    /**
     * Any other value of the "type" extra, a missing one included, is treated as adding a new
     * account.
     */
    public static final String TYPE_CHANGE = "change";
    /**
     * Settings key of the binding notes.
     */
    private static final String NOTES_KEY = "alipay_notes";

    @BindView(R.id.tv_bind_alipay_notes)
    TextView mTvNotes;
    @BindView(R.id.et_bind_alipay_name)
    EditText mEtName;
    @BindView(R.id.et_bind_alipay_account)
    EditText mEtAccount;
    @BindView(R.id.tv_bind_alipay_confirm)
    TextView mTvConfirm;
    private String mType;
    private String mId;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_alipay;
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
        mType = getIntent().getStringExtra("type");
        // The id is read in both modes but is sent only by changeAlipay.
        mId = getIntent().getStringExtra("id");
        setActionBarTitle(R.id.tv_action_bar_title, isChange() ? "更换支付宝" : "绑定支付宝");
        if (mPresenter != null) {
            mPresenter.getNotes(NOTES_KEY);
        }
    }

    private boolean isChange() {
        return TYPE_CHANGE.equals(mType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bind_alipay_confirm) {
            submit();
        }
    }

    private void submit() {
        String name = UIUtils.getTextContent(mEtName);
        String account = UIUtils.getTextContent(mEtAccount);
        // The name is checked before the account, so when both are empty only the name toast
        // shows.
        if (StringUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        if (StringUtils.isEmpty(account)) {
            showToast("请输入支付宝账号");
            return;
        }
        // The input checks and their toasts still run without a presenter; only the request is
        // skipped.
        if (mPresenter == null) return;
        UIUtils.hideKeyboard(mContext, mTvConfirm);
        showLoadingDialog();
        if (isChange()) {
            mPresenter.changeAlipay(mId, name, account);
        } else {
            mPresenter.bindAlipay(name, account);
        }
    }

    @Override
    public void onGetNotes(String notes) {
        // An empty or null answer keeps whatever notes text the layout already shows.
        if (StringUtils.notEmpty(notes)) {
            mTvNotes.setText(notes);
        }
    }

    @Override
    public void onBindAlipay(boolean success) {
        hideLoadingDialog();
        // On failure no toast is shown here and the screen stays open with the entered values, so
        // the user can try again.
        if (success) {
            showToast("支付宝绑定成功");
            setResult(RESULT_OK);
            finish();
        }
    }
}
