package com.norvizo.douya.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame around a screen's root view that lays a loading, an empty or an error view exactly over
 * the screen's normal (content) view. The normal view stays in its own parent (so its position,
 * e.g. getTop(), is unchanged) and is only made INVISIBLE while a status view is shown. A tap on
 * the empty or error view calls the retry action.
 */
class MultiStatusLayout extends FrameLayout {

    private final View mNormalView;
    private final FrameLayout mStatusContainer;
    private final View mLoadingView;
    private final View mEmptyView;
    private final View mErrorView;

    MultiStatusLayout(Context context, View root, View normalView, Runnable retry) {
        super(context);
        mNormalView = normalView;
        ViewGroup.LayoutParams rootParams = root.getLayoutParams();
        if (rootParams != null) {
            setLayoutParams(rootParams);
        }
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStatusContainer = new FrameLayout(context);
        mStatusContainer.setClickable(true);
        addView(mStatusContainer);
        mLoadingView = new ProgressBar(context);
        mStatusContainer.addView(mLoadingView,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyView = createText(context, "暂无数据");
        mErrorView = createText(context, "加载失败，点击重试");
        OnClickListener onRetry = v -> retry.run();
        mEmptyView.setOnClickListener(onRetry);
        mErrorView.setOnClickListener(onRetry);
        show(null);
    }

    private TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mStatusContainer.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    void showLoading() {
        show(mLoadingView);
    }

    void showEmpty() {
        show(mEmptyView);
    }

    void showError() {
        show(mErrorView);
    }

    void showContent() {
        show(null);
    }

    /**
     * Shows the given status view over the normal view, or the normal view when status is null.
     */
    private void show(View status) {
        mNormalView.setVisibility(status == null ? VISIBLE : INVISIBLE);
        mStatusContainer.setVisibility(status == null ? GONE : VISIBLE);
        mLoadingView.setVisibility(status == mLoadingView ? VISIBLE : GONE);
        mEmptyView.setVisibility(status == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(status == mErrorView ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mStatusContainer.getVisibility() == GONE) {
            return;
        }
        // The normal view's rectangle in this frame's coordinates.
        int x = 0;
        int y = 0;
        View view = mNormalView;
        while (view != null && view != this) {
            x += view.getLeft();
            y += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
            if (view != null && view != this) {
                x -= view.getScrollX();
                y -= view.getScrollY();
            }
        }
        int width = mNormalView.getWidth();
        int height = mNormalView.getHeight();
        mStatusContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mStatusContainer.layout(x, y, x + width, y + height);
    }
}
