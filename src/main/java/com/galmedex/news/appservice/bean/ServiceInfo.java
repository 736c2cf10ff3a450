package com.galmedex.news.appservice.bean;

import java.io.Serializable;

/**
 * 服务页的服务模块列表（appService/getServiceList）。ServiceApi 的应答类型；字段随用到它的页面加入。
 */
public class ServiceInfo implements Serializable {
}
