/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): download-state
 * callbacks of download-type ads. The stand-in's ads are not download ads, so it only reports
 * onIdle when a listener is set. */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
