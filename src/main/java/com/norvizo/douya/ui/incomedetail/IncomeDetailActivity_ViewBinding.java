/*
 * Butter Knife binding for IncomeDetailActivity. The constructor finds the tab layout, the total
 * text, the refresh layout and the list by id in the source view and sets the activity's four
 * fields. unbind sets those fields back to null. Without an explicit source, the window's decor
 * view is searched.
 */
package com.norvizo.douya.ui.incomedetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  private IncomeDetailActivity target;

  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class, and
    // puts the field name in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_income_detail, "field 'mTabLayout'", TabLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_detail_total, "field 'mTvTotal'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_income_detail, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_income_detail, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTvTotal = null;
    target.mSrl = null;
    target.mRv = null;
  }
}
