/*
 * Plain column record with public fields; id and name default to empty.
 */
package com.galmedex.news.appservice.bean;

/**
 * Description：栏目实体
 */
public class ClassifyItem {
    public String id = "";
    public String name = "";
    public int always;
    public int releaseCount;
    public long time;
}
