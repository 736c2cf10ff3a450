/*
 * Converts a dp value to whole pixels by multiplying it by the screen density and rounding to the
 * nearest integer. For example, 10 dp at density 2.75 gives 27.5, which becomes 28.
 */
package com.lk.robin.commonlibrary.tools;

import android.content.Context;

/**
 * dp 转像素。
 */
public class DpTool {

    public static int DpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
