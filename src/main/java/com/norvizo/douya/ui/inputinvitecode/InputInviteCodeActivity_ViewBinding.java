/*
 * Binds the invite code screen's two views into the activity's fields and clears them again on
 * unbind. The required-view lookups fail at bind time if the layout lacks either id or holds a
 * view of another type.
 */
package com.norvizo.douya.ui.inputinvitecode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
  private InputInviteCodeActivity target;

  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
    // The one-argument form looks the views up under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target, View source) {
    this.target = target;

    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_input_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_input_invite_code_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    InputInviteCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInviteCode = null;
    target.mTvConfirm = null;
  }
}
