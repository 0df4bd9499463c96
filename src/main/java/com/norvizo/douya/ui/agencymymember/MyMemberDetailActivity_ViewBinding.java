package com.norvizo.douya.ui.agencymymember;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.google.android.material.tabs.TabLayout;

public class MyMemberDetailActivity_ViewBinding implements Unbinder {
  private MyMemberDetailActivity target;

  public MyMemberDetailActivity_ViewBinding(MyMemberDetailActivity target) {
    // Uses the activity's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public MyMemberDetailActivity_ViewBinding(MyMemberDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.tlMyMemberDetail = Utils.findRequiredViewAsType(source, R.id.tl_my_member_detail, "field 'tlMyMemberDetail'", TabLayout.class);
    target.vpMyMemberDetail = Utils.findRequiredViewAsType(source, R.id.vp_my_member_detail, "field 'vpMyMemberDetail'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyMemberDetailActivity target = this.target;
    // A second unbind call throws, because the target reference is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tlMyMemberDetail = null;
    target.vpMyMemberDetail = null;
  }
}
