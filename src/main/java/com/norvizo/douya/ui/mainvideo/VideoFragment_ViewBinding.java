/*
 * Connects VideoFragment's view fields to the views inside an inflated layout and disconnects them
 * again. The constructor looks up each view by resource id and type-checks all but the status bar
 * view, and unbind clears the same eight fields. unbind may run only once, because it drops its
 * target reference and a second call throws.
 */
package com.norvizo.douya.ui.mainvideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.google.android.material.tabs.TabLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout, and the string names the
    // field in that failure message.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_home_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_home_top, "field 'mTvTop'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'mTvSearch'", TextView.class);
    target.mClUpload = Utils.findRequiredViewAsType(source, R.id.cl_home_upload, "field 'mClUpload'", ConstraintLayout.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_home_sign_in, "field 'mTvSignIn'", TextView.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTl'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind throw instead of repeating
    // silently.
    this.target = null;

    target.mViewStatusBar = null;
    target.mLlContent = null;
    target.mTvTop = null;
    target.mTvSearch = null;
    target.mClUpload = null;
    target.mTvSignIn = null;
    target.mTl = null;
    target.mVp = null;
  }
}
