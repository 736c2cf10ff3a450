/*
 * The real widget is its own drawn View, but this one is a platform SeekBar, so isb_* attributes
 * other than isb_max and isb_ticks_count are ignored here, including isb_min and the indicator and
 * tick styles, and progress always starts at zero.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for IndicatorSeekBar (not served): a platform SeekBar whose thumb snaps to
 * isb_ticks_count evenly spaced ticks over 0..isb_max, reporting the tick as thumbPosition.
 */
public class IndicatorSeekBar extends SeekBar {

    private static final String AUTO = "http://schemas.android.com/apk/res-auto";

    private final int ticks;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax((int) attrs.getAttributeFloatValue(AUTO, "isb_max", 100));
        ticks = attrs.getAttributeIntValue(AUTO, "isb_ticks_count", 0);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener == null) {
                    return;
                }
                SeekParams params = new SeekParams(IndicatorSeekBar.this);
                params.progress = progress;
                params.fromUser = fromUser;
                params.thumbPosition = ticks < 2 ? 0 : Math.round(progress * (ticks - 1f) / getMax());
                listener.onSeeking(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ticks >= 2) {
                    float step = getMax() / (ticks - 1f);
                    setProgress(Math.round(Math.round(getProgress() / step) * step));
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }
}
