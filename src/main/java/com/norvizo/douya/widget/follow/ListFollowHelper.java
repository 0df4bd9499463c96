/*
 * Keeps a follow view laid over a target view that the caller picks by list position, for a
 * ListView or RecyclerView and optionally a ViewPager. attach(list, position, target) registers a
 * ListScroller, sizes and places the follow view over the target inside its parent, forwards to it
 * with setForwardToView and notifies every OnFollowCallback. List and page scroll callbacks then
 * reposition the follow view, and detach it once the position leaves the visible range or any page
 * is selected. startFollow and stopFollow also switch whether the container is clickable.
 */
package com.norvizo.douya.widget.follow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvizo.douya.widget.follow.scroller.ListScroller;
import com.norvizo.douya.widget.follow.scroller.OnListScrollCallback;
import com.norvizo.douya.widget.follow.scroller.OnPageScrollCallback;
import com.norvizo.douya.widget.follow.scroller.PageScroller;
import com.norvizo.douya.widget.follow.scroller.impl.ListViewScroller;
import com.norvizo.douya.widget.follow.scroller.impl.RecyclerViewScroller;
import com.norvizo.douya.widget.follow.scroller.impl.ViewPagerScroller;
import com.norvizo.douya.widget.follow.view.IForwardEventView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 1. 支持ListView，RecyclerView
 * 2. 支持ViewPager
 * 3. 支持所有的可转发事件View
 */
public class ListFollowHelper {

    /**
     * Marks that nothing is attached; isAttached and the scroll callbacks compare mPosition
     * against it.
     */
    public static final int POSITION_NONE = -1;

    private ListScroller mListScroller;
    private PageScroller mPageScroller;
    private ViewGroup mContainerView;
    private View mFollowView;
    /**
     * Target chosen by the caller; non-null together with a real position is what counts as
     * attached.
     */
    private IForwardEventView mTargetView;
    private OnListScrollCallbackInternal mOnListScrollCallback = new OnListScrollCallbackInternal();
    private OnPageScrollCallbackInternal mOnPageScrollCallback = new OnPageScrollCallbackInternal();

    private Object mTag;
    private boolean mFollow;
    /**
     * When set, the next list scroll event while attached skips one move and clears the flag.
     */
    private boolean mFollowByOrientationChange; //使用方向改变的跟随，需要舍弃一个数据
    private int mPosition = POSITION_NONE;
    private List<OnFollowCallback> mFollowCallbacks = new ArrayList<>();

    public ListFollowHelper(View followView) {
        mFollowView = followView;
        // Read only here, so the follow view must already sit in its container when the helper is
        // built.
        mContainerView = (ViewGroup) followView.getParent();
    }

    /**
     * 设置PageScroller
     */
    public void setPageScroller(ViewPager page) {
        // The same ViewPager again returns at once and keeps the current attachment.
        if (mPageScroller != null && mPageScroller.getPage() == page) return;

        if (mPageScroller != null) {
            mPageScroller.release();
        }

        detach();
        mPageScroller = new ViewPagerScroller(page);
        mPageScroller.setCallback(mOnPageScrollCallback);
    }

    /** 获取tag */
    public <T> T getTag() {
        return (T) mTag;
    }

    /** 设置tag */
    public void setTag(Object tag) {
        mTag = tag;
    }


    public void addFollowCallback(OnFollowCallback followCallback) {
        mFollowCallbacks.add(followCallback);
    }

    public void removeFollowCallback(OnFollowCallback followCallback) {
        mFollowCallbacks.remove(followCallback);
    }

    /**
     * 移动View到指定位置
     */
    private void moveFollowView() {
        // Margins put the follow view over the target: left and top are the target's offset in the
        // container, right and bottom the remaining space. Example: container 720 high, target 100
        // high at y 400 gives top 400 and bottom 720 − 100 − 400 = 220.
        int[] margins = ViewUtils.getRelativeMargin((View) mTargetView, mContainerView);
        ViewGroup.MarginLayoutParams fromLayout = (ViewGroup.MarginLayoutParams) mFollowView.getLayoutParams();

        fromLayout.leftMargin = margins[0];
        fromLayout.topMargin = margins[1];
        fromLayout.rightMargin = mContainerView.getWidth() - mTargetView.getWidth() - margins[0];
        fromLayout.bottomMargin = mContainerView.getHeight() - mTargetView.getHeight() - margins[1];

        mFollowView.setLayoutParams(fromLayout);
    }

    /** 获取目标位置 */
    public int getTargetPosition() {
        return mPosition;
    }

    /** 获取目标View */
    public View getTargetView() {
        return (View) mTargetView;
    }

    /** 获取跟随的list */
    public View getList() {
        // mListScroller is only set by attach, so calling this earlier throws
        // NullPointerException.
        return mListScroller.getList();
    }

    /** 是否调用了attach */
    public boolean isAttached() {
        return mPosition != POSITION_NONE && mTargetView != null;
    }

    /**
     * 开始绑定
     */
    public void startFollow() {
        mFollow = true;
        mFollowByOrientationChange = false;
        // The container stops taking clicks while following; stopFollow makes it clickable again.
        mContainerView.setClickable(false);
    }

    /**
     * 启动是因为旋转改变或者其他触发造成的跟随
     */
    public void startFollowByOrientationChange() {
        mFollow = true;
        mFollowByOrientationChange = true;
        mContainerView.setClickable(false);
    }

    /**
     * 停止绑定
     */
    public void stopFollow() {
        mFollow = false;
        // Stops repositioning and restores container clicks; the target stays attached and
        // visible.
        mContainerView.setClickable(true);
    }

    /**
     * 列表初始化绑定
     */
    public void attach(ListView list, int position, IForwardEventView targetView) {
        // The caller supplies position and target directly; nothing searches the list for one.
        setListScroller(list);
        attach(position, targetView);
    }

    /**
     * 列表初始化绑定
     */
    public void attach(RecyclerView list, int position, IForwardEventView targetView) {
        setListScroller(list);
        attach(position, targetView);
    }

    /** 设置滑动容器 */
    private void setListScroller(ListView list) {
        if (mListScroller != null && mListScroller.getList() == list) return;

        if (mListScroller != null) {
            mListScroller.release();
        }

        // detach still sees the old scroller, so callbacks receive the old list.
        detach();
        mListScroller = new ListViewScroller(list);
        mListScroller.setCallback(mOnListScrollCallback);
    }

    /** 设置滑动容器 */
    private void setListScroller(RecyclerView list) {
        if (mListScroller != null && mListScroller.getList() == list) return;

        if (mListScroller != null) {
            mListScroller.release();
        }

        detach();
        mListScroller = new RecyclerViewScroller(list);
        mListScroller.setCallback(mOnListScrollCallback);
    }

    /**
     * 绑定Item上的TargetView
     */
    private void attach(int position, IForwardEventView targetView) {
        // Detaching first gives callbacks the old position's detach before the new attach.
        detach();

        mFollow = true;
        mPosition = position;
        mTargetView = targetView;

        mFollowView.setVisibility(View.VISIBLE);

        mFollowView.getLayoutParams().width = mTargetView.getWidth();
        mFollowView.getLayoutParams().height = mTargetView.getHeight();
        moveFollowView();
        // Moves again after layout, since the target can shift once the pass completes;
        // notifyMoveFollowView skips it when a detach came first.
        mFollowView.post(() -> notifyMoveFollowView()); //布局完成后再次移动

        // Scrollers are enabled while attached; detach disables them again.
        mListScroller.setScrollEnable(true);
        if (mPageScroller != null) mPageScroller.setScrollEnable(true);

        onAttachView(mPosition);

        mTargetView.setForwardToView(mFollowView);
    }

    /**
     * 解绑
     */
    public void detach() {
        // Without a list scroller nothing can be attached, and onDetachView needs it for getList.
        if (mListScroller == null) return;
        if (!isAttached()) return;

        mFollowView.setVisibility(View.GONE);
        mListScroller.setScrollEnable(false);
        if (mPageScroller != null) mPageScroller.setScrollEnable(false);

        // Callbacks run before the fields are cleared, so they get the old position.
        onDetachView(mPosition);

        mTargetView.setForwardToView(null);

        //clear
        mPosition = POSITION_NONE;
        mTargetView = null;
        mFollow = false;
    }

    /**
     * 重新移动到跟随View，用于TargetView因某些原因改变了视图的位置，重新移动过来
     */
    public void notifyMoveFollowView() {
        if (isAttached()) {
            moveFollowView();
        }
    }

    private void onAttachView(int position) {
        for (OnFollowCallback followCallback : mFollowCallbacks) {
            followCallback.onAttachView(mListScroller.getList(), position);
        }
    }

    private void onDetachView(int position) {
        for (OnFollowCallback followCallback : mFollowCallbacks) {
            followCallback.onDetachView(mListScroller.getList(), position);
        }
    }

    private class OnListScrollCallbackInternal implements OnListScrollCallback {

        @Override
        public void onScrolled(int firstVisibleItem, int lastVisibleItem) {
            // Nothing to track until attach has set a position.
            if (mPosition == POSITION_NONE) return;

            // Only the visible range is checked, not how much of the target shows. Example:
            // position 5 attached and items 6 to 10 visible detaches.
            if (mPosition < firstVisibleItem || mPosition > lastVisibleItem) {
                detach();
            }
            else if (mFollow && !mFollowByOrientationChange) {
                moveFollowView();
            }
            // Cleared after any event while attached, so only one move is skipped.
            mFollowByOrientationChange = false;
        }
    }

    private class OnPageScrollCallbackInternal implements OnPageScrollCallback {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mFollow && mPosition != POSITION_NONE) {
                moveFollowView();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Selecting any page drops the current target; the caller must attach again.
            if (mPosition == POSITION_NONE) return;
            detach();
        }
    }
}
