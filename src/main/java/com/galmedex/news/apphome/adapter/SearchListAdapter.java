/*
 * Binds search results into a RecyclerView using one of six row layouts, chosen per item from its
 * sourceClassify and listStyle. getItemViewType returns a layout resource id, onCreateViewHolder
 * inflates that id and wraps it in the matching holder, and onBindViewHolder dispatches on the
 * holder class. The bind step fills text, images, a GSY video player or a live status, then sets a
 * row click that routes through ARouter by sourceClassify. The list given to the constructor is
 * kept and changed in place by setData and addData, and one GSYVideoOptionBuilder is shared by
 * every video row. The share dialog path only shows once setSupportFragmentManager has been
 * called.
 */
package com.galmedex.news.apphome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.lk.robin.commonlibrary.tools.stringtool.NewsTypeTool;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.module.SearchInfoBean;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held as the caller's own instance; setData and addData modify this same
     * object, so the caller's list changes with it.
     */
    private List<SearchInfoBean.SearchModule> list;
    /**
     * One builder is shared by all video rows. Each bind sets the url, play position and callback
     * again before build applies the options to that row's player.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public SearchListAdapter(List<SearchInfoBean.SearchModule> list) {
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * Returns a layout resource id as the view type, so onCreateViewHolder can inflate it
     * directly. A sourceClassify of "video" or "live" takes priority over listStyle. Otherwise
     * listStyle 5, 3, 4 and 0 select the no-image, three-image, right-image and big-image layouts.
     * For example, a "news" item with listStyle 3 yields item_main_news_title_more_image_layout.
     */
    @Override
    public int getItemViewType(int position) {
        if ("video".equals(list.get(position).sourceClassify)) {
            return R.layout.item_video_type_one;
        } else if ("live".equals(list.get(position).sourceClassify)) {
            return R.layout.item_video_live_layout;
        }
        // listStyle is compared through String.valueOf, so numeric and string styles compare
        // alike, e.g. 5 becomes "5".
        if ("5".equals(String.valueOf(list.get(position).listStyle))) {
            return R.layout.item_main_news_single_title_layout;
        } else if ("3".equals(String.valueOf(list.get(position).listStyle))) {
            return R.layout.item_main_news_title_more_image_layout;
        } else if ("4".equals(String.valueOf(list.get(position).listStyle))) {
            return R.layout.item_main_news_title_image_layout;
        } else if ("0".equals(String.valueOf(list.get(position).listStyle))) {
            return R.layout.item_main_news_title_image_big_layout;
        }

        // Any other style falls back to the video layout, which binds as a title-and-time row when
        // the item has no cmsAllLink url.
        return R.layout.item_video_type_one;

    }

    /**
     * Each branch matches one value that getItemViewType can return. A new layout needs a case
     * there, a branch here and an instanceof case in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        } else if (viewType == R.layout.item_video_live_layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolderLive(view);
        }


        return null;
    }

    /**
     * Dispatches on the holder's class rather than the view type. Every row that does not return
     * early has its item click listener replaced at the end, so a recycled holder does not keep an
     * earlier row's target.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //不带图片类型
        if (holder instanceof ViewHolderNotImage) {
            ViewHolderNotImage viewHolderNotImage = (ViewHolderNotImage) holder;
            viewHolderNotImage.txtTitle.setText(list.get(position).masterTitle);
            viewHolderNotImage.txtTy.setText(NewsTypeTool.getNewsTpName(list.get(position).sourceClassify));
            // The type label is visible only when the type name resolves to 专题 (special topic);
            // every other type hides it.
            if ("专题".equals(NewsTypeTool.getNewsTpName(list.get(position).sourceClassify))) {
                viewHolderNotImage.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolderNotImage.txtTy.setVisibility(View.GONE);
            }
            viewHolderNotImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position).publishTime));
        }
        //大图
        else if (holder instanceof ViewHolderBigImage) {
            ViewHolderBigImage viewHolderBigImage = (ViewHolderBigImage) holder;
            viewHolderBigImage.txtTitle.setText(list.get(position).masterTitle);
            viewHolderBigImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position).publishTime));
            GlideUtils.loadImage(viewHolderBigImage.itemView.getContext(), list.get(position).surfaceImageUrl, viewHolderBigImage.image);
        }
        //三张图片
        else if (holder instanceof ViewHolderThreeImage) {
            ViewHolderThreeImage viewHolderThreeImage = (ViewHolderThreeImage) holder;
            viewHolderThreeImage.txtTitle.setText(list.get(position).masterTitle);
            viewHolderThreeImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position).publishTime));
            // All three images are cleared first, so a recycled row never shows the previous
            // item's pictures while loading or when this item lacks a valid set.
            viewHolderThreeImage.image1.setImageDrawable(null);
            viewHolderThreeImage.image2.setImageDrawable(null);
            viewHolderThreeImage.image3.setImageDrawable(null);
            String strImage = list.get(position).surfaceImageUrl;
            if (!TextUtils.isEmpty(strImage)) {
                // surfaceImageUrl holds comma-separated URLs, and images load only when there are
                // exactly three. For example, "a,b,c" fills all three views, while "a,b" leaves
                // all three blank.
                String[] imageArr = strImage.split(",");
                if (imageArr.length == 3) {
                    GlideUtils.loadImage(viewHolderThreeImage.itemView.getContext(), imageArr[0], viewHolderThreeImage.image1);
                    GlideUtils.loadImage(viewHolderThreeImage.itemView.getContext(), imageArr[1], viewHolderThreeImage.image2);
                    GlideUtils.loadImage(viewHolderThreeImage.itemView.getContext(), imageArr[2], viewHolderThreeImage.image3);
                }

            }
        }
        //右侧图片
        else if (holder instanceof ViewHolderRightImage) {
            ViewHolderRightImage viewHolderRightImage = (ViewHolderRightImage) holder;
            viewHolderRightImage.txtTitle.setText(list.get(position).masterTitle);
            viewHolderRightImage.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position).publishTime));
            viewHolderRightImage.txtTy.setText(NewsTypeTool.getNewsTpName(list.get(position).sourceClassify));
            if ("专题".equals(NewsTypeTool.getNewsTpName(list.get(position).sourceClassify))) {
                viewHolderRightImage.txtTy.setVisibility(View.VISIBLE);
            } else {
                viewHolderRightImage.txtTy.setVisibility(View.GONE);
            }
            GlideUtils.loadImage(viewHolderRightImage.itemView.getContext(), list.get(position).surfaceImageUrl, viewHolderRightImage.image);
        }
        //视频item
        else if (holder instanceof ViewHolderVideo) {
            final ViewHolderVideo video_ = (ViewHolderVideo) holder;
            // Rows with no cmsAllLink or an empty linkUrl show only title and time, hide the player
            // and return here with no item click listener.
            if (list.get(position).cmsAllLink == null
                    || TextUtils.isEmpty(list.get(position).cmsAllLink.linkUrl)) {
                video_.txtTitle.setText(list.get(position).masterTitle);
                video_.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position).publishTime));
                video_.videoCover.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                return;
            }
            // Shows the player again in case this holder was last bound to a row with no link and
            // hidden there.
            video_.videoCover.setVisibility(View.VISIBLE);

            // Like and share counts are blanked and their buttons set INVISIBLE, so they keep
            // their layout space instead of collapsing as GONE would.
            video_.txtLike.setText("");
            video_.txtShare.setText("");
            video_.txtTitle.setText(list.get(position).masterTitle);
            video_.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position).publishTime));
            video_.btnShare.setVisibility(View.INVISIBLE);
            video_.likeBtn.setVisibility(View.INVISIBLE);

            // Sets this row's url and adapter position on the shared builder, then build copies
            // the options onto this row's player. setPlayTag together with setPlayPosition tells
            // the player manager which row owns the playback.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(list.get(position).cmsAllLink.linkUrl)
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
                            // Sound is enabled on prepare only for inline playback; the fullscreen
                            // enter and quit callbacks unmute on their own.
                            if (!video_.videoCover.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                            // The tv_duration label is hidden once preparation starts and shown
                            // again when the user resumes playback.
                            video_.status.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            video_.status.setVisibility(View.GONE);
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
                            // Reads objects[0] as a String title and sets it on getCurrentPlayer,
                            // the fullscreen player, because the inline title is hidden and set to
                            // empty.
                            video_.videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(video_.videoCover);
            // Inline, only the fullscreen button stays visible; the title and back button are
            // hidden.
            video_.videoCover.getTitleTextView().setVisibility(View.GONE);
            video_.videoCover.getBackButton().setVisibility(View.GONE);
            video_.videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
            // Replaces the player's own fullscreen handling so that a tap goes straight to
            // landscape through resolveFullBtn.
            video_.videoCover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    resolveFullBtn(video_.videoCover, video_.itemView.getContext());
                }
            });

            // The cover image comes from surfaceImageUrl, with ic_video_cover_place as the
            // placeholder.
            video_.videoCover.loadCoverImage(list.get(position).surfaceImageUrl, R.drawable.ic_video_cover_place);
        }
        //直播item
        else if (holder instanceof ViewHolderLive) {
            final ViewHolderLive video_ = (ViewHolderLive) holder;
            GlideUtils.loadImage(video_.itemView.getContext(), list.get(position).surfaceImageUrl, video_.image);
            video_.tvTitle.setText(list.get(position).masterTitle);
            video_.tvDes.setText(DateTimeTool.getTimeFormatText(list.get(position).publishTime));
            //回看状态(1-预告，2-直播中，3-回看,4-直播结束)
            if (list.get(position).liveStatus == 1) {
                video_.status.setImageResource(R.drawable.vm_status_trailer);
            } else if (list.get(position).liveStatus == 2) {
                video_.status.setImageResource(R.drawable.vm_status_living);
            } else if (list.get(position).liveStatus == 3) {
                video_.status.setImageResource(R.drawable.vm_status_back);
            } else if (list.get(position).liveStatus == 4) {
                video_.status.setImageResource(R.mipmap.vm_status_finished);
            }

            //直播互动地址
            if (!TextUtils.isEmpty(list.get(position).h5Url) && list.get(position).h5Url.length() >= 5) {
                video_.tvCommentCount.setVisibility(View.VISIBLE);
                video_.im_comment.setVisibility(View.VISIBLE);
                video_.tvLike.setVisibility(View.VISIBLE);
                video_.ivLike.setVisibility(View.VISIBLE);
            } else {
                video_.tvCommentCount.setVisibility(View.GONE);
                video_.im_comment.setVisibility(View.GONE);
                video_.tvLike.setVisibility(View.GONE);
                video_.ivLike.setVisibility(View.GONE);
            }

        }


        // Link items open the web page with the link url, title and cover. Live and video items
        // open the video room by id. Every other type goes to the route NewsTypeTool maps from
        // sourceClassify, passing id as both id and nativeId and categoryId as classId.
        holder.itemView.setOnClickListener((v) -> {
            if (list.get(position).sourceClassify.equals("link")) {

                // A link item without cmsAllLink does nothing when clicked.
                if (list.get(position).cmsAllLink == null) return;
                Factory.LogE("url-web", list.get(position).cmsAllLink.linkUrl);
                ARouter.getInstance().build("/appmine/info/webActivity")
                        .withString("url", list.get(position).cmsAllLink.linkUrl)
                        .withString("title", list.get(position).masterTitle)
                        .withString("urlImage", list.get(position).surfaceImageUrl)
                        .withBoolean("isRefreshTitle", false)
                        .navigation();
            } else {
                if (list.get(position).sourceClassify.equals("live") || list.get(position).sourceClassify.equals("video")) {

                    ARouter.getInstance().build("/appvideo/VideoRoomsActivity")
                            .withString("nativeId", list.get(position).id)
                            .navigation();

                } else {
                    ARouter.getInstance().build(NewsTypeTool.getRoutePath(list.get(position).sourceClassify))
                            .withString("id", list.get(position).id)
                            .withString("classId", list.get(position).categoryId)
                            .withString("nativeId", list.get(position).id)
                            .navigation();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //直接横屏
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer, Context context) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * Appends the new items and notifies only the inserted range. For example, with 10 rows and 5
     * new items, positions 10 to 14 are inserted. A null list is ignored, and an empty one inserts
     * nothing.
     */
    public void addData(List<SearchInfoBean.SearchModule> list) {
        if (list == null) {
            return;
        }

        int start = this.list.size();

        this.list.addAll(list);

        notifyItemRangeInserted(start, list.size());

    }

    /**
     * Replaces the contents in place and redraws every row. A null list is ignored and keeps the
     * current rows, while an empty list clears them.
     */
    public void setData(List<SearchInfoBean.SearchModule> dataList) {
        if (dataList == null) {
            return;
        }

        list.clear();

        list.addAll(dataList);

        notifyDataSetChanged();

    }

    /**
     * Holder for the title-only layout; txtTy is the type label shown only for special topics.
     */
    public class ViewHolderNotImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtTy;

        public ViewHolderNotImage(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            txtTy = (TextView) itemView.findViewById(R.id.txt_type);

        }
    }

    /**
     * Holder for the three-image layout; image1 to image3 receive the comma-separated URLs in
     * order.
     */
    public class ViewHolderThreeImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;

        public ViewHolderThreeImage(View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image_1);
            image2 = (ImageView) itemView.findViewById(R.id.image_2);
            image3 = (ImageView) itemView.findViewById(R.id.image_3);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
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

    public class ViewHolderBigImage extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtTime;
        private ImageView image;

        public ViewHolderBigImage(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            image = (ImageView) itemView.findViewById(R.id.image);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
        }
    }

    /**
     * Holder for the live layout; status is the tv_duration view, used here as an ImageView for
     * the live-status icon.
     */
    public class ViewHolderLive extends RecyclerView.ViewHolder {
        ImageView status;
        ImageView image;
        ImageView im_comment;
        TextView tvCommentCount;
        TextView tvDes;
        TextView tvLike;
        ImageView ivLike;
        ImageView ivShare;
        TextView tvTitle;

        public ViewHolderLive(View itemView) {
            super(itemView);
            status = (ImageView) itemView.findViewById(R.id.tv_duration);
            im_comment = (ImageView) itemView.findViewById(R.id.im_comment);
            tvCommentCount = (TextView) itemView.findViewById(R.id.txt_comment_count);
            tvDes = (TextView) itemView.findViewById(R.id.tv_des);
            tvLike = (TextView) itemView.findViewById(R.id.tv_like);
            ivLike = (ImageView) itemView.findViewById(R.id.iv_like);
            ivShare = (ImageView) itemView.findViewById(R.id.iv_share);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Holder for the video layout; status is the duration label that the player callbacks show and
     * hide.
     */
    public class ViewHolderVideo extends RecyclerView.ViewHolder {
        SampleCoverVideo videoCover;
        TextView status;
        TextView txtTitle;
        TextView txtLike;
        TextView txtShare;
        TextView txtTime;
        private View btnShare;
        private View likeBtn;


        public ViewHolderVideo(View itemView) {
            super(itemView);
            videoCover = (SampleCoverVideo) itemView.findViewById(R.id.video_cover);
            status = (TextView) itemView.findViewById(R.id.tv_duration);
            txtTitle = (TextView) itemView.findViewById(R.id.tv_title);
            txtLike = (TextView) itemView.findViewById(R.id.tv_like);
            txtShare = (TextView) itemView.findViewById(R.id.tv_share);
            txtTime = (TextView) itemView.findViewById(R.id.tv_des);
            btnShare = itemView.findViewById(R.id.iv_share);
            likeBtn = itemView.findViewById(R.id.iv_like);
        }
    }


    /**
     * Created on the first showDialogShare call and reused afterwards, so it keeps the ShareInfo
     * built from that first model.
     */
    private ShareDialog dialog;

    /**
     * Builds a URL-type share. The title and text are the headline, and the share page is the live
     * page keyed by cmsJumpNative.nativeId for live items, or the video page keyed by id for
     * anything else. The bitmap is assigned inside a Runnable passed to Factory.runOnAsync.
     */
    private ShareInfo initShare(NewsModel model) {
        ShareInfo shareInfo = new ShareInfo();
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                shareInfo.image = ShareBundleTool.getImg(model.surfaceImageUrl);
            }
        });
        shareInfo.type = ShareInfo.S_T_URL;
        shareInfo.imageUrl = model.surfaceImageUrl;
        shareInfo.textContent = model.masterTitle;
        shareInfo.title = model.masterTitle;
        if (model.sourceClassify.equals("live")) {
            shareInfo.url = "http://www.news-portal.example/qgos-html/view/appShareHtml/live/live.html?id=" + model.cmsJumpNative.nativeId;
        } else {
            shareInfo.url = "http://www.news-portal.example/qgos-html/view/appShareHtml/video/video.html?id=" + model.id;
        }

        shareInfo.classId = "1";
        shareInfo.userId = Account.getId();
        shareInfo.productCode = "";
        shareInfo.domainId = model.id;

        return shareInfo;
    }

    /**
     * Must be set before showDialogShare; while it is null, the share dialog is never shown.
     */
    FragmentManager supportFragmentManager;

    public void setSupportFragmentManager(FragmentManager supportFragmentManager) {
        this.supportFragmentManager = supportFragmentManager;
    }

    private void showDialogShare(NewsModel model) {
        if (supportFragmentManager == null) {
            return;
        }

        if (dialog == null) {
            dialog = new ShareDialog(initShare(model), false);
        }

        dialog.show(supportFragmentManager, getClass().getName());


    }


}
