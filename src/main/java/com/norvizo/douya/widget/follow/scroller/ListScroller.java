package com.norvizo.douya.widget.follow.scroller;

import android.view.View;

/**
 * 列表滑动监听（ListView，RecyclerView）
 */
public interface ListScroller {

    /** 获取监听的列表 */
    View getList();

    /** 设置回调 */
    void setCallback(OnListScrollCallback callback);

    /** 是否回调滑动 */
    void setScrollEnable(boolean enable);

    /** 移除监听 */
    void release();
}
