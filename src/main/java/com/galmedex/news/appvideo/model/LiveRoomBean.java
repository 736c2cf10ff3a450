/*
 * Detail of a single live room as returned by the room-detail request: the room data sits under
 * domain, and the anchor and description data one level deeper in liveRoomInfo. Both nested types
 * are inner classes with only public fields.
 */
package com.galmedex.news.appvideo.model;

public class LiveRoomBean {

    /**
     * domain : {"id":"8a8226426d6d9bd6016d6dd0d1de000a","roomName":"测试","nativeFlag":0,"playUrl":"","state":3,"sequenceCode":"1569200328935","thumpsCount":"0","thumpsFlag":"0","viewCount":"0","openComment":0,"commentFlag":"0","remark":"","durationTime":0,"startTime":1569651405000,"endTime":1569652022000,"time":0,"h5Url":"http://test.test","liveRoomInfo":{"anchorName":"主播名","anchorPic":"http://192.168.0.93:9300/file/b497c8265c004afc81b0c7844382f18f/1569840388097-1581095114.jpeg","description":"详细介绍","descriptionPic":"http://192.168.0.93:9300/file/e7df17fbe9c84b33ae9bf17e7c7f9b9c/1569840395916-1341375663.jpeg"},"backgroundImage":""}
     */

    public Domain domain;

    /**
     * Non-static inner class of LiveRoomBean, so new needs an enclosing LiveRoomBean instance.
     */
    public class Domain {
        /**
         * id : 8a8226426d6d9bd6016d6dd0d1de000a
         * roomName : 测试
         * nativeFlag : 0
         * playUrl :
         * state : 3
         * sequenceCode : 1569200328935
         * thumpsCount : 0
         * thumpsFlag : 0
         * viewCount : 0
         * openComment : 0
         * commentFlag : 0
         * remark :
         * durationTime : 0
         * startTime : 1569651405000
         * endTime : 1569652022000
         * time : 0
         * h5Url : http://test.test
         * liveRoomInfo : {"anchorName":"主播名","anchorPic":"http://192.168.0.93:9300/file/b497c8265c004afc81b0c7844382f18f/1569840388097-1581095114.jpeg","description":"详细介绍","descriptionPic":"http://192.168.0.93:9300/file/e7df17fbe9c84b33ae9bf17e7c7f9b9c/1569840395916-1341375663.jpeg"}
         * backgroundImage :
         */

        public String id;
        public String roomName;
        /**
         * nativeFlag is an int here, while LiveResult.LiveBean holds the same key as a String.
         */
        public int nativeFlag;
        public String playUrl;
        public int state;
        /**
         * These counts and flags are Strings, e.g. "0", so numeric use needs parsing; LiveBean
         * holds thumpsCount, thumpsFlag and viewCount as ints.
         */
        public String thumpsCount;
        public String thumpsFlag;
        public String viewCount;
        public int openComment;
        public String commentFlag;
        /**
         * Times are longs, since values like the sample's start time do not fit an int.
         */
        public long durationTime;
        public long startTime;
        public long time;
        public String h5Url;
        /**
         * Nested object; reading anchorName and the rest needs a null check when the reply leaves
         * it out.
         */
        public LiveRoomInfo liveRoomInfo;
        public String backgroundImage;
    }

    public class LiveRoomInfo {
        /**
         * anchorName : 主播名
         * anchorPic : http://192.168.0.93:9300/file/b497c8265c004afc81b0c7844382f18f/1569840388097-1581095114.jpeg
         * description : 详细介绍
         * descriptionPic : http://192.168.0.93:9300/file/e7df17fbe9c84b33ae9bf17e7c7f9b9c/1569840395916-1341375663.jpeg
         */

        public String anchorName;
        public String anchorPic;
        public String description;
        public String descriptionPic;
    }
}
