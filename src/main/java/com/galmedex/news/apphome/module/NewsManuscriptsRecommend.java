/*
 * Carries one page of recommended items. page and rows are ints, totalPage and listSize are
 * strings, and the items in mapList use the shared NewsModel type. RecommendModule is a separate
 * non-static inner class with its own fields.
 */
package com.galmedex.news.apphome.module;

import com.lk.robin.commonlibrary.bean.NewsModel;

import java.util.List;

public class NewsManuscriptsRecommend {
    public int page;
    public int rows;
    public String totalPage;
    public String listSize;
    public List<NewsModel> mapList;

    public class RecommendModule {

        public String id;
        public String masterId;
        public String masterTitle;
        public String documentSource;
        public String sourceClassify;
        public String surfaceImageUrl;
        public String listStyle;
        public String code;
        public long publishTime;
        public String virtualQuantity;
        public String isThread;
        public int isComment;
        public String thumbsupCount;
        public String appShareCount;
        public long time;
        public int commentStatus;
        public int browseQuantity;
    }
}
