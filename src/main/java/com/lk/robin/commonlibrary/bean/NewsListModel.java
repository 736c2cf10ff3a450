/*
 * Groups a feed's NewsModel items with its Banner entries, each banner carrying ids, title, image,
 * URL, natives and an int type.
 */
package com.lk.robin.commonlibrary.bean;

import java.util.List;

public class NewsListModel {
    public List<NewsModel> newsList;
    public List<Banner> bannerList;
    public class Banner{
        public String id;
        public String otherId;
        public String title;
        public String img;
        public String url;
        public String natives;
        public int    type ;
    }
}
