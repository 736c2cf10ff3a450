/*
 * One report, Serializable so it can be put into an Intent or a Bundle. Most fields are read-only.
 * Only the reply count, the like count and the like flag have setters, so a screen can change them
 * in place after an action without reloading the report.
 */
package com.lk.robin.commonlibrary.support.broke;

import java.io.Serializable;
import java.util.List;

/**
 * One report: its author, text, media (mediaType "1" is a video, otherwise pictures), location,
 * comment and like counts, and whether this reader has liked it (isLike 1).
 */
public class BrokeItem implements Serializable {
    private String id;
    private String userName;
    private String userPic;
    private long createTime;
    private String content;
    private String domainTitle;
    private String mediaType;
    private List<String> picUrls;
    private String videoUrl;
    private String videoImageUrl;
    private String location;
    private int replayCount;
    private int like;
    /**
     * An int flag rather than a boolean; setIsLike does not touch like, so a toggle has to update
     * the count separately.
     */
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

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getDomainTitle() {
        return domainTitle;
    }

    public String getMediaType() {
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

    public String getLocation() {
        return location;
    }

    public int getReplayCount() {
        return replayCount;
    }

    public void setReplayCount(int replayCount) {
        this.replayCount = replayCount;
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
