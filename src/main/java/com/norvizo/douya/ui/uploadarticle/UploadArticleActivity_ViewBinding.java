/*
 * Finds UploadArticleActivity's four views (action bar right text, link field, paste and confirm
 * buttons) by id and assigns them straight to its fields, so those fields must stay non-private
 * and in this package. unbind() nulls them and the target reference; a second call throws.
 */
package com.norvizo.douya.ui.uploadarticle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class UploadArticleActivity_ViewBinding implements Unbinder {
  private UploadArticleActivity target;

  public UploadArticleActivity_ViewBinding(UploadArticleActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UploadArticleActivity_ViewBinding(UploadArticleActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in its message, when
    // the id is missing or the view has the wrong type.
    target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvActionBarRight'", TextView.class);
    target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.et_upload_article_url, "field 'mEtUrl'", EditText.class);
    target.mTvPaste = Utils.findRequiredViewAsType(source, R.id.tv_upload_article_paste, "field 'mTvPaste'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_upload_article_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadArticleActivity target = this.target;
    // A null target means unbind already ran; this.target is cleared first so the check holds on a
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbinding must not
    // touch them.
    target.mTvActionBarRight = null;
    target.mEtUrl = null;
    target.mTvPaste = null;
    target.mTvConfirm = null;
  }
}
