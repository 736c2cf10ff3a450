/*
 * Plain bean for one service tile: programName and icon describe the tile, and modelType together
 * with url decides what a tap does.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;

/**
 * 服务页的一个服务项。modelType 决定点击后的去处：0 网页，1 小程序，2 外链，3 爆料，4 专题，
 * 5 领款补贴（发票），6 交通地图，7 扶贫平台，8 社区，9 带用户信息的网页；url 按类型是网址、
 * 小程序原始 id、外链或专题 id。
 */
public class ServiceModuleItem implements Serializable {

    private String programName;
    private String icon;
    private String url;
    /**
     * modelType is a raw int with no range check here, so a value outside 0 to 9 reaches the code
     * that dispatches on it unchanged; url has to be read according to that type.
     */
    private int modelType;

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }
}
