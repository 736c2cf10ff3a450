/*
 * Binds a list of post items into RecyclerView rows. Each row shows the author, time, collapsible
 * text, one media block (a video player, a single image or an image grid), location, comment count
 * and like count. The adapter keeps its own list, which setData, addData, removeData and notifyOn
 * change before asking the view to rebind. onBindViewHolder fills a DataHolder and stores the item
 * in it, so the holder's shared click listener can report taps to the BrokeAdapterInteract
 * callback. A like tap runs through handleSupport, which may route to login first, then
 * requestSupport, which updates the item in place and rebinds that row.
 */
package com.lk.robin.commonlibrary.support.broke;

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
import com.lk.robin.commonlibrary.R;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tb.emoji.EmojiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw Adapter type, so onBindViewHolder casts every holder back to DataHolder, the only
 * holder type created.
 */
public class BrokeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Created once and only cleared, appended to or edited by position; callers' lists are copied
     * in, not kept.
     */
    private List<BrokeItem> mDataList = new ArrayList<>();
    private BrokeAdapterInteract brokeAdapterInteract;
    private boolean isShowClose = false;// 是否显示关闭按钮

    /**
     * The context inflates rows, loads images and starts BrowseImgActivity. The callback may be
     * null, in which case row, close and comment taps do nothing.
     */
    public BrokeAdapter(Context context, BrokeAdapterInteract bInteractImpl) {
        this.mContext = context;
        this.brokeAdapterInteract = bInteractImpl;
    }

    public interface BrokeAdapterInteract {// 帖子交互接口
        /**
         * Fired for taps on the row root and on the comment icon or count, with the position
         * stored at bind time.
         */
        void clickBrokeItem(int position, BrokeItem brokeItem);

        /**
         * Fired only from the close icon, which is visible only after setShowClose(true).
         */
        void delBrokeItem(int position, BrokeItem brokeItem);
    }

    /**
     * Affects rows on their next bind; rows already on screen keep their icon until they are
     * rebound.
     */
    public void setShowClose(boolean isShowClose) {
        this.isShowClose = isShowClose;
    }

    /**
     * Replaces the contents, not the list reference. Rebinding every row also reapplies the close
     * icon, media and like state.
     */
    public void setData(List<BrokeItem> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items, for example a next page; a null list throws before
     * anything changes.
     */
    public void addData(List<BrokeItem> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Positions at or past the end are ignored, so a stale index from an old callback cannot
        // remove past the list.
        if (position < getItemCount()) {
            mDataList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps one item and rebinds only that row; positions at or past the end are ignored.
     */
    public void notifyOn(int position, BrokeItem brokeItem) {
        if (position < getItemCount()) {
            mDataList.set(position, brokeItem);
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_broke, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry skips binding, so the recycled row keeps whatever the previous item left in
        // it.
        if (mDataList != null && mDataList.get(position) != null) {
            DataHolder dHolder = (DataHolder) holder;
            final BrokeItem data = mDataList.get(position);

            // Must run on every bind, because the holder's shared click listener reads the stored
            // item and position.
            dHolder.setDataItem(position, data);
            if (isShowClose){
                dHolder.iv_close.setVisibility(View.VISIBLE);
            } else {
                dHolder.iv_close.setVisibility(View.GONE);
            }

            String displayName = data.getUserName();// 名字
            // 头像
            GlideUtils.loadImage(mContext, data.getUserPic(), dHolder.iv_head);
            // 昵称
            dHolder.tv_nickname.setText(displayName);
            // 时间
            dHolder.tv_time.setText(DateTimeTool.getTimeFormatText(data.getCreateTime()));
            // 内容
            if (!TextUtils.isEmpty(data.getContent())) {
                dHolder.tv_content_info.setVisibility(View.VISIBLE);
                dHolder.tv_show_more.setVisibility(View.VISIBLE);
                dHolder.tv_show_more.setText("全文");
                // The text is laid out in full first so the pre-draw check below can count its
                // real lines before clamping.
                dHolder.tv_content_info.setMaxLines(1000);

                try {
                    EmojiUtil.handlerEmojiText(dHolder.tv_content_info, data.getContent(), mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs once per bind because the listener removes itself. For example, six
                // laid-out lines show the toggle and clamp to four; three lines hide the toggle.
                // Returning false skips the current frame so the next draw uses the new line
                // limit.
                dHolder.tv_content_info.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        dHolder.tv_content_info.getViewTreeObserver().removeOnPreDrawListener(this);
                        boolean showMore = dHolder.tv_content_info.getLineCount() > 4;// 显示的文字大于4行，显示全文
                        dHolder.tv_show_more.setVisibility(showMore ? View.VISIBLE : View.GONE);
                        dHolder.tv_content_info.setMaxLines(4);
                        return false;
                    }
                });
                dHolder.tv_show_more.setOnClickListener(new OnDelayCliclListener() {
                    @Override
                    public void singleClick(View v) {
                        // Four lines means collapsed, so the tap expands it and relabels the
                        // toggle; any other limit collapses it back to four.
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

            // 媒体
            dHolder.setShowLayout(dHolder.MEDIA_NONE);
            // Only "1" selects video; every other value, null included, goes to the image branch.
            if ("1".equals(data.getMediaType())) {// 视频
                dHolder.setShowLayout(dHolder.MEDIA_VIDEO);
                dHolder.setVideoData(position, data.getVideoUrl(), data.getVideoImageUrl());
            } else {// 图片
                List<String> picUrls = data.getPicUrls();
                // With zero images no branch matches, and the row keeps the reset with no media
                // shown.
                int size = picUrls == null ? 0 : picUrls.size();
                if (size == 1) {// 显示单图
                    dHolder.setShowLayout(dHolder.MEDIA_SINGLE_IMAGE);
                    String url = picUrls.get(0);
                    GlideUtils.loadImage(mContext, url, dHolder.iv_single_img);
                    dHolder.iv_single_img.setOnClickListener(new OnDelayCliclListener() {
                        @Override
                        public void singleClick(View v) {
                            Intent intent = new Intent(mContext, BrowseImgActivity.class);
                            // The whole list is passed with start index 0, so the viewer opens on
                            // the one image.
                            intent.putExtra("tpll", (Serializable) picUrls);
                            intent.putExtra("tpindex", 0);
                            mContext.startActivity(intent);
                        }
                    });

                } else if (size > 1) {// 显示多图
                    dHolder.setShowLayout(dHolder.MEDIA_MULTI_IMAGE);
                    // A new layout manager is set on every bind, even when the row is recycled.
                    dHolder.rv_imagelist.setLayoutManager(new GridLayoutManager(mContext, 3));
                    // Recycled rows keep their decorations, so adding one on every bind would
                    // stack the spacing.
                    if (dHolder.rv_imagelist.getItemDecorationCount() == 0) {
                        dHolder.rv_imagelist.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(mContext, 5), false));
                    }
                    GridImageAdapter imageAdapter = new GridImageAdapter(mContext, picUrls, 10, 5, false);
                    dHolder.rv_imagelist.setAdapter(imageAdapter);
                }
            }

            // Null or empty locations show a fixed placeholder text instead.
            if (TextUtils.isEmpty(data.getLocation())) {// 设置位置
                dHolder.tv_location.setText("无位置信息");
            } else {
                dHolder.tv_location.setText(data.getLocation());
            }
            // 评论
            dHolder.tv_comment.setText(String.valueOf(data.getReplayCount()));
            // 点赞
            dHolder.tv_support.setText(String.valueOf(data.getLike()));
            // Any value other than 0 shows the liked icon.
            if (data.getIsLike() == 0) {// 0：无点赞，1：有点赞
                dHolder.iv_support.setImageResource(R.drawable.ic_video_support);
            } else {
                dHolder.iv_support.setImageResource(R.drawable.vm_ic_like);
            }
            dHolder.iv_support.setOnClickListener(new OnDelayCliclListener() {
                @Override
                public void singleClick(View v) {
                    // Already-liked items only get a toast. Otherwise the adapter position is read
                    // at tap time, not the bound position, so it follows the row if items moved.
                    if (data.getIsLike() == 1) {
                        Factory.toast("您已点过赞");
                    } else {
                        handleSupport(holder.getAdapterPosition(), data);
                    }
                }
            });
        }
    }

    private void handleSupport(final int pos, final BrokeItem brokeItem) {
        // When logged out, a one-shot callback is parked on the static
        // AppApplication.loginInterface, replacing any earlier one. Then the login route opens.
        // The callback clears itself first, and retries the like only if login succeeded.
        if (Account.isLogin()) {
            requestSupport(pos, brokeItem);
        } else {
            AppApplication.loginInterface = new OnLoginInterface() {
                @Override
                public void onLogin(boolean success) {
                    AppApplication.loginInterface = null;
                    if (success) {
                        requestSupport(pos, brokeItem);
                    }
                }
            };
            ARouter.getInstance().build("/appmine/info/login").navigation();
        }
    }

    // 点赞
    private void requestSupport(final int pos, final BrokeItem brokeItem) {
        // The "9" and the item id go to the shared like request. On success the item object bound
        // to the row is updated and the row at pos is rebound. For example, a like count of 7
        // becomes 8 and the icon turns to liked.
        CommonNetHelper.getInstance().requestAddSupport(mContext, "9", brokeItem.getId(), new CommonNetHelper.RequestInterface() {
            @Override
            public void requestResult(boolean success, BaseResult result) {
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
        // The null check only guards the field; it is assigned once at declaration.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * 视频播放标识
     */
    public static final String VIDEO_TAG = "BrokeAdapter.Video";

    /**
     * 配置视频播放器
     */
    private void configVideoPlayer(final int position, final SampleCoverVideo videoPlayer, String videoUrl, String umgUrl) {
        // Either early return leaves the player unconfigured; with an empty URL the cover is not
        // loaded either.
        if (videoPlayer == null) {
            return;
        }

        // 视频地址
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        // 加载封面图片
        videoPlayer.loadCoverImage(umgUrl, R.drawable.bg_video_default);//封面图

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures on the inline view are off and the video caches while it plays. Full
        // screen rotates automatically, can be locked and uses an animation.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setPlayTag(VIDEO_TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is enabled on prepare only for the inline player; the full-screen
                        // transitions below enable it separately.
                        if (!videoPlayer.isIfCurrentIsFullscreen()) {
                            //不静音
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //不静音
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //全屏不静音
                        GSYVideoManager.instance().setNeedMute(false);
                        // The title comes from the first callback argument, cast to String.
                        videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(videoPlayer);//设置播放数据

        // Title and back button are hidden only on the inline player; the full-screen player is a
        // separate view reached through getCurrentPlayer.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);// 隐藏头部
        videoPlayer.getBackButton().setVisibility(View.GONE);// 隐藏返回键

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the default full-screen button action with a window-level full-screen
                // view of this player.
                videoPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
    }

    /**
     * Inner, not static, so its click listener can reach the adapter's callback.
     */
    class DataHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_broke_root;// 根布局
        RoundImageView iv_head;// 头像
        TextView tv_nickname;// 昵称
        TextView tv_time;// 时间
        ImageView iv_close;// 关闭

        TextView tv_content_info;// 详细内容
        TextView tv_show_more;// 展示更多

        RecyclerView rv_imagelist;// 图片列表
        ImageView iv_single_img;// 单独图片展示

        RelativeLayout rl_vedio_player;// 视频播放layout
        SampleCoverVideo vedioPlayer;// 视频播放器
        ImageView iv_video_img;// 视频封面
        ImageView iv_video_play;// 视频播放按钮

        TextView tv_location;

        ImageView iv_comment;
        TextView tv_comment;
        ImageView iv_support;
        TextView tv_support;

        /**
         * Instance fields whose values match the case labels in setShowLayout; the switch compares
         * literals, so both must change together.
         */
        int MEDIA_NONE = -1;// 不显示任何媒体
        int MEDIA_SINGLE_IMAGE = 0;// 显示单图
        int MEDIA_VIDEO = 1;// 显示视频
        int MEDIA_MULTI_IMAGE = 4;// 显示多张图片

        private BrokeItem brokeItem;
        /**
         * The position at bind time, which is what the close, row and comment callbacks receive.
         */
        private int positon;

        public void setDataItem(int positon, BrokeItem brokeItem) {
            this.brokeItem = brokeItem;
            this.positon = positon;
        }

        /**
         * A single instance per holder serves several views, told apart by view id. Row root and
         * comment taps both open the item; tapping the video cover or play button hides both
         * overlays and starts playback.
         */
        private OnDelayCliclListener cliclListener = new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.rl_broke_root) {
                    if (brokeAdapterInteract != null) {
                        brokeAdapterInteract.clickBrokeItem(positon, brokeItem);
                    }
                } else if (viewId == R.id.iv_close) {
                    if (brokeAdapterInteract != null) {
                        brokeAdapterInteract.delBrokeItem(positon, brokeItem);
                    }
                } else if (viewId == R.id.iv_video_img || viewId == R.id.iv_video_play) {
                    iv_video_play.setVisibility(View.INVISIBLE);
                    iv_video_img.setVisibility(View.INVISIBLE);
                    vedioPlayer.startPlayLogic();// 开始视频播放
                } else if (viewId == R.id.tv_comment|| viewId==R.id.iv_comment) {// 评论
                    if (brokeAdapterInteract != null) {
                        brokeAdapterInteract.clickBrokeItem(positon, brokeItem);
                    }
                }

            }
        };

        /**
         * Views are looked up once per holder and get the shared listener here. The like icon,
         * text toggle and single image get fresh listeners on each bind instead.
         */
        public DataHolder(View itemView) {
            super(itemView);

            rl_broke_root = (RelativeLayout) itemView.findViewById(R.id.rl_broke_root);
            iv_head = (RoundImageView) itemView.findViewById(R.id.iv_head);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
            tv_content_info = (TextView) itemView.findViewById(R.id.tv_content_info);
            tv_show_more = (TextView) itemView.findViewById(R.id.tv_show_more);
            rv_imagelist = (RecyclerView) itemView.findViewById(R.id.rv_imagelist);
            iv_single_img = (ImageView) itemView.findViewById(R.id.iv_single_img);
            rl_vedio_player = (RelativeLayout) itemView.findViewById(R.id.rl_vedio_layout);
            vedioPlayer = (SampleCoverVideo) itemView.findViewById(R.id.live_top_player);
            iv_video_img = (ImageView) itemView.findViewById(R.id.iv_video_img);
            iv_video_play = (ImageView) itemView.findViewById(R.id.iv_video_play);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            iv_comment = (ImageView) itemView.findViewById(R.id.iv_comment);
            tv_support = (TextView) itemView.findViewById(R.id.tv_support);
            iv_support = (ImageView) itemView.findViewById(R.id.iv_support);

            // 点击事件

            rl_broke_root.setOnClickListener(cliclListener);
            iv_video_img.setOnClickListener(cliclListener);
            iv_video_play.setOnClickListener(cliclListener);
            iv_close.setOnClickListener(cliclListener);
            iv_comment.setOnClickListener(cliclListener);
            tv_comment.setOnClickListener(cliclListener);
        }


        /**
         * 设置视频数据
         */
        public void setVideoData(int positon, String videoUrl, String videoCover) {
            // A reused row may have hidden these when its earlier video started.
            iv_video_play.setVisibility(View.VISIBLE);
            iv_video_img.setVisibility(View.VISIBLE);
            // When the URL is empty this returns before configuring, so the overlays stay visible
            // over an unconfigured player.
            configVideoPlayer(positon, vedioPlayer, videoUrl, videoCover);
        }

        /**
         * 设置展示布局
         */
        public void setShowLayout(int type) {
            // All three media views are hidden first, so exactly one is shown afterwards, or none
            // for -1 and any unmatched type.
            iv_single_img.setVisibility(View.GONE);
            rv_imagelist.setVisibility(View.GONE);
            rl_vedio_player.setVisibility(View.GONE);
            switch (type) {
                case -1:// 不显示任何媒体

                    break;
                case 0:// 显示单图
                    iv_single_img.setVisibility(View.VISIBLE);
                    break;
                case 4:// 显示多张图片
                    rv_imagelist.setVisibility(View.VISIBLE);
                    break;
                case 1:// 显示视频
                // Type 3 also shows the video block, though no constant names it.
                case 3:
                    rl_vedio_player.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
