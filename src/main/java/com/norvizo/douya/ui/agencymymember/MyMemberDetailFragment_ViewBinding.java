/*
 * Connects the fragment's four annotated fields to views in the inflated layout and clears them
 * again. The constructor finds each id in source and casts it to the field's type, and it fails if
 * a required view is missing. unbind sets the fields to null so the fragment no longer holds its
 * views after they are destroyed.
 */
package com.norvizo.douya.ui.agencymymember;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMemberDetailFragment_ViewBinding implements Unbinder {
  private MyMemberDetailFragment target;

  public MyMemberDetailFragment_ViewBinding(MyMemberDetailFragment target, View source) {
    this.target = target;

    target.rvMyMemberDetail = Utils.findRequiredViewAsType(source, R.id.rv_my_member_detail, "field 'rvMyMemberDetail'", RecyclerView.class);
    target.srlMyMemberDetail = Utils.findRequiredViewAsType(source, R.id.srl_my_member_detail, "field 'srlMyMemberDetail'", SmartRefreshLayout.class);
    target.tvMyMemberDetailTotalMember = Utils.findRequiredViewAsType(source, R.id.tv_my_member_detail_total_member, "field 'tvMyMemberDetailTotalMember'", TextView.class);
    target.tvMyMemberDetailTotalEffer = Utils.findRequiredViewAsType(source, R.id.tv_my_member_detail_total_effer, "field 'tvMyMemberDetailTotalEffer'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMemberDetailFragment target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyMemberDetail = null;
    target.srlMyMemberDetail = null;
    target.tvMyMemberDetailTotalMember = null;
    target.tvMyMemberDetailTotalEffer = null;
  }
}
