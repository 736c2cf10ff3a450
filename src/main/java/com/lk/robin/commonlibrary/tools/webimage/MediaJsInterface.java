/*
 * Bridge that page JavaScript calls to open images, links and videos. WebView runs bridge methods
 * off the main thread, so each method moves its work onto the activity's UI thread.
 */
package com.lk.robin.commonlibrary.tools.webimage;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.support.dialog.BottomDetailsDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.Collections;

/**
 * 网页正文的 JS 回调（window.imagelistener）：点图片看大图，点链接用内置网页打开，
 * 正文视频开始播放时暂停页面里的其他视频。
 */
public class MediaJsInterface {

    private final FragmentActivity activity;

    public MediaJsInterface(FragmentActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void showImage(String url) {
        // Opens a one-image viewer that starts at index 0.
        activity.runOnUiThread(() -> new BottomDetailsDialog(Collections.singletonList(url), 0)
                .show(activity.getSupportFragmentManager(), "image"));
    }

    @JavascriptInterface
    public void clickLink(String link) {
        // Routes to the in-app web page; an empty title with isRefreshTitle set to true lets that
        // page take its title from the loaded content.
        activity.runOnUiThread(() -> ARouter.getInstance().build("/appmine/info/webActivity")
                .withString("url", link)
                .withString("title", "")
                .withBoolean("isRefreshTitle", true)
                .navigation());
    }

    @JavascriptInterface
    public void playVideo(int index) {
        // Pauses whatever the shared video manager is currently playing, so only the inline video
        // keeps playing.
        activity.runOnUiThread(GSYVideoManager::onPause);
    }
}
