/*
 * Binds community feed posts into RecyclerView rows, each showing the author, the time, text
 * folded to four lines with a toggle, one media block (single image, image grid or video), the
 * location and the comment and like counts. onBindViewHolder fills a DataHolder and saves its
 * position and item, which the holder's shared click listener later passes to the
 * CommunityAdapterInteract callback or uses to start video playback. A like goes through
 * handleSupport, which either requests at once or first opens the login route and resumes through
 * a one-shot callback stored in AppApplication.loginInterface. On success requestSupport updates
 * the item in place and rebinds that row. configVideoPlayer sets up each row's player under a
 * shared play tag and the row position.
 */
package com.galmedex.news.appservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.CommonNetHelper;
import com.lk.robin.commonlibrary.support.GridImageAdapter;
import com.lk.robin.commonlibrary.support.OnLoginInterface;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.views.BrowseImgActivity;
import com.lk.robin.commonlibrary.views.GridSpacingItemDecoration;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.lk.robin.commonlibrary.views.RoundImageView;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.bean.CommunityDynamicItem;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tb.emoji.EmojiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CommunityDynamicItem> mDataList = new ArrayList<>();
    /**
     * Play tag given to every row's video player in configVideoPlayer, alongside that row's
     * position through setPlayPosition.
     */
    public static final String VIDEO_TAG = "BrokeAdapter.Video";
    /**
     * When true, every bound row shows iv_close, whose tap reaches delBrokeItem. The setter does
     * not notify, so a change only shows on rows bound afterwards.
     */
    private boolean isShowClose = false;

    public void setShowClose(boolean showClose) {
        isShowClose = showClose;
    }

    /**
     * Callbacks for taps on a row and on its close button. Both receive the position and item
     * saved by the holder's latest bind, not a freshly looked-up adapter position.
     */
    public interface CommunityAdapterInteract {
        void clickBrokeItem(int position, CommunityDynamicItem classDynamicItem);

        void delBrokeItem(int position, CommunityDynamicItem classDynamicItem);
    }

    private CommunityAdapterInteract brokeAdapterInteract;

    public CommunityAdapter(Context mContext, CommunityAdapterInteract brokeAdapterInteract) {
        this.mContext = mContext;
        this.brokeAdapterInteract = brokeAdapterInteract;
    }

    /**
     * Copies the elements into the adapter's own list, so later edits to the caller's list do not
     * reach the adapter. A null argument makes addAll throw NullPointerException.
     */
    public void setData(List<CommunityDynamicItem> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end but redraws every row instead of only the inserted range.
     */
    public void addData(List<CommunityDynamicItem> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end are ignored. Every row is rebound so that holders after the
     * removed row pick up their shifted positions, which the click callbacks report.
     */
    public void removeData(int pos) {
        if (pos < getItemCount()) {
            mDataList.remove(pos);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_dynamic, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // A null entry returns before anything is bound.
        if (mDataList == null || mDataList.get(pos) == null) {
            return;
        }
        DataHolder dataholder = (DataHolder) holder;
        final CommunityDynamicItem data = mDataList.get(pos);
        final DataHolder dHolder = dataholder;
        // Saves this row's position and item for the holder's shared click listener.
        dHolder.setDataItem(pos, data);

        if (isShowClose) {
            dHolder.iv_close.setVisibility(View.VISIBLE);
        } else {
            dHolder.iv_close.setVisibility(View.GONE);
        }
        //头像
        String userName = data.getUserName();
        GlideUtils.loadImage(mContext, data.getUserPic(), dHolder.iv_head);
        dHolder.tv_nickname.setText(userName);
        dHolder.tv_time.setText(DateTimeTool.getTimeFormatText(data.getUpdateTime()));
        //文字内容
        if (!TextUtils.isEmpty(data.getContent())) {
            dHolder.tv_content_info.setVisibility(View.VISIBLE);
            dHolder.tv_show_more.setVisibility(View.VISIBLE);
            // The limit is raised first so that the pre-draw pass below measures the full line
            // count before folding the text to four lines.
            dHolder.tv_content_info.setMaxLines(1000);
            try {
                // A failure while inserting emoji is only logged, and binding carries on.
                EmojiUtil.handlerEmojiText(dHolder.tv_content_info, data.getContent(), mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The one-shot listener runs once, after layout and before drawing, and removes
            // itself. For example, text laid out in 6 lines shows the toggle and is folded to 4,
            // while text in 3 lines hides the toggle. Returning false cancels this drawing pass,
            // so the next pass draws the folded height.
            dHolder.tv_content_info.getViewTreeObserver().addOnPreDrawListener(

                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            dHolder.tv_content_info.getViewTreeObserver().removeOnPreDrawListener(this);   // 计算TextView的行数 超过四行时显示"全文"按钮
                            boolean haveMoreLine = dHolder.tv_content_info.getLineCount() > 4;
                            dHolder.tv_show_more.setVisibility(haveMoreLine ? View.VISIBLE : View.GONE);
                            dHolder.tv_content_info.setMaxLines(4);
                            dHolder.tv_show_more.setText("全文");
                            return false;
                        }
                    });
            dHolder.tv_show_more.setOnClickListener(new OnDelayCliclListener() {
                @Override
                public void singleClick(View v) {
                    // The current line limit is the toggle state. 4 means folded, so the text
                    // expands to 1000 lines and the label becomes "收起". Any other limit folds it
                    // back to 4 with the label "全文".
                    if (dHolder.tv_content_info.getMaxLines() == 4) {
                        dHolder.tv_content_info.setMaxLines(1000);
                        dHolder.tv_show_more.setText("收起");
                    } else {
                        dHolder.tv_content_info.setMaxLines(4);
                        dHolder.tv_show_more.setText("全文");
                    }
                }
            });
        } else {
            dHolder.tv_content_info.setVisibility(View.GONE);
            dHolder.tv_show_more.setVisibility(View.GONE);
        }
        //媒体信息
        int mediaType = dHolder.MEDIA_NONE;
        // Hides all media blocks first, so a recycled holder does not keep the previous post's
        // image or video.
        dHolder.setShowLayout(mediaType);
        mediaType = data.getMediaType();

        final List<String> picUrls = data.getPicUrls();
        // Video is shown only when there are no pictures and the video URL is non-empty, so
        // pictures win when both exist. For example, 0 pictures with a video gives the video
        // block, 1 picture the single image, and 5 pictures the three-column grid. With 0 pictures
        // and no video, nothing is shown.
        if ((picUrls == null || picUrls.size() == 0) && !TextUtils.isEmpty(data.getVideoUrl())) {
            mediaType = dHolder.MEDIA_VIDEO;
            dHolder.setShowLayout(mediaType);
            dHolder.setVideoData(pos, data.getVideoUrl(), data.getVideoImageUrl());
        } else {
            int imgsize = picUrls == null ? 0 : picUrls.size();
            if (imgsize == 1) {
                mediaType = dHolder.MEDIA_SINGLE_IMAGE;
                dHolder.setShowLayout(mediaType);
                GlideUtils.loadImage(mContext, picUrls.get(0), dHolder.iv_single_img);
                dHolder.iv_single_img.setOnClickListener(new OnDelayCliclListener() {
                    @Override
                    public void singleClick(View v) {
                        //查看大图
                        Intent intent = new Intent(mContext, BrowseImgActivity.class);
                        // Sends the whole picture list to the image browser, starting at index 0.
                        // The cast requires the item's list implementation to be Serializable.
                        intent.putExtra("tpll", (Serializable) picUrls);
                        intent.putExtra("tpindex", 0);
                        mContext.startActivity(intent);
                    }
                });
            } else if (imgsize > 1) {
                mediaType = dHolder.MEDIA_MULTI_IMAGE;
                dHolder.setShowLayout(mediaType);
                // The holder is reused across binds, so the decoration is added only when none
                // exists. Adding it on every bind would stack the spacing.
                dHolder.rv_imagelist.setLayoutManager(new GridLayoutManager(mContext, 3));
                if (dHolder.rv_imagelist.getItemDecorationCount() == 0) {
                    dHolder.rv_imagelist.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(mContext, 5), false));
                }
                // A new grid adapter is created for each bind, holding this post's URLs.
                dHolder.rv_imagelist.setAdapter(new GridImageAdapter(mContext, picUrls, 10, 5, false));
            }
        }
        /**所属地域*/
        if (TextUtils.isEmpty(data.getCommunityName())) {
            dHolder.tv_location.setVisibility(View.GONE);
        } else {
            dHolder.tv_location.setText(data.getCommunityName());
            dHolder.tv_location.setVisibility(View.VISIBLE);
        }
        // Comment and like counts are shown as plain decimal numbers.
        dHolder.tv_comment.setText(String.valueOf(data.getReplayCount()));
        //点赞
        dHolder.tv_support.setText(String.valueOf(data.getLike()));
        // Zero shows the unliked icon, and any other value shows the liked one.
        if (data.getIsLike() == 0) {
            dHolder.iv_support.setImageResource(R.drawable.vm_ic_unlike);
        } else {
            dHolder.iv_support.setImageResource(R.drawable.vm_ic_like);
        }
        dHolder.iv_support.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                // A post already marked liked only shows a toast. No unlike request is ever sent
                // from here.
                if (data.getIsLike() == 1) {
                    Factory.toast("您已点过赞");
                    return;
                }
                handleSupport(pos, data);
            }
        });
    }

    /**
     * Runs the like request at once if a user is logged in. Otherwise it parks a callback and
     * opens the login screen.
     */
    private void handleSupport(final int pos, final CommunityDynamicItem brokeItem) {
        boolean isLogin = Account.isLogin();
        if (isLogin) {
            requestSupport(pos, brokeItem);
        } else {
            // The callback sits in a static field of AppApplication, so a later assignment
            // replaces it. It clears itself before acting, so it runs at most once, and the
            // request follows only when it is called with success set to true.
            AppApplication.loginInterface = new OnLoginInterface() {
                @Override
                public void onLogin(boolean success) {
                    AppApplication.loginInterface = null;
                    if (success) {
                        requestSupport(pos, brokeItem);
                    }
                }
            };
            // Opens the login route through ARouter. No request is sent here.
            ARouter.getInstance().build("/appmine/info/login").navigation();
        }
    }

    /**
     * Posts the like with type "11" and the item's id. On success it marks the item liked, adds
     * one to its count and rebinds position pos. pos is the index captured at bind time, so if
     * removeData has shifted rows since then, that index is the one refreshed.
     */
    private void requestSupport(final int pos, final CommunityDynamicItem brokeItem) {
        CommonNetHelper.getInstance().requestAddSupport(mContext, "11", brokeItem.getId(), new CommonNetHelper.RequestInterface() {
            @Override
            public void requestResult(boolean success, BaseResult baseResult) {
                if (success) {
                    if (brokeItem != null) {
                        brokeItem.setIsLike(1);
                        brokeItem.setLike(brokeItem.getLike() + 1);
                        notifyItemChanged(pos);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Looks up a row's views once when the row is inflated. It also keeps the position and item
     * from the latest bind, which cliclListener reads when a view is tapped.
     */
    class DataHolder extends RecyclerView.ViewHolder {

        //头像
        RoundImageView iv_head;
        TextView tv_nickname;
        TextView tv_time;
        ImageView iv_close;
        //文字内容
        TextView tv_content_info;
        TextView tv_show_more;
        //图片内容
        RecyclerView rv_imagelist;
        ImageView iv_single_img;
        //视频内容
        RelativeLayout rl_vedio_player;
        SampleCoverVideo vedioPlayer;
        ImageView iv_video_img;
        ImageView iv_video_play;
        //地域、评论、点赞
        TextView tv_location;
        TextView tv_comment;
        TextView tv_support;
        ImageView iv_support;

        RelativeLayout rl_broke_root;
        private int positon;
        private CommunityDynamicItem brokeItem;

        /**
         * These values match the cases in setShowLayout: -1 shows no media, 0 the single image, 1
         * the video and 4 the grid. Case 3 in the switch also shows video but has no constant
         * here.
         */
        int MEDIA_NONE = -1;
        int MEDIA_SINGLE_IMAGE = 0;
        int MEDIA_MULTI_IMAGE = 4;
        int MEDIA_VIDEO = 1;

        public DataHolder(View itemview) {
            super(itemview);
            rl_broke_root = itemview.findViewById(R.id.rl_broke_root);
            //头像
            iv_head = itemview.findViewById(R.id.iv_head);
            tv_nickname = itemview.findViewById(R.id.tv_nickname);
            tv_time = itemview.findViewById(R.id.tv_time);
            iv_close = itemview.findViewById(R.id.iv_close);
            //文字内容
            tv_content_info = itemview.findViewById(R.id.tv_content_info);
            tv_show_more = itemview.findViewById(R.id.tv_show_more);
            //图片内容
            rv_imagelist = itemview.findViewById(R.id.rv_imagelist);
            iv_single_img = itemview.findViewById(R.id.iv_single_img);
            //视频内容
            rl_vedio_player = itemview.findViewById(R.id.rl_vedio_layout);
            vedioPlayer = itemview.findViewById(R.id.live_top_player);
            iv_video_img = itemview.findViewById(R.id.iv_video_img);
            iv_video_play = itemview.findViewById(R.id.iv_video_play);
            //地域、评论、点赞
            tv_location = itemview.findViewById(R.id.tv_location);
            tv_comment = itemview.findViewById(R.id.tv_comment);
            tv_support = itemview.findViewById(R.id.tv_support);
            iv_support = itemview.findViewById(R.id.iv_support);


            // One listener instance serves these four views and tells them apart by view id.
            rl_broke_root.setOnClickListener(cliclListener);
            iv_video_img.setOnClickListener(cliclListener);
            iv_video_play.setOnClickListener(cliclListener);
            iv_close.setOnClickListener(cliclListener);
        }

        public void setDataItem(int pos, CommunityDynamicItem brokeItem) {
            this.brokeItem = brokeItem;
            this.positon = pos;
        }


        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * the constructor attaches it.
         */
        private OnDelayCliclListener cliclListener = new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                int vid = v.getId();
                if (vid == R.id.rl_broke_root) {
                    if (brokeAdapterInteract != null) {
                        brokeAdapterInteract.clickBrokeItem(positon, brokeItem);
                    }
                } else if (vid == R.id.iv_close) {
                    if (brokeAdapterInteract != null) {
                        brokeAdapterInteract.delBrokeItem(positon, brokeItem);
                    }
                } else if (vid == R.id.iv_video_img || vid == R.id.iv_video_play) {
                    // Hides the cover and play button before playback starts. setVideoData makes
                    // them visible again when the holder is rebound.
                    iv_video_play.setVisibility(View.INVISIBLE);
                    iv_video_img.setVisibility(View.INVISIBLE);
                    vedioPlayer.startPlayLogic();
                }
            }
        };

        public void setVideoData(int pos, String videourl, String vedioiImgUrl) {
            // A reused row may have hidden these when its earlier video started.
            iv_video_play.setVisibility(View.VISIBLE);
            iv_video_img.setVisibility(View.VISIBLE);
            configVideoPlayer(pos, vedioPlayer, videourl, vedioiImgUrl);
        }

        /**
         * Hides all three media blocks first, so at most one is visible afterwards. A value not
         * listed in the switch leaves all of them hidden.
         */
        public void setShowLayout(int mediatype) {
            iv_single_img.setVisibility(View.GONE);
            rv_imagelist.setVisibility(View.GONE);
            rl_vedio_player.setVisibility(View.GONE);
            switch (mediatype) {
                case 0:
                    iv_single_img.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 3:
                    rl_vedio_player.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    rv_imagelist.setVisibility(View.VISIBLE);
                    break;
                case -1:
                    break;
            }
        }

    }

    /**
     * Returns early when there is no player or the URL is empty, which leaves the player's
     * previous settings untouched.
     */
    private void configVideoPlayer(int pos, SampleCoverVideo vedioPlayer, String vedioUrl, String vedioimgUrl) {
        //增加封面
        if (vedioPlayer == null) {
            return;
        }
        if (TextUtils.isEmpty(vedioUrl)) {
            return;
        }
        vedioPlayer.loadCoverImage(vedioimgUrl, R.drawable.bg_video_default);


        //设置视频的path
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Builds the options and applies them to this player, tagging it with VIDEO_TAG and the
        // row position.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(vedioUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setPlayTag(VIDEO_TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(pos)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //非全屏时取消静音
                        if (!vedioPlayer.isIfCurrentIsFullscreen()) {
                            // !true is false, so once prepared outside fullscreen the shared
                            // player manager is unmuted.
                            GSYVideoManager.instance().setNeedMute(!true);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {   //退出全屏事件
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);  //取消静音

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {  //进入全屏事件
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false); //取消静音
                        // Uses the first callback argument as the fullscreen title. The cast
                        // requires that argument to be a String.
                        vedioPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(vedioPlayer);

        // Hides the title and back button in the inline player. The title text is only set on the
        // fullscreen player.
        vedioPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        vedioPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        vedioPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vedioPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
    }
}
