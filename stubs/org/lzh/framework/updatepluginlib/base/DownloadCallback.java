/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): told how the apk download goes. All calls come on the main thread. */
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadComplete(File file);

    /**
     * @param total the full size in bytes, or -1 when the server does not say
     */
    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);
}
