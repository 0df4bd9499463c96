/*
 * Binds the title label, the refresh layout and the recycler view of DisabledMemberListActivity
 * from the given view, which defaults to the window's decor view. It nulls those fields on unbind
 * so the activity no longer holds the views.
 */
package com.norvizo.douya.ui.disabledmembers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DisabledMemberListActivity_ViewBinding implements Unbinder {
  private DisabledMemberListActivity target;

  public DisabledMemberListActivity_ViewBinding(DisabledMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisabledMemberListActivity_ViewBinding(DisabledMemberListActivity target, View source) {
    this.target = target;

    // All three views are required. A missing id or a wrong type throws with the field name in the
    // message, so the layout must keep these ids.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.srlMemberList = Utils.findRequiredViewAsType(source, R.id.srl_member_list, "field 'srlMemberList'", SmartRefreshLayout.class);
    target.rvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rvMemberList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DisabledMemberListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.srlMemberList = null;
    target.rvMemberList = null;
  }
}
