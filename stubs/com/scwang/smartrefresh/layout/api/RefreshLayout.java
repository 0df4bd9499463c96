/* Small working replacement for SmartRefreshLayout 1.x (not the library itself): the refresh layout
 * as its listeners and headers see it. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    @NonNull
    ViewGroup getLayout();

    @NonNull
    RefreshState getState();

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    @Nullable
    RefreshHeader getRefreshHeader();

    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Opens the header and calls the refresh listener, as a pull would.
     *
     * @return false when refresh is disabled or one is already running
     */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
