/*
 * Looks up SearchActivity's keyword box, clear icon and search label by id and assigns them to its
 * fields, and unbind() clears them. The one-argument constructor searches the activity's decor
 * view. A second unbind() throws, because target is nulled on the first.
 */
package com.norvizo.douya.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // If any of the three ids is missing or belongs to another view type, the lookup fails with
    // the field named in the message.
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'mEtKeyword'", EditText.class);
    target.mIvClearKeyword = Utils.findRequiredViewAsType(source, R.id.iv_search_clear_keyword, "field 'mIvClearKeyword'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_search_keyword, "field 'mTvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKeyword = null;
    target.mIvClearKeyword = null;
    target.mTvSearch = null;
  }
}
