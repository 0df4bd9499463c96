/*
 * Finds SearchArticleActivity's search field and search button by id and writes them straight into
 * its fields, which is why those fields cannot be private; unbind() clears them again and may run
 * only once.
 */
package com.norvizo.douya.ui.uploadarticle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  private SearchArticleActivity target;

  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    // With no view given, binds against the window's decor view, which holds the content view only
    // once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchArticleActivity_ViewBinding(SearchArticleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_article, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_article_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchArticleActivity target = this.target;
    // The reference is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
  }
}
