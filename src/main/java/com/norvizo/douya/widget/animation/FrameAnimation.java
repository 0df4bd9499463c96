/*
 * Plays a frame sequence by setting each resource id as the ImageView background, chaining one
 * delayed message per frame on the view's message queue. The constructor posts a start message,
 * which calls onAnimationStart and then shows frame 0. Each shown frame schedules the next one
 * after the per-frame duration. At the end it loops back to frame 0 with onAnimationRepeat, or
 * calls onAnimationEnd and stops. A released flag, set by release or by an empty frame array,
 * makes both runnables return at once.
 */
package com.norvizo.douya.widget.animation;

import android.widget.ImageView;

/**
 * 逐帧动画：按顺序把图片资源设置为 ImageView 的背景。
 * 创建后自动开始播放（开始放在下一帧消息里，创建后马上设置的监听也能收到 onAnimationStart）。
 */
public class FrameAnimation {

    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mIsRepeat;

    private AnimationListener mAnimationListener;
    private int mCurrentFrame;
    /**
     * Set once and never cleared; it is also set when there are no frames, so nothing is ever
     * scheduled in that case.
     */
    private boolean mReleased;

    private final Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (mReleased) return;
            if (mAnimationListener != null) {
                mAnimationListener.onAnimationStart();
            }
            playFrame(0);
        }
    };

    private final Runnable mNextFrameRunnable = new Runnable() {
        @Override
        public void run() {
            if (mReleased) return;
            int next = mCurrentFrame + 1;
            // With 3 frames, after frame 2 the next index is 3. A repeating animation then loops
            // to 0; otherwise it ends and schedules nothing more.
            if (next < mFrameRes.length) {
                playFrame(next);
            } else if (mIsRepeat) {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationRepeat();
                }
                playFrame(0);
            } else {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationEnd();
                }
            }
        }
    };

    /**
     * @param iv       显示动画的 ImageView
     * @param frameRes 每一帧的图片资源 id
     * @param duration 每一帧的时长（毫秒）
     * @param isRepeat 是否循环播放
     */
    public FrameAnimation(ImageView iv, int[] frameRes, int duration, boolean isRepeat) {
        mImageView = iv;
        mFrameRes = frameRes;
        mDuration = duration;
        mIsRepeat = isRepeat;
        if (mFrameRes == null || mFrameRes.length == 0) {
            mReleased = true;
            return;
        }
        mImageView.post(mStartRunnable);
    }

    private void playFrame(int frame) {
        mCurrentFrame = frame;
        mImageView.setBackgroundResource(mFrameRes[frame]);
        // Only one next-frame message is pending at a time, because each one runs once and reposts
        // only from here.
        mImageView.postDelayed(mNextFrameRunnable, mDuration);
    }

    public void setAnimationListener(AnimationListener listener) {
        mAnimationListener = listener;
    }

    /**
     * 停止播放并移除所有待执行的帧，之后不再回调
     */
    public void release() {
        mReleased = true;
        mImageView.removeCallbacks(mStartRunnable);
        mImageView.removeCallbacks(mNextFrameRunnable);
        mAnimationListener = null;
    }

    public interface AnimationListener {

        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }
}
