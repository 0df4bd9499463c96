/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not rebuilt): a shared message (title,
 * description, thumbnail bytes, media object). */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
    }
}
