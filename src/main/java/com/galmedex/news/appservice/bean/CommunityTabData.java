/*
 * Wraps the CommunityTab list; nothing here gives mapList a default, so it is null when the
 * response leaves it out.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社区分类列表（appClassify/getAuthClassList、appCommunity/getUserCommunityList）。
 */
public class CommunityTabData implements Serializable {
    private List<CommunityTab> mapList;

    public List<CommunityTab> getMapList() {
        return mapList;
    }
}
