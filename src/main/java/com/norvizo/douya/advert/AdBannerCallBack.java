/*
 * Receives click and show events of a banner, with a platform id.
 */
package com.norvizo.douya.advert;

public interface AdBannerCallBack {
    void onAdClick(String adPlatformId);
    void onAdShow(String adPlatformId);
}
