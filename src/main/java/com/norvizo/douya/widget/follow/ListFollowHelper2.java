/*
 * Overlays a follow view on a target view and keeps it there by listening to the target's
 * ViewTreeObserver scroll-change events, repositioning on each one. attach sizes the follow view
 * to the target, sets its margins relative to the follow view's parent, registers the listener and
 * posts one more move after layout; detach removes the listener, hides the follow view and clears
 * the target.
 */
package com.norvizo.douya.widget.follow;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 关注的View出现在ListView时，自动达到跟随效果
 * 1. 获取关注的View所以在的父容器坐标
 * 2. 根据父容器坐标与关注的View的尺寸信息，获取对应的Margin坐标
 * 3. 给跟随的View设置Margin坐标
 * 4. 监听关注View父容器坐标的变化，从而设置自己的跟随位置
 *
 */
@Deprecated
public class ListFollowHelper2 {

    private View mFollowView;
    private ViewGroup mContainerView;
    private View mTargetView;
    /**
     * Held as one instance so detach removes the same listener that attach added.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = () -> moveTargetView();

    public ListFollowHelper2(View followView) {
        mFollowView = followView;
        mContainerView = (ViewGroup) followView.getParent();
    }

    /**
     * 移动View到指定位置
     */
    private void moveTargetView() {
        // The two values are the target's x and y offsets from the container in window
        // coordinates.
        int[] margins = ViewUtils.getRelativeMargin(mTargetView, mContainerView);
        ViewGroup.MarginLayoutParams fromLayout = (ViewGroup.MarginLayoutParams) mFollowView.getLayoutParams();

        fromLayout.leftMargin = margins[0];
        fromLayout.topMargin = margins[1];
        fromLayout.rightMargin = mContainerView.getWidth() - mTargetView.getWidth() - margins[0];
        fromLayout.bottomMargin = mContainerView.getHeight() - mTargetView.getHeight() - margins[1];

        mFollowView.setLayoutParams(fromLayout);
    }

    /**
     * 绑定Item上的TargetView
     */
    public void attach(View targetView) {
        detach();

        mTargetView = targetView;

        mFollowView.setVisibility(View.VISIBLE);

        mFollowView.getLayoutParams().width = mTargetView.getWidth();
        mFollowView.getLayoutParams().height = mTargetView.getHeight();
        moveTargetView();

        mTargetView.getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);

        //布局完成后再次移动（之前已解绑则不移动）
        mTargetView.post(() -> {
            if (mTargetView != null) moveTargetView();
        });
    }

    public void detach() {
        if (mTargetView != null) {
            mTargetView.getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);

            mFollowView.setVisibility(View.GONE);
            mTargetView = null;
        }
    }
}
