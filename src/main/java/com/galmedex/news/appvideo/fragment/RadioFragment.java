/*
 * Radio page that plays a live channel in an embedded GSY video player and lists that channel's
 * programs by date. The calls form a chain: initData sets up the player and the three lists and
 * requests channels, and onGetTVFMChannel loads the first channel into the player and requests
 * dates. onGetTVFMDate then picks today's date, or else the first one, and requests programs for
 * nowChannelID and that date, and onGetTVFMLive fills the program list and sets the cover.
 * Clicking a channel or a date restarts the chain from the matching step, and pull-to-refresh
 * restarts it from channels.
 */
package com.galmedex.news.appvideo.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.galmedex.news.appvideo.adapter.RadioChannelAdapter;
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

public class RadioFragment extends FragmentPresenter<TVFMContract.Presenter> implements TVFMContract.View {
    @BindView(R2.id.video_cover)
    SampleCoverVideo videoCover;
    /**
     * One shared option builder. Each channel change sets a new URL on it and builds into
     * videoCover again, so options set in initVideoPlayer carry over to every channel.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private String testCover = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1396703401,3974694081&fm=26&gp=0.jpg";
    private String testVideo = "http://ivi.bupt.edu.cn/hls/cctv1hd.m3u8";
    @BindView(R2.id.rv_channel)
    RecyclerView rvChannel;
    @BindView(R2.id.rv_date)
    RecyclerView rvDate;
    @BindView(R2.id.rv_programs)
    RecyclerView rvPrograms;
    @BindView(R2.id.root_empty)
    EmptyView rootEmpty;
    @BindView(R2.id.smart_re)
    SmartRefreshLayout smartRe;

    private ChannelDateAdapter dateAdapter;
    private ProgramAdapter programAdapter;
    private RadioChannelAdapter channelAdapter;
    /**
     * Id of the channel now playing. It is written before getTVFMDate is requested because
     * onGetTVFMDate reads it when asking for programs.
     */
    String nowChannelID;
    /**
     * Used as the player's play tag.
     */
    public static final String TAG = "VideoListAdapter";

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_radio;
    }

    @Override
    protected TVFMContract.Presenter initPersenter() {
        return new TVFMPresenter(this);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Refresh reloads channels only; onGetTVFMChannel ends the refresh animation and restarts
        // the date and program requests.
        smartRe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPersenter.getTVFMChannel("2");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initVideoPlayer();
        setIemptyView(rootEmpty);
        rootEmpty.bind(rvPrograms);
        iemptyView.triggerOk();
        rvChannel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        channelAdapter = new RadioChannelAdapter(getContext());
        channelAdapter.setOnItemClickListener(new RadioChannelAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, ChannelResult.ChannelBean bean) {
                // When not on Wi-Fi, the channel switch waits for the dialog's positive button,
                // and cancelling or dismissing the dialog leaves the current channel playing. On
                // Wi-Fi the same steps run at once.
                if (!Factory.isWifi(Objects.requireNonNull(getContext()))) {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle("流量提示")
                            .setMessage("正在使用2G/3G/4G,是否继续播放")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    nowChannelID = bean.id;
                                    rvChannel.scrollToPosition(position);
                                    // Caching during playback is turned off for channel streams,
                                    // unlike the initial setup. build must run before
                                    // startPlayLogic so the player holds the new URL.
                                    gsyVideoOptionBuilder.setUrl(bean.livePullUrl).setCacheWithPlay(false).build(videoCover);
                                    videoCover.loadCoverImage(bean.backImage, R.drawable.ic_video_cover_place);
                                    videoCover.startPlayLogic();
                                    // Dates are requested again on every channel switch; the
                                    // program list changes only when that response calls
                                    // getTVFMLive.
                                    mPersenter.getTVFMDate("7");
                                }
                            }).create();
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    nowChannelID = bean.id;
                    rvChannel.scrollToPosition(position);
                    gsyVideoOptionBuilder.setUrl(bean.livePullUrl).setCacheWithPlay(false).build(videoCover);
                    videoCover.loadCoverImage(bean.backImage, R.drawable.ic_video_cover_place);
                    videoCover.startPlayLogic();
                    mPersenter.getTVFMDate("7");
                }

            }
        });
        rvChannel.setAdapter(channelAdapter);
        rvDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dateAdapter = new ChannelDateAdapter(getContext());
        dateAdapter.setOnItemClickListener(new ChannelDateAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, ChannelDateResult.DateItem dateItem) {
                rvDate.scrollToPosition(position);
                nowDate = dateItem;
                mPersenter.getTVFMLive(nowChannelID, "2", nowDate.dateName);
            }
        });
        rvDate.setAdapter(dateAdapter);
        rvPrograms.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPrograms.setNestedScrollingEnabled(false);
        programAdapter = new ProgramAdapter(getContext());
        programAdapter.setOnItemClickListener(new ProgramAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, LiveResult.LiveBean bean) {

            }
        });
        rvPrograms.setAdapter(programAdapter);
        mPersenter.getTVFMChannel("2");
    }

    private void initVideoPlayer() {
        //大部分属性，都以set形式提供
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Touch gestures on the inline player are off, and rotation and landscape lock are on; the
        // URL set here is replaced by the first channel's stream when channels arrive.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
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
                        // Sound is switched on when playback is prepared in the inline player, and
                        // on entering or leaving fullscreen.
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
                        // The first extra argument is cast to String and shown as the fullscreen
                        // player's title; a value of another type there throws ClassCastException.
                        videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(videoCover);
        videoCover.getTitleTextView().setVisibility(View.GONE);
        videoCover.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
        // Replaces the button's handler so every fullscreen entry goes through resolveFullBtn.
        videoCover.getFullscreenButton().setOnClickListener(view -> {
            resolveFullBtn(videoCover, getContext());
        });
        videoCover.loadCoverImage(testCover, R.drawable.ic_video_cover_place);
        videoCover.setVoice(true);//打开声音
    }


    /**
     * 全屏切换按键处理,这里使用了传统的全屏
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer, Context context) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    private ChannelDateResult.DateItem nowDate;

    @Override
    public void onGetTVFMLive(LiveResult data) {
        // The adapter is refreshed before the empty check, so an empty result also clears the
        // previous programs.
        programAdapter.refresh(data.mapList);
        if (data.mapList.size() == 0) {
            rootEmpty.triggerNoContent();
        } else {
            rootEmpty.triggerOk();
            setImage(data);
        }
    }

    @Override
    public void onGetTVFMChannel(ChannelResult data) {
        smartRe.finishRefresh();
        // An empty channel list leaves the old channels and the player as they are, and requests
        // nothing further.
        if (data.mapList.size() > 0) {
            channelAdapter.refresh(data.mapList);
            // The selection is reset to 0 to match the channel put into the player; here the
            // player is built but not started, unlike after a channel click.
            channelAdapter.setSelectPosition(0);
            gsyVideoOptionBuilder.setUrl(data.mapList.get(0).livePullUrl).setCacheWithPlay(false).build(videoCover);
            nowChannelID = data.mapList.get(0).id;
            mPersenter.getTVFMDate("7");
        }
    }

    @Override
    public void onGetTVFMDate(ChannelDateResult data) {
        if (data.mapList.size() > 0) {
            dateAdapter.refresh(data.mapList);
            // Today's date as yyyy-MM-dd, compared case-insensitively with each dateName; if
            // several entries match, the last one wins.
            String str = DateTimeTool.longToStr(System.currentTimeMillis(), "yyyy-MM-dd");
            for (int i = 0; i < data.mapList.size(); i++) {
                if (data.mapList.get(i).dateName.equalsIgnoreCase(str)) {
                    dateAdapter.setSelectPosition(i);
                    nowDate = data.mapList.get(i);
                }
            }
            // Falls back to the first date only while nowDate is still null, so a date picked
            // earlier is kept when today is not in the new list. Example: on first load with no
            // entry for today, index 0 is selected.
            if (nowDate == null) {
                dateAdapter.setSelectPosition(0);
                nowDate = data.mapList.get(0);
            }
            mPersenter.getTVFMLive(nowChannelID, "2", nowDate.dateName);
        }
    }

    private void setImage(LiveResult data) {
        if (data == null) return;
        // android日期格式化的方法，将日期转换为指定格式的字符串，参数：时间戳、格式
        String strDate = DateTimeTool.longToStr(System.currentTimeMillis(), "yyyy-MM-dd");
        // Each program whose calendarDate is today sets the cover image and selects the date row
        // with the same index, if that row exists; the last match wins. Example: a match at
        // program index 3 selects date row 3 only if the date list has at least 4 rows.
        for (int i = 0; i < data.mapList.size(); i++) {
            if (data.mapList.get(i).calendarDate.equalsIgnoreCase(strDate)) {
                videoCover.loadCoverImage(data.mapList.get(i).calendarInfo.backgroundImage, R.drawable.ic_video_cover_place);
                if (dateAdapter.getItemCount() > i)
                    dateAdapter.setSelectPosition(i);
            }
        }
    }

    @Override
    public void onError(int errorcode, String msg) {
        Factory.toast(errorcode + msg);
        smartRe.finishRefresh();
    }
}
