/*
 * Dialog with no title bar and a transparent window background, so only the content view's own
 * background shows.
 */
package com.lk.robin.commonlibrary.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 无标题、透明背景的对话框，内容由 setContentView 给出。
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        Window window = getWindow();
        // Window features have to be requested before content is set, which is why this happens in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
