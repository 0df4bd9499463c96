/*
 * Binds the three views that MemberListActivity marks with @BindView to their layout ids, and
 * clears them again on unbind.
 */
package com.norvizo.douya.ui.agencymemberlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  /**
   * Binds against the activity's decor view, which holds the inflated content layout.
   */
  public MemberListActivity_ViewBinding(MemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.srlMemberList = Utils.findRequiredViewAsType(source, R.id.srl_member_list, "field 'srlMemberList'", SmartRefreshLayout.class);
    target.rvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rvMemberList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // A second unbind call throws, because the target reference is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.srlMemberList = null;
    target.rvMemberList = null;
  }
}
