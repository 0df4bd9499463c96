/*
 * Butter Knife binding for ForgetPwdActivity. The constructor looks up each of the six annotated
 * views by id in the source view and assigns it to the activity's field, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the source.
 */
package com.norvizo.douya.ui.forgetpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another class, and
    // names the field in its message.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.phoneCodeSend = Utils.findRequiredViewAsType(source, R.id.phone_code_send, "field 'phoneCodeSend'", TextView.class);
    target.passwordNew = Utils.findRequiredViewAsType(source, R.id.password_new, "field 'passwordNew'", EditText.class);
    target.passwordConfirm = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'passwordConfirm'", EditText.class);
    target.forgetPwdSure = Utils.findRequiredViewAsType(source, R.id.forget_pwd_sure, "field 'forgetPwdSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.phoneCode = null;
    target.phoneCodeSend = null;
    target.passwordNew = null;
    target.passwordConfirm = null;
    target.forgetPwdSure = null;
  }
}
