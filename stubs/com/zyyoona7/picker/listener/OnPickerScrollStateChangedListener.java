package com.zyyoona7.picker.listener;

/*
 * Stand-in for the zyyoona7 wheel-picker's scroll-state listener: 0 when the wheels are at rest.
 */
public interface OnPickerScrollStateChangedListener {
    void onScrollStateChanged(int scrollState);
}
