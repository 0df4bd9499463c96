/*
 * Builds, for each download, a non-cancelable dialog whose vertical layout holds a horizontal
 * progress bar and a text line. It returns a DownloadCallback that drives them: start shows the
 * dialog, progress updates bar and text, and completion or error dismisses it, with error also
 * showing a toast. The callback captures the views, the dialog and the activity, so it only ever
 * acts on the widgets made in that same create call.
 */
package com.norvizo.douya.update;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.douya.util.ToastUtil;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.util.Locale;

/**
 * "正在下载" dialog with a progress bar and the percentage, closed when the download ends. A failure
 * is told with a toast.
 */
public class DefaultDownloadNotifier extends DownloadNotifier {

    @Override
    public DownloadCallback create(Update update, final Activity activity) {
        // 20dp becomes pixels using the screen density, e.g. 20 × 3.0 = 60px on a density-3
        // screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        // The horizontal style gives a determinate bar, and max 100 makes its progress a plain
        // percentage.
        final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        content.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView percentView = new TextView(activity);
        percentView.setText("0%");
        content.addView(percentView);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("正在下载新版本")
                .setView(content)
                .setCancelable(false)
                .create();

        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                // The dialog is not shown once the activity is finishing, since its window is
                // going away.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public void onDownloadComplete(File file) {
                dismiss();
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // With a known size, multiplying before dividing keeps precision in long
                // arithmetic: 5,000,000 of 20,000,000 bytes gives 25, shown as "25%".
                if (total > 0) {
                    int percent = (int) (current * 100 / total);
                    progressBar.setProgress(percent);
                    percentView.setText(String.format(Locale.getDefault(), "%d%%", percent));
                } else {
                    // With total 0 or less the bar is left as is and the text shows megabytes so
                    // far, e.g. 3,145,728 bytes shows 3.0M.
                    percentView.setText(String.format(Locale.getDefault(), "%.1fM", current / 1024f / 1024f));
                }
            }

            @Override
            public void onDownloadError(Throwable t) {
                dismiss();
                ToastUtil.showToast(activity, "下载失败，请稍后重试");
            }

            private void dismiss() {
                // Only a showing dialog on a live activity is dismissed, so completion or error
                // after the screen started finishing does nothing here.
                if (dialog.isShowing() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        };
    }
}
