/*
 * Supplies PictureSelector with image loading through Glide, from one shared instance created
 * lazily. Plain loads and preview loads use Glide's default sizing. Folder covers and grid
 * thumbnails are decoded at a fixed pixel size and center-cropped.
 */
package com.lk.robin.commonlibrary.support;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎：相册、目录封面与预览都用本项目的 Glide 加载。
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * synchronized so that two threads cannot each build an instance while the field is still
     * null.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览大图：长图控件不用，图片放进 imageView。
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The long-image view is hidden whenever it exists, so even very tall pictures show in the
        // plain ImageView.
        if (longImageView != null) {
            longImageView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single frame, so an animated cover shows still, and the decode is
        // capped at 180 by 180 pixels.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Unlike folder covers this has no asBitmap, so an animated image can still play in its
        // 200 by 200 cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
