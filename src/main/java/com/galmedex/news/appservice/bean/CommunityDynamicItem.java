/*
 * Read-only bean except for the like state: like and isLike are the only fields with setters, so a
 * like or unlike can update the item in place without reloading it.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条社区动态：作者、更新时间、文字、图片或视频、所属社区与位置、评论数、点赞数，以及这位读者是否
 * 点过赞（isLike 1）。
 */
public class CommunityDynamicItem implements Serializable {
    private String id;
    private String userName;
    private String userPic;
    private long updateTime;
    private String content;
    /**
     * mediaType tells whether picUrls or videoUrl with videoImageUrl carries the media; this class
     * does not define or check its values.
     */
    private int mediaType;
    private List<String> picUrls;
    private String videoUrl;
    private String videoImageUrl;
    private String communityName;
    private String location;
    private int replayCount;
    /**
     * like is the count and isLike is the reader's own flag, so a toggle must change both together
     * to keep them consistent.
     */
    private int like;
    private int isLike;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getContent() {
        return content;
    }

    public int getMediaType() {
        return mediaType;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getLocation() {
        return location;
    }

    public int getReplayCount() {
        return replayCount;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
