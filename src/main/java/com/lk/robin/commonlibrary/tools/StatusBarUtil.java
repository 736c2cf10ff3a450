/*
 * Sets the colour of the status bar icons through the decor view's light-status-bar flag, and
 * reads the status bar height from the framework dimension. setStatusBarHeight uses that height to
 * push a title view's content below the status bar, growing both a fixed height and the top
 * padding.
 */
package com.lk.robin.commonlibrary.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏文字颜色与高度。
 */
public class StatusBarUtil {

    /**
     * @param dark true 时状态栏文字为深色
     */
    public static void StatusBarLightMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // Adds only the light-status-bar bit and keeps the other flags already set on the
            // decor view.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * @param style 1 深色文字，其他为浅色文字
     */
    public static void setStatusBarTextStyle(Activity activity, int style) {
        StatusBarLightMode(activity, style == 1);
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the framework dimension by name; if it is missing the height is 0 and
        // setStatusBarHeight changes nothing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 给标题栏加上状态栏的高度，使其内容位于状态栏下方。
     */
    public static void setStatusBarHeight(Activity activity, View view) {
        int height = getStatusHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            // Only a fixed pixel height grows; match_parent and wrap_content are negative
            // constants and stay the same, and a wrap_content view grows through the padding
            // below.
            params.height += height;
            view.setLayoutParams(params);
        }
        // The top padding is added on every call, so calling twice adds the height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
