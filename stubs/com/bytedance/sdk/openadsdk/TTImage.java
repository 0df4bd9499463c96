/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): an image of a
 * self-rendered feed ad. */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTImage {

    private final int mWidth;
    private final int mHeight;
    private final String mImageUrl;

    public TTImage(int width, int height, String url) {
        mWidth = width;
        mHeight = height;
        mImageUrl = url;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mImageUrl) && mWidth > 0 && mHeight > 0;
    }
}
