/*
 * Rounded image kept as a separate class name; both constructors pass straight through, so it
 * clips with the same 6dp corners.
 */
package com.lk.robin.commonlibrary.views.round;

import android.content.Context;
import android.util.AttributeSet;

import com.lk.robin.commonlibrary.views.RoundImageView;

/**
 * 圆角图片（视频列表用），与 RoundImageView 相同。
 */
public class RoundedImageView extends RoundImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
