/*
 * Top of the service page tree: a list of ServiceModule groups, each with its own
 * ServiceModuleItem entries, held behind plain getters and setters.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务页的服务模块列表（appService/getServiceList）。ServiceApi 的应答类型。
 */
public class ServiceInfo implements Serializable {

    /**
     * 模块分组，按服务端顺序显示
     */
    private List<ServiceModule> mapList;

    public List<ServiceModule> getMapList() {
        return mapList;
    }

    public void setMapList(List<ServiceModule> mapList) {
        this.mapList = mapList;
    }
}
