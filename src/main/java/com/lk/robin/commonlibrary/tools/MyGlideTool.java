/*
 * Loads image URLs into ImageViews with Glide and a cross-fade. The two methods with ratios in
 * their names share one helper and behave the same, center-cropping to the view's bounds; the
 * plain method keeps Glide's default scaling.
 */
package com.lk.robin.commonlibrary.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * 列表缩略图加载：淡入显示；按比例的版本居中裁剪填满图片框。
 */
public class MyGlideTool {

    public static void simperGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    public static void simperGlide_2_1(Context context, String url, ImageView imageView) {
        cropped(context, url, imageView);
    }

    public static void simperGlide_16_9(Context context, String url, ImageView imageView) {
        cropped(context, url, imageView);
    }

    private static void cropped(Context context, String url, ImageView imageView) {
        // centerCrop scales the image to fill the view and trims the overflow, so the ratio comes
        // from the view's own size.
        Glide.with(context).load(url).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
