/*
 * Binds the eight TextView fields of LoginActivity to views found by id and clears them again on
 * unbind. Every lookup is required, so a missing view or one of another type fails at bind time
 * instead of leaving a null field.
 */
package com.norvizo.douya.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.mTvWxLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_wx_login, "field 'mTvWxLogin'", TextView.class);
        target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_login_customer_service, "field 'mTvCustomerService'", TextView.class);
        target.mTvCopyWxId = Utils.findRequiredViewAsType(source, R.id.tv_login_customer_service_copy, "field 'mTvCopyWxId'", TextView.class);
        target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
        target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
        target.mTvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_password_login, "field 'mTvPasswordLogin'", TextView.class);
        target.mBtnAgencyLogin = Utils.findRequiredViewAsType(source, R.id.btn_agency_login, "field 'mBtnAgencyLogin'", TextView.class);
        target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWxLogin = null;
        target.mTvCustomerService = null;
        target.mTvCopyWxId = null;
        target.mTvUserAgreement = null;
        target.mTvPrivacyPolicy = null;
        target.mTvPasswordLogin = null;
        target.mBtnAgencyLogin = null;
        target.forgetPwd = null;
    }
}
