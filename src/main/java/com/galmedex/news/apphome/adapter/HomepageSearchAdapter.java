/*
 * Renders a mixed list of NewsModel search results in a RecyclerView, with one banner row first
 * when a non-empty banner list was supplied. getItemViewType picks a layout resource from each
 * item's sourceClassify and listStyle, onCreateViewHolder inflates that same resource id and wraps
 * it in the matching holder, and onBindViewHolder fills the holder from the list entry at position
 * plus offset. The offset field is shared state: getItemViewType sets it to -1 when a banner row
 * exists, so binding depends on the type having been asked for first, which is the order
 * RecyclerView uses. Taps go through onClicks, which routes by sourceClassify to ARouter
 * destinations. Video rows with a link get an inline player configured through one shared option
 * builder.
 */
package com.galmedex.news.apphome.adapter;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * description: 主页搜索结果适配器
 */

public class HomepageSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps this reference rather than a copy: setData swaps it and addData appends
     * into it, so the caller's list object changes too.
     */
    private List<NewsModel> list;
    /**
     * Shift from adapter position to list index. It starts at 0 and becomes -1 once
     * getItemViewType sees a non-empty banner list, and nothing in this class sets it back. With a
     * banner, adapter position 1 therefore reads list index 0.
     */
    private int offset = 0;
    /**
     * Only its null and size checks are read here: a non-empty list adds one row at position 0 and
     * makes offset -1.
     */
    private List<NewsListModel.Banner> bannerList;
    /**
     * Sent as the classId extra for news, picture and special navigation; nothing in this class
     * assigns it another value.
     */
    private String classId = "";
    /**
     * One builder is shared by every video row; each bind reconfigures it with that row's URL and
     * callback before building onto that row's player.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Without a banner list, bannerList stays null, so no banner row appears and offset stays 0.
     */
    public HomepageSearchAdapter(List<NewsModel> list) {
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    }

    /**
     * A non-empty bannerList here reserves adapter position 0 for the banner row and shifts every
     * item down by one.
     */
    public HomepageSearchAdapter(List<NewsModel> list,List<NewsListModel.Banner> bannerList) {
        this.list = list;
        this.bannerList = bannerList;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * The view type is a layout resource id from getItemViewType, so it is inflated directly and
     * then matched to its holder class; any id not listed falls back to the one-image holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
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
        } else if (viewType == R.layout.item_video_live_layout) {
            return new ViewHolderLive(view);
        } else if (viewType == R.layout.item_main_news_title_image_big_layout) {
            return new ViewHolderBigImage(view);
        } else if (viewType == R.layout.item_video_type_one) {
            return new ViewHolderVideo(view);
        } else {
            return new ViewHolderOneImage(view);
        }
    }

    /**
     * Dispatches on the holder class created for the view type, and for every non-banner row reads
     * list.get(position + offset); the banner branch does not use position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderBanner) {
            // Each bind creates a new BannerHelper, attaches it to this holder's pager and
            // indicator container, and starts auto play; the click listener given to it has an
            // empty body.
            BannerHelper bannerHelper = BannerHelper.newInstance();
            ViewHolderBanner holder1 = ((ViewHolderBanner) holder);
            bannerHelper.initBanner(holder1.viewPager.getContext(), null, holder1.viewPager);//初始化轮播
            bannerHelper.setLayoutIndicator(holder1.layoutRoot);
            bannerHelper.startAutoPlay();
            bannerHelper.addOnClickListener(new BannerHelper.OnItemClick() {
                @Override
                public void onClicks(int postion, DocumentInfo documentInfo) {
                }
            });
        } else if (holder instanceof ViewHolderOnlyTitle) {
            ViewHolderOnlyTitle viewHolder = ((ViewHolderOnlyTitle) holder);
            viewHolder.txtTitle.setText(list.get(position + offset).masterTitle);
            // isThread 1 shows the pinned label "置顶"; any other value hides it with GONE, so a
            // recycled row does not keep the label.
            if (list.get(position + offset).isThread == 1) {
                viewHolder.txtTy.setText("置顶");
                viewHolder.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtTy.setVisibility(View.GONE);
            }
            viewHolder.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
            // The lambda captures the bound position and reads offset when tapped, then hands the
            // item to onClicks.
            viewHolder.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
        } else if (holder instanceof ViewHolderOneImage) {
            ViewHolderOneImage viewHolder = ((ViewHolderOneImage) holder);
            viewHolder.txtTitle.setText(list.get(position + offset).masterTitle);
            if (list.get(position + offset).isThread == 1) {
                viewHolder.txtTy.setText("置顶");
                viewHolder.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtTy.setVisibility(View.GONE);
            }
            viewHolder.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
            GlideUtils.loadImage(viewHolder.itemView.getContext(), list.get(position + offset).surfaceImageUrl, viewHolder.image);
            // Only video items get a duration label; other rows use INVISIBLE, which keeps the
            // label's space in the layout, unlike GONE.
            if ("video".equalsIgnoreCase(list.get(position + offset).sourceClassify)) {
                // duration is whole seconds as text. No link or a non-numeric value leaves the
                // label empty.
                viewHolder.txtDuration.setText(DateTimeTool.formatSeconds(list.get(position + offset).cmsAllLink == null ? null : list.get(position + offset).cmsAllLink.duration));
                viewHolder.txtDuration.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtDuration.setVisibility(View.INVISIBLE);
            }
            viewHolder.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
        } else if (holder instanceof ViewHolderThreeImage) {
            ViewHolderThreeImage viewHolder = ((ViewHolderThreeImage) holder);
            viewHolder.txtTitle.setText(list.get(position + offset).masterTitle);
            if (list.get(position + offset).isThread == 1) {
                viewHolder.txtTy.setText("置顶");
                viewHolder.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtTy.setVisibility(View.GONE);
            }
            // surfaceImageUrl must be non-null here and holds comma-separated URLs. For
            // "u1,u2,u3,u4" the split gives four parts: the first three fill the image views, and
            // a picture item's count label reads "4 张". With fewer than three parts, no image is
            // loaded in this bind.
            String[] strings = list.get(position + offset).surfaceImageUrl.split(",");
            if (strings.length >= 3) {
                GlideUtils.loadImage(viewHolder.itemView.getContext(), strings[0], viewHolder.image1);
                GlideUtils.loadImage(viewHolder.itemView.getContext(), strings[1], viewHolder.image2);
                GlideUtils.loadImage(viewHolder.itemView.getContext(), strings[2], viewHolder.image3);
            }
            viewHolder.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
            // The count uses every part from the split, not just the three shown.
            if ("picture".equalsIgnoreCase(list.get(position + offset).sourceClassify)) {
                viewHolder.txtImageCount.setText(strings.length + " 张");
                viewHolder.txtImageCount.setVisibility(View.VISIBLE);
            } else  {
                viewHolder.txtImageCount.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
        } else if (holder instanceof ViewHolderSubject) {
            ViewHolderSubject viewHolder = ((ViewHolderSubject) holder);
            // Title and cover are set only when cmsJumpNative exists.
            if (list.get(position + offset).cmsJumpNative != null) {
                viewHolder.txtTitle.setText(list.get(position + offset).cmsJumpNative.nativeTitle);
                //加载图片
                GlideUtils.loadImage(viewHolder.itemView.getContext(), list.get(position + offset).cmsJumpNative.nativeUrl, viewHolder.image);
            }
            //加载专题子条目标题
            if (list.get(position + offset).cmsJumpNative != null && list.get(position + offset).cmsJumpNative.dataList != null) {
                List<CmsJumpNative.CmsItem> dataList = list.get(position + offset).cmsJumpNative.dataList;
                // Earlier rows are cleared before one row per sub-item is inflated, so a recycled
                // holder does not accumulate rows. Inflating with a null parent drops the row's
                // root layout attributes, and addView gives it default params.
                viewHolder.root.removeAllViews();
                for (int i = 0; i < dataList.size(); i++) {
                    View bt = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_main_news_special_little_info_layout, null);
                    TextView textView = bt.findViewById(R.id.txt_little_title);
                    textView.setText(dataList.get(i).masterTitle);
                    viewHolder.root.addView(bt);
                }
            }
            viewHolder.itemView.setOnClickListener(v -> {
                 onClicks(list.get(position + offset));
            });
        } else if (holder instanceof ViewHolderLive) {
            // The item is read once so the click listener and the fields below use the same entry.
            NewsModel news = list.get(position + offset);
            ViewHolderLive viewHolder = ((ViewHolderLive) holder);
            viewHolder.txtTitle.setText(list.get(position + offset).masterTitle);
            GlideUtils.loadImage(viewHolder.itemView.getContext(), news.surfaceImageUrl, viewHolder.image);
            viewHolder.itemView.setOnClickListener(v -> {
                onClicks(news);
            });
            // The live row shows startTime rather than publishTime, through the same formatter.
            viewHolder.tvDes.setText(DateTimeTool.getTimeFormatText(news.startTime));
            viewHolder.tvCommentCount.setText(String.valueOf(news.commentCount));
            viewHolder.tvLike.setText(String.valueOf(news.thumpsCount));
            // States 1 to 4 pick vm_status_trailer, vm_status_living, vm_status_back and
            // vm_status_finished in that order. Any other state sets nothing, so a recycled row
            // keeps its previous badge.
            if (news.state == 1) {
                viewHolder.status.setImageResource(R.drawable.vm_status_trailer);
            } else if (news.state == 2) {
                viewHolder.status.setImageResource(R.drawable.vm_status_living);
            } else if (news.state == 3) {
                viewHolder.status.setImageResource(R.drawable.vm_status_back);
            } else if (news.state == 4) {
                viewHolder.status.setImageResource(R.mipmap.vm_status_finished);
            }
            // nativeFlag must be non-null. The value "0" hides the comment and like counts
            // together with their icons, and any other value shows them.
            if (news.nativeFlag.equals("0")) {
                viewHolder.tvCommentCount.setVisibility(View.GONE);
                viewHolder.im_comment.setVisibility(View.GONE);
                viewHolder.tvLike.setVisibility(View.GONE);
                viewHolder.ivLike.setVisibility(View.GONE);
            } else {
                viewHolder.tvCommentCount.setVisibility(View.VISIBLE);
                viewHolder.im_comment.setVisibility(View.VISIBLE);
                viewHolder.tvLike.setVisibility(View.VISIBLE);
                viewHolder.ivLike.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ViewHolderBigImage) {
            ViewHolderBigImage viewHolder = ((ViewHolderBigImage) holder);
            GlideUtils.loadImage(viewHolder.itemView.getContext(), list.get(position + offset).surfaceImageUrl, viewHolder.image);
            viewHolder.txtTitle.setText(list.get(position + offset).masterTitle);
            if (list.get(position + offset).isThread == 1) {
                viewHolder.txtTy.setText("置顶");
                viewHolder.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtTy.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(v -> {
                onClicks(list.get(position + offset));
            });
            viewHolder.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
        } else if (holder instanceof ViewHolderVideo) {
            ViewHolderVideo viewHolder = ((ViewHolderVideo) holder);
            viewHolder.txtTitle.setText(list.get(position + offset).masterTitle);
            viewHolder.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position + offset).publishTime));
            // The player is set up only when cmsAllLink exists with a non-empty linkUrl. The
            // duration goes into the status label, and the comment, share and like views are
            // hidden.
            if (list.get(position + offset).cmsAllLink != null && !TextUtils.isEmpty(list.get(position + offset).cmsAllLink.linkUrl)) {
                viewHolder.videoCover.setVisibility(View.VISIBLE);
                viewHolder.iv_comment.setVisibility(View.GONE);
                viewHolder.status.setText(DateTimeTool.formatSeconds(list.get(position + offset).cmsAllLink.duration));
                viewHolder.btnShare.setVisibility(View.GONE);
                viewHolder.likeBtn.setVisibility(View.GONE);
                // Touch gestures are turned off, the title is empty, and rotation, landscape lock
                // and caching while playing are turned on. setPlayPosition records the holder's
                // adapter position alongside the common play tag, and build applies all settings
                // to this row's player.
                gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(list.get(position + offset).cmsAllLink.linkUrl)
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setAutoFullWithSize(true)
                        .setLockLand(true)
                        .setPlayTag(GSYVideoBaseManager.TAG)
                        .setVideoTitle("")
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(holder.getAdapterPosition())
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                Log.e("wh", "onPrepared----");
                                // Unmutes only while the row is still inline; the fullscreen
                                // callbacks below unmute on entering and on leaving fullscreen.
                                if (!viewHolder.videoCover.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(false);
                                }
                            }

                            @Override
                            public void onClickResume(String url, Object... objects) {
                                super.onClickResume(url, objects);
                                // The duration label is hidden once the user resumes playback; the
                                // start-of-prepare callback below hides it the same way.
                                viewHolder.status.setVisibility(View.GONE);
                            }

                            @Override
                            public void onStartPrepared(String url, Object... objects) {
                                super.onStartPrepared(url, objects);
                                viewHolder.status.setVisibility(View.GONE);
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
                                // The fullscreen player's title comes from the callback's first
                                // extra argument, which must exist and be a String or the cast
                                // fails.
                                viewHolder.videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                            }
                        }).build(viewHolder.videoCover);
                //隐藏title
                viewHolder.videoCover.getTitleTextView().setVisibility(View.GONE);
                //隐藏返回键
                viewHolder.videoCover.getBackButton().setVisibility(View.GONE);

                // After build, the inline title and back button are hidden, while the fullscreen
                // button stays visible and opens fullscreen through resolveFullBtn.
                viewHolder.videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
                //设置全屏按键功能
                viewHolder.videoCover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(viewHolder.videoCover, viewHolder.itemView.getContext());
                    }
                });
                // The cover is surfaceImageUrl, with ic_video_cover_place as the placeholder
                // resource.
                viewHolder.videoCover.loadCoverImage(list.get(position + offset).surfaceImageUrl, R.drawable.ic_video_cover_place);
            } else {
                // Without a link URL the video row gets no player, so a reused row hides the one
                // it showed before.
                viewHolder.videoCover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one row for the banner when bannerList is non-empty, so 10 items and 2 banners give 11
     * rows.
     */
    @Override
    public int getItemCount() {
        if (bannerList != null && bannerList.size() > 0) {
            return list.size()+1;
        } else {
            return list.size();
        }
    }

    /**
     * Returns a layout resource id chosen by sourceClassify and then listStyle, both compared
     * case-insensitively. For news, picture and link, style 5 gives the title-only row, 0 the big
     * image, 4 one image and 3 multi-image. Other styles fall to one image, except for picture,
     * which falls to multi-image. Video with style 0 gets the inline player, and other video gets
     * one image. Special and live ignore listStyle. Example: with a banner, position 2 reads list
     * index 1, and a picture item with style "7" returns the multi-image layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (bannerList != null && bannerList.size() > 0) {
            // onBindViewHolder and the click listeners depend on this side effect, so it must run
            // before any banner-backed list is bound.
            offset = -1;
        }
        if (bannerList != null && bannerList.size() > 0 && position == 0) {
            return R.layout.item_main_banner_layout;
        } else if ("news".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "5".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        } else if ("news".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "0".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        } else if ("news".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "4".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("news".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "3".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        } else if ("picture".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "5".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        } else if ("picture".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "0".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        } else if ("picture".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "4".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("picture".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "3".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        } else if ("picture".equalsIgnoreCase(list.get(position+offset).sourceClassify)) {
            return R.layout.item_main_news_title_more_image_layout;
        } else if ("video".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "0".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_video_type_one;
        } else if ("video".equalsIgnoreCase(list.get(position+offset).sourceClassify)) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("special".equalsIgnoreCase(list.get(position+offset).sourceClassify)) {
            return R.layout.item_main_news_special_layout;
        } else if ("live".equalsIgnoreCase(list.get(position+offset).sourceClassify)) {
            return R.layout.item_video_live_layout;
        } else if ("link".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "5".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        } else if ("link".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "0".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        } else if ("link".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "4".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("link".equalsIgnoreCase(list.get(position+offset).sourceClassify) && "3".equalsIgnoreCase(list.get(position+offset).listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        } else if ("link".equalsIgnoreCase(list.get(position + offset).sourceClassify)) {
            return R.layout.item_main_news_title_image_layout;
        } else {
            return R.layout.item_main_news_title_image_layout;
        }
    }

    /**
     * Null or empty input is ignored, so this cannot clear the list. Otherwise it keeps nd itself
     * as the list and redraws every row.
     */
    public void setData(List<NewsModel> nd) {
        if (nd == null || nd.size() == 0) {
            return;
        }
        list = nd;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object and reports the new range at the end of the adapter.
     * With a banner and 10 items, adding 5 gives a count of 16 and notifies 5 rows starting at 11.
     */
    public void addData(List<NewsModel> nd) {
        if (nd == null || nd.size() == 0)
            return;
        list.addAll(nd);
        notifyItemRangeInserted(getItemCount() - nd.size(), nd.size());
    }

    /**
     * Routes a tapped item by exact, case-sensitive sourceClassify, unlike the case-insensitive
     * checks in getItemViewType, so "Video" is drawn but opens nothing. Items with a null
     * sourceClassify return early, and unknown values reach the empty default.
     */
    private void onClicks(NewsModel news) {
        if (news == null || news.sourceClassify == null) {
            return;
        }
        switch (news.sourceClassify) {
            case "news":
                ARouter.getInstance().build("/apphome/HomeInformationActivity").withString("id", news.id).withString("classId",classId).navigation();
                break;
            case "picture":
                ARouter.getInstance().build("/apphome/PictureInfoNewsActivity").withString("id", news.id).withString("classId",classId).navigation();
                break;
            case "live":
                ARouter.getInstance().build("/appvideo/VideoRoomsActivity").withString("id",news.id).navigation();
                break;
            case "special":
                // The special route needs cmsJumpNative to be non-null, since nativeId is read
                // without a check.
                ARouter.getInstance().build("/apphome/SpecialSubjectActivity").withString("nativeId",news.cmsJumpNative.nativeId).withString("classId",classId).navigation();
                break;
            case "link":
                // The link and video routes fall back to an empty URL when cmsAllLink is missing.
                // The web page also gets the title, the cover URL and isRefreshTitle set to false.
                ARouter.getInstance().build("/appmine/info/webActivity")
                        .withString("url", news.cmsAllLink != null ? news.cmsAllLink.linkUrl : "")
                        .withString("title", news.masterTitle)
                        .withString("urlImage", news.surfaceImageUrl)
                        .withBoolean("isRefreshTitle", false)
                        .navigation();
                break;
            case "video":

                ARouter.getInstance().build("/apphome/HomeVideoRoomActivity")
                        .withString("id",news.id)
                        .withString("image",news.surfaceImageUrl)
                        .withString("video",news.cmsAllLink != null ? news.cmsAllLink.linkUrl : "")
                        .navigation();

                break;
            default:
                break;
        }
    }

    /**
     * Opens the given player in the library's window fullscreen mode, using the row's context.
     */
    private void resolveFullBtn(StandardGSYVideoPlayer videoPlayer, Context mcontext) {
        videoPlayer.startWindowFullscreen(mcontext, true, true);
    }

    /**
     * Holder for the banner row: the pager and the container the banner helper fills with its
     * indicator.
     */
    public static class ViewHolderBanner extends RecyclerView.ViewHolder {
        BannerViewPager viewPager;
        LinearLayout layoutRoot;

        public ViewHolderBanner(@NonNull View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_banner);
            layoutRoot = itemView.findViewById(R.id.root_icon);
        }
    }

    /**
     * Title-only row; txtTy is the pinned label that isThread toggles.
     */
    public static class ViewHolderOnlyTitle extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTy;

        public ViewHolderOnlyTitle(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTy = itemView.findViewById(R.id.txt_type);
        }
    }

    /**
     * Single-image row, also used as the fallback holder; txtDuration is shown only for video
     * items.
     */
    public static class ViewHolderOneImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTy;
        private ImageView image;
        private TextView txtDuration;

        public ViewHolderOneImage(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTy = itemView.findViewById(R.id.txt_type);
            image = itemView.findViewById(R.id.image);
            txtDuration = itemView.findViewById(R.id.txt_duration);

        }
    }

    /**
     * Multi-image row with three fixed image slots and a count label shown for picture items.
     */
    public static class ViewHolderThreeImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTy;
        private TextView txtImageCount;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;

        public ViewHolderThreeImage(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTy = itemView.findViewById(R.id.txt_type);
            txtImageCount = itemView.findViewById(R.id.txt_image_count);
            image1 = itemView.findViewById(R.id.image_1);
            image2 = itemView.findViewById(R.id.image_2);
            image3 = itemView.findViewById(R.id.image_3);
        }
    }

    /**
     * Inline video row. status holds the duration text from the tv_duration view, and likeBtn,
     * btnShare and iv_comment are hidden whenever a player is set up.
     */
    public static class ViewHolderVideo extends RecyclerView.ViewHolder {
        SampleCoverVideo videoCover;
        TextView txtTitle;
        TextView status;
        TextView txtTime;
        TextView txtLike;
        TextView txtShare;
        private View likeBtn;
        private View btnShare;
        private View iv_comment;

        public ViewHolderVideo(@NonNull View itemView) {
            super(itemView);
            videoCover = itemView.findViewById(R.id.video_cover);
            status = itemView.findViewById(R.id.tv_duration);
            txtTitle = itemView.findViewById(R.id.tv_title);
            txtLike = itemView.findViewById(R.id.tv_like);
            txtShare = itemView.findViewById(R.id.tv_share);
            txtTime = itemView.findViewById(R.id.tv_des);
            btnShare = itemView.findViewById(R.id.iv_share);
            likeBtn = itemView.findViewById(R.id.iv_like);
            iv_comment=itemView.findViewById(R.id.iv_comment);
        }
    }

    /**
     * Special-topic row; root is the container rebuilt on each bind with one title row per
     * sub-item.
     */
    public static class ViewHolderSubject extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView image;
        private LinearLayout root;

        public ViewHolderSubject(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_info_title);
            image = itemView.findViewById(R.id.image);
            root = itemView.findViewById(R.id.layout_info);
        }
    }

    /**
     * Live row; status is an ImageView found by the tv_duration id, and it shows the state badge.
     */
    public static class ViewHolderLive extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView image;
        ImageView ivShare;
        ImageView ivLike;
        TextView tvLike;
        TextView tvDes;
        TextView tvCommentCount;
        ImageView status;  //直播状态
        ImageView im_comment;

        public ViewHolderLive(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_title);
            image = itemView.findViewById(R.id.image);
            ivShare = itemView.findViewById(R.id.iv_share);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvCommentCount = (TextView) itemView.findViewById(R.id.txt_comment_count);
            status = (ImageView) itemView.findViewById(R.id.tv_duration);
            im_comment = itemView.findViewById(R.id.im_comment);
        }
    }

    /**
     * Big-image row with cover, title, time and pinned label.
     */
    public static class ViewHolderBigImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTy;
        private ImageView image;

        public ViewHolderBigImage(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTy = itemView.findViewById(R.id.txt_type);
            image = itemView.findViewById(R.id.image);
        }
    }
}
