/*
 * Middle level of the service page tree, between ServiceInfo and ServiceModuleItem; className is
 * the group title and serviceList holds the group's items in list order.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务页的一组模块：组名和组内的服务项。
 */
public class ServiceModule implements Serializable {

    private String className;
    private List<ServiceModuleItem> serviceList;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<ServiceModuleItem> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceModuleItem> serviceList) {
        this.serviceList = serviceList;
    }
}
