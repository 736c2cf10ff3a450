/*
 * Wraps Glide image requests so that each load first passes a guard that skips the work for a null
 * context or an Activity that is already destroyed. The variants differ in source type and
 * decoration: a light grey colour placeholder, no placeholder, a caller's drawable resource,
 * caller options, a video frame, or a custom Bitmap target. When the guard returns null, the call
 * does nothing and the ImageView keeps its current content.
 */
package com.lk.robin.commonlibrary.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 图片加载。已销毁的 Activity 不再加载。
 */
public class GlideUtils {

    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    /**
     * Returns null for a null context or a destroyed Activity; every load method below checks for
     * null before starting a request.
     */
    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        // Glide.with rejects a destroyed Activity with an exception, so this case returns null and
        // no request is started.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        return Glide.with(context);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) {
            // The same light grey is used while loading and on failure, so a broken URL still
            // fills the view.
            manager.load(url).placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                    .error(new ColorDrawable(PLACEHOLDER_COLOR)).into(imageView);
        }
    }

    public static void loadImage(Context context, Uri uri, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) {
            // The Uri variant sets a placeholder but no error drawable.
            manager.load(uri).placeholder(new ColorDrawable(PLACEHOLDER_COLOR)).into(imageView);
        }
    }

    public static void loadImageNoHolder(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) {
            // Sets neither a placeholder nor an error drawable.
            manager.load(url).into(imageView);
        }
    }

    /**
     * Delegates to loadImageNoHolder with the same arguments.
     */
    public static void loadImageNoPlaceHolder(Context context, String url, ImageView imageView) {
        loadImageNoHolder(context, url, imageView);
    }

    public static void loadImgPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        RequestManager manager = with(context);
        if (manager != null) {
            // The one resource id is used as both the placeholder and the error image.
            manager.load(url).placeholder(placeholder).error(placeholder).into(imageView);
        }
    }

    public static void loadImgOptionsDefaultHolder(Context context, String url, ImageView imageView, RequestOptions options) {
        RequestManager manager = with(context);
        if (manager != null) {
            // The caller's options decide placeholders and transformations; no default placeholder
            // is added here.
            manager.load(url).apply(options).into(imageView);
        }
    }

    public static void loadVideoImage(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) {
            // frameOf(0) requests the frame at time 0 microseconds, so a video URL is shown as a
            // still image.
            manager.load(url).apply(RequestOptions.frameOf(0)).placeholder(new ColorDrawable(PLACEHOLDER_COLOR)).into(imageView);
        }
    }

    public static void loadImgTarget(Context context, String url, Target<Bitmap> target) {
        RequestManager manager = with(context);
        if (manager != null) {
            // asBitmap makes the target receive a decoded Bitmap rather than a Drawable.
            manager.asBitmap().load(url).into(target);
        }
    }
}
