/*
 * Builds the whole dialog in code: the Builder only stores a context and a theme, and build()
 * calls the private constructor, which lays out a centred vertical column with a spinner above a
 * text line. setMessage can be called again while the dialog shows, to change or hide that line.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: a spinner with an optional message. Not cancelable by an outside tap; the back key
 * closes it.
 */
public class LoadingDialog extends Dialog {

    private final TextView mTvMessage;

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp turned into pixels, e.g. density 2.0 gives 40 px, and the text line sits half
        // that, 20 px, below the spinner.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));

        mTvMessage = new TextView(context);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMessage.setPadding(0, padding / 2, 0, 0);
        content.addView(mTvMessage);

        setContentView(content);
        setCanceledOnTouchOutside(false);
        // Starts with the text hidden, so a dialog built without a message shows only the spinner.
        setMessage(null);
    }

    /**
     * Shows the text under the spinner; an empty message hides the text.
     */
    public void setMessage(String message) {
        mTvMessage.setText(message);
        mTvMessage.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Left at 0 unless setTheme is called; Dialog then falls back to the context's default
         * dialog theme.
         */
        private int mTheme;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTheme(int theme) {
            mTheme = theme;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(mContext, mTheme);
        }
    }
}
