package com.shuyu.gsyvideoplayer;

/**
 * Stand-in for GSYVideoPlayer's base manager: only the default play tag that the app gives to
 * players without a tag of their own.
 */
public abstract class GSYVideoBaseManager {

    public static final String TAG = "GSYVideoBaseManager";
}
