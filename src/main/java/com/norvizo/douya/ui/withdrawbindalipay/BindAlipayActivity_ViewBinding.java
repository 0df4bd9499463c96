/*
 * Butter Knife binding for BindAlipayActivity. The constructor looks up the four annotated views
 * under the given root and assigns them to the activity's fields, and unbind sets those fields
 * back to null.
 */
package com.norvizo.douya.ui.withdrawbindalipay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // Without an explicit root the window's decor view is searched, so the layout must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the field
    // description names the field in the error message.
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_notes, "field 'mTvNotes'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_bind_alipay_name, "field 'mEtName'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_alipay_account, "field 'mEtAccount'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    BindAlipayActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNotes = null;
    target.mEtName = null;
    target.mEtAccount = null;
    target.mTvConfirm = null;
  }
}
