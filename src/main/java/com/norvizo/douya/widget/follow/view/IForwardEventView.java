/*
 * Declares a view's size getters and a setter naming the view that receives its forwarded touches.
 */
package com.norvizo.douya.widget.follow.view;

import android.view.View;

/**
 * 可以把自身收到的触摸事件转发给跟随View的目标View。
 * 实现类必须是View（跟随帮助类会把它强转成View计算位置）。
 */
public interface IForwardEventView {

    int getWidth();

    int getHeight();

    /**
     * 设置事件转发的View，传null表示不再转发
     */
    void setForwardToView(View view);
}
