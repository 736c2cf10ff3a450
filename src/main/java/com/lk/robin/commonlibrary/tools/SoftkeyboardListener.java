package com.lk.robin.commonlibrary.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘显示与隐藏的监听：比较窗口可见高度的变化，缩小超过 200 像素为键盘弹出，
 * 恢复超过 200 像素为键盘收起，height 为变化的高度。
 */
public class SoftkeyboardListener {

    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private final OnSoftKeyBoardChangeListener listener;
    private int visibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftkeyboardListener(activity, listener);
    }

    private SoftkeyboardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    private void onLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int height = frame.height();
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
            listener.keyBoardShow(visibleHeight - height);
            visibleHeight = height;
        } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
            listener.keyBoardHide(height - visibleHeight);
            visibleHeight = height;
        }
    }
}
