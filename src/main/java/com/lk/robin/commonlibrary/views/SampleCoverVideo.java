/*
 * Video player that shows a cover image while idle and during preparation. The cover is an
 * ImageView added as the bottom child and loaded through Glide, plain or with rounded corners.
 * onStateChanged shows or hides the cover on each player state and tells the reset callback when
 * the player returns to the normal state.
 */
package com.lk.robin.commonlibrary.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Arrays;

/**
 * 带封面图的视频播放器：封面在未播放时显示，开始播放后隐藏；播放器回到初始状态时封面重新显示，
 * 并通知 OnResetCallBack。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * 播放器回到初始状态（释放）时调用。
     */
    public interface OnResetCallBack {
        void onReset();
    }

    private final ImageView coverImage;
    private OnResetCallBack onResetCallBack;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 puts the cover under the player's own children, so its controls stay on top.
        addView(coverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 加载封面图；加载中和失败时显示 placeholder。
     */
    public void loadCoverImage(String url, int placeholder) {
        RequestBuilder<Drawable> request = coverRequest(url, placeholder);
        if (request != null) {
            // Crops to fill the view before display.
            request.centerCrop().into(coverImage);
        }
    }

    /**
     * 加载圆角封面图，radius 单位为 dp。
     */
    public void loadCoverImage(String url, int placeholder, float radius) {
        RequestBuilder<Drawable> request = coverRequest(url, placeholder);
        if (request != null) {
            // Converts dp to px, e.g. 4dp at density 3 gives 12px. Glide's RoundedCorners rejects
            // a radius of zero, so 0dp is raised to 1px.
            int radiusPx = Math.max(1, Math.round(radius * getResources().getDisplayMetrics().density));
            // Crop comes first so the corners are rounded on the cropped image, not on the source.
            request.transform(new MultiTransformation<>(Arrays.asList(new CenterCrop(), new RoundedCorners(radiusPx))))
                    .into(coverImage);
        }
    }

    /**
     * true 打开声音，false 静音。
     */
    public void setVoice(boolean voice) {
        // Sets mute on the shared manager instance, so it applies to all playback through it, not
        // only this view.
        GSYVideoManager.instance().setNeedMute(!voice);
    }

    public void setOnResetCallBack(OnResetCallBack onResetCallBack) {
        this.onResetCallBack = onResetCallBack;
    }

    @Override
    protected void onStateChanged(int state) {
        // Shown in NORMAL and PREPARING, hidden in every other state.
        coverImage.setVisibility(state == STATE_NORMAL || state == STATE_PREPARING ? VISIBLE : GONE);
        // Fires only on NORMAL, not on PREPARING.
        if (state == STATE_NORMAL && onResetCallBack != null) {
            onResetCallBack.onReset();
        }
    }

    /**
     * 页面已销毁时不再加载，返回 null。
     */
    private RequestBuilder<Drawable> coverRequest(String url, int placeholder) {
        Context context = getContext();
        // Glide.with throws for a destroyed Activity, so loading is skipped instead.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        // The same resource is used both while loading and on failure.
        return Glide.with(context).load(url).placeholder(placeholder).error(placeholder);
    }
}
