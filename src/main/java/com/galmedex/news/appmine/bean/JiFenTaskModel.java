/*
 * Wraps a domain object holding an integral total that defaults to "0", today's completion flag
 * and count, and two lists of JiFenTaskBean tasks.
 */
package com.galmedex.news.appmine.bean;

import java.util.List;

public class JiFenTaskModel {
    public JiFenTask domain;

    public static class JiFenTask {
        public String integral = "0";
        public int completeFlag;// 1 今日完成
        public int completeCount;

        public List<JiFenTaskBean> type0;
        public List<JiFenTaskBean> type1;
    }
}
