/*
 * Wraps a single int type, set in the constructor and public to change.
 */
package com.galmedex.news.appvideo.model;

public class VideoModel {
    public VideoModel(int type) {
        this.type = type;
    }

    public int type;
}
