/*
 * Serialises a user's role list and menu list to JSON with GsonUtils and stores each one through
 * the Account setters. saveUserMenu calls saveRoleList first, so a single call stores both lists.
 * A null or empty list stores an empty string, which replaces any earlier value, and a null user
 * stores nothing. Exceptions from serialising or storing are printed and then dropped.
 */
package com.galmedex.news.appmine.utils;

import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.GsonUtils;
import com.galmedex.news.appmine.bean.RoleBean;
import com.galmedex.news.appmine.bean.UserInfo;
import com.galmedex.news.appmine.bean.UserMenu;

import java.util.List;

/**
 * 用户信息处理类
 */
public class AccountUtils {

    public static void saveUserMenu(UserInfo userInfo) {

        // This runs before the null check below, which is harmless because saveRoleList returns
        // early on a null user.
        saveRoleList(userInfo);

        if (userInfo == null) {
            return;
        }
        List<UserMenu> list = userInfo.getMenuList();
        int size = (list == null ? 0 : list.size());
        try {
            // A size of 0 covers both a null list and an empty one, and in either case the stored
            // menu is cleared to "".
            if (size > 0) {
                String menuJson = GsonUtils.toJson(userInfo.getMenuList());
                //保存
                Account.setUserMenu(menuJson);

            } else {
                //保存
                Account.setUserMenu("");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void saveRoleList(UserInfo userInfo) {


        if (userInfo == null) {
            return;
        }
        List<RoleBean> list = userInfo.getRoleList();
        int size = (list == null ? 0 : list.size());
        try {
            // A null or empty role list clears the stored role list to "".
            if (size > 0) {
                String roleJson = GsonUtils.toJson(userInfo.getRoleList());
                //保存
                Account.setRoleList(roleJson);

            } else {
                //保存
                Account.setRoleList("");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
