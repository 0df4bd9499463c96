/*
 * Binds SearchResultFragment's RecyclerView field to the view with id recyclerView in the given
 * root and nulls it on unbind. A missing or wrongly typed view throws, and the message names the
 * field.
 */
package com.norvizo.douya.ui.searchresult;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // Unbinding twice throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
