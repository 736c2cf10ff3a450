/*
 * Immutable event carrying one flag, which subscribers read through isRefresh.
 */
package com.lk.robin.commonlibrary.bean;

/**
 * EventBus 消息：refresh 为 true 时订阅者重新加载。
 */
public class RxRefresh {

    private final boolean refresh;

    public RxRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
