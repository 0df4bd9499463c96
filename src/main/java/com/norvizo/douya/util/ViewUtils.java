/*
 * Null-tolerant view helpers for sizing, visibility, top drawables and detaching a view from its
 * parent.
 */
package com.norvizo.douya.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 视图工具类 (not the follow helper's widget.follow.ViewUtils)
 */
public class ViewUtils {

    public static void setHeight(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no layout params yet gets plain ones, with width MATCH_PARENT alongside
            // the requested height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            // The existing params object is changed in place, so subclass fields such as margins
            // survive. setLayoutParams then requests the relayout.
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setWidthAndHeight(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Plain params are used here too when none exist; otherwise both sizes are changed on
            // the existing object so its other fields are kept.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * show: VISIBLE, else GONE.
     */
    public static void setIsGone(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * show: VISIBLE, else INVISIBLE (the view keeps its space).
     */
    public static void setIsVisible(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void setDrawableTop(TextView textView, int drawableRes) {
        if (textView == null) return;
        // With intrinsic bounds the drawable keeps its own size. The left, right and bottom
        // drawables are cleared to null.
        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(textView.getContext(), drawableRes), null, null);
    }

    public static void removeSelfFromParent(View view) {
        // Only a ViewGroup parent can remove the view; a view without a parent is left as is.
        // Detaching first is needed before adding the view to another parent, because addView
        // throws when the child already has one.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
