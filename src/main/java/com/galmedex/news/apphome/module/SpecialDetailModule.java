/*
 * Describes a special-topic page as a tree. domain holds the topic's name, remark, picture and
 * isCollect flag plus a list of CmsSpecialSubject sections. Each section holds a NewsResult, which
 * pages its NewsModel items in dataList with total, totalPage and rows. SpecialItem is a separate
 * flat item shape with its own link and jump fields. All four nested classes are non-static, so
 * constructing one directly needs an enclosing SpecialDetailModule.
 */
package com.galmedex.news.apphome.module;

import com.lk.robin.commonlibrary.bean.CmsAllLink;
import com.lk.robin.commonlibrary.bean.CmsJumpNative;
import com.lk.robin.commonlibrary.bean.NewsModel;

import java.util.List;

public class SpecialDetailModule {

    public Domain domain;

    public class Domain {
        public String id;
        public String subjectName;
        public String subjectRemark;
        public String subjectPicture;
        public int isCollect;
        public List<CmsSpecialSubject> cmsSpecialSubjectList;
        public long time;
        public int code;
    }

    public class CmsSpecialSubject {
        public String id;
        public String subjectName;
        public String subjectRemark;
        public String subjectPicture;
        public int isCollect;
        public NewsResult newsResult;
    }

    public class NewsResult {
        public int total;
        public int totalPage;
        public int rows;
        public int count;
        public long time;
        public List<NewsModel> dataList;
    }

    public class SpecialItem {
        public String id;
        public String masterId;
        public CmsAllLink cmsAllLink;
        public String masterTitle;
        public String surfaceImageUrl;
        public String sourceClassify;
        public String documentSource;
        public int listStyle;
        public int isThread;
        public String appShareCount;
        public long publishTime;
        public long virtualQuantity;
        public String thumbsupCount;
        public long browseQuantity;
        public int commentStatus;
        public CmsJumpNative cmsJumpNative;
        public int isComment;
        public long time;
    }

}
