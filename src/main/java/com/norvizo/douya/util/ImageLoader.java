/*
 * Wraps Glide loads into ImageViews with optional placeholder, error drawable or circle crop.
 * Every variant first asks canLoad and quietly does nothing for a null context or view, or an
 * Activity that is finishing or destroyed.
 */
package com.norvizo.douya.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide). A load for a finished Activity is skipped.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public static void load(Context context, String url, int placeholder, ImageView imageView) {
        // The placeholder is also used as the error drawable.
        load(context, url, placeholder, placeholder, imageView);
    }

    public static void load(Context context, String url, int placeholder, int error, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url)
                    .apply(new RequestOptions().placeholder(placeholder).error(error))
                    .into(imageView);
        }
    }

    public static void load(Context context, int drawableRes, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(drawableRes).into(imageView);
        }
    }

    /**
     * For list rows: the placeholder shows at once, also for an empty url, and no fade.
     */
    public static void loadFromList(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // An empty url is passed as null instead of "". Since the error drawable is set to the
        // placeholder, a recycled row then shows the placeholder rather than an older image.
        String source = StringUtils.isEmpty(url) ? null : url;
        // dontAnimate drops the crossfade, so rows bound again while scrolling swap images at
        // once.
        Glide.with(context).load(source).apply(new RequestOptions().placeholder(placeholder).error(placeholder).dontAnimate())
                .into(imageView);
    }

    public static void loadCircle(Context context, String url, int placeholder, int error, ImageView imageView) {
        if (canLoad(context, imageView)) {
            // circleCropTransform crops the image to a circle before it is shown.
            Glide.with(context).load(url)
                    .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(error))
                    .into(imageView);
        }
    }

    /**
     * Glide.with throws for a destroyed Activity, so the finishing and destroyed checks keep late
     * callbacks from crashing. Any other Context, such as the application, always passes.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
