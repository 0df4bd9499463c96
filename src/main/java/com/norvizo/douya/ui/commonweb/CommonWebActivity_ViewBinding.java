/*
 * Finds the header, WebView, progress bar and right action-bar text of CommonWebActivity by id
 * under a root view and stores them in its fields. unbind nulls them and can run only once.
 * Missing ids or wrong view types throw at bind time.
 */
package com.norvizo.douya.ui.commonweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // Uses the window's decor view as root, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    // The header is bound as a plain View, so any view type at that id is accepted.
    target.mHeader = Utils.findRequiredView(source, R.id.rl_action_bar, "field 'mHeader'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvActionBarRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mTvActionBarRight = null;
  }
}
