/*
 * Single shared loading dialog with a spinner and a hint line. show always closes the previous
 * dialog first, so no more than one is open at a time through this instance. closeDialog dismisses
 * it and drops the reference.
 */
package com.lk.robin.commonlibrary.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载提示框：转圈加一行提示，再次 show 时先关掉前一个。
 */
public class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();
    /**
     * The currently shown dialog, or null once closed.
     */
    private RxDialog dialog;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String hint) {
        closeDialog();
        // Nothing is shown on an activity that is finishing; the previous dialog has already been
        // closed at this point.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 20dp in pixels; at density 3 this is 60px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // Black with alpha 0xCC, so the screen behind shows through partly.
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(hint);
        content.addView(text);
        dialog = new RxDialog(context);
        // Back and outside taps do not close it; only closeDialog does.
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a stale dialog is never dismissed
        // later.
        dialog = null;
    }
}
