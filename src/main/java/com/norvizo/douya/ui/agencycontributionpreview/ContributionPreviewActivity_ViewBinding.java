/*
 * Connects the activity's tab bar and pager fields to views in its layout and clears them again on
 * unbind.
 */
package com.norvizo.douya.ui.agencycontributionpreview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.google.android.material.tabs.TabLayout;

public class ContributionPreviewActivity_ViewBinding implements Unbinder {
  private ContributionPreviewActivity target;

  @UiThread
  public ContributionPreviewActivity_ViewBinding(ContributionPreviewActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, which contains
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributionPreviewActivity_ViewBinding(ContributionPreviewActivity target, View source) {
    this.target = target;

    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_contributon_preview, "field 'mTl'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_contributon_preview, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionPreviewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTl = null;
    target.mVp = null;
  }
}
