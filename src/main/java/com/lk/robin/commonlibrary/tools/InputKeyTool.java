/*
 * Shows or hides the soft keyboard through InputMethodManager. hideKeyboard closes the keyboard
 * for the window that holds a view, and hide takes that view from the Activity's current focus or
 * its decor view. showKeyboard makes a view focusable, focuses it, then asks for the keyboard.
 * Null views and null activities are ignored.
 */
package com.lk.robin.commonlibrary.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏。
 */
public class InputKeyTool {

    /**
     * 隐藏 view 所在窗口的软键盘。
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = manager(view.getContext());
        if (imm != null) {
            // The window token tells the system which window's keyboard to hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 view（一般是输入框）取得焦点并弹出软键盘。
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Both focusable flags are set before requestFocus, because requestFocus fails on a view
        // that is not focusable, and showSoftInput works on the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = manager(view.getContext());
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not directly started by the user.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏 activity 的软键盘（按当前焦点所在的窗口）。
     */
    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still supplies the Activity window's token.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
