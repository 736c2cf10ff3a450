/*
 * Wraps a user record under a domain field; the nested record holds the anchor flag as an int and
 * the avatar URL.
 */
package com.lk.robin.commonlibrary.support.video;

/**
 * 按手机号查询的用户信息；anchorFlag 为 1 表示主播。
 */
public class VideoUser {

    /**
     * Null if the parsed reply has no domain object, so check it before reading the flag.
     */
    private UserInfo domain;

    public UserInfo getDomain() {
        return domain;
    }

    public static class UserInfo {
        private int anchorFlag;
        private String headPic;

        public int getAnchorFlag() {
            return anchorFlag;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
