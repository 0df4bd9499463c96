/*
 * Connects MyMessageActivity's tab bar and list fields to their layout ids and clears them on
 * unbind. A missing id or wrong view type throws during binding, with the field named in the
 * message.
 */
package com.norvizo.douya.ui.mymessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_my_message, "field 'mTabLayout'", TabLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_my_message, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mRv = null;
  }
}
