/* Small working replacement for SmartRefreshLayout 1.x (not the library itself): the refresh layout
 * as its listeners and headers see it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
