package com.lk.robin.commonlibrary.views.newBanner;

/**
 *  banner 配置
 */
public interface BannerConfig {

    /**
     * Base time in ms; BannerHelper uses it plus 600 (1400 ms slide) and plus 2000 (2800 ms
     * between pages).
     */
    int DURATION = 800; // 滚动控制速度

}
