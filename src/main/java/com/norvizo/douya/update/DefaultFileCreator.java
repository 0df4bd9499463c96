package com.norvizo.douya.update;

import android.content.Context;

import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

import java.io.File;

/**
 * The apk goes to the app's cache, in an "update" folder (the external cache when there is one),
 * named after the version code, e.g. update/douya_120.apk.
 */
public class DefaultFileCreator implements FileCreator {

    @Override
    public File create(Update update) {
        Context context = ActivityManager.get().getApplicationContext();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, "update");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "douya_" + update.getVersionCode() + ".apk");
    }
}
