/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): shows the download's progress, through the DownloadCallback it returns. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class DownloadNotifier {

    /**
     * Called as the download starts; the returned callback gets every download event.
     */
    public abstract DownloadCallback create(Update update, Activity activity);
}
