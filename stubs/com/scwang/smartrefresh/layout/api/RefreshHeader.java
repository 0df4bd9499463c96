/* Small working replacement for SmartRefreshLayout 1.x (not the library itself): what a pull-down
 * header shows. SmartRefreshLayout places getView() above its content and reports the pull
 * distance and the state changes to it. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    @NonNull
    View getView();

    /**
     * Colours from setPrimaryColorsId: the first is the main colour, an optional second the accent.
     */
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * Called whenever the header moves.
     *
     * @param isDragging true while the finger pulls, false while it animates
     * @param percent    offset / height (1 = far enough to refresh)
     * @param offset     how far the header is shown, in px
     * @param height     the header's height, in px
     */
    void onMoving(boolean isDragging, float percent, int offset, int height);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /**
     * The refresh finished.
     *
     * @return how long, in ms, the header stays open to show the result before it closes
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
