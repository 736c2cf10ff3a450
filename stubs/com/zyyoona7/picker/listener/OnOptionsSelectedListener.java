package com.zyyoona7.picker.listener;

/*
 * Stand-in for the zyyoona7 wheel-picker's options listener: the three wheels' positions and
 * items (an item is null while its wheel is empty).
 */
public interface OnOptionsSelectedListener<T> {
    void onOptionsSelected(int opt1Pos, T opt1Data, int opt2Pos, T opt2Data, int opt3Pos, T opt3Data);
}
