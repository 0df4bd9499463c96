/*
 * Receives the result of a list feed ad load: the loaded views, an error, and show and click
 * events with an id.
 */
package com.norvizo.douya.advert;

import android.view.View;

import java.util.List;

public interface AdListFeedCallBack {
    /**
     * 广告展示
     */
    void onAdShow(String id);

    /**
     * 广告点击
     */
    void onAdClick(String id);

    /**
     * 广告展示view
     */
    void onAdViewLoad(List<View> view);

    void onError();
}
