package com.galmedex.news.appservice.bean;

import java.io.Serializable;

/**
 * 社区分类列表（appClassify/getAuthClassList、appCommunity/getUserCommunityList）。ServiceApi 的应答类型；字段随用到它的页面加入。
 */
public class CommunityTabData implements Serializable {
}
