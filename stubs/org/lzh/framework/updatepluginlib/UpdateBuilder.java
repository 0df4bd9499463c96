/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): one update check. check() GETs the configured url off the main thread, parses
 * the body with the configured UpdateParser, compares the version code with the installed app's and
 * reports through the CheckCallback; for a newer version it shows the CheckNotifier's dialog (as the
 * UpdateStrategy says), downloads the apk to the FileCreator's file with progress, and then offers
 * (InstallNotifier) or starts the install. */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadWorker;
import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;
import org.lzh.framework.updatepluginlib.util.Utils;

import java.io.File;

public class UpdateBuilder {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CheckCallback mCheckCallback;
    private DownloadCallback mDownloadCallback;
    private CheckNotifier mCheckNotifier;
    private DownloadNotifier mDownloadNotifier;
    private InstallNotifier mInstallNotifier;
    private FileCreator mFileCreator;
    private UpdateStrategy mUpdateStrategy;

    private UpdateBuilder() {
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setCheckCallback(CheckCallback checkCallback) {
        mCheckCallback = checkCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCallback downloadCallback) {
        mDownloadCallback = downloadCallback;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier checkNotifier) {
        mCheckNotifier = checkNotifier;
        return this;
    }

    public UpdateBuilder setDownloadNotifier(DownloadNotifier downloadNotifier) {
        mDownloadNotifier = downloadNotifier;
        return this;
    }

    public UpdateBuilder setInstallNotifier(InstallNotifier installNotifier) {
        mInstallNotifier = installNotifier;
        return this;
    }

    public UpdateBuilder setFileCreator(FileCreator fileCreator) {
        mFileCreator = fileCreator;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        mUpdateStrategy = updateStrategy;
        return this;
    }

    public CheckCallback getCheckCallback() {
        return mCheckCallback;
    }

    // ---------------------------------------------------------------- check

    public void check() {
        // In this stub, the check entity and the parser come only from the app-wide UpdateConfig.
        // The library's UpdateBuilder can also be given its own for a single check.
        final CheckEntity entity = UpdateConfig.getConfig().getCheckEntity();
        final UpdateParser parser = UpdateConfig.getConfig().getUpdateParser();
        if (mCheckCallback != null) {
            mCheckCallback.onCheckStart();
        }
        if (entity == null || parser == null || ActivityManager.get().getApplicationContext() == null) {
            onCheckError(new IllegalStateException("UpdateConfig has no context, check url or parser"));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String response = new CheckWorker().check(entity);
                    final Update update = parser.parse(response);
                    if (update == null) {
                        throw new IllegalArgumentException("no update information in the answer");
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onChecked(update);
                        }
                    });
                } catch (final Throwable t) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onCheckError(t);
                        }
                    });
                }
            }
        }, "update-check").start();
    }

    private void onCheckError(Throwable t) {
        if (mCheckCallback != null) {
            mCheckCallback.onCheckError(t);
        }
    }

    private void onChecked(Update update) {
        Context context = ActivityManager.get().getApplicationContext();
        if (update.getVersionCode() <= Utils.getApkVersion(context)) {
            if (mCheckCallback != null) {
                mCheckCallback.noUpdate();
            }
            return;
        }
        if (mCheckCallback != null) {
            mCheckCallback.hasUpdate(update);
        }
        // When no UpdateStrategy is set, this stub shows every dialog and never installs on its
        // own. The library instead falls back to a default strategy.
        if (mUpdateStrategy == null || mUpdateStrategy.isShowUpdateDialog(update)) {
            Activity activity = ActivityManager.get().topActivity();
            // If no CheckNotifier is set, the flow ends silently here, after hasUpdate, and the
            // user is never asked. The library instead shows its own default update dialog.
            if (mCheckNotifier == null || activity == null) {
                return;
            }
            mCheckNotifier.setBuilder(this);
            mCheckNotifier.setUpdate(update);
            Dialog dialog = mCheckNotifier.create(activity);
            if (dialog != null) {
                dialog.show();
            }
        } else {
            requestDownload(update);
        }
    }

    // ---------------------------------------------------------------- download and install

    /**
     * Downloads the update's apk; called when the user accepts the update, or at once when the
     * strategy shows no update dialog.
     */
    public void requestDownload(final Update update) {
        DownloadCallback notifierCallback = null;
        Activity activity = ActivityManager.get().topActivity();
        if (mDownloadNotifier != null && activity != null
                && (mUpdateStrategy == null || mUpdateStrategy.isShowDownloadDialog())) {
            notifierCallback = mDownloadNotifier.create(update, activity);
        }
        final DownloadCallback callback = new BothCallbacks(mDownloadCallback, notifierCallback);
        callback.onDownloadStart();
        // If no FileCreator is set, this stub reports a download error. The library instead falls
        // back to a default file creator.
        final File file = mFileCreator == null ? null : mFileCreator.create(update);
        if (file == null) {
            callback.onDownloadError(new IllegalStateException("no file to download to"));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new DownloadWorker().download(update.getUpdateUrl(), file, new DownloadWorker.ProgressListener() {
                        @Override
                        public void onProgress(final long current, final long total) {
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onDownloadProgress(current, total);
                                }
                            });
                        }
                    });
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadComplete(file);
                            onDownloaded(update, file);
                        }
                    });
                } catch (final Throwable t) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadError(t);
                        }
                    });
                }
            }
        }, "update-download").start();
    }

    private void onDownloaded(Update update, File file) {
        if (mUpdateStrategy != null && mUpdateStrategy.isAutoInstall()) {
            Utils.installApk(file);
            return;
        }
        Activity activity = ActivityManager.get().topActivity();
        if (mInstallNotifier == null || activity == null) {
            Utils.installApk(file);
            return;
        }
        mInstallNotifier.setBuilder(this);
        mInstallNotifier.setUpdate(update);
        mInstallNotifier.setFile(file);
        Dialog dialog = mInstallNotifier.create(activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Passes each download event to the builder's callback and to the notifier's.
     */
    private static class BothCallbacks implements DownloadCallback {

        private final DownloadCallback mFirst;
        private final DownloadCallback mSecond;

        BothCallbacks(DownloadCallback first, DownloadCallback second) {
            mFirst = first;
            mSecond = second;
        }

        @Override
        public void onDownloadStart() {
            if (mFirst != null) {
                mFirst.onDownloadStart();
            }
            if (mSecond != null) {
                mSecond.onDownloadStart();
            }
        }

        @Override
        public void onDownloadComplete(File file) {
            if (mFirst != null) {
                mFirst.onDownloadComplete(file);
            }
            if (mSecond != null) {
                mSecond.onDownloadComplete(file);
            }
        }

        @Override
        public void onDownloadProgress(long current, long total) {
            if (mFirst != null) {
                mFirst.onDownloadProgress(current, total);
            }
            if (mSecond != null) {
                mSecond.onDownloadProgress(current, total);
            }
        }

        @Override
        public void onDownloadError(Throwable t) {
            if (mFirst != null) {
                mFirst.onDownloadError(t);
            }
            if (mSecond != null) {
                mSecond.onDownloadError(t);
            }
        }
    }
}
