/*
 * Scroller for banner paging that ignores the duration its caller asks for and uses its own
 * duration, 800ms unless setDuration changes it.
 */
package com.lk.robin.commonlibrary.views.newBanner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * 轮播图翻页用的 Scroller：翻页时长固定为 setDuration 给出的毫秒数。
 */
public class BannerScroller extends Scroller {

    private int duration = 800;

    public BannerScroller(Context context) {
        // Linear interpolation gives a constant-speed slide.
        super(context, new LinearInterpolator());
    }

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        // Affects only scrolls started after this call.
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        // The caller's duration, for example the one ViewPager computes from distance, is
        // replaced.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
