package com.galmedex.news.appservice.bean;

import java.io.Serializable;

/**
 * 社区动态一页（appCommunity/list）。ServiceApi 的应答类型；字段随用到它的页面加入。
 */
public class CommunityDynamic implements Serializable {
}
