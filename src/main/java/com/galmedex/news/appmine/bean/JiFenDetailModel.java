/*
 * Plain data holder for one page of integral records: page and row counters, a total page count, a
 * list size and the list of entries.
 */
package com.galmedex.news.appmine.bean;

import java.util.List;

public class JiFenDetailModel {

    public int page;
    public int rows;
    public int totalPage;
    public int listSize;
    public List<JiFenDetail> mapList;

    public static class JiFenDetail {
        public String id;
        public String remark;
        public String createDay;
        public int integralType;// 0 增加积分 1 减少积分
        public int integralAmount;
    }
}
