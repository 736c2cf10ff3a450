/*
 * Shows TV channels, a date strip and the program list for the chosen channel and date, with a
 * live video player above them. Loading runs as a chain through the presenter. initData asks for
 * channels, and onGetTVFMChannel picks the first channel and asks for dates. onGetTVFMDate picks
 * today's date, or the first date, and asks for programs. onGetTVFMLive fills the program list and
 * the cover image. nowChannelID, nowDate and nowDatePosition hold the current selection between
 * these callbacks. gsyVideoOptionBuilder is built once and is then rebuilt with a new URL each
 * time the channel changes.
 */
package com.galmedex.news.appvideo.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lk.robin.commonlibrary.app.FragmentPresenter;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.appvideo.R;
import com.galmedex.news.appvideo.R2;
import com.galmedex.news.appvideo.adapter.ChannelDateAdapter;
import com.galmedex.news.appvideo.adapter.ProgramAdapter;
import com.galmedex.news.appvideo.adapter.TvChannelAdapter;
import com.galmedex.news.appvideo.model.ChannelDateResult;
import com.galmedex.news.appvideo.model.ChannelResult;
import com.galmedex.news.appvideo.model.LiveResult;
import com.galmedex.news.appvideo.presenter.TVFMContract;
import com.galmedex.news.appvideo.presenter.TVFMPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Objects;

/**
 * @Description: 电视fragment
 */
public class TvFragment extends FragmentPresenter<TVFMContract.Presenter> implements TVFMContract.View {
    /**
     * Passed to the player as its play tag in initVideoPlayer.
     */
    public static final String TAG = "VideoListAdapter";
    @BindView(R2.id.root_empty)
    EmptyView rootEmpty;
    @BindView(R2.id.video_cover)
    SampleCoverVideo videoCover;
    @BindView(R2.id.rv_channel)
    RecyclerView rvChannel;
    @BindView(R2.id.rv_date)
    RecyclerView rvDate;
    @BindView(R2.id.rv_programs)
    RecyclerView rvPrograms;
    @BindView(R2.id.smart_re)
    SmartRefreshLayout smartRe;
    /**
     * Channel id sent with each program request. It is set from the first channel whenever
     * channels load, and from the clicked channel.
     */
    String nowChannelID;
    private ProgramAdapter programAdapter;
    private TvChannelAdapter channelAdapter;
    private ChannelDateAdapter dateAdapter;
    /**
     * Selected date, read when programs are requested. Once set, it is not cleared when dates are
     * reloaded.
     */
    private ChannelDateResult.DateItem nowDate;
    /**
     * Index of nowDate in dateAdapter. setImage uses it to select the date again after programs
     * load.
     */
    private int nowDatePosition;
    /**
     * Shared option set. Each channel switch changes only the URL and turns caching off, then
     * builds into videoCover again, so the callbacks and flags from initVideoPlayer are kept.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tv;
    }

    @Override
    protected TVFMContract.Presenter initPersenter() {
        return new TVFMPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Pull-to-refresh reloads the whole chain from channels. onGetTVFMChannel then selects the
        // first channel again.
        smartRe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPersenter.getTVFMChannel("1");
            }
        });
        initVideoPlayer();
        // The empty view is bound to rvPrograms, so only the program list is replaced by the
        // no-content state.
        setIemptyView(rootEmpty);
        rootEmpty.bind(rvPrograms);
        iemptyView.triggerOk();
        rvChannel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        channelAdapter = new TvChannelAdapter(getContext());
        // A click switches to that channel's live stream and then reloads the dates, which in turn
        // reloads the programs for the new channel.
        channelAdapter.setOnItemClickListener((position, bean) -> {
            // Off Wi-Fi, the switch waits for the user to confirm in a dialog. Cancelling changes
            // nothing. requireNonNull throws if the fragment has no context.
            if (!Factory.isWifi(Objects.requireNonNull(getContext()))) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("流量提示")
                        .setMessage("正在使用2G/3G/4G,是否继续播放")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).setPositiveButton("播放", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                nowChannelID = bean.id;
                                rvChannel.scrollToPosition(position);
                                // Caching is turned off for the live stream URL. The cover is
                                // loaded before playback starts.
                                gsyVideoOptionBuilder.setUrl(bean.livePullUrl)
                                        .setCacheWithPlay(false).build(videoCover);
                                videoCover.loadCoverImage(bean.backImage, R.drawable.ic_video_cover_place);
                                videoCover.startPlayLogic();
                                // The "7" passed to getTVFMDate is the same in every call in this
                                // class. The date result leads on to the program request.
                                mPersenter.getTVFMDate("7");
                            }
                        })
                        .create();
                // A cancelable dialog can be dismissed with back or an outside tap, which acts the
                // same as "取消".
                dialog.setCancelable(true);
                dialog.show();
            } else {

                nowChannelID = bean.id;
                rvChannel.scrollToPosition(position);
                gsyVideoOptionBuilder.setUrl(bean.livePullUrl)
                        .setCacheWithPlay(false).build(videoCover);
                videoCover.loadCoverImage(bean.backImage, R.drawable.ic_video_cover_place);
                videoCover.startPlayLogic();
                mPersenter.getTVFMDate("7");
            }


        });
        rvChannel.setAdapter(channelAdapter);

        rvDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dateAdapter = new ChannelDateAdapter(getContext());
        // Picking a date keeps the current channel and requests only that date's programs.
        dateAdapter.setOnItemClickListener((position, bean) -> {
            rvDate.scrollToPosition(position);
            nowDate = bean;
            nowDatePosition = position;
            mPersenter.getTVFMLive(nowChannelID, "1", nowDate.dateName);
        });
        rvDate.setAdapter(dateAdapter);

        rvPrograms.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the program list scrolls together with its parent instead of
        // on its own.
        rvPrograms.setNestedScrollingEnabled(false);
        programAdapter = new ProgramAdapter(getContext());
        programAdapter.setOnItemClickListener((position, bean) -> {

        });
        rvPrograms.setAdapter(programAdapter);

        // Starts the load chain when the fragment's data is first set up.
        mPersenter.getTVFMChannel("1");
    }

    private String testCover = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1396703401,3974694081&fm=26&gp=0.jpg";
    /**
     * Initial stream and cover URLs given to the player before any channel list arrives.
     * onGetTVFMChannel replaces the stream with the first channel's livePullUrl.
     */
    private String testVideo = "http://ivi.bupt.edu.cn/hls/cctv1hd.m3u8";

    /**
     * Sets up the player once: touch gestures off, auto-rotate and landscape lock for fullscreen,
     * and a callback that manages mute on prepare and on fullscreen changes. It then hides the
     * title and back button in the inline player.
     */
    private void initVideoPlayer() {
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(testVideo)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setVideoTitle("")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Log.e("wh", "onPrepared----");
                        // Sound is turned on only when the inline player is prepared. A fullscreen
                        // player is covered by the fullscreen callbacks below.
                        if (!videoCover.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // Casts the first extra callback argument to String and shows it as the
                        // title of the fullscreen player.
                        videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(videoCover);
        videoCover.getTitleTextView().setVisibility(View.GONE);
        videoCover.getBackButton().setVisibility(View.GONE);
        videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
        //设置全屏按键功能
        videoCover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button is given its own listener, which routes it through
                // resolveFullBtn.
                resolveFullBtn(videoCover, getContext());
            }
        });
        videoCover.loadCoverImage(testCover, R.drawable.ic_video_cover_place);
    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer, Context context) {
        // Opens the player in a full window, with both boolean flags passed as true.
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    @Override
    public void onGetTVFMLive(LiveResult t) {
        // The adapter is refreshed even when the list is empty, so programs from the previous
        // channel or date are cleared.
        programAdapter.refresh(t.mapList);
        if (t.mapList.size() == 0) {
            rootEmpty.triggerNoContent();
        } else {
            rootEmpty.triggerOk();
            setImage(t);
        }
    }


    @Override
    public void onGetTVFMChannel(ChannelResult t) {
        smartRe.finishRefresh();
        // If no channels come back, the current channel and player are left as they were, and no
        // dates are requested.
        if (t.mapList.size() > 0) {
            channelAdapter.refresh(t.mapList);
            // The first channel is highlighted and its URL is built into the player, but playback
            // is not started here, unlike a channel click.
            channelAdapter.setSelectPosition(0);
            gsyVideoOptionBuilder.setUrl(t.mapList.get(0).livePullUrl)
                    .setCacheWithPlay(false).build(videoCover);
            nowChannelID = t.mapList.get(0).id;
            mPersenter.getTVFMDate("7");
        }

    }

    @Override
    public void onGetTVFMDate(ChannelDateResult t) {
        if (t.mapList.size() > 0) {
            dateAdapter.refresh(t.mapList);
            // Today is formatted as yyyy-MM-dd and compared with each dateName, ignoring case. If
            // several entries match, the last one is kept.
            String today = DateTimeTool.longToStr(System.currentTimeMillis(), "yyyy-MM-dd");
            for (int i = 0; i < t.mapList.size(); i++) {
                //获取当天选中位置
                if (t.mapList.get(i).dateName.equalsIgnoreCase(today)) {
                    dateAdapter.setSelectPosition(i);
                    nowDate = t.mapList.get(i);
                    nowDatePosition = i;
                }
            }
            // Falls back to the first date only when nothing matched today and no date was chosen
            // earlier. A date left from an earlier load is otherwise kept.
            if (nowDate == null) {
                dateAdapter.setSelectPosition(0);
                nowDate = t.mapList.get(0);
                nowDatePosition = 0;
            }
            // Requests programs for the current channel and the chosen date, which leads to
            // onGetTVFMLive.
            mPersenter.getTVFMLive(nowChannelID, "1", nowDate.dateName);
        }
    }

    /**
     * Loads the cover from the program dated today and selects the current date in the strip. The
     * bounds check stops a date index that is past the date list.
     */
    private void setImage(LiveResult t) {
        if (t == null) {
            return;
        }
        String today = DateTimeTool.longToStr(System.currentTimeMillis(), "yyyy-MM-dd");
        for (int i = 0; i < t.mapList.size(); i++) {


            //获取当天选中位置
            if (t.mapList.get(i).calendarDate.equalsIgnoreCase(today)) {
                // Runs for each program whose calendarDate is today, so the last match's
                // background image ends up as the cover.
                videoCover.loadCoverImage(t.mapList.get(i).calendarInfo.backgroundImage, R.drawable.ic_video_cover_place);
                if (dateAdapter.getItemCount() > nowDatePosition) {
                    dateAdapter.setSelectPosition(nowDatePosition);
                }
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Stops the refresh spinner so a failed reload does not leave it running. The toast shows
        // the code and message joined with no separator, e.g. 500 and "fail" become "500fail".
        smartRe.finishRefresh();
        Factory.toast(code + msg);
    }
}
