/*
 * Static helpers that start view animations: XML fade resources, text that counts from one number
 * to another, looping scale, translation, alpha and rotation pulses, a fade-out/swap/fade-in
 * sequence, and height changes. Every helper returns void, so callers get no handle to stop an
 * animation. The exception is the rotation: it is kept in the view's tag so that
 * pauseRotateAnimator and later setRotateAnimator calls pause and resume the same instance. The
 * text helpers skip a null TextView, and the string variants also skip empty values. All of them
 * rewrite the text on every frame.
 */
package com.norvizo.douya.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.norvizo.douya.MyApplication;
import com.norvizo.douya.R;

import java.text.DecimalFormat;

/**
 * 制作动画工具类
 */

public class AnimatorUtils {

    public static void startAlphaIn(View view) {
        // Loads the resource through the application context, so no Activity is needed.
        // startAnimation runs a view animation, which changes drawing only and not the view's
        // alpha property.
        Animation in = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_alpha_in);
        view.startAnimation(in);
    }

    public static void startAlphaOut(View view) {
        Animation out = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_alpha_out);
        view.startAnimation(out);
    }

    public static void setNumberAnimatorInt(TextView textView, int startValue, int endValue) {
        if (textView == null) {
            return;
        }
        // Counts from startValue to endValue over 800 ms, writing each frame's Integer as plain
        // text; counting down works the same way.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            textView.setText(animation.getAnimatedValue().toString());
        });
        valueAnimator.start();
    }

    public static void setNumberAnimatorIntDuration(TextView textView, int startValue, int endValue,
                                                    long duration) {
        if (textView == null) {
            return;
        }
        // Same as setNumberAnimatorInt, with a caller-chosen duration in milliseconds.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            textView.setText(animation.getAnimatedValue().toString());
        });
        valueAnimator.start();
    }

    public static void setNumberAnimatorStringDuration(TextView textView, String startValue,
                                                       String endValue, long duration) {
        if (textView == null) {
            return;
        }
        if (StringUtils.isEmpty(startValue) || StringUtils.isEmpty(endValue)) {
            return;
        }
        // Float.parseFloat throws NumberFormatException on a non-numeric value such as "1,000".
        // Each frame shows Float.toString, so intermediate values carry raw decimals, unlike
        // setNumberAnimatorString, which fixes two places.
        ValueAnimator valueAnimator =
                ValueAnimator.ofFloat(Float.parseFloat(startValue), Float.parseFloat(endValue));
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            textView.setText(animation.getAnimatedValue().toString());
        });
        valueAnimator.start();
    }

    public static void setNumberAnimatorString(TextView textView, String startValue, String endValue) {
        if (textView == null) {
            return;
        }
        if (StringUtils.isEmpty(startValue) || StringUtils.isEmpty(endValue)) {
            return;
        }
        ValueAnimator valueAnimator =
                ValueAnimator.ofFloat(Float.parseFloat(startValue), Float.parseFloat(endValue));
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            Float animatedValue = (Float) animation.getAnimatedValue();
            // Rounds to two decimals before formatting: 3.14159 becomes 314.159, Math.round gives
            // 314, and dividing by 100.0 gives 3.14. Math.round on a float returns an int, so this
            // holds only while the value times 100 fits in the int range.
            float amount = (float) (Math.round(animatedValue * 100) / 100.0);
            // The "0.00" pattern always gives two decimals (3.1 shows as "3.10") and uses the
            // default locale's decimal separator.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            textView.setText(decimalFormat.format(amount));
        });
        valueAnimator.start();
    }

    public static void setNumberAnimatorStringYuan(TextView textView, String startValue, String endValue) {
        if (textView == null) {
            return;
        }
        if (StringUtils.isEmpty(startValue) || StringUtils.isEmpty(endValue)) {
            return;
        }
        // Same parsing and two-decimal rounding as setNumberAnimatorString; the number is then
        // wrapped in a fixed prefix and suffix, so 12.5 shows as "12.50" between them.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(Float.parseFloat(startValue), Float.parseFloat(endValue));
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            Float animatedValue = (Float) animation.getAnimatedValue();
            float amount = (float) (Math.round(animatedValue * 100) / 100.0);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            textView.setText("约" + decimalFormat.format(amount) + "元");
        });
        valueAnimator.start();
    }

    /**
     * 无限放大、缩小动画
     *
     * @param view
     */
    public static void setScaleAnimatorInfinite(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.3f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.3f, 1);
        // INFINITE must be set on each child, since the set itself
        // does not repeat. The set's 2000 ms duration overrides each child, so each 1 to 1.3 to 1
        // pulse takes 2 s. No animator is returned, so the pulse cannot be stopped through this
        // class.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(2000);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * 无限放大、缩小动画
     *
     * @param view
     */
    public static void setScaleAnimatorInfinite(View view, float scaleValue) {
        AnimatorSet animatorSet = new AnimatorSet();
        // scaleValue is the peak of each 1 to scaleValue to 1 pulse; a value below 1 makes the
        // view shrink instead of grow.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, scaleValue, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, scaleValue, 1);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(2000);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * 无限放大、缩小动画
     *
     * @param view
     */
    public static void setScaleAnimatorInfiniteDuration(View view, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Fixed peak of 1.1. Here duration sets the length of one pulse, overriding each child's
        // own duration.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1f, 1);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(duration);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * 线性移动
     *
     * @param view
     */
    public static void setTranslateAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // oa1 slides the view up from 200 px below into place and plays twice (repeat count 1).
        // oa2 then bounces 0 to 50 to 0 three times (repeat count 2). At 1000 ms per run the whole
        // sequence lasts 5 s and then stops.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "translationY", 200, 0);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "translationY", 0, 50, 0);
        oa1.setRepeatCount(1);// 重复次数，-1 infinite
        oa2.setRepeatCount(2);
        animatorSet.setDuration(1000);
        animatorSet.playSequentially(oa1, oa2);
        animatorSet.start();
    }

    public static void setTranslateDiagonalAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // With one value, ObjectAnimator takes the start from the view's translation when it
        // begins. Each cycle moves from there to 20 px right and 20 px up (negative Y is up). The
        // default restart mode makes it jump back at each 1000 ms cycle.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", 20);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", -20);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    /**
     * 翻转效果
     *
     * @param context
     * @param view
     * @param onFlopCallback
     * @param onFinishCallback
     */
    public static void setFlopAnimator(Context context, View view, Runnable onFlopCallback, Runnable onFinishCallback) {
        // Order: fade out, run onFlopCallback, fade in, run onFinishCallback. Both Runnables are
        // called without a null check, so both must be non-null.
        Animation out = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out);
        // 设置动画监听器
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onFlopCallback.run();
                Animation in = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in);
                in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        onFinishCallback.run();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Started from inside the fade-out's end callback, so the fade-in begins only
                // after the fade-out completes and after onFlopCallback has run.
                view.startAnimation(in);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(out);
    }

    /**
     * 按钮呼吸灯 无限上下移动
     *
     * @param view
     */
    public static void setVerticalTranslateAnimator(View view) {
        // Moves between 20 px above and 20 px below the rest position, 1000 ms each way with
        // REVERSE, so one full up-and-down cycle takes 2 s. The view jumps to -20 at the start.
        ObjectAnimator mAnim = ObjectAnimator.ofFloat(view, "translationY", -20, 20);
        mAnim.setDuration(1000);
        mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnim.setRepeatMode(ObjectAnimator.REVERSE);//无限次翻转
        mAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mAnim.start();
    }

    /**
     * 圆周旋转的动画
     *
     * @param view
     */
    public static void setRotateAnimator(View view) {
        // The view's tag is the storage for the rotation animator: the first call creates and
        // stores it, later calls resume it. The tag must hold nothing else, or the cast below
        // throws ClassCastException. One linear turn takes 1000 ms.
        if (view.getTag() == null) {
            // 第一次启动动画 无暂停
            ObjectAnimator mAnim = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
            mAnim.setDuration(1000);
            mAnim.setInterpolator(new LinearInterpolator());
            mAnim.setRepeatMode(ObjectAnimator.RESTART);
            mAnim.setRepeatCount(ObjectAnimator.INFINITE);
            mAnim.start();
            view.setTag(mAnim);
        } else {
            ObjectAnimator tag = (ObjectAnimator) view.getTag();
            tag.resume();
        }
    }

    /**
     * 暂停动画
     *
     * @param view
     */
    public static void pauseRotateAnimator(View view) {
        // Ignores a view that was never rotated. Pausing keeps the current angle, so the next
        // setRotateAnimator resumes from it.
        if (view.getTag() != null) {
            ObjectAnimator tag = (ObjectAnimator) view.getTag();
            tag.pause();
        }
    }

    /**
     * 按钮呼吸灯效果  透明度
     *
     * @param view
     */
    public static void setAlphaInfiniteAnimator(View view) {
        // Fades from fully visible to invisible in 300 ms and back in another 300 ms, so one blink
        // takes 600 ms, repeating without end.
        ObjectAnimator mAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        mAnim.setDuration(300);
        mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnim.setRepeatMode(ObjectAnimator.REVERSE);//无限次翻转
        mAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mAnim.start();
    }

    /**
     * 按钮呼吸灯效果  透明度
     *
     * @param view
     */
    public static void setAlphaInfiniteAnimator(View view, long startDelay) {
        ObjectAnimator mAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        mAnim.setDuration(300);
        mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnim.setRepeatMode(ObjectAnimator.REVERSE);//无限次翻转
        mAnim.setRepeatCount(ObjectAnimator.INFINITE);
        // The view keeps its current alpha during the delay, then jumps to 1 when the animator
        // starts.
        mAnim.setStartDelay(startDelay);// 延迟启动
        mAnim.start();
    }

    /**
     * 按钮呼吸灯效果  透明度
     *
     * @param view1
     * @param view2
     */
    public static void setAlphaInfiniteAnimator(View view1, View view2) {
        // view2 is hidden first so it stays invisible during its 300 ms delay. When it starts at
        // alpha 1, view1 has just reached 0, so the two blink in opposite phase.
        view2.setAlpha(0);
        setAlphaInfiniteAnimator(view1);
        setAlphaInfiniteAnimator(view2, 300);
    }

    /**
     * 高度变化动画
     *
     * @param targetView
     * @param startValue
     * @param endValue
     */
    public static void startHeightAnimator(View targetView, int startValue, int endValue) {
        // Heights are in pixels. Each frame writes the layout params' height and calls
        // requestLayout, because changing the field alone does not re-measure the view. The view
        // must already have layout params, otherwise getLayoutParams() returns null and the update
        // throws.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            targetView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            targetView.requestLayout();
        });
        valueAnimator.start();
    }
}
