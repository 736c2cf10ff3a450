/*
 * Public-field form for a comment with a voice clip, holding its URL and its length as a string.
 */
package com.lk.robin.commonlibrary.net.helper.comment;

/**
 * 语音评论的提交内容。
 */
public class VoiceComment {
    public String classifyId;
    public String domainId;
    public String fatherClassId;
    public String domainTitle;
    public String content;
    public String voiceUrl;
    public String voiceLength;
}
