/*
 * Binds WithdrawResultActivity's amount text and done button to its fields, searching the window's
 * decor view or a given root. Each lookup throws, naming the field, if the id is missing or of the
 * wrong type. unbind nulls both fields and may run only once per binding.
 */
package com.norvizo.douya.ui.withdrawresult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
  private WithdrawResultActivity target;

  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target, View source) {
    this.target = target;

    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_amount, "field 'mTvAmount'", TextView.class);
    target.mTvDone = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_done, "field 'mTvDone'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTvAmount = null;
    target.mTvDone = null;
  }
}
