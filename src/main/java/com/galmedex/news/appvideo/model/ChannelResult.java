/*
 * Holds one page of channel records as parsed from a server reply: paging counters plus the list
 * in mapList. Each ChannelBean is a plain set of public fields with no logic beyond toString, so
 * callers read and write the fields directly.
 */
package com.galmedex.news.appvideo.model;

import java.util.List;

public class ChannelResult {

    /**
     * totalPage : 1
     * listSize : 0
     * page : 1
     * rows : 0
     */


    public int totalPage;
    public int listSize;
    public int page;
    public int rows;
    public List<ChannelBean> mapList;

    /**
     * Static nested, so it can be created on its own without a ChannelResult instance.
     */
    public static class ChannelBean {
        /**
         * backImage :
         * channelType : 1
         * classifyType : 1
         * code : M202009272203250001
         * count : 0
         * createTime : 1601214205000
         * deleteFlag : 0
         * flag : 0
         * id : 4028801374d90f600174dc992e687c37
         * time : 0
         * type : 1
         * updateTime : 1601719846833
         */
        public String backImage;
        /**
         * These strings, like the other String fields below, start as null until something sets
         * them.
         */
        public String channelAlias;
        public String channelName;
        public String livePullUrl;


        /**
         * channelType, classifyType, flag and deleteFlag are plain ints, so an unset value reads
         * as 0.
         */
        public int channelType;
        public int classifyType;
        public String code;
        public int count;
        public String createBy;
        /**
         * createTime and updateTime are longs because values like those in the sample above exceed
         * the int range.
         */
        public long createTime;
        public int deleteFlag;
        public int flag;
        public String id;
        public String liveFlowId;
        public String logo;
        public String productId;
        public String pullAddress;
        public String pushAddress;
        public long time;
        public int type;
        public String updateBy;
        public long updateTime;

        /**
         * Builds one line from every field in declaration order; string fields are quoted and a
         * null prints as the text null, e.g. backImage='null'. A field added to the class must be
         * added here by hand to appear in the output.
         */
        @Override
        public String toString() {
            return "ChannelBean{" +
                    "backImage='" + backImage + '\'' +
                    ", channelAlias='" + channelAlias + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", livePullUrl='" + livePullUrl + '\'' +
                    ", channelType=" + channelType +
                    ", classifyType=" + classifyType +
                    ", code='" + code + '\'' +
                    ", count=" + count +
                    ", createBy='" + createBy + '\'' +
                    ", createTime=" + createTime +
                    ", deleteFlag=" + deleteFlag +
                    ", flag=" + flag +
                    ", id='" + id + '\'' +
                    ", liveFlowId='" + liveFlowId + '\'' +
                    ", logo='" + logo + '\'' +
                    ", productId='" + productId + '\'' +
                    ", pullAddress='" + pullAddress + '\'' +
                    ", pushAddress='" + pushAddress + '\'' +
                    ", time=" + time +
                    ", type=" + type +
                    ", updateBy='" + updateBy + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
