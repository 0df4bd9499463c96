/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): builds the blank ad
 * views the stand-in hands out (a coloured block reading "广告"), in code. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandInAdViews {

    static final int AD_BACKGROUND = Color.parseColor("#FFE0B2");
    static final int AD_TEXT = Color.parseColor("#8D6E63");

    private StandInAdViews() {
    }

    static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A block reading "广告" with a small label in the corner. */
    static FrameLayout newAdBlock(Context context, float labelSp) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(AD_BACKGROUND);
        root.setClickable(true);

        TextView center = new TextView(context);
        center.setText("广告");
        center.setTextColor(AD_TEXT);
        center.setTextSize(labelSp);
        root.addView(center, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView tag = new TextView(context);
        tag.setText("广告");
        tag.setTextSize(10);
        tag.setTextColor(Color.WHITE);
        tag.setBackgroundColor(Color.parseColor("#66000000"));
        int p = dp(context, 2);
        tag.setPadding(p * 2, p, p * 2, p);
        root.addView(tag, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        return root;
    }

    /** A small text button laid in a corner of the block. */
    static TextView addCornerButton(FrameLayout root, String text, int gravity) {
        Context context = root.getContext();
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(13);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#88000000"));
        int p = dp(context, 4);
        button.setPadding(p * 2, p, p * 2, p);
        button.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(p * 2, p * 2, p * 2, p * 2);
        root.addView(button, lp);
        return button;
    }

    /** Runs the action once, the first time the view is attached to a window (the ad is shown). */
    static void onFirstShow(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                StandInAdNative.MAIN.post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
