/*
 * RecyclerView adapter for a home news feed that mixes an optional banner row with article,
 * picture, video, link, special and live rows. getItemViewType picks a layout resource id for each
 * row from the item's sourceClassify and listStyle. onCreateViewHolder inflates that id and wraps
 * it in the matching holder, and onBindViewHolder fills it from the model at position + offset.
 * When bannerList is non-empty, getItemViewType sets the shared offset to -1, so row 0 is the
 * banner and row n shows list item n - 1. Taps go through onClicks, which opens a screen through
 * ARouter according to the item's kind. Video rows with a link get a GSY player, and its prepare
 * callback reports the view through addVideo.
 */
package com.galmedex.news.apphome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.bean.CmsJumpNative;
import com.lk.robin.commonlibrary.bean.DocumentInfo;
import com.lk.robin.commonlibrary.bean.NewsListModel;
import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.banner.BannerHelper;
import com.galmedex.news.apphome.banner.BannerViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;
import java.util.Map;

/**
 * View types are layout resource ids, not small integers, so the same value picks the holder class
 * and is inflated directly.
 */
public class HomepageNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Feed items, read at adapter position + offset; addData appends to this same list object, so
     * a list passed in by a caller grows with it.
     */
    private List<NewsModel> list;
    /**
     * Only its size is read here: a non-null, non-empty list adds one banner row at position 0.
     */
    private List<NewsListModel.Banner> bannerList;
    /**
     * One builder is shared by every video row; each bind sets its options again and builds them
     * into that row's player.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Sent as the classId extra on news, video, picture and special navigation; starts empty.
     */
    private String classId = "";
    /**
     * Added to each adapter position to get the list index; 0 without banners and -1 with them,
     * written only by getItemViewType.
     */
    private int offset = 0;

    /**
     * Without banners, offset stays 0 and adapter positions equal list indices.
     */
    public HomepageNewsAdapter(List<NewsModel> list) {
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    }

    /**
     * With a non-empty banner list the feed gains a banner row at the top, and list items shift
     * down by one.
     */
    public HomepageNewsAdapter(List<NewsModel> list, List<NewsListModel.Banner> bannerList) {
        this.list = list;
        this.bannerList = bannerList;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * Inflates the layout whose id is the view type, with attachToRoot false because RecyclerView
     * attaches the row itself. Any id not listed gets a one-image holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        if (viewType == R.layout.item_main_banner_layout) {
            return new ViewHolderBanner(view);
        } else if (viewType == R.layout.item_main_news_single_title_layout) {
            return new ViewHolderOnlyTitle(view);
        } else if (viewType == R.layout.item_main_news_title_image_layout) {
            return new ViewHolderOneImage(view);
        } else if (viewType == R.layout.item_main_news_title_more_image_layout) {
            return new ViewHolderThreeImage(view);
        } else if (viewType == R.layout.item_main_news_special_layout) {
            return new ViewHolderSubject(view);
        } else if (viewType == R.layout.item_main_news_live_layout) {
            return new ViewHolderLive(view);
        } else if (viewType == R.layout.item_main_news_title_image_big_layout) {
            return new ViewHolderBigImage(view);
        } else if (viewType == R.layout.item_video_type_one) {
            return new ViewHolderVideo(view);
        }
        return new ViewHolderOneImage(view);
    }

    /**
     * Binds by holder class rather than view type; every branch except the banner reads
     * list.get(position + offset), so offset must already be set by getItemViewType.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind creates a fresh BannerHelper, ties it to this row's pager and indicator
        // container, and starts auto play.
        if (holder instanceof ViewHolderBanner) {
            ViewHolderBanner viewHolderBanner = (ViewHolderBanner) holder;
            BannerHelper bannerHelper = BannerHelper.newInstance();
            bannerHelper.initBanner(viewHolderBanner.viewPager.getContext(), null, viewHolderBanner.viewPager);
            bannerHelper.setLayoutIndicator(viewHolderBanner.layoutRoot);
            bannerHelper.startAutoPlay();
            bannerHelper.addOnClickListener(new BannerHelper.OnItemClick() {
                @Override
                public void onClicks(int position, DocumentInfo data) {

                }
            });
        } else if (holder instanceof ViewHolderOnlyTitle) {
            ViewHolderOnlyTitle viewHolderOnlyTitle = (ViewHolderOnlyTitle) holder;
            // With banners present, position 3 reads list index 2.
            viewHolderOnlyTitle.txtTitle.setText(list.get(position + offset).masterTitle);
            // isThread == 1 shows the 置顶 badge; any other value hides it with GONE so the title
            // takes its space.
            if (list.get(position + offset).isThread == 1) {
                viewHolderOnlyTitle.txtTy.setText("置顶");
                viewHolderOnlyTitle.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolderOnlyTitle.txtTy.setVisibility(View.GONE);
            }
            viewHolderOnlyTitle.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
            // The listener keeps the position given to this bind and reads offset when tapped,
            // then passes that item to onClicks.
            viewHolderOnlyTitle.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
        } else if (holder instanceof ViewHolderOneImage) {
            ViewHolderOneImage viewHolderOneImage = (ViewHolderOneImage) holder;
            viewHolderOneImage.txtTitle.setText(list.get(position + offset).masterTitle);
            if (list.get(position + offset).isThread == 1) {
                viewHolderOneImage.txtTy.setText("置顶");
                viewHolderOneImage.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolderOneImage.txtTy.setVisibility(View.GONE);
            }
            viewHolderOneImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
            // Loads the single cover from surfaceImageUrl into the row's image.
            GlideUtils.loadImage(viewHolderOneImage.itemView.getContext(), list.get(position + offset).surfaceImageUrl, viewHolderOneImage.image);
            // The duration label appears only for video items; this layout is also used for news,
            // picture and link rows with listStyle 4.
            if ("video".equalsIgnoreCase(list.get(position + offset).sourceClassify)) {
                // The duration is whole seconds as text. No link or a null or non-numeric
                // duration leaves the label empty.
                viewHolderOneImage.txtDuration.setText(DateTimeTool.formatSeconds(list.get(position + offset).cmsAllLink == null ? null : list.get(position + offset).cmsAllLink.duration));
                viewHolderOneImage.txtDuration.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the label's space, so non-video rows keep the same layout.
                viewHolderOneImage.txtDuration.setVisibility(View.INVISIBLE);
            }
            viewHolderOneImage.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
        } else if (holder instanceof ViewHolderThreeImage) {
            ViewHolderThreeImage viewHolderThreeImage = (ViewHolderThreeImage) holder;
            viewHolderThreeImage.txtTitle.setText(list.get(position + offset).masterTitle);
            if (list.get(position + offset).isThread == 1) {
                viewHolderThreeImage.txtTy.setText("置顶");
                viewHolderThreeImage.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolderThreeImage.txtTy.setVisibility(View.GONE);
            }
            // surfaceImageUrl holds comma-separated image URLs; "a,b,c,d" splits into four parts.
            String[] data = list.get(position + offset).surfaceImageUrl.split(",");
            // The three slots are filled only when there are at least three URLs, taking the first
            // three; with fewer, no image is loaded on this bind.
            if (data.length >= 3) {
                GlideUtils.loadImage(viewHolderThreeImage.itemView.getContext(), data[0], viewHolderThreeImage.image1);
                GlideUtils.loadImage(viewHolderThreeImage.itemView.getContext(), data[1], viewHolderThreeImage.image2);
                GlideUtils.loadImage(viewHolderThreeImage.itemView.getContext(), data[2], viewHolderThreeImage.image3);
            }
            viewHolderThreeImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
            if ("picture".equalsIgnoreCase(list.get(position + offset).sourceClassify)) {
                // The count is the number of URLs, not three: for "a,b,c,d" the label reads "4 张".
                // Only picture items show it.
                viewHolderThreeImage.txtImageCount.setText(data.length + " 张");
                viewHolderThreeImage.txtImageCount.setVisibility(View.VISIBLE);
            } else {
                viewHolderThreeImage.txtImageCount.setVisibility(View.GONE);
            }
            viewHolderThreeImage.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
        } else if (holder instanceof ViewHolderSubject) {
            ViewHolderSubject viewHolderSubject = (ViewHolderSubject) holder;
            // Title, cover and sub-items all come from cmsJumpNative; without it only the tap
            // listener is set.
            if (list.get(position + offset).cmsJumpNative != null) {
                viewHolderSubject.txtTitle.setText(list.get(position + offset).cmsJumpNative.nativeTitle);
                GlideUtils.loadImage(viewHolderSubject.itemView.getContext(), list.get(position + offset).cmsJumpNative.nativeUrl, viewHolderSubject.image);
                if (list.get(position + offset).cmsJumpNative.dataList != null) {
                    List<CmsJumpNative.CmsItem> dataList = list.get(position + offset).cmsJumpNative.dataList;
                    // Clears the sub-item rows left by an earlier bind, so a reused holder does
                    // not pile them up.
                    viewHolderSubject.root.removeAllViews();
                    for (int i = 0; i < dataList.size(); i++) {
                        // One small row is inflated per sub-item. With a null parent, the inflated
                        // root's layout_ attributes are not applied; addView then gives it default
                        // parameters.
                        View viewItem = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_main_news_special_little_info_layout, null);
                        TextView txtTitle = viewItem.findViewById(R.id.txt_little_title);
                        txtTitle.setText(dataList.get(i).masterTitle);
                        viewHolderSubject.root.addView(viewItem);
                    }
                }
            }
            viewHolderSubject.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
        } else if (holder instanceof ViewHolderLive) {
            ViewHolderLive viewHolderLive = (ViewHolderLive) holder;
            viewHolderLive.txtTitle.setText(list.get(position + offset).masterTitle);
            // Live rows show only the title and cover; the theme colours are set in the holder's
            // constructor.
            GlideUtils.loadImage(viewHolderLive.itemView.getContext(), list.get(position + offset).surfaceImageUrl, viewHolderLive.image);
            viewHolderLive.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
        } else if (holder instanceof ViewHolderBigImage) {
            ViewHolderBigImage viewHolderBigImage = (ViewHolderBigImage) holder;
            // Big-image rows (listStyle 0) load one full-width cover from surfaceImageUrl.
            GlideUtils.loadImage(viewHolderBigImage.itemView.getContext(), list.get(position + offset).surfaceImageUrl, viewHolderBigImage.image);
            viewHolderBigImage.txtTitle.setText(list.get(position + offset).masterTitle);
            if (list.get(position + offset).isThread == 1) {
                viewHolderBigImage.txtTy.setText("置顶");
                viewHolderBigImage.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolderBigImage.txtTy.setVisibility(View.GONE);
            }
            viewHolderBigImage.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
            viewHolderBigImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
        } else if (holder instanceof ViewHolderVideo) {
            final ViewHolderVideo viewHolderVideo = (ViewHolderVideo) holder;
            viewHolderVideo.txtTitle.setText(list.get(position + offset).masterTitle);
            viewHolderVideo.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
            // Video rows without a link or link URL get no player and no tap, so a reused row
            // shows nothing of its previous binding.
            if (list.get(position + offset).cmsAllLink == null || TextUtils.isEmpty(list.get(position + offset).cmsAllLink.linkUrl)) {
                viewHolderVideo.videoCover.setVisibility(View.GONE);
                viewHolderVideo.itemView.setOnClickListener(null);
                return;
            }
            // Restores the player, which a previous binding of this holder may have hidden.
            viewHolderVideo.videoCover.setVisibility(View.VISIBLE);
            // Comment, share and like controls are always hidden in this feed.
            viewHolderVideo.iv_comment.setVisibility(View.GONE);

            // The status view shows the formatted duration until playback starts or resumes; the
            // callbacks below then hide it.
            viewHolderVideo.status.setText(DateTimeTool.formatSeconds(list.get(position + offset).cmsAllLink.duration));
            viewHolderVideo.btnShare.setVisibility(View.GONE);
            viewHolderVideo.likeBtn.setVisibility(View.GONE);
            // The options go into the shared builder and are applied to this row's player by
            // build(videoCover). setPlayPosition uses the holder's adapter position.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(list.get(position + offset).cmsAllLink.linkUrl)
                    .setCacheWithPlay(true)
                    //打开非全屏的旋转
                    .setRotateViewAuto(true)
                    .setAutoFullWithSize(true)
                    //旋转是锁屏旋转
                    .setLockLand(true)
                    .setPlayTag(GSYVideoBaseManager.TAG)
                    .setVideoTitle("")
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(holder.getAdapterPosition())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // On prepare, sound is turned on unless the player is fullscreen, and a
                        // view for this item's id is reported through addVideo.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            Log.e("wh", "onPrepared----");
                            if (!viewHolderVideo.videoCover.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                            // Runs on every prepare, so each new start of playback reports one
                            // view.
                            addVideo(list.get(position + offset).id);
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            // Hides the duration label once playback resumes.
                            super.onClickResume(url, objects);
                            viewHolderVideo.status.setVisibility(View.GONE);
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            // Hides the duration label once preparing begins.
                            super.onStartPrepared(url, objects);
                            viewHolderVideo.status.setVisibility(View.GONE);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            // Sound is turned on after leaving fullscreen.
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);

                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            // The fullscreen player is a different view, so its title is set from
                            // the first callback argument, cast to String.
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                            viewHolderVideo.videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(viewHolderVideo.videoCover);
            // Inline rows show neither title nor back button; only the fullscreen button stays.
            viewHolderVideo.videoCover.getTitleTextView().setVisibility(View.GONE);
            viewHolderVideo.videoCover.getBackButton().setVisibility(View.GONE);
            viewHolderVideo.videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
            // The player's fullscreen button is replaced so it opens fullscreen through
            // resolveFullBtn.
            viewHolderVideo.videoCover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resolveFullBtn(viewHolderVideo.videoCover, viewHolderVideo.itemView.getContext());
                }
            });
            // Shows the cover image, with a drawable placeholder, until playback starts.
            viewHolderVideo.videoCover.loadCoverImage(list.get(position + offset).surfaceImageUrl, R.drawable.ic_video_cover_place);
            // Tapping the row outside the player opens the same detail screen as a news item.
            viewHolderVideo.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
        }
    }

    /**
     * Counts one extra row for the banner; with banners and ten items the count is 11.
     */
    @Override
    public int getItemCount() {
        if (bannerList != null && bannerList.size() > 0) {
            return list.size() + 1;
        }
        return list.size();
    }

    /**
     * Sets offset first because every later branch reads list.get(position + offset). Once set to
     * -1 it is not set back to 0 here.
     */
    @Override
    public int getItemViewType(int position) {
        if (bannerList != null && bannerList.size() > 0) {
            offset = -1;
        }
        // Only position 0 becomes the banner, and only when banners exist.
        if (bannerList != null && bannerList.size() > 0 && position == 0) {
            return R.layout.item_main_banner_layout;
        } else if ("news".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "5".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        } else if ("news".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "0".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        } else if ("news".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "4".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("news".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "3".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        }

        /*picture*/
        else if ("picture".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "5".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        } else if ("picture".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "0".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        } else if ("picture".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "4".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("picture".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "3".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        } else if ("picture".equalsIgnoreCase(list.get(position + offset).sourceClassify)) {
            return R.layout.item_main_news_title_more_image_layout;
        } else if ("video".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "0".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_video_type_one;
        } else if ("video".equalsIgnoreCase(list.get(position + offset).sourceClassify)) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("special".equalsIgnoreCase(list.get(position + offset).sourceClassify)) {
            return R.layout.item_main_news_special_layout;
        } else if ("live".equalsIgnoreCase(list.get(position + offset).sourceClassify)) {
            return R.layout.item_main_news_live_layout;
        } else if ("link".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "5".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        } else if ("link".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "0".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        } else if ("link".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "4".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("link".equalsIgnoreCase(list.get(position + offset).sourceClassify) && "3".equalsIgnoreCase(list.get(position + offset).listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        }else if ("link".equalsIgnoreCase(list.get(position+offset).sourceClassify)){
            return R.layout.item_main_news_title_image_layout;
        }
         else return R.layout.item_main_news_title_image_layout;
    }

    /**
     * Replaces the list reference and redraws everything. A null or empty list is ignored, so this
     * cannot clear the feed.
     */
    public void setData(List<NewsModel> list) {
        if (list == null || list.size() == 0) return;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and announces only the new range. A null or empty list is
     * ignored.
     */
    public void addData(List<NewsModel> list) {
        if (list == null || list.size() == 0) return;
        this.list.addAll(list);
        // The start index counts the banner row: 10 items, a banner and 5 added give a count of
        // 16, so the insert starts at position 11 and covers list indices 10 to 14.
        notifyItemRangeInserted(getItemCount() - list.size(), list.size());
    }

    /**
     * The pager shows the banners, and root_icon holds their page indicator.
     */
    public static class ViewHolderBanner extends RecyclerView.ViewHolder {
        BannerViewPager viewPager;
        LinearLayout layoutRoot;

        public ViewHolderBanner(@NonNull View itemView) {
            super(itemView);
            this.viewPager = itemView.findViewById(R.id.vp_banner);
            this.layoutRoot = itemView.findViewById(R.id.root_icon);
        }
    }

    /**
     * Views for a title-only row: title, badge and relative time.
     */
    public static class ViewHolderOnlyTitle extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtTy, txtTime;

        public ViewHolderOnlyTitle(@NonNull View itemView) {
            super(itemView);
            this.txtTitle = itemView.findViewById(R.id.txt_title);
            this.txtTime = itemView.findViewById(R.id.txt_time);
            this.txtTy = itemView.findViewById(R.id.txt_type);
        }
    }

    /**
     * Views for a one-image row; txtDuration is shown only for video items.
     */
    public static class ViewHolderOneImage extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtTy, txtTime, txtDuration;
        private ImageView image;

        public ViewHolderOneImage(@NonNull View itemView) {
            super(itemView);
            this.txtTitle = itemView.findViewById(R.id.txt_title);
            this.txtTime = itemView.findViewById(R.id.txt_time);
            this.txtTy = itemView.findViewById(R.id.txt_type);
            this.image = itemView.findViewById(R.id.image);
            this.txtDuration = itemView.findViewById(R.id.txt_duration);
        }
    }

    /**
     * Views for a three-image row; txtImageCount shows the URL count for picture items.
     */
    public static class ViewHolderThreeImage extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtTy, txtTime, txtImageCount;
        private ImageView image1, image2, image3;

        public ViewHolderThreeImage(@NonNull View itemView) {
            super(itemView);
            this.txtTitle = itemView.findViewById(R.id.txt_title);
            this.txtTime = itemView.findViewById(R.id.txt_time);
            this.txtTy = itemView.findViewById(R.id.txt_type);
            this.txtImageCount = itemView.findViewById(R.id.txt_image_count);
            this.image1 = itemView.findViewById(R.id.image_1);
            this.image2 = itemView.findViewById(R.id.image_2);
            this.image3 = itemView.findViewById(R.id.image_3);
        }
    }

    /**
     * Views for a special-subject row; root receives one inflated line per sub-item on each bind.
     */
    public static class ViewHolderSubject extends RecyclerView.ViewHolder {
        private TextView title, txtTitle;
        private ImageView image;
        private LinearLayout root;

        public ViewHolderSubject(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.txt_title);
            this.txtTitle = itemView.findViewById(R.id.txt_info_title);
            this.image = itemView.findViewById(R.id.image);
            this.root = itemView.findViewById(R.id.layout_info);
            // The header colour comes from the account theme once, when the holder is created.
            // Color.parseColor throws IllegalArgumentException if the string is not a colour
            // format it accepts.
            this.title.setTextColor(Color.parseColor(Account.getThemeColor()));
        }
    }

    /**
     * Views for a live row; title and the v_dian view take the theme colour when the holder is
     * created.
     */
    public static class ViewHolderLive extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView image;
        private View vICon;

        public ViewHolderLive(@NonNull View itemView) {
            super(itemView);
            this.txtTitle = itemView.findViewById(R.id.txt_title);
            this.image = itemView.findViewById(R.id.image);
            this.vICon = itemView.findViewById(R.id.v_dian);
            this.txtTitle.setTextColor(Color.parseColor(Account.getThemeColor()));
            this.vICon.setBackgroundColor(Color.parseColor(Account.getThemeColor()));
        }
    }

    /**
     * Views for a big-image row: cover, title, badge and relative time.
     */
    public static class ViewHolderBigImage extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtTy, txtTime;
        private ImageView image;

        public ViewHolderBigImage(@NonNull View itemView) {
            super(itemView);
            this.txtTitle = itemView.findViewById(R.id.txt_title);
            this.txtTime = itemView.findViewById(R.id.txt_time);
            this.txtTy = itemView.findViewById(R.id.txt_type);
            this.image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Turns the item's kind into a route and opens it. Returns at once for a null model or a null
     * sourceClassify.
     */
    private void onClicks(NewsModel model) {
        if (model == null || model.sourceClassify == null) return;
        int type = -1;
        // Matching here is exact and case-sensitive, unlike getItemViewType, so only lowercase
        // values navigate. Any other value leaves type at -1, and the tap does nothing.
        switch (model.sourceClassify) {
            case "news":
                type = 0;
                break;
            case "video":
                type = 1;
                break;
            case "picture":
                type = 2;
                break;
            case "link":
                type = 3;
                break;
            case "special":
                type = 4;
                break;
            case "live":
                type = 5;
                break;
        }

        // News and video both open the detail screen by item id. Picture opens the gallery screen,
        // and special opens its subject by nativeId.
        switch (type) {
            case 0:
            case 1:
                ARouter.getInstance().build("/apphome/HomeInformationActivity").withString("id", model.id).withString("classId", classId).navigation();
                break;
            case 2:
                ARouter.getInstance().build("/apphome/PictureInfoNewsActivity").withString("id",model.id).withString("classId",classId).navigation();
                break;
            case 3:
                // Links open a web screen with the link URL, title and cover. This reads
                // cmsAllLink.linkUrl, so link items are expected to carry cmsAllLink.
                ARouter.getInstance().build("/appmine/info/webActivity").withString("url", model.cmsAllLink.linkUrl).withString("title"
                        , model.masterTitle).withString("urlImage", model.surfaceImageUrl).withBoolean("isRefreshTitle", false).navigation();
                break;
            case 4:
                ARouter.getInstance().build("/apphome/SpecialSubjectActivity").withString("nativeId", model.cmsJumpNative.nativeId).withString("classId", classId)
                        .navigation();
                break;
            case 5:
                // Live items open the room screen with id, cover and stream URL, also read from
                // cmsAllLink.
                ARouter.getInstance().build("/apphome/HomeVideoRoomActivity").withString("id", model.id).withString("image", model.surfaceImageUrl).withString("video",
                        model.cmsAllLink.linkUrl).navigation();
                break;
        }
    }

    /**
     * Called from each video row's fullscreen button; the player then handles the switch to
     * landscape fullscreen.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer, Context context) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * Views for an inline video row; status is the tv_duration view, and txtTime is bound to
     * tv_des.
     */
    public static class ViewHolderVideo extends RecyclerView.ViewHolder {
        SampleCoverVideo videoCover;
        TextView status;
        TextView txtTitle, txtLike, txtShare, txtTime;
        private View btnShare, likeBtn, iv_comment;

        public ViewHolderVideo(@NonNull View itemView) {
            super(itemView);
            this.videoCover = itemView.findViewById(R.id.video_cover);
            this.status = itemView.findViewById(R.id.tv_duration);
            this.txtTitle = itemView.findViewById(R.id.tv_title);
            this.txtLike = itemView.findViewById(R.id.tv_like);
            this.txtShare = itemView.findViewById(R.id.tv_share);
            this.txtTime = itemView.findViewById(R.id.tv_des);
            this.btnShare = itemView.findViewById(R.id.iv_share);
            this.likeBtn = itemView.findViewById(R.id.iv_like);
            this.iv_comment = itemView.findViewById(R.id.iv_comment);
        }
    }

    /**
     * Reports that a video was played, sending the item id as domainId with a fixed classId of "1"
     * and null as the second argument.
     */
    private void addVideo(String id) {
        Map<String, String> map = new ArrayMap<>();
        map.put("domainId", id);
        map.put("classId", "1");
        ArticleNewsHelper.onAddVideoClick(map, null);
    }
}
