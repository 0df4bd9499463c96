/*
 * Binds RankActivity's tab layout, refresh layout and list by id, searching the decor view when
 * only the activity is given. Each lookup is required and typed, so a missing or mismatched view
 * fails at bind time. unbind() nulls the three fields and throws IllegalStateException if called
 * again.
 */
package com.norvizo.douya.ui.mainrank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(RankActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_rank, "field 'mTabLayout'", TabLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_rank, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mSrl = null;
    target.mRv = null;
  }
}
