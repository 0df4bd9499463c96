/*
 * Binds PhoneLoginActivity's two fields by view id. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. A missing view or one of the wrong type
 * makes findRequiredViewAsType fail at bind time. unbind() clears both fields and may run only
 * once; a second call throws IllegalStateException.
 */
package com.norvizo.douya.ui.loginmobile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_phone_login_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mTvNext = null;
  }
}
