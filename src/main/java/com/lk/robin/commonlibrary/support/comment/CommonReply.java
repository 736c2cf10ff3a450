/*
 * Read-only reply record with an id, the author's id, the text and the author's nickname; it holds
 * no link back to the comment whose list contains it.
 */
package com.lk.robin.commonlibrary.support.comment;

/**
 * 评论下的一条回复。
 */
public class CommonReply {

    private String id;
    private String userId;
    private String content;
    private String userNickname;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getUserNickname() {
        return userNickname;
    }
}
