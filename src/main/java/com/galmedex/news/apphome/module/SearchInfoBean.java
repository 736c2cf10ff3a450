/*
 * Holds one page of search results as read by SearchInfoFragment.onShow: mapList holds NewsModel
 * items, with totalPage and listSize as ints. SearchModule is a separate non-static inner class
 * whose fields include a video URL, an H5 URL and a live status.
 */
package com.galmedex.news.apphome.module;

import com.lk.robin.commonlibrary.bean.CmsAllLink;
import com.lk.robin.commonlibrary.bean.NewsModel;

import java.util.List;

public class SearchInfoBean {

    public List<NewsModel> mapList;
    public int totalPage;
    public int listSize;


    public class SearchModule {
        public String id;
        public String masterTitle;
        public String sourceClassify;
        public String surfaceImageUrl;
        public int listStyle;
        public long publishTime;
        public String moduleType;
        public String categoryId;
        public String classId;
        public CmsAllLink cmsAllLink;

        public int productId;
        public int duration;
        public String source;
        public String videoUrl;
        public String h5Url;
        public int natives;
        public int liveStatus;
    }

}
