/*
 * Binds TopActivity's refresh layout and list to their fields by id and type, and nulls them again
 * on unbind. The one-argument form looks in the window's decor view, so it needs the layout to be
 * set first.
 */
package com.norvizo.douya.ui.top;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopActivity_ViewBinding implements Unbinder {
  private TopActivity target;

  public TopActivity_ViewBinding(TopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopActivity_ViewBinding(TopActivity target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_top, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopActivity target = this.target;
    // unbind works once: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
