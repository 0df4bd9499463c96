package com.norvizo.douya.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Page state of a paged list (pages start at 1). refreshPage() makes the next request a refresh
 * of page 1; getNextPage() is the page to ask for; onLoadResult(...) tells the listener what the
 * answer was: the refreshed first page, a full page with more to come, the last page (short or
 * empty), or a failed refresh / load-more. The page only advances on success.
 */
public class Pager {

    /**
     * A page with fewer items than this is the last one.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * The last page loaded, 0 before the first.
     */
    private int mPage;
    private boolean mRefresh;

    public void refreshPage() {
        mRefresh = true;
    }

    /**
     * Starts the page count over without marking the next answer as a refresh (the list was
     * refreshed by other means; the next load-more asks for page 1 and is appended).
     */
    public void reset() {
        mPage = 0;
        mRefresh = false;
    }

    public int getNextPage() {
        return mRefresh ? 1 : mPage + 1;
    }

    /**
     * data null counts as an empty page.
     */
    public <E> void onLoadResult(boolean success, List<E> data, onPageLoadListener<List<E>> listener) {
        boolean refresh = mRefresh;
        mRefresh = false;
        if (!success) {
            listener.onLoadError(refresh);
            return;
        }
        List<E> list = data != null ? data : new ArrayList<>();
        mPage = refresh ? 1 : mPage + 1;
        if (refresh) {
            listener.onRefresh(list);
        } else if (list.size() < PAGE_SIZE) {
            listener.onLoadMoreEnd(list);
        } else {
            listener.onLoadMoreComplete(list);
        }
    }

    public interface onPageLoadListener<T> {
        void onRefresh(T data);

        void onLoadMoreComplete(T data);

        void onLoadMoreEnd(T data);

        void onLoadError(boolean isRefresh);
    }
}
