package com.galmedex.news.appmine.bean;

public class RoleBean {

    /**
     * id : bd0d3e0d01d14047b4954d0ec102a9fc
     * code : ROLE201810100001
     * roleCode : FZ001
     * roleName : 志愿者
     * remark :
     * count : 0
     */

    public String id;
    public String code;
    public String roleCode;
    public String roleName;
    public String remark;
    /**
     * Kept as a String, so a count such as 0 arrives and is stored as text.
     */
    public String count;
}
