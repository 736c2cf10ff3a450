package com.warkiz.widget;

/**
 * Stand-in for IndicatorSeekBar's seek report (see IndicatorSeekBar): the progress and the tick
 * the thumb is at.
 */
public class SeekParams {

    public final IndicatorSeekBar seekBar;
    public int progress;
    public int thumbPosition;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
