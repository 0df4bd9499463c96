/* Stand-in for the QQ share SDK (com.tencent.connect / com.tencent.tauth, not rebuilt): the keys of
 * a share-to-QQ request. */
package com.tencent.connect.share;

public final class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /** A link with title, summary and image. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";

    private QQShare() {
    }
}
