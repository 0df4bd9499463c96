package com.norvizo.douya.update;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Always asks before downloading, shows the download progress, and asks again before installing.
 */
public class CustomUpdateStrategy extends UpdateStrategy {

    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isAutoInstall() {
        return false;
    }
}
