/*
 * Public-field form for a comment with a video, holding its URL, cover image URL, and height and
 * width as strings.
 */
package com.lk.robin.commonlibrary.net.helper.comment;

/**
 * 视频评论的提交内容。
 */
public class VideoComment {
    public String classifyId;
    public String domainId;
    public String fatherClassId;
    public String domainTitle;
    public String content;
    public String videoUrl;
    public String videoImageUrl;
    public String videoHeight;
    public String videoWidth;
}
