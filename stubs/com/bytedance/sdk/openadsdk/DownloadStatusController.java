/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): pause/resume and
 * cancel of a download ad's download. */
package com.bytedance.sdk.openadsdk;

public interface DownloadStatusController {

    void changeDownloadStatus();

    void cancelDownload();
}
