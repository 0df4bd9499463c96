/*
 * Receives click and show events of a feed ad, with an id.
 */
package com.norvizo.douya.advert;

public interface AdFeedCallBack {
    void onAdClick(String id);
    void onAdShow(String id);
}
