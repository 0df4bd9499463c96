/*
 * Binds the WeChat account screen's input and confirm views into the activity's fields and clears
 * them on unbind. Each lookup is required, so a layout missing either id or holding the wrong view
 * type fails at bind time.
 */
package com.norvizo.douya.ui.inputwxid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class InputWxActivity_ViewBinding implements Unbinder {
  private InputWxActivity target;

  public InputWxActivity_ViewBinding(InputWxActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public InputWxActivity_ViewBinding(InputWxActivity target, View source) {
    this.target = target;

    target.mEtWxId = Utils.findRequiredViewAsType(source, R.id.et_input_wx_id, "field 'mEtWxId'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_input_wx_id_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    InputWxActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWxId = null;
    target.mTvConfirm = null;
  }
}
