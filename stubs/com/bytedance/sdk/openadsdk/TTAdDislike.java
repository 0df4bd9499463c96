/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): the "not interested"
 * dialog of an ad and its callback. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    void showDislikeDialog();

    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
