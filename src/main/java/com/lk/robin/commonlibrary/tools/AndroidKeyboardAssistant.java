/*
 * Keeps a view's layout height equal to the bottom of the window's visible frame. The view
 * therefore shrinks when the soft keyboard covers part of the window and grows back when the
 * keyboard hides. Each static call creates an instance that is held only by the global layout
 * listener it registers. That listener rechecks the height after every layout pass and resizes
 * only on a change.
 */
package com.lk.robin.commonlibrary.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidKeyboardAssistant {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidKeyboardAssistant(content);
    }

    public static void assistActivity(Activity activity) {
        new AndroidKeyboardAssistant(activity.findViewById(android.R.id.content));
    }

    private AndroidKeyboardAssistant(View content) {
        // Below Lollipop, or with a null view, nothing is registered and the instance has no
        // effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && content != null){
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            possiblyResizeChildOfContent();
                        }
                    });
            // The same LayoutParams object is kept and edited later, so the new height applies
            // without setting the params again.
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass always applies the height. The
        // comparison stops a loop, because requestLayout triggers another global layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom is used, not the height: with a visible frame from 63 to 1200, the view gets
        // 1200, which includes the area above the frame's top.
        return r.bottom;
    }
}
