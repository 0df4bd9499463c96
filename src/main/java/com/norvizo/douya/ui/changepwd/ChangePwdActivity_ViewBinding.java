/*
 * Finds each bound view of ChangePwdActivity by id under a root view and stores it in the matching
 * activity field. unbind clears those fields and can run only once. Butter Knife's
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type, so a layout
 * change surfaces at bind time.
 */
package com.norvizo.douya.ui.changepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Defaults the root to the window's decor view, which only holds the layout after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.phoneCodeSend = Utils.findRequiredViewAsType(source, R.id.phone_code_send, "field 'phoneCodeSend'", TextView.class);
    target.passwordNew = Utils.findRequiredViewAsType(source, R.id.password_new, "field 'passwordNew'", EditText.class);
    target.changePwdSure = Utils.findRequiredViewAsType(source, R.id.change_pwd_sure, "field 'changePwdSure'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneCode = null;
    target.phoneCodeSend = null;
    target.passwordNew = null;
    target.changePwdSure = null;
    target.phoneTxt = null;
  }
}
