/*
 * Connects TeamAgencyFragment's mSrl and mRv fields to the refresh layout and recycler view found
 * in the given source view, and clears those fields again on unbind.
 */
package com.norvizo.douya.ui.mainteamagency;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamAgencyFragment_ViewBinding implements Unbinder {
    private TeamAgencyFragment target;

    public TeamAgencyFragment_ViewBinding(TeamAgencyFragment target, View source) {
        this.target = target;

        // Both views are required; the quoted text names the target field for the lookup's error
        // report.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TeamAgencyFragment target = this.target;
        // unbind may run only once. A second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}
