/*
 * Butter Knife binding for BindPhoneActivity. The constructor finds the four annotated views under
 * a root and stores them in the activity's fields, and unbind clears them again.
 */
package com.norvizo.douya.ui.withdrawbindmobile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The one-argument form searches the window's decor view, so the content view must be set
    // first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_code, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_send_code, "field 'mTvSendCode'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mTvConfirm = null;
  }
}
