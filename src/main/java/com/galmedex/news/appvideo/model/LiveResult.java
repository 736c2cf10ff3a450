/*
 * Holds one page of live entries with paging counters; the same shape is filled by two different
 * requests in VideoHelper. LiveBean carries the per-entry data and a like-counter helper, and
 * CalendarInfo is an inner class whose instances belong to a LiveResult object.
 */
package com.galmedex.news.appvideo.model;

import java.util.List;

public class LiveResult {

    /**
     * mapList : [{"backgroundImage":"","calendarDate":"2019-09-28","calendarInfo":null,"code":"121","thumpsCount":0,"thumpsFlag":0,"commentCount":0,"viewCount":0,"nativeFlag":"1","programName":"测试名字","durationTime":-3,"endTime":1569652022000,"startTime":1569651405000,"time":0,"h5Url":"http://test.test","id":"8a8226426d6d9bd6016d6dd0d1de000a","roomName":"测试","state":3,"like":0}]
     * totalPage : 1
     * listSize : 1
     * page : 1
     * rows : 0
     */

    public List<LiveBean> mapList;
    public int totalPage;
    public int listSize;
    public int page;
    public int rows;

    /**
     * mapList prints through the list's own toString, which calls LiveBean.toString for each
     * entry, so one call dumps the whole page.
     */
    @Override
    public String toString() {
        return "LiveResult{" +
                "mapList=" + mapList +
                ", totalPage=" + totalPage +
                ", listSize=" + listSize +
                ", page=" + page +
                ", rows=" + rows +
                '}';
    }

    /**
     * Static nested, so it can be created on its own, unlike CalendarInfo.
     */
    public static class LiveBean {
        /**
         * backgroundImage :
         * calendarDate : 2019-09-28
         * calendarInfo : null
         * code : 121
         * thumpsCount : 0
         * thumpsFlag : 0
         * commentCount : 0
         * viewCount : 0
         * nativeFlag : 1
         * programName : 测试名字
         * durationTime : -3
         * endTime : 1569652022000
         * startTime : 1569651405000
         * time : 0
         * h5Url : http://test.test
         * id : 8a8226426d6d9bd6016d6dd0d1de000a
         * roomName : 测试
         * state : 3
         * like : 0
         */

        /**
         * "backgroundImage": "http://192.168.0.93:9300/file/de8fd58a6f8844c990f40d59a7acc3a7/1569829775566-1344937696.jpeg",
         * "currentTime": null,
         * "calendarDate": "2019-09-30",
         * "calendarInfo": null,
         * "actor": "测试数据",
         * "code": "202004161",
         * "description": "",
         * "thumpsCount": 0,
         * "thumpsFlag": 0,
         * "commentCount": 0,
         * "viewCount": 0,
         * "nativeFlag": "1",
         * "programName": "随便整点废物",
         * "durationTime": 10,
         * "endTime": 1586999400000,
         * "startTime": 1586999100000,
         * "time": 0,
         * "h5Url": "http://www.baidu.com",
         * "id": "8a822a42711b544d01711bca441e0086",
         * "remark": null,
         * "roomName": "数据",
         * "state": 3,
         * "like": 0
         */
        public long time;
        public String id;
        public String code;
        public String roomName;
        public String backgroundImage;
        public String calendarDate;
        /**
         * May be null, as in the sample above, so check it before reading its backgroundImage.
         */
        public CalendarInfo calendarInfo;
        public int thumpsCount;
        public int thumpsFlag;
        public int commentCount;
        public int viewCount;
        public String nativeFlag;
        public String programName;
        /**
         * Times are longs; start and end values like those in the sample are larger than an int
         * can hold.
         */
        public long durationTime;
        public long endTime;
        public long startTime;
        public String h5Url;
        public int like;
        public int state;
        /**
         * Starts as an empty string, not null, for a bean created with new.
         */
        public String remark="";

        /**
         * Adds one to like when isLike is true and subtracts one otherwise, e.g. like 0 with false
         * gives -1; there is no lower bound, and thumpsFlag and thumpsCount are left unchanged.
         */
        public void setLikeState(boolean isLike) {
            if (isLike)
                like++;
            else
                like--;
        }

        /**
         * Lists the fields in its own order rather than declaration order; remark is not part of
         * the output, and calendarInfo prints with Object's default text since CalendarInfo has no
         * toString.
         */
        @Override
        public String toString() {
            return "LiveBean{" +
                    "backgroundImage='" + backgroundImage + '\'' +
                    ", calendarDate='" + calendarDate + '\'' +
                    ", calendarInfo=" + calendarInfo +
                    ", code='" + code + '\'' +
                    ", thumpsCount=" + thumpsCount +
                    ", thumpsFlag=" + thumpsFlag +
                    ", commentCount=" + commentCount +
                    ", viewCount=" + viewCount +
                    ", nativeFlag='" + nativeFlag + '\'' +
                    ", programName='" + programName + '\'' +
                    ", durationTime=" + durationTime +
                    ", endTime=" + endTime +
                    ", startTime=" + startTime +
                    ", time=" + time +
                    ", h5Url='" + h5Url + '\'' +
                    ", id='" + id + '\'' +
                    ", roomName='" + roomName + '\'' +
                    ", state=" + state +
                    ", like=" + like +
                    '}';
        }
    }

    /**
     * Non-static inner class, so each instance needs an enclosing LiveResult to be created with
     * new.
     */
    public class CalendarInfo {

        /**
         * backgroundImage : http://192.168.0.93:9300/file/de8fd58a6f8844c990f40d59a7acc3a7/1569829775566-1344937696.jpeg
         */

        public String backgroundImage;
    }
}
