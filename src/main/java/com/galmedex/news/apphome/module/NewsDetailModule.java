/*
 * Holds a news item's detail in two overlapping shapes, newsDetail and domain, with picture links
 * attached to newsDetail. Their types differ: listStyle is a String in NewsDetail but an int in
 * Domain, and Domain keeps count and virtualQuantity as strings. All three nested classes are
 * non-static, so constructing one directly needs an enclosing NewsDetailModule.
 */
package com.galmedex.news.apphome.module;

import java.util.List;

public class NewsDetailModule {
    public NewsDetail newsDetail;
    public Domain domain;

    public class NewsDetail {
        public String id;
        public String remark;
        public String masterId;
        public String masterTitle;
        public String surfaceImageUrl;
        public String listStyle;
        public String sourceClassify;
        public String authorName;
        public String documentSource;
        public String documentTag;
        public String documentContent;
        public long publishTime;
        public int commentCount;
        public int thumbsupCount;
        public int isCollect;
        public List<CmsPictureLink> cmsPictureLinkList;
    }

    public class Domain {
        public String id;
        public String code;
        public String remark;
        public String count;
        public String masterId;
        public String masterTitle;
        public String virtualQuantity;
        public String surfaceImageUrl;
        public String sourceClassify;
        public String documentSource;
        public String documentContent;
        public String documentTag;
        public int listStyle;
        public long time;
        public long browseQuantity;
        public String authorName;
        public String reporterName;
        public String commentStatus;
        public int isComment;

    }

    public class CmsPictureLink {
        public String picName;
        public String pictureInfo;
        public String pictureUrl;
        public String width;
        public String height;
        public int sort;
    }

}
