/*
 * Read-only holder that pairs a community's details with one page of feed items; it has no setters
 * or constructor, so both fields keep whatever the response parser put in them.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社区动态一页（appCommunity/list）：所在社区的介绍和这一页的动态。
 */
public class CommunityDynamic implements Serializable {
    private CommunityInfo community;
    private List<CommunityDynamicItem> brokeItemList;

    public CommunityInfo getCommunity() {
        return community;
    }

    public List<CommunityDynamicItem> getBrokeItemList() {
        return brokeItemList;
    }
}
