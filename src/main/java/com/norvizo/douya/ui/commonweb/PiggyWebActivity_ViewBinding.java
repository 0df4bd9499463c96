/*
 * Binds the WebView, the progress bar and the right action-bar label of PiggyWebActivity to their
 * layout views, by default looking them up in the window's decor view. It nulls those fields again
 * on unbind.
 */
package com.norvizo.douya.ui.commonweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class PiggyWebActivity_ViewBinding implements Unbinder {
  private PiggyWebActivity target;

  public PiggyWebActivity_ViewBinding(PiggyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PiggyWebActivity_ViewBinding(PiggyWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvActionBarRight'", TextView.class);
  }

  @Override
  public void unbind() {
    PiggyWebActivity target = this.target;
    // unbind works only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mTvActionBarRight = null;
  }
}
