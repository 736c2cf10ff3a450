/*
 * One page of comments as parsed data, each with its author, text, media, like state and nested
 * replies. After parsing, only the like count, the like flag and the replies can change, through
 * the setters and addReplayList.
 */
package com.lk.robin.commonlibrary.support.comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页评论：mapList 为本页评论，listSize 为评论总数。
 */
public class CommentData {

    /**
     * Not initialized, so it is null if the parsed data lacks it.
     */
    private List<Comment> mapList;
    /**
     * Can exceed mapList.size(): for example, 3 comments here with a listSize of 25 means 22 more
     * exist on other pages.
     */
    private int listSize;

    public List<Comment> getMapList() {
        return mapList;
    }

    public int getListSize() {
        return listSize;
    }

    /**
     * 一条评论；mediaType 0 图片、1 视频、2 语音；isLike 为 1 表示当前用户已点赞。
     */
    public static class Comment {
        private String id;
        private String domainId;
        private String classId;
        private String userId;
        private String userName;
        private String userPic;
        private String content;
        private String mediaType;
        private List<String> picUrls;
        private String videoUrl;
        private String videoImageUrl;
        private long createTime;
        private int like;
        private int isLike;
        /**
         * Null until parsing fills it or addReplayList creates it on its first call.
         */
        private List<CommonReply> replayList;

        public String getId() {
            return id;
        }

        public String getDomainId() {
            return domainId;
        }

        public String getClassId() {
            return classId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getContent() {
            return content;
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

        public long getCreateTime() {
            return createTime;
        }

        public int getLike() {
            return like;
        }

        /**
         * setLike and setIsLike are independent, so changing one leaves the other as it was.
         */
        public void setLike(int like) {
            this.like = like;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public List<CommonReply> getReplayList() {
            return replayList;
        }

        /**
         * Appends rather than replaces. replies must not be null, and duplicates are kept, so
         * adding the same reply twice stores it twice.
         */
        public void addReplayList(List<CommonReply> replies) {
            if (replayList == null) {
                replayList = new ArrayList<>();
            }
            replayList.addAll(replies);
        }
    }
}
