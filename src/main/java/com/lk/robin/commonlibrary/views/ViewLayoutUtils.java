/*
 * Sets a view's width and height in pixels, creating layout params when the view has none.
 */
package com.lk.robin.commonlibrary.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按像素设置 View 的宽高。
 */
public class ViewLayoutUtils {

    public static void setLayoutParams(Context context, View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Plain ViewGroup.LayoutParams, used when the view has not been given params yet.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // Setting the params again triggers a new layout; changing the fields alone would not.
        view.setLayoutParams(params);
    }
}
