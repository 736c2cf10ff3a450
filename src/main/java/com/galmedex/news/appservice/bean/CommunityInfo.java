/*
 * Read-only description of one community, the community part of a CommunityDynamic page.
 * releaseCount and likeCount are taken as given, and nothing here keeps them in step with the
 * items of a page.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;

/**
 * 一个社区的介绍：封面、名称、发布数、获赞数、简介和所在地。
 */
public class CommunityInfo implements Serializable {
    private String id;
    private String name;
    private String coverImage;
    private int releaseCount;
    private int likeCount;
    private String remark;
    private String location;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getReleaseCount() {
        return releaseCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getRemark() {
        return remark;
    }

    public String getLocation() {
        return location;
    }
}
