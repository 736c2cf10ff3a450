package com.shuyu.gsyvideoplayer;

import android.content.Context;

/**
 * Stand-in for GSYVideoPlayer's manager (no media playback here): it tracks whether the current
 * player is paused.
 */
public class GSYVideoManager {

    private static boolean paused;

    public static void onPause() {
        paused = true;
    }

    public static void onResume() {
        paused = false;
    }

    public static boolean isPaused() {
        return paused;
    }

    /**
     * No player is ever full screen here, so back is never consumed.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
