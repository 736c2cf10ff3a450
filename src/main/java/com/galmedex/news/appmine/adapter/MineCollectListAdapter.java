/*
 * Lists saved news items in a RecyclerView, with an optional leading slot that shifts every data
 * index by one when the banner list is non-empty. getItemViewType picks a layout resource from
 * each item's listStyle. onCreateViewHolder inflates that layout and wraps it in the matching
 * holder. onBindViewHolder fills the holder and installs a click handler that routes through
 * ARouter by classId. Video holders configure their player through configVideoPlayer, and every
 * player shares VIDEO_TAG.
 */
package com.galmedex.news.appmine.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.bean.NewsListModel;
import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.stringtool.NewsTypeTool;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.appmine.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tb.emoji.EmojiUtil;

import java.util.List;

/**
 * 说明:我的收藏列表
 */
public class MineCollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * This is the same list object the caller passed in, so setData, addData and removeOne change
     * the caller's list too.
     */
    private List<NewsModel> list;
    /**
     * Only whether this list is non-empty matters here. Any non-empty list reserves exactly one
     * row at position 0.
     */
    private List<NewsListModel.Banner> bannerList;
    /**
     * Given as the play tag to every player this adapter builds.
     */
    public static final String VIDEO_TAG = "MineCollectListAdapter.Video";

    public MineCollectListAdapter(Context mContext, List<NewsModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Sets no context, so mContext is read only where configVideoPlayer handles the full-screen
     * button.
     */
    public MineCollectListAdapter(List<NewsModel> list, List<NewsListModel.Banner> bannerList) {
        this.list = list;
        this.bannerList = bannerList;
    }

    public void setData(List<NewsModel> list) {
        // A null argument keeps the current items. An empty list clears them.
        if (list == null) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<NewsModel> listModels) {
        // A null or empty page is ignored and triggers no refresh.
        if (listModels != null && listModels.size() != 0) {
            list.addAll(listModels);
            notifyDataSetChanged();
        }
    }

    public NewsModel getData(int postion) {
        // postion indexes the data list directly, without the banner offset. An index at or past
        // the end gives null.
        if (postion < list.size()) {
            return list.get(postion);
        }
        return null;
    }

    //删除一条
    public void removeOne(String masterId) {
        if (TextUtils.isEmpty(masterId)) {
            return;
        }
        // Only the first item whose masterId matches as a string is removed. The method returns
        // right after the removal, so the loop never reads past the shortened list.
        int length = list == null ? 0 : list.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (masterId.equals(String.valueOf(list.get(i).masterId))) {
                    list.remove(i);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
        // directly. With a banner, position 0 becomes -1 and gets the single-title layout, while
        // position 3 maps to list item 2.
        if (bannerList != null && bannerList.size() > 0) {
            position = position - 1;
        }
        if (position < 0) {
            return R.layout.item_main_news_single_title_layout;
        }

        // listStyle 5 maps to single title, 3 to three images, 4 to a right image and 0 to a big
        // image.
        if ("5".equals(list.get(position).listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        }
        if ("3".equals(list.get(position).listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        }

        if ("4".equals(list.get(position).listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        }
        if ("0".equals(list.get(position).listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        }

        // This check and the fallback both give the single-title layout, so any other listStyle
        // ends there.
        if (list.get(position).classId.equals("9")) {//爆料
            return R.layout.item_main_news_single_title_layout;
        }
        return R.layout.item_main_news_single_title_layout;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An id matched here is inflated as is. A viewType not listed gives null.
        if (viewType == R.layout.item_main_news_single_title_layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolderNotImage(view);
        } else if (viewType == R.layout.item_main_news_title_more_image_layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolderThreeImage(view);
        } else if (viewType == R.layout.item_main_news_title_image_layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolderRightImage(view);
        } else if (viewType == R.layout.item_main_news_title_image_big_layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolderBigImage(view);
        } else if (viewType == R.layout.item_video_type_one) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolderVideo(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int newPosition = position;
        // Uses the same banner offset as getItemViewType. For example, with a banner, position 1
        // binds list item 0.
        if (bannerList != null && bannerList.size() > 0) {
            newPosition = position - 1;
        }
        if (newPosition < 0) {
            // The banner slot clears the click handler, because a recycled holder may still carry
            // one from a data row.
            holder.itemView.setOnClickListener(null);
            return;
        }
        NewsModel newsModel = list.get(newPosition);
        if (holder instanceof ViewHolderNotImage) {
            ViewHolderNotImage viewHolderNotImage = (ViewHolderNotImage) holder;
            viewHolderNotImage.txtTitle.setText(newsModel.masterTitle);

//            刷新html表情
            try {
                EmojiUtil.handlerEmojiText((TextView) viewHolderNotImage.txtTitle, newsModel.masterTitle, holder.itemView.getContext());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A pinned item shows its label in color_5f5ff7 and an absolute MM-dd HH:mm time.
            // Other items use the relative time from getTimeFormatText.
            if (newsModel.isThread == 1) {//是否置顶，1:是
                viewHolderNotImage.txtTy.setText("置顶");
                viewHolderNotImage.txtTy.setVisibility(View.VISIBLE);
                viewHolderNotImage.txtTy.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_5f5ff7));
                viewHolderNotImage.txtTime.setText(DateTimeTool.longToStr(newsModel.publishTime, "MM-dd HH:mm"));
            } else {
                // Restores the layout's own label colors saved when the holder was made, since a
                // recycled holder may still have the pinned color.
                viewHolderNotImage.txtTy.setTextColor(viewHolderNotImage.tyColor);
                if (newsModel.classId.equals("9")) {//爆料
                    viewHolderNotImage.txtTy.setText("报料");
                    viewHolderNotImage.txtTy.setVisibility(View.VISIBLE);
                } else {
                    // For other classIds, the label shows only when the source type name equals
                    // 专题.
                    viewHolderNotImage.txtTy.setText(NewsTypeTool.getNewsTpName(newsModel.sourceClassify));
                    if ("专题".equals(NewsTypeTool.getNewsTpName(newsModel.sourceClassify))) {
                        viewHolderNotImage.txtTy.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNotImage.txtTy.setVisibility(View.GONE);
                    }
                }

                viewHolderNotImage.txtTime.setText(DateTimeTool.getTimeFormatText(newsModel.publishTime));
            }
        } else if (holder instanceof ViewHolderBigImage) {
            ViewHolderBigImage viewHolderBigImage = (ViewHolderBigImage) holder;
            viewHolderBigImage.txtTitle.setText(newsModel.masterTitle);
            viewHolderBigImage.txtTime.setText(DateTimeTool.getTimeFormatText(newsModel.publishTime));
            GlideUtils.loadImage(holder.itemView.getContext(), newsModel.surfaceImageUrl, viewHolderBigImage.image);
        } else if (holder instanceof ViewHolderThreeImage) {
            ViewHolderThreeImage viewHolderThreeImage = (ViewHolderThreeImage) holder;
            viewHolderThreeImage.txtTitle.setText(newsModel.masterTitle);
            viewHolderThreeImage.txtTime.setText(DateTimeTool.getTimeFormatText(newsModel.publishTime));
            String urls = newsModel.surfaceImageUrl;
            if (!TextUtils.isEmpty(urls)) {
                // The cover field holds comma-separated URLs. Images load only when there are
                // exactly three parts, so one or two URLs load nothing in this bind.
                String[] uris = urls.split(",");
                if (uris.length == 3) {
                    GlideUtils.loadImage(holder.itemView.getContext(), uris[0], viewHolderThreeImage.image1);
                    GlideUtils.loadImage(holder.itemView.getContext(), uris[1], viewHolderThreeImage.image2);
                    GlideUtils.loadImage(holder.itemView.getContext(), uris[2], viewHolderThreeImage.image3);
                }
            }
        } else if (holder instanceof ViewHolderRightImage) {
            ViewHolderRightImage viewHolderRightImage = (ViewHolderRightImage) holder;
            viewHolderRightImage.txtTitle.setText(newsModel.masterTitle);
            viewHolderRightImage.txtTime.setText(DateTimeTool.getTimeFormatText(newsModel.publishTime));
            viewHolderRightImage.txtTy.setText(NewsTypeTool.getNewsTpName(newsModel.sourceClassify));
            if ("专题".equals(NewsTypeTool.getNewsTpName(newsModel.sourceClassify))) {
                viewHolderRightImage.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolderRightImage.txtTy.setVisibility(View.GONE);
            }
            GlideUtils.loadImage(holder.itemView.getContext(), newsModel.surfaceImageUrl, viewHolderRightImage.image);
        } else if (holder instanceof ViewHolderVideo) {
            ViewHolderVideo viewHolderVideo = (ViewHolderVideo) holder;
            viewHolderVideo.tv_title.setText(newsModel.masterTitle);
            if (newsModel.cmsAllLink != null) {
                // The adapter position, not the data index, becomes the player's play position.
                viewHolderVideo.setVideoData(position, newsModel.cmsAllLink.linkUrl, newsModel.surfaceImageUrl);
                try {
                    // The duration string is scaled by 1000 before formatting, so "90" becomes
                    // 90000. A value that does not parse leaves tv_duration as it was.
                    int duration = Integer.parseInt(newsModel.cmsAllLink.duration);
                    viewHolderVideo.tv_duration.setText(DateTimeTool.formatTime(duration * 1000));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String time = DateTimeTool.getTimeFormatText(newsModel.publishTime);
            viewHolderVideo.tv_des.setText(time);
            viewHolderVideo.tv_share.setText(String.valueOf(newsModel.appShareCount));
            viewHolderVideo.tv_like.setText(String.valueOf(newsModel.thumbsupCount));
        }
        // The handler is copied per bind and reads the list at click time. classId 1 routes by
        // sourceClassify with the item id, classId 9 opens the broke detail page with isCollect
        // true, and other classIds do nothing.
        final int clickPosition = newPosition;
        holder.itemView.setOnClickListener(view -> {
            if (clickPosition >= 0) {
                if (list.get(clickPosition).classId.equals("1")) {//新闻
                    ARouter.getInstance().build(NewsTypeTool.getRoutePath(list.get(clickPosition).sourceClassify))
                            .withString("id", list.get(clickPosition).masterId).navigation();
                } else if (list.get(clickPosition).classId.equals("9")) {//爆料
                    ARouter.getInstance().build("/appservice/broke/detail")
                            .withString("id", list.get(clickPosition).masterId)
                            .withBoolean("isCollect", true)
                            .navigation();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A banner adds one row whatever its size, so four banners and ten items give 11.
        int bannerSize = 0;
        if ((bannerList != null && bannerList.size() > 0)) {
            bannerSize = 1;
        }
        return bannerSize + list.size();
    }

    /**
     * 配置播放器
     */
    private void configVideoPlayer(int position, final SampleCoverVideo videoPlayer, String url, String imageUrl) {

        // Without a player or a URL, nothing is configured.
        if (videoPlayer == null) return;
        if (TextUtils.isEmpty(url)) return;
        videoPlayer.loadCoverImage(imageUrl, com.lk.robin.commonlibrary.R.drawable.icon_load_error);

        //设置播放地址
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // setPlayTag and setPlayPosition record which list row the shared video manager is
        // playing. Caching during playback is on, and touch gestures on the small window are off.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(url)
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
                        /**
                         * isIfCurrentIsFullscreen true 全屏状态
                         * isIfCurrentIsFullscreen false 竖屏状态
                         */
                        if (!videoPlayer.isIfCurrentIsFullscreen()) {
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
                        // The first callback argument is cast to String and used as the
                        // full-screen title.
                        videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(videoPlayer);

        //隐藏视频标题
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏视频返回按钮
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置视频全屏按钮
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                videoPlayer.startWindowFullscreen(mContext, true, true);
            }
        });

    }

    /**
     * 视频列表Holder
     */
    public class ViewHolderVideo extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private SampleCoverVideo coverVideo;
        private TextView tv_duration;
        private TextView tv_des;
        private TextView tv_share;
        private TextView tv_like;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            tv_share = (TextView) itemView.findViewById(R.id.tv_share);
            tv_like = (TextView) itemView.findViewById(R.id.tv_like);
            coverVideo = (SampleCoverVideo) itemView.findViewById(R.id.video_cover);
        }

        public void setVideoData(int position, String videoUrl, String imageUrl) {
            // An empty URL skips player setup, leaving the player as its layout or an earlier bind
            // set it.
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            //配置播放器
            configVideoPlayer(position, coverVideo, videoUrl, imageUrl);
        }
    }

    public class ViewHolderBigImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private ImageView image;

        public ViewHolderBigImage(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            image = itemView.findViewById(R.id.image);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
        }
    }

    public class ViewHolderThreeImage extends RecyclerView.ViewHolder {
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private TextView txtTitle;
        private TextView txtTime;

        public ViewHolderThreeImage(View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image_1);
            image2 = itemView.findViewById(R.id.image_2);
            image3 = itemView.findViewById(R.id.image_3);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
        }
    }

    public class ViewHolderRightImage extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTy;

        public ViewHolderRightImage(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTy = itemView.findViewById(R.id.txt_type);
            image = itemView.findViewById(R.id.image);
        }
    }

    public class ViewHolderNotImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTy;
        private ColorStateList tyColor;

        public ViewHolderNotImage(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTy = itemView.findViewById(R.id.txt_type);
            // Captured once from the inflated layout, before any bind changes the label color, so
            // that unpinned rows can restore it.
            tyColor = txtTy.getTextColors();
        }
    }
}
