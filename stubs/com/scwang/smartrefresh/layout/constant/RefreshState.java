/* Small working replacement for SmartRefreshLayout 1.x (not the library itself): the states a
 * refresh passes through, as SmartRefreshLayout reports them to its header. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /** Header closed, nothing going on. */
    None,
    /** Being pulled, not yet far enough to refresh on release. */
    PullDownToRefresh,
    /** Pulled far enough: releasing starts a refresh. */
    ReleaseToRefresh,
    /** The refresh listener has been called and finishRefresh is awaited. */
    Refreshing,
    /** finishRefresh was called; the header shows the result and then closes. */
    RefreshFinish
}
