/*
 * Builds the new-version prompt from the notifier's update, not cancelable by back or outside
 * touch. The positive button calls sendDownloadRequest. Only an update that is not forced also
 * gets a button that calls sendUserCancel.
 */
package com.norvizo.douya.update;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * "发现新版本" dialog with the release notes. A forced update can only be accepted; an optional one
 * can also be put off.
 */
public class DefaultUpdateNotifier extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        // The title carries the version name when there is one, e.g. "1.2.0" gives "发现新版本 v1.2.0";
        // empty release notes fall back to the plain question.
        String title = TextUtils.isEmpty(update.getVersionName())
                ? "发现新版本" : "发现新版本 v" + update.getVersionName();
        String content = TextUtils.isEmpty(update.getUpdateContent())
                ? "是否立即更新？" : update.getUpdateContent();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> sendDownloadRequest());
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", (dialog, which) -> sendUserCancel());
        }
        return builder.create();
    }
}
