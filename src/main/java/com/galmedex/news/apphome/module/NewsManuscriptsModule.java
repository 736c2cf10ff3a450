/*
 * Holds one manuscript under domain, with a success flag and a time at the top level. Domain mixes
 * counts, flags and text: browseQuantity and virtualQuantity are ints here while count stays a
 * String. Pictures come as CmsPictureLink entries and links as a CmsAllLink.
 */
package com.galmedex.news.apphome.module;

import com.lk.robin.commonlibrary.bean.CmsAllLink;

import java.util.List;

public class NewsManuscriptsModule {
    public Domain domain;
    public boolean success;
    public long time;

    public class Domain {
        public String id;
        public String masterId;
        public String count;
        public String masterTitle;
        public String surfaceImageUrl;
        public String sourceClassify;
        public String documentSource;
        public String listStyle;
        public String reporterName;
        public String authorName;
        public String documentTag;
        public String documentContent;
        public long publishTime;
        public List<CmsPictureLink> cmsPictureLinkList;
        public int commentCount;
        public int thumbsupCount;
        public int isThumbsup;
        public int isCollect;
        public int isComment;
        public int code;
        public long time;
        public int browseQuantity;
        public int virtualQuantity;
        public int commentStatus;
        /**
         * Starts as an empty string rather than null whenever a Domain is built through its
         * constructor.
         */
        public String remark = "";
        public CmsAllLink cmsAllLink;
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
