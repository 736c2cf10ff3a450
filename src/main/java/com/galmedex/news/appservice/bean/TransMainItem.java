/*
 * Mutable id and name pair filled through its constructor for the traffic map entries; the class
 * only carries the two values and derives nothing from them.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;

/**
 * 交通地图的入口项：id 决定检索内容（0 时由名称推出），name 是标题和默认检索词。
 */
public class TransMainItem implements Serializable {

    private int id;
    private String name;

    public TransMainItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
