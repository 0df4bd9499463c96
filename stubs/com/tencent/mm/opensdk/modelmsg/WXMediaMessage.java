/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not rebuilt): a shared message (title,
 * description, thumbnail bytes, media object), with the SDK's size limits. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    /** Limits the SDK checks before sending. */
    public static final int THUMB_LENGTH_LIMIT = 32 * 1024;
    public static final int TITLE_LENGTH_LIMIT = 512;
    public static final int DESCRIPTION_LENGTH_LIMIT = 1024;

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    boolean checkArgs() {
        if (mediaObject == null || !mediaObject.checkArgs()) {
            return false;
        }
        if (thumbData != null && thumbData.length > THUMB_LENGTH_LIMIT) {
            return false;
        }
        if (title != null && title.length() > TITLE_LENGTH_LIMIT) {
            return false;
        }
        return description == null || description.length() <= DESCRIPTION_LENGTH_LIMIT;
    }

    public interface IMediaObject {
        boolean checkArgs();
    }
}
