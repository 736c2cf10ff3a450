/*
 * Public fields with no methods; id, name and url are read and written directly.
 */
package com.galmedex.news.appmine.bean;

/**
 * 用户可用的导航菜单项，登录后随用户返回并存入 Account。
 */
public class UserMenu {

    public String id;
    public String name;
    public String url;
}
