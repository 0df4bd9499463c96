/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): a self-rendered ad
 * (the app's deprecated BaseAdAdapter binds these; the stand-in's loads hand out express ads). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {

    String getTitle();

    String getDescription();

    String getSource();

    TTImage getIcon();

    List<TTImage> getImageList();

    int getImageMode();

    int getInteractionType();

    TTAdDislike getDislikeDialog(Activity activity);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> clickedViews,
                                    List<View> creativeViews, View dislikeView, AdInteractionListener listener);

    void setActivityForDownloadApp(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    DownloadStatusController getDownloadStatusController();

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
