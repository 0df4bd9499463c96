/*
 * Connects the six views of the date-range page to its layout, including the card and both range
 * text views, and clears them on unbind.
 */
package com.norvizo.douya.ui.agencycontributionpreview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class ContributionPreviewPageFragment2_ViewBinding implements Unbinder {
  private ContributionPreviewPageFragment2 target;

  @UiThread
  public ContributionPreviewPageFragment2_ViewBinding(ContributionPreviewPageFragment2 target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the view is missing or of the
    // wrong type, so the layout must contain all six ids.
    target.mTvSelectDateRange = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_select_date_range, "field 'mTvSelectDateRange'", TextView.class);
    target.mClCard = Utils.findRequiredViewAsType(source, R.id.cl_contribution_preview_page_card, "field 'mClCard'", ConstraintLayout.class);
    target.mTvDateRange = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_date_range, "field 'mTvDateRange'", TextView.class);
    target.mTvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_member_number, "field 'mTvMemberNumber'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_member, "field 'mTvMember'", TextView.class);
    target.mTvContributionTime = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_contribution_time, "field 'mTvContributionTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionPreviewPageFragment2 target = this.target;
    // Clearing target first makes a repeated unbind fail at this check instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled. Callbacks arriving later see null views, hence the null checks
    // in onContributionData.
    target.mTvSelectDateRange = null;
    target.mClCard = null;
    target.mTvDateRange = null;
    target.mTvMemberNumber = null;
    target.mTvMember = null;
    target.mTvContributionTime = null;
  }
}
