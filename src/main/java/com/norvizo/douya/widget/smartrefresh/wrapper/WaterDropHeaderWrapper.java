/*
 * A SmartRefresh header built in code as a FrameLayout holding a custom drop view and a centred
 * progress bar. The refresh layout drives it: onMoving feeds the shown pixel offset to the drop
 * view, which redraws, and then notifies the HeaderListener. onStateChanged switches between the
 * drop and the progress bar, and onFinish hides the bar. The drop's colour comes from
 * setPrimaryColors; its shape is recomputed on every draw from the offset alone.
 */
package com.norvizo.douya.widget.smartrefresh.wrapper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.norvizo.douya.widget.smartrefresh.RefreshHeaderListenable;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Water-drop refresh header: while pulled, a drop hangs from the top of the shown area and stretches
 * with the pull; while refreshing, a progress circle turns in its place. Every move of the header is
 * passed to the HeaderListener.
 */
public class WaterDropHeaderWrapper extends FrameLayout implements RefreshHeader, RefreshHeaderListenable {

    /**
     * Also used as the header's own layout height, set in the constructor.
     */
    private static final int HEADER_HEIGHT_DP = 80;

    private final WaterDropView mDropView;
    private final ProgressBar mProgressBar;
    private HeaderListener mHeaderListener;

    public WaterDropHeaderWrapper(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(HEADER_HEIGHT_DP)));
        mDropView = new WaterDropView(context);
        addView(mDropView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(dp(28), dp(28));
        progressParams.gravity = Gravity.CENTER;
        addView(mProgressBar, progressParams);
        // The bar stays hidden until the state becomes Refreshing.
        mProgressBar.setVisibility(GONE);
    }

    /**
     * The dp value is converted to pixels and truncated toward zero. For example, 28 dp at density
     * 2.75 gives 77.0, so 77.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setHeaderListener(HeaderListener listener) {
        mHeaderListener = listener;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first colour is used; an empty call leaves the current colour.
        if (colors.length > 0) {
            mDropView.setDropColor(colors[0]);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height) {
        // The offset is how many pixels of the header are pulled into view. The listener is called
        // after the redraw is requested, once per move.
        mDropView.setOffset(offset);
        if (mHeaderListener != null) {
            mHeaderListener.onHeaderMoving();
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        boolean refreshing = newState == RefreshState.Refreshing;
        mProgressBar.setVisibility(refreshing ? VISIBLE : GONE);
        // The drop is hidden while Refreshing and at RefreshFinish, so at most one of drop and bar
        // shows; in any other state the drop is visible.
        mDropView.setVisibility(refreshing || newState == RefreshState.RefreshFinish ? INVISIBLE : VISIBLE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressBar.setVisibility(GONE);
        // The returned 200 goes back to the refresh layout as its finish delay in milliseconds.
        return 200;
    }

    /**
     * Draws the drop in the part of the header that is shown (its bottom "offset" pixels): a round
     * head that stays at the top and a tail that follows the pull and thins as it lengthens.
     */
    private static class WaterDropView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final float mMaxRadius;
        private final float mPadding;
        /**
         * Pixels of the header shown, last set through setOffset; it may exceed the view height.
         */
        private int mOffset;

        WaterDropView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            mMaxRadius = 14 * density;
            mPadding = 6 * density;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GRAY);
        }

        void setDropColor(int color) {
            mPaint.setColor(color);
            invalidate();
        }

        void setOffset(int offset) {
            mOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            // Offsets larger than the view are clamped. At density 2 the height is 160 px, so an
            // offset of 200 draws as 160.
            float shown = Math.min(mOffset, height);
            // Nothing is drawn until at least both paddings fit. At density 2 the padding is 12,
            // so any offset under 24 draws nothing.
            if (shown < mPadding * 2) {
                return;
            }
            float cx = getWidth() / 2f;
            float top = height - shown + mPadding;
            float bottom = height - mPadding;
            // The head grows into view first, then the tail stretches below it.
            float headRadius = Math.min(mMaxRadius, (bottom - top) / 2f);
            float headY = top + headRadius;
            // Worked example at density 2 (max radius 28). With offset 60: top 112, bottom 148,
            // span 36, head radius 18, stretch 0, so only the head is drawn. With offset 160: top
            // 12, span 136, head 28, head centre 40, stretch 80, tail centre 120.
            float stretch = Math.max(0, bottom - top - headRadius * 2);
            // The tail thins by 0.25 px per pixel of stretch but never below 30% of the head. With
            // stretch 80: max(8.4, 28 − 20) = 8.4.
            float tailRadius = Math.max(headRadius * 0.3f, headRadius - stretch * 0.25f);
            float tailY = headY + stretch;
            canvas.drawCircle(cx, headY, headRadius, mPaint);
            if (stretch > 0) {
                float midY = (headY + tailY) / 2f;
                mPath.reset();
                // The outline starts at the head's left edge at its centre line and curves down to
                // the tail's left edge. It crosses the tail and curves back up to the head's right
                // edge.
                mPath.moveTo(cx - headRadius, headY);
                mPath.quadTo(cx - tailRadius, midY, cx - tailRadius, tailY);
                mPath.lineTo(cx + tailRadius, tailY);
                mPath.quadTo(cx + tailRadius, midY, cx + headRadius, headY);
                mPath.close();
                canvas.drawPath(mPath, mPaint);
                // The circle at the tail end rounds off the flat bottom the path leaves.
                canvas.drawCircle(cx, tailY, tailRadius, mPaint);
            }
        }
    }
}
