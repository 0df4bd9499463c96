/*
 * Builds the install prompt for the notifier's update, not cancelable by back or outside touch.
 * Its positive button calls sendToInstall. Only an update that is not forced gets a second button
 * calling sendUserCancel, so a forced update offers no way past the dialog.
 */
package com.norvizo.douya.update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

/**
 * Asks to install the downloaded version. A forced update can only be installed.
 */
public class DefaultInstallNotifier extends InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("下载完成")
                .setMessage("新版本已下载完成，是否立即安装？")
                .setCancelable(false)
                .setPositiveButton("立即安装", (dialog, which) -> sendToInstall());
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", (dialog, which) -> sendUserCancel());
        }
        return builder.create();
    }
}
