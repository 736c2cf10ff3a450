package com.galmedex.news.appvideo.model;

import java.util.List;

/**
 * One page of selectable dates, with one DateItem per day in mapList.
 */
public class ChannelDateResult {

    /**
     * mapList : [{"code":"201904151","dateName":"4月15日 星期一","isToday":1},{"code":"201904152","dateName":"4月15日 星期二","isToday":0},{"code":"201904153","dateName":"4月15日 星期三","isToday":0},{"code":"201904154","dateName":"4月15日 星期四","isToday":0},{"code":"201904155","dateName":"4月15日 星期五","isToday":0},{"code":"201904156","dateName":"4月15日 星期六","isToday":0},{"code":"201904157","dateName":"4月15日 星期日","isToday":0}]
     * totalPage : 1
     * listSize : 0
     * page : 1
     * rows : 0
     */

    public int totalPage;
    public int listSize;
    public int page;
    public int rows;
    public List<DateItem> mapList;

    /**
     * This is an inner class, so creating one with new needs an enclosing ChannelDateResult.
     */
    public class DateItem {
        /**
         * code : 201904151
         * dateName : 4月15日 星期一
         * isToday : 1
         */
        public String code;
        public String dateName;
        /**
         * Int flag: 1 for the current day and 0 for the others in the sample.
         */
        public int isToday;
    }
}
