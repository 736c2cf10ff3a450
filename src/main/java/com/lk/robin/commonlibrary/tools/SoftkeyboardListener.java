/*
 * Detects the keyboard opening and closing from layout changes of an Activity's decor view. On
 * each global layout it measures the visible window frame: the first reading becomes the baseline,
 * and each later jump larger than the threshold is reported and becomes the new baseline. The
 * layout listener is not removed here, so it lasts as long as the decor view's observer.
 */
package com.lk.robin.commonlibrary.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听：比较窗口可见区域高度的变化，变小超过 200px 为弹出，变大超过 200px 为收起。
 */
public class SoftkeyboardListener {

    /**
     * Measured in pixels, not dp.
     */
    private static final int THRESHOLD = 200;

    private final View rootView;
    /**
     * Baseline visible height; 0 means no reading has been taken yet.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftkeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // The first layout only records the baseline, so a keyboard already open at that
                // moment is not reported as shown.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Example: a baseline of 1800 and a new height of 1000 differ by 800, which is
                // more than 200, so keyBoardShow(800) is called and the baseline becomes 1000;
                // changes of 200 or less leave the baseline as it is.
                if (visibleHeight - height > THRESHOLD) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > THRESHOLD) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is kept alive only by the layout listener it registered, and each call adds
        // another listener to the same decor view.
        new SoftkeyboardListener(activity).listener = listener;
    }
}
