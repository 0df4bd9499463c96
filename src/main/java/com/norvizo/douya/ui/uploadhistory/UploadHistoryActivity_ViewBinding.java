/*
 * Finds UploadHistoryActivity's action bar right text, refresh layout and list by id and writes
 * them into its package-visible fields; unbind() clears those three fields and the target, and
 * throws if called twice.
 */
package com.norvizo.douya.ui.uploadhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadHistoryActivity_ViewBinding implements Unbinder {
  private UploadHistoryActivity target;

  public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target) {
    // Binding against the decor view needs the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is of another type.
    target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvActionBarRight'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_upload_history, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_upload_history, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UploadHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.mTvActionBarRight = null;
    target.mSrl = null;
    target.mRv = null;
  }
}
