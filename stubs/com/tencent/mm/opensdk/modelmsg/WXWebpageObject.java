/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not rebuilt): a web page link to
 * share. */
package com.tencent.mm.opensdk.modelmsg;

import android.text.TextUtils;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    private static final int LENGTH_LIMIT = 10 * 1024;

    public String webpageUrl;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(webpageUrl) && webpageUrl.length() <= LENGTH_LIMIT;
    }
}
