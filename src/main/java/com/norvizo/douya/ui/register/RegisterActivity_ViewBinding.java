/*
 * Wires RegisterActivity's nine view fields to the views with matching ids and clears them again.
 * The one-argument constructor searches the activity's whole decor view, and the two-argument form
 * searches any given root. unbind() may run once: it drops the held activity and nulls each field,
 * and a second call throws IllegalStateException.
 */
package com.norvizo.douya.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type. A
    // missing id therefore shows up at bind time and not later as a null field.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    target.phoneCodeSend = Utils.findRequiredViewAsType(source, R.id.phone_code_send, "field 'phoneCodeSend'", TextView.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
    target.passwordSure = Utils.findRequiredViewAsType(source, R.id.password_sure, "field 'passwordSure'", EditText.class);
    target.registerNickName = Utils.findRequiredViewAsType(source, R.id.register_nick_name, "field 'registerNickName'", EditText.class);
    target.registerInviteCode = Utils.findRequiredViewAsType(source, R.id.register_invite_code, "field 'registerInviteCode'", EditText.class);
    target.registerSure = Utils.findRequiredViewAsType(source, R.id.register_sure, "field 'registerSure'", TextView.class);
    target.alreadyHas = Utils.findRequiredViewAsType(source, R.id.already_has, "field 'alreadyHas'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above.
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbinding.
    target.registerPhone = null;
    target.registerCode = null;
    target.phoneCodeSend = null;
    target.registerPassword = null;
    target.passwordSure = null;
    target.registerNickName = null;
    target.registerInviteCode = null;
    target.registerSure = null;
    target.alreadyHas = null;
  }
}
