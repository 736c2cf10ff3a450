/*
 * Wraps a list of NewsModel items under mapList.
 */
package com.galmedex.news.apphome.module;

import com.lk.robin.commonlibrary.bean.NewsModel;

import java.util.List;

public class SpecialNewsModule {
    public List<NewsModel> mapList;

}
