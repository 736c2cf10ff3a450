/*
 * Holds one SaltCodeInfo under domain, exposed through a plain getter and setter.
 */
package com.galmedex.news.appmine.bean;

public class SaltCodeData {

    private SaltCodeInfo domain;

    public SaltCodeInfo getDomain() {
        return domain;
    }

    public void setDomain(SaltCodeInfo domain) {
        this.domain = domain;
    }
}
