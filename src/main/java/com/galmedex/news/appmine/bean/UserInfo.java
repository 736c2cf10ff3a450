/*
 * Holds the user returned by the account calls as private fields exposed only through getters, so
 * an instance gets its values by the response being read straight into its fields rather than
 * through setters.
 */
package com.galmedex.news.appmine.bean;

import java.util.List;

/**
 * 登录、注册、第三方登录与资料修改返回的用户；第三方登录时 code 为 "200"（已绑定）或 "U-200002"（需绑定手机）。
 */
public class UserInfo {

    private String token;
    private String id;
    private String phone;
    private String nickname;
    private String headPic;
    private String sex;
    private String area;
    private String birthday;
    private String realName;
    private String bpsUserId;
    private String rongToken;
    private String flag;
    private String anchorFlag;
    /**
     * A primitive int, so an unset value reads as 0, whereas the String fields read as null.
     */
    private int isPassword;
    private String code;
    private String appThirdpartyId;
    /**
     * Both lists stay null, not empty, until set, so callers must check before iterating.
     */
    private List<UserMenu> menuList;
    private List<RoleBean> roleList;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSex() {
        return sex;
    }

    public String getArea() {
        return area;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRealName() {
        return realName;
    }

    public String getBpsUserId() {
        return bpsUserId;
    }

    public String getRongToken() {
        return rongToken;
    }

    public String getFlag() {
        return flag;
    }

    public String getAnchorFlag() {
        return anchorFlag;
    }

    public int getIsPassword() {
        return isPassword;
    }

    public String getCode() {
        return code;
    }

    public String getAppThirdpartyId() {
        return appThirdpartyId;
    }

    public List<UserMenu> getMenuList() {
        return menuList;
    }

    public List<RoleBean> getRoleList() {
        return roleList;
    }
}
