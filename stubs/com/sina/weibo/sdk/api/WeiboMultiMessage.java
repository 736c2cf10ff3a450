package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's share message: the web page or the local video that the app fills
 * in before handing it to WbShareHandler.
 */
public class WeiboMultiMessage {

    public WebpageObject mediaObject;
    public VideoSourceObject videoSourceObject;
}
