/*
 * Connects the three text views of the preset-period page to its layout and clears them on unbind.
 */
package com.norvizo.douya.ui.agencycontributionpreview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class ContributionPreviewPageFragment1_ViewBinding implements Unbinder {
  private ContributionPreviewPageFragment1 target;

  @UiThread
  public ContributionPreviewPageFragment1_ViewBinding(ContributionPreviewPageFragment1 target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.mTvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_member_number, "field 'mTvMemberNumber'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_member, "field 'mTvMember'", TextView.class);
    target.mTvContributionTime = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_contribution_time, "field 'mTvContributionTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionPreviewPageFragment1 target = this.target;
    // target is cleared before the fields, so a second unbind always throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, which is why onContributionData checks them.
    target.mTvMemberNumber = null;
    target.mTvMember = null;
    target.mTvContributionTime = null;
  }
}
