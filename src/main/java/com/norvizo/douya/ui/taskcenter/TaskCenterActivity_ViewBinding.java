/*
 * Fills the task center activity's view fields from its layout and clears them again. The
 * two-argument constructor looks up each id under a source view and casts it to the field's type,
 * and unbind nulls the same nine fields. The one-argument form uses the window's decor view, and
 * unbind is allowed once per binding.
 */
package com.norvizo.douya.ui.taskcenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Assigns TaskCenterActivity's views by id. findRequiredView fails immediately if the layout lacks an id.
 */
public class TaskCenterActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value afterwards marks the binding as already cleared.
     */
    private TaskCenterActivity target;

    public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
        this.target = target;

        // The status bar holder is taken as a plain View, so it is the one lookup here with no
        // cast.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mRlActionBar'", RelativeLayout.class);
        // The typed lookups also fail at bind time if the view under that id is not of the
        // requested class.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mNsv = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNsv'", NestedScrollView.class);
        target.mTvNewbieTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_center_newbie_title, "field 'mTvNewbieTitle'", TextView.class);
        target.mTvNewbieCommonProblem = Utils.findRequiredViewAsType(source, R.id.tv_task_center_newbie_common_problem, "field 'mTvNewbieCommonProblem'", TextView.class);
        target.mRvNewbie = Utils.findRequiredViewAsType(source, R.id.rv_task_center_newbie, "field 'mRvNewbie'", RecyclerView.class);
        target.mTvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_center_daily_title, "field 'mTvDailyTitle'", TextView.class);
        target.mRvDaily = Utils.findRequiredViewAsType(source, R.id.rv_task_center_daily, "field 'mRvDaily'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TaskCenterActivity target = this.target;
        // A second unbind throws instead of passing quietly, because the first one already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped before the fields, so the binding no longer
        // points at the activity.
        this.target = null;

        // Nulling every bound field drops the activity's references to the views of its layout.
        target.mViewStatusBar = null;
        target.mRlActionBar = null;
        target.mSrl = null;
        target.mNsv = null;
        target.mTvNewbieTitle = null;
        target.mTvNewbieCommonProblem = null;
        target.mRvNewbie = null;
        target.mTvDailyTitle = null;
        target.mRvDaily = null;
    }
}
