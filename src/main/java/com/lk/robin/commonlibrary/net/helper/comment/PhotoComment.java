/*
 * Public-field form for a comment that carries text plus one picture URL.
 */
package com.lk.robin.commonlibrary.net.helper.comment;

/**
 * 图片评论的提交内容。
 */
public class PhotoComment {
    public String classifyId;
    public String domainId;
    public String fatherClassId;
    public String domainTitle;
    public String content;
    public String picUrl;
}
