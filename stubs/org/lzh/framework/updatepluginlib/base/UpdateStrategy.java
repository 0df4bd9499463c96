/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): which dialogs the update flow shows. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {

    /** false: the download starts without asking. */
    public abstract boolean isShowUpdateDialog(Update update);

    /** true: the DownloadNotifier's progress is shown while downloading. */
    public abstract boolean isShowDownloadDialog();

    /** true: the apk is installed when downloaded, without the InstallNotifier's dialog. */
    public abstract boolean isAutoInstall();
}
