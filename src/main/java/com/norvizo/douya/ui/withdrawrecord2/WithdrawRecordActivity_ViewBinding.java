/*
 * Binds the activity's tab layout and view pager fields to views found by id, and clears them
 * again on unbind.
 */
package com.norvizo.douya.ui.withdrawrecord2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.google.android.material.tabs.TabLayout;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
    private WithdrawRecordActivity target;

    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
        // Looks views up from the window's decor view, so the activity's content must already be
        // set.
        this(target,target.getWindow().getDecorView());
    }

    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source,R.id.tabLayout,"field 'mTabLayout'",TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,R.id.viewPager,"field 'mViewPager'",ViewPager.class);
    }

    @Override
    public void unbind() {
        WithdrawRecordActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
