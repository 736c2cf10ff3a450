package com.galmedex.news.apphome.banner;

/**
 * Holds a single shared banner timing constant, DURATION, equal to 800.
 */
public interface BannerConfig {
    int DURATION = 800;

}
