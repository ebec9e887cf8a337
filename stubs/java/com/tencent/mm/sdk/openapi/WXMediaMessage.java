// Stand-in for the WeChat SDK's WXMediaMessage: a shared item with title, text and thumbnail.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
    }
}
