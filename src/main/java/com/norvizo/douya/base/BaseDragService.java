/*
 * Keeps one overlay window per service. onCreate builds the window parameters and an empty
 * DragLayout root, setContentView fills the root and adds it to the WindowManager once, and
 * onDestroy removes it. The service and DragLayout share mWindowParams: dragging changes its x and
 * y and applies them with updateViewLayout. setContentView must come after super.onCreate(), since
 * the root and the parameters are made there.
 */
package com.norvizo.douya.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.norvizo.douya.util.LogUtils;

/**
 * Floating window service: the content (setContentView) is shown in an overlay window whose width
 * is the width ratio (setWidthRatio, set before super.onCreate()) of the screen width, and the
 * user drags it around with a finger; taps still reach the content. Needs the overlay permission.
 */
public abstract class BaseDragService extends Service {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    private DragLayout mRootView;
    /**
     * Read only once, in onCreate, so calling setWidthRatio later does not resize the window.
     */
    private float mWidthRatio = 1f;

    public void setWidthRatio(float widthRatio) {
        mWidthRatio = widthRatio;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no interface; the service is used only by starting it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWindowParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on; older versions use
        // TYPE_PHONE.
        mWindowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mWindowParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE leaves key input to the windows below. FLAG_LAYOUT_NO_LIMITS lets the
        // window be dragged partly off the screen.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // With START|TOP gravity, x and y are offsets from the top-left corner, which is what the
        // drag code adds to.
        mWindowParams.gravity = Gravity.START | Gravity.TOP;
        // For example, a screen 1080 pixels wide with a ratio of 0.8 gives a window 864 pixels
        // wide; the cast drops any fraction.
        mWindowParams.width = (int) (getResources().getDisplayMetrics().widthPixels * mWidthRatio);
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mRootView = new DragLayout(this);
    }

    public void setContentView(int layoutResID) {
        // A second call swaps the content in place. The window is added only while the root has no
        // parent, which means the first time.
        mRootView.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, mRootView, true);
        if (mRootView.getParent() != null) {
            return;
        }
        try {
            mWindowManager.addView(mRootView, mWindowParams);
        } catch (RuntimeException e) {
            // No overlay permission: nothing can be shown.
            LogUtils.e("BaseDragService addView failed: " + e.getMessage());
            stopSelf();
        }
    }

    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        // Only a root that was added has a parent and can be removed.
        if (mRootView != null && mRootView.getParent() != null) {
            mWindowManager.removeView(mRootView);
        }
        super.onDestroy();
    }

    /**
     * Root of the window: a move past the touch slop drags the window instead of reaching the
     * content.
     */
    private class DragLayout extends FrameLayout {
        private final int mTouchSlop;
        private float mDownRawX, mDownRawY;
        private int mDownX, mDownY;
        private boolean mDragging;

        DragLayout(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Sees every gesture before the children do. Once the finger has moved past the slop,
            // the gesture is taken from the child and onTouchEvent moves the window.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownRawX = ev.getRawX();
                    mDownRawY = ev.getRawY();
                    // The window position at touch-down. Moves are measured from here in raw
                    // screen coordinates, which do not shift when the window itself moves.
                    mDownX = mWindowParams.x;
                    mDownY = mWindowParams.y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // For example, with a slop of 24 pixels, a 30-pixel sideways move starts a
                    // drag, while 10 pixels of jitter stays a tap.
                    if (Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop
                            || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop) {
                        mDragging = true;
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A down that reaches here was taken by no child. The start points are
                    // recorded the same way, so a drag also works from empty areas.
                    onInterceptTouchEvent(ev);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // New position is the position at down plus the finger's travel. A 100-pixel
                    // move right from x 50 puts the window at x 150.
                    mWindowParams.x = mDownX + (int) (ev.getRawX() - mDownRawX);
                    mWindowParams.y = mDownY + (int) (ev.getRawY() - mDownRawY);
                    if (getParent() != null) {
                        mWindowManager.updateViewLayout(this, mWindowParams);
                    }
                    return true;
                default:
                    // Up or cancel ends the drag.
                    mDragging = false;
                    return true;
            }
        }
    }
}
