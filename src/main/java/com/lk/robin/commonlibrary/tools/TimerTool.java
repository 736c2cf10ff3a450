/*
 * Wraps Android's CountDownTimer so each tick and the finish are passed on to one optional OnTimer
 * listener set through setOnTimer; when no listener is set, ticks and the finish are dropped.
 */
package com.lk.robin.commonlibrary.tools;

import android.os.CountDownTimer;

public class TimerTool extends CountDownTimer {
    private OnTimer timer;

    public TimerTool(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long l) {
        if (timer != null) {
            timer.OnTick(l);
        }
    }

    @Override
    public void onFinish() {
        if (timer != null) {
            timer.OnFinish();
        }
    }

    public void setOnTimer(OnTimer timer) {
        this.timer = timer;
    }

    public interface OnTimer {
        void OnTick(long l);

        void OnFinish();
    }
}
