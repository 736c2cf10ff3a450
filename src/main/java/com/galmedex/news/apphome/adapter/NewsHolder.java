/*
 * Binds the rows of a news-feed RecyclerView. Each nested ViewHolder looks up its views once in
 * its constructor, and its setData fills them from a NewsModel and wires the taps. Taps go through
 * two static dispatchers. newsJump picks an ARouter screen from the model's sourceClassify string,
 * and moduleJump picks one from a DocumentInfo's numeric jumpType. Holders built from a
 * DocumentInfo list (banner, action bar, two-image bar) and the special bar use moduleJump, while
 * the article-style rows use newsJump. The video row also applies a caller-supplied
 * GSYVideoOptionBuilder to its player and reports a play once the video is prepared.
 */
package com.galmedex.news.apphome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.bean.CmsJumpNative;
import com.lk.robin.commonlibrary.bean.DocumentInfo;
import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.MyGlideTool;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.lk.robin.commonlibrary.views.newBanner.BannerViewPager;
import com.galmedex.news.apphome.R;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;
import java.util.Map;

/**
 * Has no state of its own. It only groups the row holders and the two jump helpers, so every
 * holder shares the same routing rules.
 */
public class NewsHolder {
    /**
     * 一图正文
     */
    public static class ViewHolderOneImage extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private TextView txtTime;
        /**
         * Holds the "置顶" label. It is visible only when isThread == 1; any other value, including
         * 0, sets it GONE so it takes no space.
         */
        private TextView txtTy;
        private ImageView image;
        /**
         * For non-video rows this is set INVISIBLE rather than GONE, so the badge keeps its space
         * and the title layout does not shift between video and non-video items.
         */
        private TextView txtDuration;

        /**
         * setData only rebinds the views found here, so the inflated layout must contain every id
         * looked up in this constructor.
         */
        public ViewHolderOneImage(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTy = itemView.findViewById(R.id.txt_type);
            image = itemView.findViewById(R.id.image);
            txtDuration = itemView.findViewById(R.id.txt_duration);
        }

        /**
         * The context parameter is unused; images load with the item view's own context. setData
         * sets the pinned label and the duration badge in both branches, so a recycled holder does
         * not keep them from its previous item.
         */
        public void setData(Context context, NewsModel data) {
            txtTitle.setText(data.masterTitle);
            if (data.isThread == 1) {
                txtTy.setText("置顶");
                txtTy.setVisibility(View.VISIBLE);
            } else {
                txtTy.setVisibility(View.GONE);
            }
            txtTime.setText(DateTimeTool.getTimeFormatText(data.publishTime));
            GlideUtils.loadImage(itemView.getContext(),data.surfaceImageUrl,image);
            // Calling equalsIgnoreCase on the literal accepts a null sourceClassify and also
            // matches "VIDEO". newsJump's switch is case-sensitive, so an item whose value is
            // "VIDEO" gets a duration badge here but no route when tapped.
            if ("video".equalsIgnoreCase(data.sourceClassify)) {//视频
                // duration is a whole number of seconds as text; no link or a null or non-numeric
                // duration leaves the label empty.
                txtDuration.setText(DateTimeTool.formatSeconds(data.cmsAllLink == null ? null : data.cmsAllLink.duration));
                txtDuration.setVisibility(View.VISIBLE);
            } else {//新闻  图片
                txtDuration.setVisibility(View.INVISIBLE);
            }
            // The listener is replaced on every bind, and the lambda captures the current data. A
            // recycled row therefore always opens the item it now shows.
            itemView.setOnClickListener(v -> {
                newsJump(data);
            });

        }

    }

    /**
     * 大图
     */
    static class ViewHolderBigImage extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView txtTitle;
        private TextView txtTp;
        private TextView txtTime;

        public ViewHolderBigImage(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            image = itemView.findViewById(R.id.image);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTp = itemView.findViewById(R.id.txt_type);
        }

        /**
         * Uses the same pinned-label rule as the one-image row, but with a single full-width cover
         * image and no duration badge. The click listener is rebound here before the time text is
         * set; the order does not matter because both run during the bind.
         */
        public void setData(Context context, NewsModel data) {
            GlideUtils.loadImage(itemView.getContext(), data.surfaceImageUrl, image);
            txtTitle.setText(data.masterTitle);
            if (data.isThread == 1) {
                txtTp.setText("置顶");
                txtTp.setVisibility(View.VISIBLE);
            } else {
                txtTp.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> {
                newsJump(data);
            });
            txtTime.setText(DateTimeTool.getTimeFormatText(data.publishTime));
        }
    }

    /**
     * 三图
     */
    public static class ViewHolderThreeImage extends RecyclerView.ViewHolder {

        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private TextView txtTitle;
        private TextView txtTy;
        private TextView txtTime;
        private TextView txtImageCount;

        public ViewHolderThreeImage(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTy = itemView.findViewById(R.id.txt_type);
            txtImageCount = itemView.findViewById(R.id.txt_image_count);
            image1 = itemView.findViewById(R.id.image_1);
            image2 = itemView.findViewById(R.id.image_2);
            image3 = itemView.findViewById(R.id.image_3);
        }

        public void setData(Context context, NewsModel data) {
            txtTitle.setText(data.masterTitle);
            if (data.isThread == 1) {
                txtTy.setText("置顶");
                txtTy.setVisibility(View.VISIBLE);
            } else {
                txtTy.setVisibility(View.GONE);
            }
            // surfaceImageUrl holds comma-separated URLs. For "a,b,c,d" the three slots get a, b
            // and c, and d is only counted. With fewer than three parts, none of the three images
            // is loaded.
            String[] split = data.surfaceImageUrl.split(",");
            if (split.length >= 3) {
                GlideUtils.loadImage(itemView.getContext(), split[0], image1);
                GlideUtils.loadImage(itemView.getContext(), split[1], image2);
                GlideUtils.loadImage(itemView.getContext(), split[2], image3);
            }
            txtTime.setText(DateTimeTool.getTimeFormatText(data.publishTime));
            // For picture items the count is the number of parts and is not capped at three. For
            // example, "a,b,c,d" shows "4 张". String.split drops trailing empty parts, so "a,b,"
            // counts as 2.
            if ("picture".equalsIgnoreCase(data.sourceClassify)) {
                StringBuffer text = new StringBuffer(split.length + " 张");
                txtImageCount.setText(text);
                txtImageCount.setVisibility(View.VISIBLE);
            } else {
                txtImageCount.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> {
                newsJump(data);
            });
        }


    }

    /**
     * 只有标题没有图
     */
    public static class ViewHolderOnlyTitle extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private TextView txtTy;
        private TextView txtTime;

        public ViewHolderOnlyTitle(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTy = itemView.findViewById(R.id.txt_type);
        }

        /**
         * A text-only row with title, pinned label and time. It uses the same newsJump tap routing
         * as the image rows.
         */
        public void setData(Context context, NewsModel data) {
            txtTitle.setText(data.masterTitle);
            if (data.isThread == 1) {
                txtTy.setText("置顶");
                txtTy.setVisibility(View.VISIBLE);
            } else {
                txtTy.setVisibility(View.GONE);
            }
            txtTime.setText(DateTimeTool.getTimeFormatText(data.publishTime));
            itemView.setOnClickListener(v -> {
                newsJump(data);
            });
        }
    }

    /**
     * 视频直播
     */
    public static class ViewHolderLive extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private ImageView image;
        private View vICon;

        public ViewHolderLive(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            image = itemView.findViewById(R.id.image);
            // Found as v_dian. It is coloured with the theme colour once in the constructor,
            // together with the title.
            vICon= itemView.findViewById(R.id.v_dian);
            // The theme colour is applied when the holder is created, not on each bind.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // Account.getThemeColor() must return a form such as "#RRGGBB".
            txtTitle.setTextColor(Color.parseColor(Account.getThemeColor()));
            vICon.setBackgroundColor(Color.parseColor(Account.getThemeColor()));
        }

        /**
         * Only the title and cover image are rebound. This row has no pinned label and no time.
         */
        public void setData(Context context, NewsModel data) {
            txtTitle.setText(data.masterTitle);
            GlideUtils.loadImage(itemView.getContext(),data.surfaceImageUrl,image);
            itemView.setOnClickListener(v -> {
                newsJump(data);
            });
        }
    }

    /**
     * 专题
     */
    public static class ViewHolderSubject extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView txtTitle;
        private ImageView image;
        private LinearLayout root;

        public ViewHolderSubject(View itemView) {
            super(itemView);
            // txt_title is the themed header, coloured once here. The item's own title goes to
            // txt_info_title in setData.
            title = itemView.findViewById(R.id.txt_title);
            txtTitle = itemView.findViewById(R.id.txt_info_title);
            image = itemView.findViewById(R.id.image);
            root = itemView.findViewById(R.id.layout_info);
            title.setTextColor(Color.parseColor(Account.getThemeColor()));
        }

        /**
         * The header title and image come from cmsJumpNative. The list below is rebuilt only when
         * dataList is present; with a null cmsJumpNative or dataList, the layout is left as it
         * was.
         */
        public void setData(Context context, NewsModel data) {
            if (data.cmsJumpNative != null) {
                txtTitle.setText(data.cmsJumpNative.nativeTitle);
                GlideUtils.loadImage(itemView.getContext(),data.cmsJumpNative.nativeUrl,image);
            }
            if (data.cmsJumpNative != null && data.cmsJumpNative.dataList != null) {
                List<CmsJumpNative.CmsItem> dataList = data.cmsJumpNative.dataList;
                // Cleared before inflating, so rebinding a recycled row replaces the lines instead
                // of appending to them. Two entries give exactly two child lines.
                root.removeAllViews();
                for (int i = 0; i < dataList.size(); i++) {
                    // Inflated with a null parent, so the root's layout_ attributes are not
                    // applied. addView then gives the line the LinearLayout's default layout
                    // params.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_main_news_special_little_info_layout, null);
                    TextView txtLineTitle = view.findViewById(R.id.txt_little_title);
                    txtLineTitle.setText(dataList.get(i).masterTitle);
                    root.addView(view);
                }
            }

            // The card as a whole routes through newsJump, where a "special" item takes nativeId
            // from cmsJumpNative. The individual lines get no listener of their own.
            itemView.setOnClickListener(v -> {
                newsJump(data);
            });

        }
    }

    /**
     * 头图模板：documentInfoList 轮播，点击按 jumpType 跳转。
     */
    public static class ViewHolderBanner extends RecyclerView.ViewHolder {

        private BannerViewPager viewPager;
        private TextView txtIndex;
        /**
         * The adapter from the latest bind. It is kept in a field so the next bind can call
         * stopAutoPlay on it before a new one is built.
         */
        private BannerHomeAdapter banner;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_banner);
            txtIndex = itemView.findViewById(R.id.text_index);
        }

        /**
         * Each bind stops the previous adapter's auto-play, then creates a new adapter for the
         * same viewPager and starts it. The first bind has no previous adapter, hence the null
         * check.
         */
        public void setData(Context context, NewsModel model) {
            if (banner != null) {
                banner.stopAutoPlay();
            }
            banner = new BannerHomeAdapter(viewPager, model.documentInfoList, txtIndex);
            // Banner taps route by jumpType through moduleJump with the tapped DocumentInfo, not
            // by sourceClassify.
            banner.addOnClickListener((position, info) -> moduleJump(info));
            banner.startAutoPlay();
        }
    }

    /**
     * A single image row whose tap is routed by jumpType through moduleJump, not by
     * sourceClassify.
     */
    static class SpecialBar extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView tv_title;

        public SpecialBar(View inflate) {
            super(inflate);
            // The ids come from the common library's R class, so the layout inflated for this
            // holder must declare those ids.
            image = inflate.findViewById(com.lk.robin.commonlibrary.R.id.image);
            tv_title = inflate.findViewById(com.lk.robin.commonlibrary.R.id.tv_title);
        }

        /**
         * The title view is hidden on every bind; only the image from surfaceImageUrl is shown.
         */
        public void setData(Context context, NewsModel model) {
            MyGlideTool.simperGlide_2_1(itemView.getContext(),model.surfaceImageUrl,image);
            tv_title.setVisibility(View.GONE);
            itemView.setOnClickListener(v->{
                // moduleJump takes a DocumentInfo, so each tap copies the NewsModel's routing
                // fields into a new one. jumpType picks the route, and domainId or linkUrl
                // supplies its target.
                DocumentInfo data=new DocumentInfo();
                data.jumpType=model.jumpType;
                data.masterTitle=model.masterTitle;
                data.masterId=model.masterId;
                data.nativeId=model.nativeId;
                data.domainId=model.domainId;
                data.linkUrl=model.linkUrl;
                data.surfaceImageUrl=model.surfaceImageUrl;
                moduleJump(data);
            });
        }
    }

    /**
     * A row of action entries, with one inflated item view per DocumentInfo in the model.
     */
    static class ActionBar extends RecyclerView.ViewHolder {

        private LinearLayout layout_2;

        public ActionBar(View inflate) {
            super(inflate);
            layout_2 = inflate.findViewById(R.id.layout_action);
        }

        public void setData(Context context, NewsModel model) {
            // Cleared before the null check, so a model without documentInfoList shows an empty
            // bar rather than the previous item's entries.
            layout_2.removeAllViews();
            List<DocumentInfo> documentInfoList = model.documentInfoList;
            if (documentInfoList == null) {
                return;
            }
            for (int i = 0; i < documentInfoList.size(); i++) {
                DocumentInfo info = documentInfoList.get(i);
                // Inflated against layout_2 with attachToRoot false. The item's layout params are
                // resolved against that parent, and the view is then added explicitly by addView.
                View view = LayoutInflater.from(context).inflate(R.layout.item_news_action_item_bar_layout, layout_2, false);
                ImageView image = view.findViewById(R.id.image);
                TextView txtTitle = view.findViewById(R.id.txt_title);
                txtTitle.setText(info.masterTitle);
                //  图片加载器加载图片
                MyGlideTool.simperGlide(itemView.getContext(),info.surfaceImageUrl,image);
                // Each listener captures its own info, so entry i opens documentInfoList.get(i)
                // even after the loop has moved on.
                view.setOnClickListener(v -> {
                    moduleJump(info);
                });

                layout_2.addView(view);
            }
        }
    }

    /**
     * Routes by jumpType. 1 opens the article screen and 4 the video room, both with domainId as
     * "id". 2 opens the special-subject screen with domainId as "nativeId". 5 opens the web screen
     * at linkUrl, with title and image. Any other value, including 3, returns without navigating.
     * Where classId is passed, it is an empty string.
     */
    public static void moduleJump(DocumentInfo data) {
        switch (data.jumpType) {
            case 1://原生文章
                ARouter.getInstance().build("/apphome/HomeInformationActivity")
                        .withString("id", data.domainId)
                        .withString("classId", "")
                        .navigation();
                break;
            case 2://专题
                ARouter.getInstance().build("/apphome/SpecialSubjectActivity")
                        .withString("nativeId", data.domainId)
                        .withString("classId", "")
                        .navigation();
                break;
            case 4://视频点播
                ARouter.getInstance().build("/appvideo/VideoRoomsActivity")
                        .withString("id", data.domainId)
                        .navigation();
                break;
            case 5://url方式 (web)
                ARouter.getInstance().build("/appmine/info/webActivity")
                        .withString("url", data.linkUrl)
                        .withString("title", data.masterTitle)
                        .withString("urlImage", data.surfaceImageUrl)
                        .withBoolean("isRefreshTitle", false)
                        .navigation();
                break;
        }
    }

    /**
     * Routes by sourceClassify, case-sensitively. "news" and "video" open the article screen, and
     * "picture" opens the picture screen, each by the model's id. "live" and "link" read linkUrl
     * from cmsAllLink. "special" reads nativeId from cmsJumpNative. A null model, a null
     * sourceClassify or any other string navigates nowhere.
     */
    public static void newsJump(NewsModel data) {
        // This guard is needed because a switch on a null String throws NullPointerException in
        // Java.
        if (data == null || data.sourceClassify == null) {
            return;
        }
        switch (data.sourceClassify) {   //文章来源
            case "news":   //新闻
            // "news" has no break, so it falls through and both values open the same screen with
            // the same extras.
            case "video":  //视频
                ARouter.getInstance()
                        .build("/apphome/HomeInformationActivity")
                        .withString("id", data.id)
                        .withString("classId", "")
                        .navigation();
                return;

            case "picture":
                ARouter.getInstance()
                        .build("/apphome/PictureInfoNewsActivity")
                        .withString("id", data.id)
                        .withString("classId", "")
                        .navigation();
                return;

            case "live"://直播
                ARouter.getInstance().build("/apphome/HomeVideoRoomActivity")
                        .withString("id", data.id)
                        .withString("image", data.surfaceImageUrl)
                        .withString("video", data.cmsAllLink.linkUrl)
                        .navigation();
                break;

            case "link": //外链
                ARouter.getInstance().build("/appmine/info/webActivity")
                        .withString("url", data.cmsAllLink.linkUrl)
                        .withString("title", data.masterTitle)
                        .withString("urlImage", data.surfaceImageUrl)
                        .withBoolean("isRefreshTitle", false)
                        .navigation();
                break;
            case "special":
                ARouter.getInstance()
                        .build("/apphome/SpecialSubjectActivity")
                        .withString("nativeId", data.cmsJumpNative.nativeId)
                        .withString("classId", "")
                        .navigation();
                break;
            default:
        }
    }

    /**
     * A video row that plays inline in a SampleCoverVideo. The player is configured through the
     * builder the caller passes to setData.
     */
    static class ViewHolderVideo extends RecyclerView.ViewHolder {

        SampleCoverVideo videoCover;
        private View btnShare;
        private View likeBtn;
        TextView status;
        TextView txtTitle;
        TextView txtShare;
        TextView txtLike;
        TextView txtTime;
        private View iv_comment;

        public ViewHolderVideo(View inflate) {
            super(inflate);
            videoCover = inflate.findViewById(R.id.video_cover);
            status = inflate.findViewById(R.id.tv_duration);
            txtTitle = inflate.findViewById(R.id.tv_title);
            txtLike = inflate.findViewById(R.id.tv_like);
            txtShare = inflate.findViewById(R.id.tv_share);
            txtTime=inflate.findViewById(R.id.tv_des);
            btnShare = inflate.findViewById(R.id.iv_share);
            likeBtn = inflate.findViewById(R.id.iv_like);
            // Share and like start INVISIBLE here. setData sets the two buttons GONE for playable
            // rows, so they stop reserving space, while their text labels stay INVISIBLE.
            btnShare.setVisibility(View.INVISIBLE);
            txtShare.setVisibility(View.INVISIBLE);
            likeBtn.setVisibility(View.INVISIBLE);
            txtLike.setVisibility(View.INVISIBLE);
            iv_comment=inflate.findViewById(R.id.iv_comment);

        }

        /**
         * Every option below is set again on each bind. Any values left in the builder by an
         * earlier binding are therefore overwritten before build applies them to this row's
         * videoCover.
         */
        public void setData(GSYVideoOptionBuilder gsyVideoOption, Context context, NewsModel dataBean) {
            txtTitle.setText(dataBean.masterTitle);
            txtTime.setText(DateTimeTool.getTimeFormatText(dataBean.publishTime));
            // Rows without a playable link get no player and no tap, so a reused row shows
            // nothing of its previous binding.
            if (dataBean.cmsAllLink == null || TextUtils.isEmpty(dataBean.cmsAllLink.linkUrl)) {
                videoCover.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                return;
            }
            videoCover.setVisibility(View.VISIBLE);
            // The comment button is hidden only on the playable path; a row without a link returns
            // before this line and leaves it as it was.
            iv_comment.setVisibility(View.GONE);

            // This uses the same duration rule as the one-image row.
            status.setText(DateTimeTool.formatSeconds(dataBean.cmsAllLink.duration));
            btnShare.setVisibility(View.GONE);
            likeBtn.setVisibility(View.GONE);
            // The play tag and the adapter position together identify this row's player among the
            // list's players. getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the
            // holder has no adapter position at this time.
            gsyVideoOption
                    .setIsTouchWiget(false)
                    .setUrl(dataBean.cmsAllLink.linkUrl)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setAutoFullWithSize(true)
                    .setLockLand(true)
                    .setPlayTag(GSYVideoBaseManager.TAG)
                    .setVideoTitle("")
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getAdapterPosition())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            // Once the video is prepared, sound is switched on unless the player
                            // is fullscreen. addVideo then reports the play for this item's id, so
                            // the report follows each prepare callback rather than each bind.
                            super.onPrepared(url, objects);
                            Log.e("wh", "onPrepared----");
                            if (!videoCover.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                            addVideo(dataBean.id);
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                            // The duration label is hidden while preparing or playing and stays
                            // hidden when playback is resumed by a click.
                            status.setVisibility(View.GONE);
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            status.setVisibility(View.GONE);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            // Leaving fullscreen switches sound on, just as entering fullscreen
                            // does below.
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                            // The fullscreen title comes from the callback's first extra argument,
                            // cast to String. The inline title view is hidden after build.
                            videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(videoCover);


            // Inline, the title and back button are hidden and only the fullscreen button is
            // shown. Its click handler is replaced with resolveFullBtn.
            videoCover.getTitleTextView().setVisibility(View.GONE);
            videoCover.getBackButton().setVisibility(View.GONE);
            videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
            videoCover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(videoCover, itemView.getContext());
                }
            });
            // Loads the cover from surfaceImageUrl, with ic_video_cover_place as the placeholder
            // drawable.
            videoCover.loadCoverImage(dataBean.surfaceImageUrl, R.drawable.ic_video_cover_place);
            // The row itself routes through newsJump like the other article rows. Rows without a
            // link cleared this listener earlier instead.
            itemView.setOnClickListener(v -> {
                newsJump(dataBean);
            });
        }

        //全屏幕按键处理
        private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer, Context context) {
            // Opens this row's player in a fullscreen window using the item view's context. Both
            // boolean flags are passed as true.
            standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
        }


        /**
         * Reports a played video. The item's id is sent as domainId, classId is fixed to "1", and
         * null is passed where a result callback could go.
         */
        private void addVideo(String domainId) {
            Map<String, String> params = new ArrayMap<>();
            params.put("domainId", domainId);
            params.put("classId", "1");
            ArticleNewsHelper.onAddVideoClick(params, null);
        }

    }

    /**
     * Up to two image cards shown side by side, filled from the first two entries of
     * documentInfoList.
     */
    static class TwoImageBar extends RecyclerView.ViewHolder {
        private ImageView image_1;
        private ImageView image_2;
        private TextView tv_title1;
        private TextView tv_title2;
        private LinearLayout ll_content_1;
        private LinearLayout ll_content_2;

        public TwoImageBar(View inflate) {
            super(inflate);
            image_1 = inflate.findViewById(com.lk.robin.commonlibrary.R.id.image_1);
            image_2 = inflate.findViewById(com.lk.robin.commonlibrary.R.id.image_2);
            tv_title1 = inflate.findViewById(com.lk.robin.commonlibrary.R.id.tv_title1);
            tv_title2 = inflate.findViewById(com.lk.robin.commonlibrary.R.id.tv_title2);
            ll_content_1 = inflate.findViewById(com.lk.robin.commonlibrary.R.id.ll_content_1);
            ll_content_2 = inflate.findViewById(com.lk.robin.commonlibrary.R.id.ll_content_2);
        }

        public void setData(Context context, NewsModel model) {
            // Both cards start hidden and are shown only when an entry exists for them. A null or
            // empty list shows neither card, one entry shows only the first, and entries past the
            // second are ignored. INVISIBLE keeps each card's slot, so a lone first card does not
            // move.
            ll_content_1.setVisibility(View.INVISIBLE);
            ll_content_2.setVisibility(View.INVISIBLE);
            List<DocumentInfo> documentInfoList = model.documentInfoList;
            if (documentInfoList != null) {
                if (documentInfoList.size() > 0) {
                    // Walks the whole list, though only indexes 0 and 1 take any action.
                    for (int i = 0; i < documentInfoList.size(); i++) {
                        DocumentInfo documentInfo = documentInfoList.get(i);
                        if (i == 0) {
                            ll_content_1.setVisibility(View.VISIBLE);
                            // An empty or null title hides the caption entirely instead of leaving
                            // an empty line under the image.
                            if (TextUtils.isEmpty(documentInfo.masterTitle)) {
                                tv_title1.setVisibility(View.GONE);
                            } else {
                                tv_title1.setVisibility(View.VISIBLE);
                                tv_title1.setText(documentInfo.masterTitle);
                            }
                            MyGlideTool.simperGlide_16_9(context,documentInfo.surfaceImageUrl,image_1);
                            // Only the image gets a listener, not the whole card, and it routes by
                            // jumpType through moduleJump.
                            image_1.setOnClickListener(v -> {
                                moduleJump(documentInfo);
                            });
                        }
                        if (i == 1) {
                            ll_content_2.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(documentInfo.masterTitle)) {
                                tv_title2.setVisibility(View.GONE);
                            } else {
                                tv_title2.setVisibility(View.VISIBLE);
                                tv_title2.setText(documentInfo.masterTitle);
                            }
                            // The second card mirrors the first, with its own caption rule and a
                            // 16:9 load into image_2.
                            MyGlideTool.simperGlide_16_9(context,documentInfo.surfaceImageUrl,image_2);
                            image_2.setOnClickListener(v -> {
                                moduleJump(documentInfo);
                            });
                        }

                    }
                }
            }
        }
    }

}
