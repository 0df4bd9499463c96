/*
 * Binds VideoPagerFragment's refresh layout, refresh prompt and list fields to views found under
 * the given root, and clears them again on unbind.
 */
package com.norvizo.douya.ui.mainhomevideopager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoPagerFragment_ViewBinding implements Unbinder {
    private VideoPagerFragment target;

    public VideoPagerFragment_ViewBinding(VideoPagerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type, so a
        // layout change fails at bind time.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mTvRefreshPrompt = Utils.findRequiredViewAsType(source, R.id.tv_home_page_refresh_prompt, "field 'mTvRefreshPrompt'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoPagerFragment target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mTvRefreshPrompt = null;
        target.mRv = null;
    }
}
