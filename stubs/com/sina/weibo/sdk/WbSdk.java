package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the Weibo SDK's set-up call (no Weibo app or Weibo service is available here).
 * install contacts nothing and has nothing to set up.
 */
public class WbSdk {

    public static void install(Context context, AuthInfo info) {
    }
}
