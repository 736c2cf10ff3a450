/*
 * Carries a code, a salt code and a server time value; both strings start empty, so their getters
 * return non-null unless a setter stores null.
 */
package com.galmedex.news.appmine.bean;

public class SaltCodeInfo {

    private String code = "";
    private String saltCode = "";
    private long time;//服务器当前时间

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSaltCode() {
        return saltCode;
    }

    public void setSaltCode(String saltCode) {
        this.saltCode = saltCode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
