package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Stand-in for GSYVideoPlayer's standard player view (no media, no surface, no network): it keeps
 * the URL, title, play tag and list position it is given and moves through the states normal,
 * preparing, playing and paused, telling its callback and GSYVideoManager as it goes. Full screen
 * is only a flag here; the view stays where it is. The views are made in code: a back button and
 * title along the top, a start button in the middle, a full-screen button at the bottom right.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;

    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;

    private String url = "";
    private String title = "";
    private String playTag = "";
    private int playPosition = -1;
    private GSYSampleCallBack callBack;
    private int state = STATE_NORMAL;
    private boolean fullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int padding = dp(8);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(padding, padding, padding, padding);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton, new LinearLayout.LayoutParams(dp(32), dp(32)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setPadding(padding, 0, 0, 0);
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> onStartClick());
        addView(startButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setPadding(padding, padding, padding, padding);
        addView(fullscreenButton, new LayoutParams(dp(40), dp(40), Gravity.BOTTOM | Gravity.END));

        showState();
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * The player that shows the video now; full screen does not move the video to another view
     * here, so this is always this player.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * Sets the video to play. A different URL releases what this player was playing.
     */
    public void setUp(String url, String title) {
        String newUrl = url == null ? "" : url;
        if (!newUrl.equals(this.url) && state != STATE_NORMAL) {
            release();
        }
        this.url = newUrl;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
    }

    public String getUrl() {
        return url;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Starts the video: this becomes GSYVideoManager's current player, and the player goes through
     * preparing to playing, calling onStartPrepared and then onPrepared.
     */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        setState(STATE_PREPARING);
        if (callBack != null) {
            callBack.onStartPrepared(url, title, this);
        }
        if (state == STATE_PREPARING) {
            setState(STATE_PLAYING);
            if (callBack != null) {
                callBack.onPrepared(url, title, this);
            }
        }
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            setState(STATE_PAUSED);
        }
    }

    public void onVideoResume() {
        if (state == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    /**
     * Stops the video: back to the normal state, out of full screen, and no longer the manager's
     * current player.
     */
    public void release() {
        GSYVideoManager.instance().clearCurrentPlayer(this);
        fullscreen = false;
        setState(STATE_NORMAL);
    }

    public int getCurrentState() {
        return state;
    }

    /**
     * Whether the video is preparing, playing or paused.
     */
    public boolean isInPlayingState() {
        return state == STATE_PREPARING || state == STATE_PLAYING || state == STATE_PAUSED;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /**
     * Marks this player as full screen (it becomes the manager's current player, so back can take
     * it out again) and calls onEnterFullscreen.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYVideoManager.instance().setCurrentPlayer(this);
        if (!fullscreen) {
            fullscreen = true;
            if (callBack != null) {
                callBack.onEnterFullscreen(url, title, this);
            }
        }
        return this;
    }

    /**
     * Leaves full screen and calls onQuitFullscreen; used by GSYVideoManager.backFromWindowFull.
     */
    public void quitWindowFullscreen() {
        if (fullscreen) {
            fullscreen = false;
            if (callBack != null) {
                callBack.onQuitFullscreen(url, title, this);
            }
        }
    }

    /**
     * Called after every change of state; subclasses show their own views for it.
     */
    protected void onStateChanged(int state) {
    }

    private void setState(int state) {
        this.state = state;
        showState();
        onStateChanged(state);
    }

    private void showState() {
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void onStartClick() {
        if (state == STATE_NORMAL) {
            startPlayLogic();
        } else if (state == STATE_PLAYING) {
            onVideoPause();
        } else if (state == STATE_PAUSED) {
            onVideoResume();
            if (callBack != null) {
                callBack.onClickResume(url, title, this);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
