package com.lk.robin.commonlibrary.views;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上次生效的点击不足 DELAY 毫秒的点击被忽略。
 */
public abstract class OnDelayCliclListener implements View.OnClickListener {

    private static final long DELAY = 500;
    private long lastClickTime = -DELAY;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= DELAY) {
            lastClickTime = now;
            singleClick(v);
        }
    }

    public abstract void singleClick(View v);
}
