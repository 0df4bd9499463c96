/*
 * Marks a list item as an ad row and holds its feed ad.
 */
package com.norvizo.douya.adapter;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public interface IAdBean {

    boolean isAdItem();

    void setAdItem();

    TTFeedAd getFeedAd();

    void setFeedAd(TTFeedAd feedAd);
}
