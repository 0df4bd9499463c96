/*
 * Events a rewarded video ad reports back: shown, clicked, closed.
 */
package com.norvizo.douya.advert;

/**
 * 描述: 视频广告回调
 */
public interface AdVideoCallBack {

    void onAdShow(String source);
    void onAdClick(String source);
    void onAdVideoClose();
}
