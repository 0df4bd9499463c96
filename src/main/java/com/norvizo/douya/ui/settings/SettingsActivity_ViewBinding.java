/*
 * Binds the two SettingsActivity rows to their views by id and nulls them on unbind; a missing or
 * wrongly typed view throws, and the message names the field.
 */
package com.norvizo.douya.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The one-argument form looks the views up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.mTvChangePwd = Utils.findRequiredViewAsType(source, R.id.tv_settings_change_pwd, "field 'mTvChangePwd'", TextView.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_settings_logout, "field 'mTvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangePwd = null;
    target.mTvLogout = null;
  }
}
