package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's web page share: the fields the app fills in (a unique id, title,
 * description, thumbnail bytes, page address and the post's default text).
 */
public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
    public String defaultText;
}
