package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's manager (no media playback here): it keeps the one player that was
 * started last and answers for it, pauses and releases it, takes it out of full screen, and
 * tracks whether sound is muted.
 */
public class GSYVideoManager extends GSYVideoBaseManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer currentPlayer;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = INSTANCE.currentPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    /**
     * Releases the current player, which goes back to its normal state.
     */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.currentPlayer;
        INSTANCE.currentPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    /**
     * Takes the current player out of full screen; true when it was in full screen (back is
     * consumed).
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = INSTANCE.currentPlayer;
        if (player != null && player.isIfCurrentIsFullscreen()) {
            player.quitWindowFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Whether the current player is in full screen.
     */
    public static boolean isFullState(Activity activity) {
        StandardGSYVideoPlayer player = INSTANCE.currentPlayer;
        return player != null && player.isIfCurrentIsFullscreen();
    }

    /**
     * Called by a player that starts: it becomes the current player, and the one before it is
     * released.
     */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = currentPlayer;
        currentPlayer = player;
        if (previous != null && previous != player) {
            previous.release();
        }
    }

    /**
     * Called by a player that is released: it stops being the current player.
     */
    public void clearCurrentPlayer(StandardGSYVideoPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
        }
    }

    public boolean isPlaying() {
        return currentPlayer != null && currentPlayer.getCurrentState() == StandardGSYVideoPlayer.STATE_PLAYING;
    }

    /**
     * The list position of the current player, or -1 without one.
     */
    public int getPlayPosition() {
        return currentPlayer == null ? -1 : currentPlayer.getPlayPosition();
    }

    /**
     * The play tag of the current player, or "" without one.
     */
    public String getPlayTag() {
        return currentPlayer == null ? "" : currentPlayer.getPlayTag();
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }
}
