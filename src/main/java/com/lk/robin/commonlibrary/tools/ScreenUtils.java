/*
 * Static screen helpers built on DisplayMetrics, framework resources and window flags. The
 * conversions and size queries only read values; the fullscreen, translucent status bar and
 * fit-system-window methods change the given Activity's window or content view. setFitSystemWindow
 * does nothing until the Activity's content has been set.
 */
package com.lk.robin.commonlibrary.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕尺寸、单位换算与全屏/透明状态栏设置。
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values half up; for example, 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Current display width in pixels, which changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 有虚拟导航栏时返回 true。
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // Looks up the framework boolean by name; an id of 0 means it does not exist and is
        // treated as no navigation bar.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }

    public static void hideNavigationFullScreen(Activity activity) {
        // Replaces all existing UI flags; with sticky immersive mode, a swipe shows the bars
        // briefly before they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared so the colour set below takes effect, and the layout
        // flags let content draw under the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Needed for the window to paint the status bar colour that is set next.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * 让内容区避开系统栏。
     */
    public static void setFitSystemWindow(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView.
        View child = content == null ? null : content.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(true);
        }
    }
}
