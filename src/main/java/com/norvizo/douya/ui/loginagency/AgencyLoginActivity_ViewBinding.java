/*
 * Connects AgencyLoginActivity's seven view fields to the views in its layout, and clears them
 * again. The constructor looks up each view by id with ButterKnife's findRequiredViewAsType, which
 * fails when a view is missing or has another type. unbind sets every field back to null.
 */
package com.norvizo.douya.ui.loginagency;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class AgencyLoginActivity_ViewBinding implements Unbinder {
    private AgencyLoginActivity target;

    public AgencyLoginActivity_ViewBinding(AgencyLoginActivity target) {
        // With no root given, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AgencyLoginActivity_ViewBinding(AgencyLoginActivity target, View source) {
        this.target = target;

        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_confirm, "field 'mTvLogin'", TextView.class);
        target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
        target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
        target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
        target.registerAccount = Utils.findRequiredViewAsType(source, R.id.register_account, "field 'registerAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once: the target is cleared first, so a second call finds null and
        // throws.
        AgencyLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtPhoneNumber = null;
        target.mEtPassword = null;
        target.mTvLogin = null;
        target.mTvUserAgreement = null;
        target.mTvPrivacyPolicy = null;
        target.forgetPwd = null;
        target.registerAccount = null;
    }
}
