/*
 * Binds the invite screen's link text and poster list into the activity's fields and clears them
 * on unbind. Both lookups are required, so a missing id or wrong view type fails at bind time.
 */
package com.norvizo.douya.ui.invite;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.mTvInviteUrl = Utils.findRequiredViewAsType(source, R.id.tv_invite_url, "field 'mTvInviteUrl'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_invite_images, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInviteUrl = null;
    target.mRv = null;
  }
}
