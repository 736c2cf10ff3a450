/*
 * Builds a centred, short toast around a single TextView. The builder collects the context, the
 * message and whether to show the icon, and the private constructor turns them into a ready Toast
 * that show() displays.
 */
package com.galmedex.news.appmine.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.galmedex.news.appmine.R;

/**
 * 清理缓存后的提示：居中的一行文字，可带一个对勾图标。
 */
public class CacheToast {

    private final Toast toast;

    private CacheToast(Builder builder) {
        TextView text = new TextView(builder.context);
        text.setText(builder.message);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC333333);
        // Padding is given in raw pixels, so the box looks smaller on denser screens.
        text.setPadding(32, 24, 32, 24);
        text.setGravity(Gravity.CENTER);
        if (builder.showIcon) {
            // The icon goes in the top slot, so it is drawn above the message.
            text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mine_selected, 0, 0);
        }
        toast = new Toast(builder.context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show() {
        toast.show();
    }

    public static class Builder {

        private final Context context;
        /**
         * Defaults give an empty message with the icon shown until the setters change them.
         */
        private String message = "";
        private boolean showIcon = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder showIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        public CacheToast build() {
            return new CacheToast(this);
        }
    }
}
