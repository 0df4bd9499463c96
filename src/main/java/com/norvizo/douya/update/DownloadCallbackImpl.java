/*
 * Logs the download's start, its completion with the apk's absolute path, and errors with their
 * message. The progress method is left empty, so nothing is logged per step.
 */
package com.norvizo.douya.update;

import com.norvizo.douya.util.LogUtils;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;

import java.io.File;

/**
 * Logs the apk download; the progress dialog is DefaultDownloadNotifier's.
 */
public class DownloadCallbackImpl implements DownloadCallback {

    @Override
    public void onDownloadStart() {
        LogUtils.d("开始下载新版本");
    }

    @Override
    public void onDownloadComplete(File file) {
        LogUtils.d("下载完成: " + file.getAbsolutePath());
    }

    @Override
    public void onDownloadProgress(long current, long total) {
    }

    @Override
    public void onDownloadError(Throwable t) {
        LogUtils.e("下载失败: " + t.getMessage());
    }
}
