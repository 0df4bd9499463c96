/*
 * Finds the three views by id in the inflated layout and assigns them to the fragment's fields;
 * unbind clears them again.
 */
package com.norvizo.douya.ui.articlelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleListFragment_ViewBinding implements Unbinder {
  private ArticleListFragment target;

  public ArticleListFragment_ViewBinding(ArticleListFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type, so the layout must contain all
    // three views.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mTvRefreshPrompt = Utils.findRequiredViewAsType(source, R.id.tv_home_page_refresh_prompt, "field 'mTvRefreshPrompt'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticleListFragment target = this.target;
    // Unbinding works only once, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mTvRefreshPrompt = null;
    target.mRv = null;
  }
}
