/*
 * Holds two column lists side by side: all columns, and the columns still waiting to be added. The
 * getters and setters pass the list references through without copying them.
 */
package com.galmedex.news.appservice.bean;

import java.util.List;

/**
 * Description：栏目数据结构
 */
public class ClassifyData {
    private List<ClassifyItem> allAuthList;//所有栏目列表
    private List<ClassifyItem> noAuthList;//待添加栏目列表

    public List<ClassifyItem> getAllAuthList() {
        return allAuthList;
    }

    public void setAllAuthList(List<ClassifyItem> allAuthList) {
        this.allAuthList = allAuthList;
    }

    public List<ClassifyItem> getNoAuthList() {
        return noAuthList;
    }

    public void setNoAuthList(List<ClassifyItem> noAuthList) {
        this.noAuthList = noAuthList;
    }
}
