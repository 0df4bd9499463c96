/*
 * Connects MyMasterActivity's eight view fields to the ids of its layout, including the info block
 * and the empty prompt that onGetMaster switches between, and clears them on unbind.
 */
package com.norvizo.douya.ui.mymaster;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class MyMasterActivity_ViewBinding implements Unbinder {
  private MyMasterActivity target;

  /**
   * Without an explicit root the whole window's decor view is searched, so setContentView must
   * have run before this.
   */
  public MyMasterActivity_ViewBinding(MyMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMasterActivity_ViewBinding(MyMasterActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and names the field
    // in the message. A renamed layout id therefore fails here at bind time and not later as a
    // null field.
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_my_master_info, "field 'mLlInfo'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_master_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_my_master_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_my_master_id, "field 'mTvId'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_my_master_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_master_wx_account, "field 'mTvWxAccount'", TextView.class);
    target.mTvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_my_master_created_at, "field 'mTvCreatedAt'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_master_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMasterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind one-shot: a second call throws at the check above and
    // does not clear the fields twice.
    this.target = null;

    target.mLlInfo = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mTvMobile = null;
    target.mTvWxAccount = null;
    target.mTvCreatedAt = null;
    target.mTvEmpty = null;
  }
}
