/*
 * A RelativeLayout whose touch handling is switched by one flag set through setEventOn. While the
 * flag is off, it intercepts every event and then declines it. While it is on, both calls defer to
 * RelativeLayout.
 */
package com.norvizo.douya.widget.follow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 播放器的悬浮容器，盖在列表之上。
 * 事件关闭（小屏跟随列表，默认）：拦截事件且不消费，子View（播放器）收不到事件，
 * 事件落到下面的列表，由列表Item的 {@link IForwardEventView} 转发给播放器，列表可以正常滑动。
 * 事件打开（全屏）：事件正常分发给子View。
 */
public class SwitchEventRelativeLayout extends RelativeLayout {

    private boolean mEventOn = false;

    public SwitchEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param eventOn true 子View正常接收事件，false 拦截并放行给下面的View
     */
    public void setEventOn(boolean eventOn) {
        mEventOn = eventOn;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture to this layout's own onTouchEvent, so no child sees it.
        // Because onTouchEvent returns false while off, the event then passes on to views beneath.
        if (!mEventOn) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 关闭时不消费，事件交给下层的列表
        if (!mEventOn) return false;
        return super.onTouchEvent(event);
    }
}
