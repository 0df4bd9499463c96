/*
 * Binds VerificationCodeActivity's five views by id, from the decor view when only the activity is
 * given. Each lookup uses findRequiredViewAsType, so the layout must contain every id with a
 * matching type, the invite-code field included even though its text may be left empty. unbind()
 * nulls all five fields and drops the target; calling it a second time throws
 * IllegalStateException.
 */
package com.norvizo.douya.ui.loginmobileverify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtCode'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_send, "field 'mTvSend'", TextView.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_login, "field 'mTvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mEtCode = null;
    target.mTvSend = null;
    target.mEtInviteCode = null;
    target.mTvLogin = null;
  }
}
