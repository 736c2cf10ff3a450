/*
 * One short-video item as parsed from a list reply, with public fields read by callers and a
 * helper that keeps the like counter and the isLike flag in step. videoList lets an item carry
 * further VideoBean items of the same type.
 */
package com.galmedex.news.appvideo.model;

import java.util.List;

public class VideoBean {

    /**
     * backgroundImage : http://192.168.0.93:9300/file/0a0354d24d3f499c98836feac3b7dbd3/1569984248782-1344565064.jpg
     * classId : 4028801377519eca0177519fef7b05b9
     * className : 默认
     * code : 1
     * commentCount : 0
     * createBy : admin
     * deleteFlag : 0
     * domainId : 4028302d6da16b2e016da1c0fed33329
     * durationTime : 70000
     * flag : 1
     * id : 4028882d6d760c50016d760f87150003
     * like : 0
     * listStyle : 0
     * modelType : 0
     * natives : 1
     * remark : <p>想想忘忘</p>
     * screenFlag : 0
     * share : 0
     * state : 1
     * time : 0
     * updateBy : admin
     * updateTime : 1570012628034
     * videoUrl : http://192.168.0.93:9300/file/c9fb54893e99499792f55ca45b1da358/1569984264940-1201891023.mp4
     * count : 0
     * clickCount : 1/63
     */

    public String backgroundImage;
    public String classId;
    public String className;
    public String code;
    public int commentCount;
    public String createBy;
    public int deleteFlag;
    public String domainId;
    public long durationTime;
    public int flag;
    public String id;
    public int like;
    public int listStyle;
    public int modelType;
    public int natives;
    public String productId;
    public String programName;
    public String remark;
    public int screenFlag;
    public int share;
    public int state;
    public long time;
    public String updateBy;
    public long updateTime;
    public String videoUrl;
    public int count;
    public String source;
    /**
     * Defaults to "0" for a bean created with new; it is a String, and the sample value above is
     * not a plain number.
     */
    public String clickCount = "0";
    public String url;
    public int isLike;
    public String userCreated;
    public String userUpdated;


    public List<VideoBean> videoList;

    /**
     * true adds one to like and sets isLike to 1; false subtracts one and sets 0. Calls are not
     * guarded, so true twice from like 5 gives 7.
     */
    public void setLikeState(boolean isLike) {
        if (isLike) {
            like++;
            this.isLike = 1;
        } else {
            like--;
            this.isLike = 0;
        }
    }
}
