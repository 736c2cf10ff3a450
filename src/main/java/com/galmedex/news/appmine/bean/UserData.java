/*
 * Wraps a single UserInfo under the domain field, with getter and setter.
 */
package com.galmedex.news.appmine.bean;

public class UserData {
    private UserInfo domain;

    public UserInfo getDomain() {
        return domain;
    }

    public void setDomain(UserInfo domain) {
        this.domain = domain;
    }
}
