/*
 * A serializable holder for a user's phone, id, name and avatar text, each starting as an empty
 * string rather than null.
 */
package com.lk.robin.commonlibrary.support.video;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String phone = "";
    public String userId = "";
    public String userName = "";
    public String userAvatar = "";

    public UserModel() {
    }

    public UserModel(String userId) {
        this.userId = userId;
    }
}
