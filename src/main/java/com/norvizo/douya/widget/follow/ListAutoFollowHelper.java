/*
 * Keeps a floating follow view laid over one list item's target view, choosing that item
 * automatically as a ListView or RecyclerView scrolls. A ListScroller, and optionally a
 * ViewPager's PageScroller, reports scrolls to the inner callback classes. On each list scroll,
 * the AutoFollowTargetItem is asked for each visible position's target view; the helper attaches
 * to the first one that is fully visible and detaches once its target is partly hidden or leaves
 * the visible range. Attaching sizes and places the follow view over the target inside its parent,
 * hands it to the target through setForwardToView and notifies every OnFollowCallback; detach
 * hides it, clears the forwarding and notifies again. attach(list, item) must run before scrolls
 * are handled, since it sets both mListScroller and mAutoFollowTargetItem.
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
 */
public class ListAutoFollowHelper {

    /**
     * Marks that no item is attached; isAttached and the scroll callbacks compare mPosition
     * against it.
     */
    public static final int POSITION_NONE = -1;

    private ListScroller mListScroller;
    private PageScroller mPageScroller;
    /**
     * Parent of the follow view, taken once in the constructor; all margins are computed relative
     * to it.
     */
    private ViewGroup mContainerView;
    private View mFollowView;
    /**
     * The attached item's target view; it being non-null together with mPosition != POSITION_NONE
     * is what counts as attached.
     */
    private IForwardEventView mTargetView;
    private AutoFollowTargetItem mAutoFollowTargetItem;
    private OnListScrollCallbackInternal mOnListScrollCallback = new OnListScrollCallbackInternal();
    private OnPageScrollCallbackInternal mOnPageScrollCallback = new OnPageScrollCallbackInternal();

    private Object mTag;
    /**
     * Gates repositioning on scroll; set by attach and the start methods, cleared by detach and
     * stopFollow.
     */
    private boolean mFollow;
    /**
     * When set, the next list scroll event that finds something attached skips moveFollowView and
     * then clears the flag, so one update is dropped.
     */
    private boolean mFollowByOrientationChange; //使用方向改变的跟随，需要舍弃一个数据
    private int mPosition = POSITION_NONE;
    private List<OnFollowCallback> mFollowCallbacks = new ArrayList<>();

    public ListAutoFollowHelper(View followView) {
        mFollowView = followView;
        // Read only here, so the follow view must already be added to its container before the
        // helper is built.
        mContainerView = (ViewGroup) followView.getParent();
    }

    /**
     * 设置PageScroller
     */
    public void setPageScroller(ViewPager page) {
        // Passing the same ViewPager again returns at once and keeps the current attachment.
        if (mPageScroller != null && mPageScroller.getPage() == page) return;

        if (mPageScroller != null) {
            mPageScroller.release();
        }

        // Any current target is detached before the new pager scroller is created and wired to the
        // page callback.
        detach();
        mPageScroller = new ViewPagerScroller(page);
        mPageScroller.setCallback(mOnPageScrollCallback);
    }

    /** 获取tag */
    public <T> T getTag() {
        // Unchecked cast: the caller picks T, and a wrong type fails with ClassCastException where
        // the result is used.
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
        // Places the follow view exactly over the target: left and top margins are the target's
        // offset inside the container, and right and bottom margins fill the rest. Example:
        // container 1080 wide, target 300 wide at x 200 gives left 200 and right 1080 − 300 − 200
        // = 580.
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
        // mListScroller is only set by attach(list, ...), so calling this earlier throws
        // NullPointerException.
        return mListScroller.getList();
    }

    /** 是否调用了attach */
    public boolean isAttached() {
        // Both fields are set together in the private attach and cleared together in detach.
        return mPosition != POSITION_NONE && mTargetView != null;
    }

    /**
     * 开始绑定
     */
    public void startFollow() {
        mFollow = true;
        // Clears the orientation flag so the next scroll event repositions normally.
        mFollowByOrientationChange = false;
    }

    /**
     * 启动是因为旋转改变或者其他触发造成的跟随
     */
    public void startFollowByOrientationChange() {
        mFollow = true;
        mFollowByOrientationChange = true;
    }

    /**
     * 停止绑定
     */
    public void stopFollow() {
        // Only stops repositioning on scroll; the attached target and the follow view's visibility
        // are unchanged, and the next attach triggered by scrolling sets mFollow back to true.
        mFollow = false;
    }

    /**
     * 列表初始化绑定
     */
    public void attach(ListView list, AutoFollowTargetItem autoFollowTargetItem) {
        // No target is chosen here; the first one is picked by the next onScrolled callback.
        setListScroller(list);
        mAutoFollowTargetItem = autoFollowTargetItem;
    }

    /**
     * 列表初始化绑定
     */
    public void attach(RecyclerView list, AutoFollowTargetItem autoFollowTargetItem) {
        setListScroller(list);
        mAutoFollowTargetItem = autoFollowTargetItem;
    }

    /** 设置滑动容器 */
    private void setListScroller(ListView list) {
        // Re-attaching the same list returns at once and keeps the current target.
        if (mListScroller != null && mListScroller.getList() == list) return;

        if (mListScroller != null) {
            mListScroller.release();
        }

        // detach still sees the old scroller, so OnFollowCallbacks receive the old list for the
        // detach.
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
        // Detaches first so callbacks get the detach for the old position before the attach for
        // the new one.
        detach();

        mFollow = true;
        mPosition = position;
        mTargetView = targetView;

        mFollowView.setVisibility(View.VISIBLE);

        // The follow view takes the target's current width and height so the two match in size.
        mFollowView.getLayoutParams().width = mTargetView.getWidth();
        mFollowView.getLayoutParams().height = mTargetView.getHeight();
        moveFollowView();
        // The move runs again after layout, because the target's position can change once the pass
        // completes; notifyMoveFollowView skips it when a detach came first.
        mFollowView.post(() -> notifyMoveFollowView()); //布局完成后再次移动

        // Scrollers are enabled while a target is attached; detach disables them again.
        mListScroller.setScrollEnable(true);
        if (mPageScroller != null) mPageScroller.setScrollEnable(true);

        onAttachView(mPosition);

        // Hands the follow view to the target; detach passes null to undo it.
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

        /**
         * Each scroll rescans the visible range for the first position whose target is 100%
         * visible, drops the current target when it is partly hidden or out of range, and attaches
         * a found position other than the current one. Example: items 3 to 7 visible, 3 attached
         * but now cut off at the top, 4 fully shown: 3 is detached and 4 attached.
         */
        @Override
        public void onScrolled(int firstVisibleItem, int lastVisibleItem) {
            //寻找第一个可显示的位置
            int findStartPosition = POSITION_NONE; //被找到的开始位置
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                if (checkCanAttach(i)) { //第一个是可以显示，就跳出循环
                    findStartPosition = i;
                    break;
                }
            }

            //判断是否已经消失不在屏幕内
            int currentPosition = mPosition;
            // Uses the position saved before detach, since detach resets mPosition.
            if (isAttached() && (checkCanDetach(currentPosition) || currentPosition < firstVisibleItem || currentPosition > lastVisibleItem)) {
                detach();
            }

            //开始寻找之前，已经被找到，并且已经绑定成功，不需要再次绑定
            if (findStartPosition != POSITION_NONE && (currentPosition == POSITION_NONE || findStartPosition != currentPosition)) {
                // A found position equal to the current one passed the full-visibility check, so
                // it was not detached above and is left as it is.
                IForwardEventView targetView = mAutoFollowTargetItem.getItemFollowTargetView(findStartPosition);
                attach(findStartPosition, targetView);
            }

            if (!isAttached()) return;
            // Repositions on each scroll unless following is off or this is the one event skipped
            // after startFollowByOrientationChange.
            if (mFollow && !mFollowByOrientationChange) moveFollowView();
            // Reached only when attached; with nothing attached the early return keeps the flag
            // for a later event.
            mFollowByOrientationChange = false;
        }
    }

    private class OnPageScrollCallbackInternal implements OnPageScrollCallback {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Page swipes move the follow view along with the target while following.
            if (mFollow && mPosition != POSITION_NONE) {
                moveFollowView();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Selecting any page drops the current target; a new one is chosen on the next list
            // scroll callback.
            if (mPosition == POSITION_NONE) return;
            detach();
        }
    }

    /**
     * 判断是可显示
     *
     * @param position list内部的元素位置
     * @return true 可以显示，false 不可显示
     */
    private boolean checkCanAttach(int position) {
        // Only a target that getVisiblePercent reports as 100% visible qualifies; a null target
        // never does.
        IForwardEventView targetView = mAutoFollowTargetItem.getItemFollowTargetView(position);
        if (targetView == null) return false;
        if (ViewUtils.getVisiblePercent((View) targetView) == 100) return true;
        return false;
    }

    /**
     * 判断是否不可显示
     *
     * @param position list内部的元素位置
     * @return true 不可显示，false 可显示
     */
    private boolean checkCanDetach(int position) {
        // Any visibility below 100% counts as hidden; a null target never causes a detach.
        IForwardEventView targetView = mAutoFollowTargetItem.getItemFollowTargetView(position);
        if (targetView == null) return false;
        if (ViewUtils.getVisiblePercent((View) targetView) < 100) return true;
        return false;
    }
}
