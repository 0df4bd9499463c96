/*
 * Binds HomeVideoFragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills the fields using ButterKnife's required
 * lookups, which fail with the quoted field name if a view is missing or has the wrong type.
 * unbind nulls both the target reference and the fields.
 */
package com.norvizo.douya.ui.mainhomevideo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.google.android.material.tabs.TabLayout;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_home_content, "field 'mLlContent'", LinearLayout.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTl'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is copied locally before the field is nulled, so its view fields can still be
    // cleared. A second call finds null and throws.
    HomeVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mLlContent = null;
    target.mTl = null;
    target.mVp = null;
  }
}
