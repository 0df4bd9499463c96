package com.norvizo.douya.widget.recyclerview.brvah;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norvizo.douya.R;

/**
 * The app's load-more row for BaseQuickAdapter lists: layout view_load_more, with one view each for
 * loading, failed (tap to retry) and no more data.
 */
public class BrvahLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
