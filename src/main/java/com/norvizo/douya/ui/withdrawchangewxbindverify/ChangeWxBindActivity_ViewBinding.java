/*
 * Binds the four views of ChangeWxBindActivity's layout to its fields and clears them again. The
 * one-argument constructor searches under the activity window's decor view. The two-argument one
 * searches the given root, and each lookup throws, naming the field, if the id is missing or the
 * view is of another type.
 */
package com.norvizo.douya.ui.withdrawchangewxbindverify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class ChangeWxBindActivity_ViewBinding implements Unbinder {
  private ChangeWxBindActivity target;

  public ChangeWxBindActivity_ViewBinding(ChangeWxBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeWxBindActivity_ViewBinding(ChangeWxBindActivity target, View source) {
    this.target = target;

    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_change_wx_bind_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_change_wx_bind_code, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_change_wx_bind_send_code, "field 'mTvSendCode'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_change_wx_bind_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeWxBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the null check above and throws
    // rather than running twice.
    this.target = null;

    target.mTvMobile = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mTvConfirm = null;
  }
}
