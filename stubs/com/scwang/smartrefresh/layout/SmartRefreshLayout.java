/* Small working replacement for SmartRefreshLayout 1.x (not the library itself): a ViewGroup around
 * one content view. Pulling down while the content is at its top shows the header above it; releasing
 * past the header's height (or autoRefresh) calls the OnRefreshListener, and finishRefresh closes the
 * header again. Pull-up load-more is not part of it (the app does its paging in its adapters). */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_HEADER_HEIGHT_DP = 60;
    private static final int ANIMATION_DURATION = 250;

    private RefreshHeader mRefreshHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private int[] mPrimaryColors;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableHeaderTranslationContent = true;

    private int mHeaderHeight;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPendingClose;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(DEFAULT_HEADER_HEIGHT_DP);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The stub adds its built-in SimpleHeader here whenever code has not set a header. The
        // real SmartRefreshLayout picks up a RefreshHeader child declared in XML. This stub never
        // looks for one, so findContent would take such a child as the content view.
        ensureHeader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    private void ensureHeader() {
        if (mRefreshHeader == null) {
            setRefreshHeader(new SimpleHeader(getContext()));
        }
    }

    private View findContent() {
        if (mContent != null && mContent.getParent() == this) {
            return mContent;
        }
        mContent = null;
        View headerView = mRefreshHeader == null ? null : mRefreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                mContent = child;
                break;
            }
        }
        return mContent;
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        findContent();
        mRefreshHeader = header;
        View view = header.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        MarginLayoutParams params = lp == null
                ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new MarginLayoutParams(lp);
        // Added last, so it draws above the content when the content does not move with it.
        addView(view, params);
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Nullable
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    // ---------------------------------------------------------------- settings

    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        applySpinner(false);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @NonNull
    public RefreshState getState() {
        return mState;
    }

    // ---------------------------------------------------------------- refresh

    /**
     * Opens the header and calls the refresh listener, as a pull would.
     *
     * @return false when refresh is disabled or one is already running
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || (mState != RefreshState.None && mState != RefreshState.RefreshFinish)) {
            return false;
        }
        ensureHeader();
        cancelPendingClose();
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, null);
        // Posted, as the caller usually goes on setting up after asking for the refresh.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private void startRefreshFromPull() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    public SmartRefreshLayout finishRefresh() {
        // Apart from the header's own finish delay, the stub starts closing at once. The real
        // no-argument finishRefresh also keeps the header open for a minimum time measured from
        // when the refresh began; this stub skips that.
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, success);
        setState(RefreshState.RefreshFinish);
        cancelPendingClose();
        mPendingClose = new Runnable() {
            @Override
            public void run() {
                mPendingClose = null;
                animateSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.RefreshFinish) {
                            setState(RefreshState.None);
                        }
                    }
                });
            }
        };
        mHandler.postDelayed(mPendingClose, Math.max(0, delay));
        return this;
    }

    private void cancelPendingClose() {
        if (mPendingClose != null) {
            mHandler.removeCallbacks(mPendingClose);
            mPendingClose = null;
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
    }

    // ---------------------------------------------------------------- moving

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = Math.max(0, spinner);
        applySpinner(dragging);
    }

    private void applySpinner(boolean dragging) {
        View content = findContent();
        if (content != null) {
            content.setTranslationY(mEnableHeaderTranslationContent ? mSpinner : 0);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(mSpinner);
            int height = Math.max(1, mHeaderHeight);
            mRefreshHeader.onMoving(dragging, mSpinner / (float) height, mSpinner, mHeaderHeight);
        }
    }

    private void animateSpinner(int target, @Nullable final Runnable endAction) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!mCancelled && endAction != null) {
                    endAction.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The stub recognises a pull only from raw touch events passing through this method. The
        // real layout also supports nested scrolling, which this stub lacks.
        View content = findContent();
        if (!isEnabled() || !mEnableRefresh || content == null || mRefreshHeader == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragging = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = ev.getX() - mTouchX;
                    float dy = ev.getY() - mTouchY;
                    if (mState == RefreshState.None && dy > mTouchSlop && Math.abs(dy) > Math.abs(dx)
                            && !canScrollUp(content, ev.getX() - content.getLeft(), ev.getY() - content.getTop())) {
                        mDragging = true;
                        mDragStartY = mTouchY + mTouchSlop;
                        if (mAnimator != null) {
                            mAnimator.cancel();
                            mAnimator = null;
                        }
                        // The content stops handling this gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        return super.dispatchTouchEvent(ev);
                    }
                }
                // The pull is a linear half of the finger's travel past the slop point, with no
                // upper limit. For example, 300 px of travel gives an offset of 150. The real
                // layout damps the pull and caps it at a multiple of the header height.
                int offset = (int) (Math.max(0, ev.getY() - mDragStartY) * DRAG_RATE);
                moveSpinner(offset, true);
                setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh
                        : offset > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefreshFromPull();
                    } else {
                        setState(RefreshState.None);
                        animateSpinner(0, null);
                    }
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return mDragging || super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Whether the view under (x, y), or any view around it, can still scroll towards its top.
     */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = findContent();
        View headerView = mRefreshHeader == null ? null : mRefreshHeader.getView();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == content) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (headerView != null) {
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            int headerWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            int headerHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(dp(DEFAULT_HEADER_HEIGHT_DP), MeasureSpec.EXACTLY);
            headerView.measure(headerWidthSpec, headerHeightSpec);
            mHeaderHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View headerView = mRefreshHeader == null ? null : mRefreshHeader.getView();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        if (headerView != null) {
            // Just above the top edge, so it comes into view as it is moved down.
            headerView.layout(left, top - headerView.getMeasuredHeight(),
                    left + headerView.getMeasuredWidth(), top);
        }
        applySpinner(mDragging);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * The header used until setRefreshHeader is called: a progress circle and a line of text.
     */
    private static class SimpleHeader extends LinearLayout implements RefreshHeader {

        private final TextView mTitle;
        private final ProgressBar mProgress;

        SimpleHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mProgress = new ProgressBar(context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            LayoutParams progressParams = new LayoutParams(size, size);
            progressParams.rightMargin = size / 2;
            addView(mProgress, progressParams);
            mProgress.setVisibility(GONE);
            mTitle = new TextView(context);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTitle.setText("下拉刷新");
            addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            if (colors.length > 0) {
                setBackgroundColor(colors[0]);
            }
            if (colors.length > 1) {
                mTitle.setTextColor(colors[1]);
            }
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height) {
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            mProgress.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mTitle.setText("下拉刷新");
                    break;
                case ReleaseToRefresh:
                    mTitle.setText("释放立即刷新");
                    break;
                case Refreshing:
                    mTitle.setText("正在刷新...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            mProgress.setVisibility(GONE);
            mTitle.setText(success ? "刷新完成" : "刷新失败");
            return 500;
        }
    }
}
