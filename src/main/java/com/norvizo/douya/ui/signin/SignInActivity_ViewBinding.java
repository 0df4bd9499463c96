/*
 * Binds the eight view fields of SignInActivity to the views with matching ids and clears them on
 * unbind. Each lookup uses findRequiredViewAsType, which throws when the id is missing from the
 * layout or the view has another type, and the message names the field. So a layout change that
 * drops or retypes one of these views fails at binding, not later when the field is used.
 */
package com.norvizo.douya.ui.signin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_days, "field 'mTvDays'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_balance, "field 'mTvBalance'", TextView.class);
    target.mLlWeek = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_week, "field 'mLlWeek'", LinearLayout.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_confirm, "field 'mTvSignIn'", TextView.class);
    target.mTvTaskReward = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_task_reward, "field 'mTvTaskReward'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_rule, "field 'mTvRule'", TextView.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_recommend, "field 'mLlRecommend'", LinearLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_sign_in_recommend, "field 'mRvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Unbind works once; after target is nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so after unbinding the activity holds none of these views.
    target.mTvDays = null;
    target.mTvBalance = null;
    target.mLlWeek = null;
    target.mTvSignIn = null;
    target.mTvTaskReward = null;
    target.mTvRule = null;
    target.mLlRecommend = null;
    target.mRvRecommend = null;
  }
}
