/*
 * Builds the rows of a RecyclerView news feed, with one optional banner row placed before the news
 * items when bannerList is non-empty. getItemViewType picks a layout resource id for each row from
 * sourceClassify, cmsJumpNative.natives and listStyle. onCreateViewHolder turns that id into a
 * matching holder, and onBindViewHolder fills it: likes go through ArticleNewsHelper, shares
 * through a reused ShareDialog, and row taps through ARouter. getItemViewType and onBindViewHolder
 * both shift the adapter position down by one while the banner is present, so list index equals
 * position minus one. All video and live rows share one GSYVideoOptionBuilder, and share buttons
 * stay inert until setSupportFragmentManager has been called.
 */
package com.galmedex.news.apphome.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.bean.CmsJumpNative;
import com.lk.robin.commonlibrary.bean.DocumentInfo;
import com.lk.robin.commonlibrary.bean.NewsListModel;
import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.lk.robin.commonlibrary.tools.stringtool.NewsTypeTool;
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

public class HomeNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * News items, kept as the list reference the constructor receives. Every index into it is the
     * adapter position, minus one while the banner row exists.
     */
    private List<NewsModel> list;
    /**
     * Only its null-ness and size are read in this class: when it is non-null and non-empty, a
     * single banner row takes position 0 and every news row moves down by one.
     */
    private List<NewsListModel.Banner> bannerList;
    /**
     * Needed by showDialogShare; while it is null, share taps return without showing anything.
     */
    FragmentManager supportFragmentManager;
    /**
     * Created on the first share tap and then reused, with its data replaced on every later tap.
     */
    private ShareDialog dialog;
    /**
     * Passed as the "classId" extra when a row tap routes to a detail screen. Stays empty unless
     * setClassId is called.
     */
    private String classId = "";
    public void setSupportFragmentManager(FragmentManager supportFragmentManager) {
        this.supportFragmentManager = supportFragmentManager;
    }

    /**
     * With no banner list, bannerList stays null, so there is no banner row and adapter positions
     * map one to one onto list indexes.
     */
    public HomeNewsListAdapter(List<NewsModel> list) {
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * A non-empty bannerList here adds the banner row and shifts every news row down by one
     * position.
     */
    public HomeNewsListAdapter(List<NewsModel> list, List<NewsListModel.Banner> bannerList) {
        this.list = list;
        this.bannerList = bannerList;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * The returned value is a layout resource id, which onCreateViewHolder both inflates and uses
     * to pick the holder class.
     */
    @Override
    public int getItemViewType(int position) {
        // With a banner, position 3 maps to list index 2. Position 0 returns the banner layout
        // before the list is read, so the index of -1 is never used there.
        int posFinal = position;
        if (bannerList != null && bannerList.size() > 0) {
            posFinal = posFinal - 1;
        }
        if (position == 0 && bannerList != null && bannerList.size() > 0) {
            return R.layout.item_main_banner_layout;
        }

        // The "video" check comes first, so video items get the video layout whatever their
        // listStyle is.
        if ("video".equals(list.get(posFinal).sourceClassify)) {
            return R.layout.item_video_type_one;
        }
        // Live items whose cmsJumpNative.natives is "0" use the big-image layout, and a row tap
        // then opens their url in the web screen. Every other live item, including one with no
        // cmsJumpNative, gets the live player layout.
        if ("live".equals(list.get(posFinal).sourceClassify)) {
            CmsJumpNative cmsJumpNative = list.get(posFinal).cmsJumpNative;
            if (cmsJumpNative != null && "0".equals(cmsJumpNative.natives)) {
                return R.layout.item_main_news_title_image_big_layout;
            }
            return R.layout.item_home_video_live_layout;
        } else if ("5".equals(list.get(posFinal).listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        } else if ("3".equals(list.get(posFinal).listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        } else if ("4".equals(list.get(posFinal).listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("0".equals(list.get(posFinal).listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        } else {
            return R.layout.item_video_type_one;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout id that getItemViewType can return has a branch here; an unknown id returns
        // null.
        if (viewType == R.layout.item_main_banner_layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolderBanner(view);
        } else if (viewType == R.layout.item_main_news_single_title_layout) {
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
        } else if (viewType == R.layout.item_home_video_live_layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolderLive(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same offset as getItemViewType. For the banner row posFinal ends up at -1, which the
        // banner branch never uses and the row click and log steps check for.
        int posFinal = position;
        if (bannerList != null && bannerList.size() > 0) {
            posFinal = posFinal - 1;
        }

        if (holder instanceof ViewHolderBanner) {
            ViewHolderBanner viewHolderBanner = (ViewHolderBanner) holder;
            // A new helper is made on every bind of the banner row, then started on auto-play. Its
            // click callback has an empty body, so tapping a banner page does nothing.
            BannerHelper bannerHelper = BannerHelper.newInstance();
            bannerHelper.initBanner(viewHolderBanner.viewPager.getContext(), null, viewHolderBanner.viewPager);
            bannerHelper.setLayoutIndicator(viewHolderBanner.layoutRoot);
            bannerHelper.startAutoPlay();
            bannerHelper.addOnClickListener(new BannerHelper.OnItemClick() {
                @Override
                public void onClicks(int position, DocumentInfo info) {
                }
            });

        } else if (holder instanceof ViewHolderNotImage) {
            ViewHolderNotImage holderImage = (ViewHolderNotImage) holder;
            holderImage.txtTitle.setText(list.get(posFinal).masterTitle);

            // Only isThread 1 gets the label text, the accent color and forced visibility.
            if (list.get(posFinal).isThread == 1/*2的话也不做处理，显示默认*/) {
                holderImage.txtTy.setText("置顶");
                holderImage.txtTy.setVisibility(View.VISIBLE);
                holderImage.txtTy.setTextColor(holderImage.itemView.getContext().getResources().getColor(R.color.color_5f5ff7));
                holderImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(posFinal).publishTime));

            } else {
                // A recycled holder may still carry the accent color from an earlier isThread 1
                // item, so the colors captured in the holder's constructor are put back.
                holderImage.txtTy.setTextColor(holderImage.defaultTyColors);

                if ("1".equals("" + list.get(posFinal).isThread)) {
                    holderImage.txtTy.setText("置顶");
                } else {
                    // The label shows the type name from NewsTypeTool and is visible only when
                    // that name equals the one literal it is compared with; otherwise it is GONE.
                    holderImage.txtTy.setText(NewsTypeTool.getNewsTpName(list.get(posFinal).sourceClassify));
                    if ("专题".equals(NewsTypeTool.getNewsTpName(list.get(posFinal).sourceClassify))) {
                        holderImage.txtTy.setVisibility(View.VISIBLE);
                    } else {
                        holderImage.txtTy.setVisibility(View.GONE);
                    }
                }

                holderImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(posFinal).publishTime));
            }
        } else if (holder instanceof ViewHolderBigImage) {
            ViewHolderBigImage holderImage = (ViewHolderBigImage) holder;
            holderImage.txtTitle.setText(list.get(posFinal).masterTitle);
            holderImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(posFinal).publishTime));
            GlideUtils.loadImage(holderImage.itemView.getContext(), list.get(posFinal).surfaceImageUrl, holderImage.image);
            // Concatenating with "" turns the numeric isThread into a string, so this is true
            // exactly when isThread is 1.
            if ("1".equals("" + list.get(posFinal).isThread)) {
                holderImage.txtTp.setText("置顶");
                holderImage.txtTp.setVisibility(View.VISIBLE);

            } else {
                // Same rule as the no-image row: the type name is set but shown only for the one
                // compared name.
                holderImage.txtTp.setText(NewsTypeTool.getNewsTpName(list.get(posFinal).sourceClassify));
                if ("专题".equals(NewsTypeTool.getNewsTpName(list.get(posFinal).sourceClassify))) {
                    holderImage.txtTp.setVisibility(View.VISIBLE);
                } else {
                    holderImage.txtTp.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ViewHolderThreeImage) {
            ViewHolderThreeImage holderImage = (ViewHolderThreeImage) holder;
            holderImage.txtTitle.setText(list.get(posFinal).masterTitle);
            holderImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(posFinal).publishTime));
            if ("1".equals("" + list.get(posFinal).isThread)) {
                holderImage.txtTp.setText("置顶");
                holderImage.txtTp.setVisibility(View.VISIBLE);

            } else {
                // Same label rule as the other image rows, applied to txtTp.
                holderImage.txtTp.setText(NewsTypeTool.getNewsTpName(list.get(posFinal).sourceClassify));
                if ("专题".equals(NewsTypeTool.getNewsTpName(list.get(posFinal).sourceClassify))) {
                    holderImage.txtTp.setVisibility(View.VISIBLE);
                } else {
                    holderImage.txtTp.setVisibility(View.GONE);
                }
            }

            // surfaceImageUrl holds comma-separated URLs here. Only exactly three parts are
            // loaded, one per image view. "a,b,c" fills all three, while "a,b" or a single URL
            // loads none and leaves the views cleared.
            holderImage.image1.setImageDrawable(null);
            holderImage.image2.setImageDrawable(null);
            holderImage.image3.setImageDrawable(null);
            String itemImages = list.get(posFinal).surfaceImageUrl;
            if (!TextUtils.isEmpty(itemImages)) {
                String[] images = itemImages.split(",");
                if (images.length == 3) {
                    GlideUtils.loadImage(holderImage.itemView.getContext(), images[0], holderImage.image1);
                    GlideUtils.loadImage(holderImage.itemView.getContext(), images[1], holderImage.image2);
                    GlideUtils.loadImage(holderImage.itemView.getContext(), images[2], holderImage.image3);
                }
            }
        } else if (holder instanceof ViewHolderRightImage) {
            ViewHolderRightImage holderImage = (ViewHolderRightImage) holder;
            holderImage.txtTitle.setText(list.get(posFinal).masterTitle);
            holderImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(posFinal).publishTime));
            if ("1".equals("" + list.get(posFinal).isThread)) {
                holderImage.txtTy.setText("置顶");
                holderImage.txtTy.setVisibility(View.VISIBLE);

            } else {
                // Same label rule again, applied to txtTy of the right-image row.
                holderImage.txtTy.setText(NewsTypeTool.getNewsTpName(list.get(posFinal).sourceClassify));
                if ("专题".equals(NewsTypeTool.getNewsTpName(list.get(posFinal).sourceClassify))) {
                    holderImage.txtTy.setVisibility(View.VISIBLE);
                } else {
                    holderImage.txtTy.setVisibility(View.GONE);
                }
            }
            // A single image URL is loaded into the one image view of this layout.
            GlideUtils.loadImage(holderImage.itemView.getContext(), list.get(posFinal).surfaceImageUrl, holderImage.image);
        } else if (holder instanceof ViewHolderVideo) {
            ViewHolderVideo holderImage = (ViewHolderVideo) holder;

            // Without a playable link the bind stops here, so the like, share and player setup is
            // skipped. The player is hidden and the item click listener cleared instead.
            if (list.get(posFinal).cmsAllLink == null || TextUtils.isEmpty(list.get(posFinal).cmsAllLink.linkUrl)) {
                holderImage.txtTitle.setText(list.get(posFinal).masterTitle);
                holderImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(posFinal).publishTime));
                holderImage.status.setText("");
                holderImage.videoCover.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(null);
                return;
            }
            holderImage.videoCover.setVisibility(View.VISIBLE);

            // The item is captured in a local so the like lambdas below keep the item this bind
            // used.
            NewsModel mNewsListInfo = list.get(posFinal);

            // Empty like counts hide the like and share buttons. The holder constructor has
            // already made them INVISIBLE, and nothing in this bind makes them visible.
            if (TextUtils.isEmpty(list.get(posFinal).thumbsupCount)) {
                holderImage.likeBtn.setVisibility(View.INVISIBLE);
                holderImage.btnShare.setVisibility(View.INVISIBLE);
            }

            holderImage.txtLike.setText(list.get(posFinal).thumbsupCount);
            holderImage.txtShare.setText(list.get(posFinal).appShareCount);

            holderImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(posFinal).publishTime));
            holderImage.txtTitle.setText(list.get(posFinal).masterTitle);
            // duration is an integer string of seconds; anything else leaves the text empty.
            holderImage.status.setText(DateTimeTool.formatSeconds(list.get(posFinal).cmsAllLink.duration));

            // Likes on video items send the item id as domainId with classId "1". When the request
            // succeeds, the shown count text is parsed and one is added, so "7" becomes "8".
            holderImage.txtLike.setOnClickListener(v -> {

                Map<String, String> params = new ArrayMap<>();
                params.put("productCode", "gd.wenshuixian");
                params.put("customerId", Account.getId());
                params.put("domainId", mNewsListInfo.id);
                params.put("classId", "1");

                Factory.LogE("ss-ss2", mNewsListInfo.sourceClassify);

                ArticleNewsHelper.onThumbsUp(params, new ArticleNewsHelper.OnExecuteBack() {
                    @Override
                    public void onExecuted(boolean success, String msg, int code) {

                        if (success) {
                            int iLike = Integer.parseInt(holderImage.txtLike.getText().toString()) + 1;
                            holderImage.txtLike.setText(String.valueOf(iLike));
                            Factory.myToastSuccess(holder.itemView.getContext(), "点赞成功");
                        }
                    }
                });

            });
            // The like button sends the same request as tapping the count text.
            holderImage.likeBtn.setOnClickListener(v -> {
                Map<String, String> params = new ArrayMap<>();
                params.put("productCode", "gd.wenshuixian");
                params.put("customerId", Account.getId());
                params.put("domainId", mNewsListInfo.id);
                params.put("classId", "1");

                Factory.LogE("ss-ss2", mNewsListInfo.sourceClassify);

                ArticleNewsHelper.onThumbsUp(params, new ArticleNewsHelper.OnExecuteBack() {
                    @Override
                    public void onExecuted(boolean success, String msg, int code) {
                        if (success) {
                            int iLike = Integer.parseInt(holderImage.txtLike.getText().toString()) + 1;
                            holderImage.txtLike.setText(String.valueOf(iLike));
                            Factory.myToastSuccess(holder.itemView.getContext(), "点赞成功");
                        }
                    }
                });

            });

            // The builder is shared by every video and live row, so each bind overwrites the url,
            // callback and play position before build applies them to this holder's player. The
            // play position is the adapter position, which counts the banner row.
            gsyVideoOptionBuilder.setIsTouchWiget(false).setUrl(list.get(posFinal).cmsAllLink.linkUrl)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(GSYVideoBaseManager.TAG).setVideoTitle("")
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(holder.getAdapterPosition())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            Log.e("wh", "onPrepared----");
                            // Sound is turned on here only when the player is not fullscreen;
                            // entering and leaving fullscreen turn it on in their own callbacks.
                            if (!holderImage.videoCover.isIfCurrentIsFullscreen()) {

                                //不静音
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            // The duration text is hidden when preparing starts and stays hidden on
                            // resume. Live rows show their state badge again on resume.
                            super.onClickResume(url, objects);
                            holderImage.status.setVisibility(View.GONE);
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            // Preparing hides the duration text, and the resume callback above
                            // keeps it hidden.
                            holderImage.status.setVisibility(View.GONE);

                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);

                            //退出全屏不静音
                            GSYVideoManager.instance().setNeedMute(false);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            //不静音
                            GSYVideoManager.instance().setNeedMute(false);
                            // The first callback argument is cast to String and used as the
                            // fullscreen player's title.
                            holderImage.videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(holderImage.videoCover);

            //隐藏title
            holderImage.videoCover.getTitleTextView().setVisibility(View.GONE);
            //隐藏返回按键
            holderImage.videoCover.getBackButton().setVisibility(View.GONE);
            //设置全屏按键功能
            holderImage.videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
            // The fullscreen button skips the player's own handling and goes straight into window
            // fullscreen through resolveFullBtn.
            holderImage.videoCover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(holderImage.videoCover, holderImage.itemView.getContext());
                }
            });

            // surfaceImageUrl is the cover, with the placeholder drawable shown until it loads.
            holderImage.videoCover.loadCoverImage(list.get(posFinal).surfaceImageUrl, R.drawable.ic_video_cover_place);

            NewsModel mNewsListInfoa = list.get(posFinal);
            // The share button and the share count both open the dialog with share type 2.
            holderImage.btnShare.setOnClickListener(v -> {
                showDialogShare(mNewsListInfoa, 2);
            });
            holderImage.txtShare.setOnClickListener(v -> {
                showDialogShare(mNewsListInfoa, 2);
            });

        } else if (holder instanceof ViewHolderLive) {
            ViewHolderLive holderImage = (ViewHolderLive) holder;

            // Live rows need cmsJumpNative for the stream url, the like id and the state badge.
            // Without it the bind stops after the texts, with the player hidden and listeners cleared.
            if (list.get(posFinal).cmsJumpNative == null) {
                holderImage.txtTitle.setText(list.get(posFinal).masterTitle);
                holderImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(posFinal).publishTime));
                holderImage.txtLike.setText(list.get(posFinal).thumbsupCount);
                holderImage.txtShare.setText(list.get(posFinal).appShareCount);
                holderImage.status.setImageDrawable(null);
                holderImage.videoCover.setVisibility(View.INVISIBLE);
                holderImage.likeBtn.setOnClickListener(null);
                holderImage.txtLike.setOnClickListener(null);
                holderImage.btnShare.setOnClickListener(null);
                holderImage.txtShare.setOnClickListener(null);
                holder.itemView.setOnClickListener(null);
                return;
            }
            // The player is made visible again, because an earlier bind of this recycled holder
            // may have hidden it in the early-return branch.
            holderImage.videoCover.setVisibility(View.VISIBLE);

            // Captured so the like lambdas and onLiveLikeClick use this item's native id.
            CmsJumpNative cjn = list.get(posFinal).cmsJumpNative;
            NewsModel mNewsListInfo = list.get(posFinal);

            holderImage.txtTitle.setText(list.get(posFinal).masterTitle);

            holderImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(posFinal).publishTime));
            holderImage.txtLike.setText(list.get(posFinal).thumbsupCount);
            holderImage.txtShare.setText(list.get(posFinal).appShareCount);


            String mUrl = list.get(posFinal).cmsJumpNative.url;

            // A null stream url is replaced with a fixed fallback stream address, so the player
            // always gets a url to build with.
            if (mUrl == null) {
                mUrl = "http://ivi.bupt.edu.cn/hls/cctv1hd.m3u8";
            }

            // Live likes send the native id as domainId with classId "3". parseLikeCount reads an
            // empty count as 0, so the first like shows "1".
            holderImage.likeBtn.setOnClickListener(v -> {
                Map<String, String> params = new ArrayMap<>();
                params.put("productCode", "gd.wenshuixian");
                params.put("customerId", Account.getId());
                params.put("domainId", cjn.nativeId);
                params.put("classId", "3");

                ArticleNewsHelper.onThumbsUp(params, new ArticleNewsHelper.OnExecuteBack() {
                    @Override
                    public void onExecuted(boolean success, String msg, int code) {
                        if (success) {
                            int iLike = parseLikeCount(holderImage.txtLike) + 1;
                            holderImage.txtLike.setText(String.valueOf(iLike));
                            Factory.myToastSuccess(holder.itemView.getContext(), "点赞成功");
                        }
                    }
                });
            });
            // Tapping the count text sends the same like request through onLiveLikeClick.
            holderImage.txtLike.setOnClickListener(v -> {
                onLiveLikeClick(cjn, holderImage, holder, mNewsListInfo, v);

            });

            // States 1, 2 and 3 pick the not-started, live and replay badges. Any other state
            // leaves the image view as it was.
            if (cjn.state == 1) {
                //暂未开播
                holderImage.status.setImageResource(R.drawable.vm_status_trailer);
            } else if (cjn.state == 2) {
                //直播中
                holderImage.status.setImageResource(R.drawable.vm_status_living);
            } else if (cjn.state == 3) {
                //回放
                holderImage.status.setImageResource(R.drawable.vm_status_back);
            }


            gsyVideoOptionBuilder.setIsTouchWiget(false).setUrl(mUrl)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(GSYVideoBaseManager.TAG)
                    .setAutoFullWithSize(true).setVideoTitle("")
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(holder.getAdapterPosition())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            Log.e("wh", "onPrepared----");
                            if (!holderImage.videoCover.isIfCurrentIsFullscreen()) {

                                //不静音
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                            // On resume the state badge comes back, while the video row keeps its
                            // duration text hidden.
                            holderImage.status.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            // The state badge is hidden while the stream prepares.
                            holderImage.status.setVisibility(View.GONE);

                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);

                            //退出全屏不静音
                            GSYVideoManager.instance().setNeedMute(false);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            //不静音
                            GSYVideoManager.instance().setNeedMute(false);
                            // As in the video row, the first callback argument is cast to String
                            // and used as the fullscreen title.
                            holderImage.videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(holderImage.videoCover);

            //隐藏title
            holderImage.videoCover.getTitleTextView().setVisibility(View.GONE);
            //隐藏返回按键
            holderImage.videoCover.getBackButton().setVisibility(View.GONE);
            //设置全屏按键功能
            holderImage.videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
            holderImage.videoCover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(holderImage.videoCover, holderImage.itemView.getContext());
                }
            });

            // Same cover loading as the video row.
            holderImage.videoCover.loadCoverImage(list.get(posFinal).surfaceImageUrl, R.drawable.ic_video_cover_place);


            NewsModel mNewsListInfoa = list.get(posFinal);
            // Live shares also use type 2. initShare then builds the share link from
            // cmsJumpNative.nativeId.
            holderImage.btnShare.setOnClickListener(v -> {
                showDialogShare(mNewsListInfoa, 2);
            });
            holderImage.txtShare.setOnClickListener(v -> {
                showDialogShare(mNewsListInfoa, 2);
            });


        }
        // Copied into a final local so the click lambda can capture it. It is -1 for the banner
        // row.
        final int pos = posFinal;
        holder.itemView.setOnClickListener(v -> {
            // Excludes the banner row, whose pos is -1, so its tap does nothing.
            if (pos >= 0) {
                CmsJumpNative cmsJumpNative = list.get(pos).cmsJumpNative;
                // Falls back to an empty native id for items without cmsJumpNative.
                String nativeId = cmsJumpNative != null ? list.get(pos).cmsJumpNative.nativeId : "";
                cmsJumpNative = list.get(pos).cmsJumpNative;
                // Link items open the web screen with cmsAllLink.linkUrl, or an empty url when
                // cmsAllLink is null.
                if (list.get(pos).sourceClassify.equals("link")) {
                    String url="";
                    if (list.get(pos).cmsAllLink !=null){
                        url=list.get(pos).cmsAllLink.linkUrl;
                    }
                    Factory.LogE("url-web", url);
                    ARouter.getInstance().build("/appmine/info/webActivity")
                            .withString("url", url)
                            .withString("title", list.get(pos).masterTitle)
                            .withString("urlImage", list.get(pos).surfaceImageUrl)
                            .withBoolean("isRefreshTitle", false)
                            .navigation();
                } else if (list.get(pos).sourceClassify.equals("live") && cmsJumpNative != null && "0".equals(cmsJumpNative.natives)) {

                    ARouter.getInstance().build("/appmine/info/webActivity")
                            .withString("url", cmsJumpNative.url)
                            .withString("title", list.get(pos).masterTitle)
                            .withString("urlImage", list.get(pos).surfaceImageUrl)
                            .withBoolean("isRefreshTitle", false)
                            .navigation();
                } else if (!list.get(pos).sourceClassify.equals("live") && !list.get(pos).sourceClassify.equals("video")) {
                    ARouter.getInstance().
                            build(NewsTypeTool.getRoutePath(list.get(pos).sourceClassify))
                            .withString("id", list.get(pos).id)
                            .withString("classId", classId)
                            .withString("nativeId", nativeId)
                            .navigation();
                }
            }

        });

        // Debug log of position and type name, skipped for the banner row.
        if (posFinal >= 0) {
            Factory.LogE("news-tp", position + ": " + NewsTypeTool.getNewsTpName(list.get(posFinal).sourceClassify));
        }
    }

    /**
     * Sends a like for a live item keyed by its native id with classId "3". On success it adds one
     * to the shown count, which is read as 0 when empty. v is not read.
     */
    public void onLiveLikeClick(CmsJumpNative cjn, ViewHolderLive holderImage, @NonNull RecyclerView.ViewHolder holder, NewsModel mNewsListInfo, View v) {

        // Same request fields as the like button's lambda in the live branch of onBindViewHolder.
        Map<String, String> params = new ArrayMap<>();
        params.put("productCode", "gd.wenshuixian");
        params.put("customerId", Account.getId());
        params.put("domainId", cjn.nativeId);
        params.put("classId", "3");

        ArticleNewsHelper.onThumbsUp(params, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean success, String msg, int code) {
                if (success) {
                    int iLike = parseLikeCount(holderImage.txtLike) + 1;
                    holderImage.txtLike.setText(String.valueOf(iLike));
                    Factory.myToastSuccess(holder.itemView.getContext(), "点赞成功");
                }
            }
        });
        // Logged right after the request is handed off, not after it completes.
        Factory.LogE("ss-ss", mNewsListInfo.sourceClassify);
    }

    /**
     * Trims the shown text, then parses it. For example " 12 " gives 12 and "" gives 0.
     */
    private int parseLikeCount(TextView txtLike) {
        String text = txtLike.getText().toString().trim();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * One extra row is counted for the banner when bannerList is non-empty. For example, 10 news
     * items plus banners give 11 rows.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (bannerList != null && bannerList.size() > 0) {
            size = 1;
        }
        return list.size() + size;
    }

    /**
     * Holder for the banner row: the pager and the layout that receives the page indicator.
     */
    public class ViewHolderBanner extends RecyclerView.ViewHolder {
        BannerViewPager viewPager;
        LinearLayout layoutRoot;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_banner);
            layoutRoot = itemView.findViewById(R.id.root_icon);
        }
    }

    public class ViewHolderNotImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTy;
        /**
         * The type label's original colors, kept so that bind can restore them after an isThread 1
         * item has recolored the label.
         */
        private ColorStateList defaultTyColors;

        public ViewHolderNotImage(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            txtTy = (TextView) itemView.findViewById(R.id.txt_type);
            // Read right after inflation, before any bind has changed the color.
            defaultTyColors = txtTy.getTextColors();
        }
    }

    public class ViewHolderRightImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTy;
        private ImageView image;

        public ViewHolderRightImage(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            txtTy = (TextView) itemView.findViewById(R.id.txt_type);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Holder for the three-image row. bind clears all three images before any loading.
     */
    public class ViewHolderThreeImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTp;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;

        public ViewHolderThreeImage(View itemView) {
            super(itemView);
            image1 = (ImageView) itemView.findViewById(R.id.image_1);
            image2 = (ImageView) itemView.findViewById(R.id.image_2);
            image3 = (ImageView) itemView.findViewById(R.id.image_3);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            txtTp = (TextView) itemView.findViewById(R.id.txt_type);
        }
    }

    /**
     * Holder for the big-image row. txtTitle and txtTime are looked up twice, and the second
     * lookup finds the same views.
     */
    public class ViewHolderBigImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTp;
        private ImageView image;

        public ViewHolderBigImage(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            image = (ImageView) itemView.findViewById(R.id.image);

            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            txtTp = (TextView) itemView.findViewById(R.id.txt_type);
        }
    }

    /**
     * Holder for video rows. status is a TextView that shows the formatted duration.
     */
    public class ViewHolderVideo extends RecyclerView.ViewHolder {
        SampleCoverVideo videoCover;
        TextView txtTime;
        TextView txtLike;
        TextView txtShare;
        TextView status;
        TextView txtTitle;
        private View likeBtn;
        private View btnShare;

        public ViewHolderVideo(View view) {
            super(view);
            videoCover = (SampleCoverVideo) view.findViewById(R.id.video_cover);
            status = (TextView) view.findViewById(R.id.tv_duration);
            txtTitle = (TextView) view.findViewById(R.id.tv_title);
            txtLike = (TextView) view.findViewById(R.id.tv_like);
            txtShare = (TextView) view.findViewById(R.id.tv_share);
            txtTime = (TextView) view.findViewById(R.id.tv_des);
            btnShare = view.findViewById(R.id.iv_share);
            likeBtn = view.findViewById(R.id.iv_like);
            //首页隐藏分享和点赞
            btnShare.setVisibility(View.INVISIBLE);
            txtShare.setVisibility(View.INVISIBLE);
            likeBtn.setVisibility(View.INVISIBLE);
            txtLike.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holder for live player rows. status is an ImageView holding the state badge, found under the
     * same id as the video row's duration text.
     */
    public class ViewHolderLive extends RecyclerView.ViewHolder {
        SampleCoverVideo videoCover;
        TextView txtTime;
        ImageView status;
        TextView txtTitle;
        private View btnShare;
        private View likeBtn;
        TextView txtLike;
        TextView txtShare;

        public ViewHolderLive(View view) {
            super(view);
            videoCover = (SampleCoverVideo) view.findViewById(R.id.video_cover);
            status = (ImageView) view.findViewById(R.id.tv_duration);
            txtTitle = (TextView) view.findViewById(R.id.tv_title);
            txtTime = (TextView) view.findViewById(R.id.tv_des);
            btnShare = view.findViewById(R.id.iv_share);
            likeBtn = view.findViewById(R.id.iv_like);
            txtLike = (TextView) view.findViewById(R.id.tv_like);
            txtShare = (TextView) view.findViewById(R.id.tv_share);
        }
    }

    /**
     * Shared by all video and live binds and created in each constructor. Each build call applies
     * the options set just before it.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Enters the player's window fullscreen directly for the given context.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer, Context context) {
        //直接全屏
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * Fills a URL-type share from the item. Image loading is handed to Factory.runOnAsync, while
     * the other fields are set in place before return.
     */
    private ShareInfo initShare(final NewsModel module) {

        final ShareInfo shareInfo = new ShareInfo();
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                shareInfo.image = ShareBundleTool.getImg(module.surfaceImageUrl);
            }
        });

        shareInfo.type = ShareInfo.S_T_URL;//分享URL类型
        shareInfo.imageUrl = module.surfaceImageUrl;//分享图片地址
        shareInfo.textContent = module.masterTitle;//文本内容，分享链接、圖片等时为文本内容
        shareInfo.title = module.masterTitle;

        // Live items build the link from cmsJumpNative.nativeId and all others from id. For live
        // items, cmsJumpNative is read without a null check.
        if (module.sourceClassify.equals("live")) {
            shareInfo.url = "http://www.share-portal.example/qgos-html/view/appShareHtml/live/live.html?id=" + module.cmsJumpNative.nativeId;
        } else {
            shareInfo.url = "http://www.share-portal.example/qgos-html/view/appShareHtml/news/news.html?id=" + module.id;
        }

        Factory.LogE("taype", module.sourceClassify + " ** ");
        // classId is "1" and domainId is the item id for every share, including live ones.
        shareInfo.classId = "1";
        shareInfo.userId = Account.getId();
        shareInfo.productCode = "";
        shareInfo.domainId = module.id;
        return shareInfo;
    }

    /**
     * The dialog is created once and reused. Each call replaces its data and share type and shows
     * it under this class's name as the fragment tag.
     */
    private void showDialogShare(NewsModel mModule, int type) {
        // Returns without a share when no fragment manager has been set.
        if (supportFragmentManager == null) return;
        if (dialog == null)
            dialog = new ShareDialog(initShare(mModule), false);
        dialog.setData(initShare(mModule));
        dialog.setShareType(type);
        dialog.show(supportFragmentManager, this.getClass().getName());
    }
}
