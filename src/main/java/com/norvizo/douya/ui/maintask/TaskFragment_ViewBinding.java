/*
 * Attaches TaskFragment's annotated fields to views found in the given layout and routes
 * withdraw-button clicks to TaskFragment.onClick. The constructor runs every lookup at once, each
 * failing with the named field when its id is missing, and unbind clears them all exactly once.
 */
package com.norvizo.douya.ui.maintask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private TaskFragment target;

    public TaskFragment_ViewBinding(TaskFragment target, View source) {
        this.target = target;

        // Each lookup carries the field name so a missing or wrongly typed view reports which
        // field failed.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mLayoutSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLayoutSign'", LinearLayout.class);
        target.mLayoutNewUserTasks = Utils.findRequiredViewAsType(source, R.id.ll_new_user_tasks, "field 'mLayoutNewUserTasks'", LinearLayout.class);
        target.mRvNewUserTasks = Utils.findRequiredViewAsType(source, R.id.recycler_new_user_tasks, "field 'mRvNewUserTasks'", RecyclerView.class);
        target.mLayoutDayTasks = Utils.findRequiredViewAsType(source, R.id.ll_day_tasks, "field 'mLayoutDayTasks'", LinearLayout.class);
        target.mRvDayTasks = Utils.findRequiredViewAsType(source, R.id.recycler_day_tasks, "field 'mRvDayTasks'", RecyclerView.class);
        target.mLayoutAdvanceTasks = Utils.findRequiredViewAsType(source, R.id.ll_advance_tasks, "field 'mLayoutAdvanceTasks'", LinearLayout.class);
        target.mRvAdvanceTasks = Utils.findRequiredViewAsType(source, R.id.recycler_advance_tasks, "field 'mRvAdvanceTasks'", RecyclerView.class);

        // Kept in a field so unbind can detach its listener.
        viewBtnWithdraw = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to the
        // fragment.
        viewBtnWithdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        TaskFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSrl = null;
        target.mViewStatusBar = null;
        target.mTvAmount = null;
        target.mLayoutSign = null;
        target.mLayoutNewUserTasks = null;
        target.mRvNewUserTasks = null;
        target.mLayoutDayTasks = null;
        target.mRvDayTasks = null;
        target.mLayoutAdvanceTasks = null;
        target.mRvAdvanceTasks = null;

        // Detaches the listener so the button no longer holds a path back to the fragment.
        viewBtnWithdraw.setOnClickListener(null);
        viewBtnWithdraw = null;
    }

    private View viewBtnWithdraw;
}
