/*
 * Document entry with content, domain, category and link ids, title, image URL, source, style and
 * timing values; its strings start as non-null values, while numeric fields start at zero.
 */
package com.lk.robin.commonlibrary.bean;

public class DocumentInfo {
    public String contentId = "";
    public String domainId = "";
    public int contentType;
    public String id = "";
    public int moduleType;
    public int jumpType;
    public String linkUrl = "";
    public String localNum = "";
    public String masterTitle = "";
    public String duration = "";
    public String sourceClassify = "";
    public String surfaceImageUrl = "";
    public String documentSource = "";
    public String categoryId = "";
    public int listStyle;
    public String masterId = "";
    public String nativeId = "";
    public long publishTime;
    public long time;
    public int focusFlag;
}
