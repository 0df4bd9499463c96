/*
 * Connects MyInfoActivity's six view fields to the views of its layout and releases them again.
 * The one-argument constructor searches the window's decor view, so the layout must already be
 * set. Each lookup throws when the id is missing or the view has another type, and the quoted
 * field name appears in the error. unbind works once; a second call throws IllegalStateException.
 */
package com.norvizo.douya.ui.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_info_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_my_info_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_my_info_id, "field 'mTvId'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_my_info_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_my_info_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_info_wx_account, "field 'mTvWxAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mTvMobile = null;
    target.mTvInviteCode = null;
    target.mTvWxAccount = null;
  }
}
