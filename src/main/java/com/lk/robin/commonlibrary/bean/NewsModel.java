/*
 * News item as a flat set of public fields: display text, counters, timing, ids and link data,
 * plus nested CmsAllLink and CmsJumpNative objects and a list of DocumentInfo entries.
 */
package com.lk.robin.commonlibrary.bean;

import java.util.List;

public class NewsModel {

    public String browseQuantity = "";
    public String commentStatus ="";
    public String id = "";
    /**
     * Kept as a String here, while DocumentInfo stores listStyle as an int.
     */
    public String listStyle ="";
    public String masterTitle="";
    public String remark ="";
    public String natives ="";
    public String sourceClassify ="";
    public String surfaceImageUrl ="";
    /**
     * Unlike the strings above, these two have no initializer and start null.
     */
    public String appShareCount ;
    public String thumbsupCount  ;
    public int thumpsCount;
    public int commentCount;
    public int moduleType;
    public long time;
    public long publishTime;
    public CmsAllLink cmsAllLink;
    public CmsJumpNative cmsJumpNative;
    public String classId = "";
    public String masterId = ""; //所属专栏id
    public String nativeFlag = ""; //判断跳转方式
    public int screenFlag;
    public long startTime;
    public long durationTime;
    public String contentId ="";
    public String domainId ="";
    public String linkUrl ="";
    public String localNum ="";
    public int contentType ;
    public String categoryId ="";
    public String nativeId ="";
    public String duration ="";
    public String documentSource = "";
    public String topNum = "";
    public int jumpType;
    public int state;
    public int isComment;
    public int isThread;
    public String url;
    /**
     * Null until filled; its elements share many field names with this class.
     */
    public List<DocumentInfo> documentInfoList;
}
