/*
 * Once given a target view, this FrameLayout hands each touch event to that view as a copy and
 * reports it as consumed. Without a target, it dispatches normally to itself and its children.
 */
package com.norvizo.douya.widget.follow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 列表Item中的播放器占位容器（player_view_container）。
 * 没有设置转发View时，表现为普通的FrameLayout（点击开始播放）；
 * 设置了转发View（跟随过来的播放器）后，收到的触摸事件全部转给播放器，自身和子View不再处理，
 * 列表仍然可以在滑动时拦截事件（此时播放器会收到CANCEL）。
 */
public class ForwardEventFrameLayout extends FrameLayout implements IForwardEventView {

    private View mForwardToView;

    public ForwardEventFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setForwardToView(View view) {
        mForwardToView = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mForwardToView == null) {
            return super.dispatchTouchEvent(ev);
        }
        // 跟随View与本View大小、位置一致，本地坐标可以直接使用
        MotionEvent event = MotionEvent.obtain(ev);
        mForwardToView.dispatchTouchEvent(event);
        event.recycle();
        // 始终消费，保证后续的MOVE/UP也能转发过去
        return true;
    }
}
