/*
 * Field holder for one category entry, nested inside MainClassificationEditBean groups.
 */
package com.galmedex.news.apphome.module;

public class ClassificationItemBean {

    public String className;
    public String id;
    public int type;
    public int isComment;
    public int commentStatus;
    public long time;
}
