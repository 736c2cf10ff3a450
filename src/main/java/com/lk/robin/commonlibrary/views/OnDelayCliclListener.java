/*
 * Click listener that passes a click on to singleClick only when at least delay milliseconds have
 * passed since the last click that got through. Ignored clicks do not reset the timer.
 */
package com.lk.robin.commonlibrary.views;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上次生效的点击不足 delay 毫秒（默认 500）的点击被忽略。
 */
public abstract class OnDelayCliclListener implements View.OnClickListener {

    private static final long DELAY = 500;
    private final long delay;
    private long lastClickTime;

    public OnDelayCliclListener() {
        this(DELAY);
    }

    public OnDelayCliclListener(long delay) {
        this.delay = delay;
        // Starting at -delay lets the very first click pass: with elapsedRealtime 0 and delay 500,
        // 0 - (-500) = 500 meets the limit.
        lastClickTime = -delay;
    }

    @Override
    public final void onClick(View v) {
        // Uses time since boot, so changing the wall clock cannot block or unblock clicks.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= delay) {
            lastClickTime = now;
            singleClick(v);
        }
    }

    public abstract void singleClick(View v);
}
