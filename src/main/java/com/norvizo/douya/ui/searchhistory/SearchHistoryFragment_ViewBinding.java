/*
 * Binds SearchHistoryFragment's three view fields to the views with matching ids inside the given
 * root, and clears them again on unbind. findRequiredViewAsType throws when an id is missing or
 * the view has another type, and the message names the field.
 */
package com.norvizo.douya.ui.searchhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_history_title, "field 'mTvTitle'", TextView.class);
    target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_search_history_clear, "field 'mTvClear'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvClear = null;
    target.mRv = null;
  }
}
