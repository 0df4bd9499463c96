/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): the app-wide settings of the update check (where to ask, how to read the answer),
 * set once when the app starts. */
package org.lzh.framework.updatepluginlib;

import android.content.Context;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

public final class UpdateConfig {

    private static final UpdateConfig CONFIG = new UpdateConfig();

    private CheckEntity mCheckEntity;
    private UpdateParser mUpdateParser;

    private UpdateConfig() {
    }

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    /**
     * Keeps the application context and starts following activities, for the dialogs.
     */
    public UpdateConfig init(Context context) {
        ActivityManager.get().registerSelf(context);
        return this;
    }

    public UpdateConfig setCheckEntity(CheckEntity checkEntity) {
        mCheckEntity = checkEntity;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        mUpdateParser = updateParser;
        return this;
    }

    public CheckEntity getCheckEntity() {
        return mCheckEntity;
    }

    public UpdateParser getUpdateParser() {
        return mUpdateParser;
    }
}
