/*
 * One id plus two label fields; which label is filled depends on the endpoint, so a reader must
 * call getName or getClassName to match the list the item came from.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;

/**
 * 社区或社区内容分类的一项：社区（appCommunity/getUserCommunityList）用 name，内容分类
 * （appClassify/getAuthClassList）用 className。
 */
public class CommunityTab implements Serializable {
    private String id;
    private String name;
    private String className;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }
}
