package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's share sender (no Weibo app is installed here). The app never asks
 * for a share result (it registers no share callback), so there is no one to report to:
 * shareMessage sends nothing and logs that Weibo is not installed.
 */
public class WbShareHandler {

    private static final String TAG = "WbShareHandler";

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w(TAG, "Weibo is not installed; the share was not sent");
    }
}
