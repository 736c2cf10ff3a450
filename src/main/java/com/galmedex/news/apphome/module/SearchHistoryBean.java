/*
 * Records one past search: its text in contentKey and the time in searchTime.
 */
package com.galmedex.news.apphome.module;

public class SearchHistoryBean {
    public long searchTime;
    public String contentKey;
}
