/*
 * Feeds a RecyclerView of video items, choosing one of three row layouts per item and configuring
 * an inline GSY video player in each row. getItemViewType maps an item's listStyle and screenFlag
 * to a view type, getViewHolder inflates the matching holder, and bind hands the item to that
 * holder's bindData. Holders forward taps to onItemClick, which turns share, like and comment taps
 * into codes for the external OnItemClickListener. The two GSYVideoOptionBuilder fields are shared
 * by every holder, so each bindData call rewrites the URL and the options before building its
 * player. When a video is prepared, addVideo reports the view and bumps the visible count.
 */
package com.galmedex.news.appvideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.views.BaseRecyclerAdapter;
import com.lk.robin.commonlibrary.views.BaseRecyclerHolder;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.lk.robin.commonlibrary.views.round.RoundedImageView;
import com.galmedex.news.appvideo.R;
import com.galmedex.news.appvideo.R2;
import com.galmedex.news.appvideo.model.VideoBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

/**
 * Implements OnAdapterItemClick itself and passes this to every holder, so all row taps funnel
 * into onItemClick below.
 */
public class VideoListAdapter extends BaseRecyclerAdapter<VideoBean> implements BaseRecyclerHolder.OnAdapterItemClick {

    /**
     * Used only to inflate rows; each holder keeps its own context, taken from its view, for
     * fullscreen.
     */
    private Context context;
    /**
     * Used as the GSY play tag for every row's player.
     */
    public static final String TAG = "VideoListAdapter";

    /**
     * View-type codes returned by getItemViewType and read by getViewHolder. Any value besides
     * HENGPING and SHUPING gets the ViewHolder03 layout.
     */
    static final int HENGPING = 0, SHUPING = 1, SHANGLAN = 2;
    /**
     * Stays null until setOnItemClickListener is called; while null, share, like and comment taps
     * are ignored.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * The first builder serves ViewHolder01, ViewHolder02 and the first video of ViewHolder03; the
     * second serves only ViewHolder03's second video. They are shared across rows, so each bind
     * must set every option it relies on.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder, gsyVideoOptionBuilder2;

    public VideoListAdapter(final Context context) {
        super(context);
        this.context = context;
        // Created once here and reconfigured on every bind.
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder2 = new GSYVideoOptionBuilder();

    }

    @Override
    public BaseRecyclerHolder<VideoBean> getViewHolder(ViewGroup parent, int viewType) {
        // Example: an item with listStyle 1 and screenFlag 1 gets type SHUPING, so
        // item_video_type_two is inflated for a ViewHolder02.
        if (viewType == HENGPING) {
            // attachToRoot false lets the RecyclerView add the row itself while the parent's
            // layout params still apply.
            return new ViewHolder01(LayoutInflater.from(context).inflate(R.layout.item_video_type_one, parent, false), this);
        } else if (viewType == SHUPING) {
            return new ViewHolder02(LayoutInflater.from(context).inflate(R.layout.item_video_type_two, parent, false), this);
        } else {
            // Reached for SHANGLAN and for any other type value.
            return new ViewHolder03(LayoutInflater.from(context).inflate(R.layout.item_video_type_third, parent, false), this);
        }
    }

    @Override
    public void bind(BaseRecyclerHolder<VideoBean> holder, int position) {
        // Each holder type does its own binding; the item comes from the base adapter's items list
        // at this position.
        holder.bindData(items.get(position));
    }

    @Override
    public void onItemClick(View v, int position) {
        // Type codes: 0 for share, 1 for like, 2 for comment, each sent with the current item. A
        // tap on the whole row, or on any other view, matches none of these ids and is dropped.
        if (onItemClickListener != null) {
            if (v.getId() == R.id.iv_share || v.getId() == R.id.tv_share) {
                onItemClickListener.onClick(0, position, items.get(position));
            } else if (v.getId() == R.id.iv_like || v.getId() == R.id.tv_like) {
                onItemClickListener.onClick(1, position, items.get(position));
            } else if (v.getId() == R.id.iv_comment || v.getId() == R.id.tv_comment) {
                onItemClickListener.onClick(2, position, items.get(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // listStyle 1 splits on screenFlag, where 0 gives HENGPING and any other value SHUPING.
        // listStyle 2 gives SHANGLAN, and every other listStyle falls back to HENGPING, so
        // listStyle 3 renders as a ViewHolder01 row.
        if(items.get(position).listStyle == 1) {
            if (items.get(position).screenFlag == 0) {
                return HENGPING;
            } else {
                return SHUPING;
            }
        }else if(items.get(position).listStyle == 2){
            return SHANGLAN;
        }else{
            return HENGPING;
        }
    }

    /**
     * Single-player row. ViewHolder02 binds the same fields and differs in an extra background
     * image and the cover corner radius.
     */
    class ViewHolder01 extends BaseRecyclerHolder<VideoBean> {
        @BindView(R2.id.video_cover)
        SampleCoverVideo videoCover;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.iv_share)
        ImageView ivShare;
        @BindView(R2.id.iv_like)
        ImageView ivLike;
        @BindView(R2.id.iv_state)
        ImageView ivState;
        @BindView(R2.id.tv_like)
        TextView tvLike;
        @BindView(R2.id.tv_share)
        TextView tvShare;
        @BindView(R2.id.tv_des)
        TextView tvDes;
        @BindView(R2.id.tv_duration)
        TextView duration;
        @BindView(R2.id.root_layout)
        View root;
        @BindView(R2.id.tv_comment)
        TextView tvCommentCount;
        @BindView(R2.id.iv_comment)
        View ivComment;
        @BindView(R2.id.iv_video_count)
        View iv_video_count;
        @BindView(R2.id.tv_video_comment)
        TextView txtVideoViewCount;

        /**
         * Taken from the row view and handed to resolveFullBtn when the fullscreen button is
         * tapped.
         */
        private Context context;

        ViewHolder01(final View view, final OnAdapterItemClick onAdapterItemClick) {
            super(view);
            this.context = view.getContext();
            view.setOnClickListener(v -> onAdapterItemClick.onItemClick(view, getAdapterPosition()));
            ivShare.setOnClickListener(v -> onAdapterItemClick.onItemClick(ivShare, getAdapterPosition()));
            tvShare.setOnClickListener(v -> onAdapterItemClick.onItemClick(tvShare, getAdapterPosition()));
            ivLike.setOnClickListener(v -> onAdapterItemClick.onItemClick(ivLike, getAdapterPosition()));
            tvLike.setOnClickListener(v -> onAdapterItemClick.onItemClick(tvLike, getAdapterPosition()));
            ivComment.setOnClickListener(v -> onAdapterItemClick.onItemClick(ivComment, getAdapterPosition()));
            tvCommentCount.setOnClickListener(v -> onAdapterItemClick.onItemClick(tvCommentCount, getAdapterPosition()));
        }

        /**
         * Every view is rewritten on each bind because the holder is recycled across items; the
         * state badge image noted below is the exception.
         */
        @Override
        public void bindData(VideoBean bean) {
            // String.valueOf matters: setText with an int would treat the number as a string
            // resource id.
            tvLike.setText(String.valueOf(bean.like));
            tvShare.setText(String.valueOf(bean.share));
            iv_video_count.setVisibility(View.VISIBLE);
            // isLike of 1 or more shows the liked icon, and 0 or a negative value shows the other
            // one. refreshItem changes this value and triggers a rebind.
            ivLike.setImageResource(bean.isLike>=1? R.drawable.vm_ic_like : R.drawable.ic_video_support);

            tvTitle.setText(bean.programName);
            txtVideoViewCount.setText(bean.clickCount);
            tvCommentCount.setText(String.valueOf(bean.commentCount));
            tvDes.setText(DateTimeTool.getTimeFormatText(bean.updateTime));

            // Assigned on every bind so the lambda captures the current bean rather than one from
            // an earlier use of the holder. Only modelType 2 with natives 0 opens the web page
            // through ARouter, passing url, title and cover image; other items do nothing on this
            // tap.
            root.setOnClickListener((v) -> {
                if (bean.modelType == 2 && bean.natives == 0) {
                    ARouter.getInstance()
                            .build("/appmine/info/webActivity")
                            .withString("url", bean.url)
                            .withString("title", bean.programName)
                            .withString("urlImage", bean.backgroundImage)
                            .withBoolean("isRefreshTitle", false)
                            .navigation();
                }
            });

            // modelType 2 plays bean.url and shows a state badge instead of a duration, and
            // natives 0 also hides the start button, which leaves the web page as the way in. Any
            // other modelType plays videoUrl and shows a duration.
            if (bean.modelType == 2) {
                gsyVideoOptionBuilder.setUrl(bean.url);
                videoCover.getStartButton().setVisibility(bean.natives == 0 ? View.GONE : View.VISIBLE);
                ivState.setVisibility(View.VISIBLE);
                duration.setVisibility(View.GONE);
                // Here states 0, 1 and 2 pick trailer, living and back. Any other state leaves the
                // badge showing whatever image the recycled view last had.
                if (bean.state == 0) {
                    ivState.setImageResource(R.drawable.vm_status_trailer);
                } else if (bean.state == 1) {
                    ivState.setImageResource(R.drawable.vm_status_living);
                } else if (bean.state == 2) {
                    ivState.setImageResource(R.drawable.vm_status_back);
                }
            } else {
                gsyVideoOptionBuilder.setUrl(bean.videoUrl);
                videoCover.getStartButton().setVisibility(View.VISIBLE);
                ivState.setVisibility(View.GONE);
                duration.setVisibility(View.VISIBLE);
                // durationTime is treated as seconds and multiplied into milliseconds as a long,
                // so 125 becomes 125000 before formatting with mm:ss, and large values do not
                // overflow int arithmetic.
                duration.setText(DateTimeTool.longToStr(bean.durationTime * 1000L, "mm:ss"));
            }

            // The shared builder still holds the URL set just above. All other options and the
            // callback are set again here before build applies them to this row's player.
            // setPlayPosition takes the position at bind time.
            gsyVideoOptionBuilder.setIsTouchWiget(false)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setVideoTitle("")
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getAdapterPosition())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String s, Object... objects) {
                            super.onPrepared(s, objects);
                            Log.e("wh", "onPrepared----");
                            // Sound is switched on when inline playback is ready; in fullscreen,
                            // the enter and quit callbacks do the same.
                            if (!videoCover.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                            //增加点击量
                            addVideo(bean.id, txtVideoViewCount);
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            // Hides the duration label as soon as loading starts; the reset
                            // callback below brings it back for modelType 1.
                            duration.setVisibility(View.GONE);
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
                            // The inline title was set to an empty string, so the fullscreen
                            // player's title comes from the first callback argument, cast to
                            // String.
                            videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                        }
                    }).build(videoCover);

            // Back and title controls are hidden in the list row, and only the fullscreen button
            // stays, routed through resolveFullBtn with this holder's context.
            videoCover.getTitleTextView().setVisibility(View.GONE);
            videoCover.getBackButton().setVisibility(View.GONE);
            videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
            videoCover.getFullscreenButton().setOnClickListener(v -> {
                resolveFullBtn(videoCover, context);
            });
            videoCover.loadCoverImage(bean.backgroundImage, R.drawable.ic_video_cover_place, 6.0F);
            // After the player resets, a modelType 1 item shows its duration again, undoing what
            // onStartPrepared hid.
            videoCover.setOnResetCallBack(() -> {
                if (bean.modelType == 1) {
                    duration.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    //双视频
    class ViewHolder03 extends BaseRecyclerHolder<VideoBean> {
        @BindView(R2.id.video_cover1)
        SampleCoverVideo videoCover;
        @BindView(R2.id.tv_title1)
        TextView tvTitle;
        @BindView(R2.id.iv_state)
        ImageView ivState;
        @BindView(R2.id.iv_state2)
        ImageView ivState2;
        @BindView(R2.id.video_cover2)
        SampleCoverVideo videoCover2;
        @BindView(R2.id.tv_title2)
        TextView tvTitle2;
        @BindView(R2.id.root_1)
        RelativeLayout root1;
        @BindView(R2.id.root_2)
        RelativeLayout root2;

        private Context context;

        /**
         * Only the row view gets a click listener, so onItemClick receives the row view and
         * reports nothing unless its id equals a share, like or comment id.
         */
        ViewHolder03(final View view, final OnAdapterItemClick onAdapterItemClick) {
            super(view);
            this.context = view.getContext();
            view.setOnClickListener(v -> onAdapterItemClick.onItemClick(view, getAdapterPosition()));
        }

        /**
         * Binds the two videos from bean.videoList, not from bean's own fields.
         */
        @Override
        public void bindData(VideoBean bean) {
            // Needs at least two entries in videoList and uses only the first two. With fewer,
            // both halves are hidden.
            if (bean.videoList != null && bean.videoList.size() > 1) {
                root1.setVisibility(View.VISIBLE);
                root2.setVisibility(View.VISIBLE);
                VideoBean bean1 = bean.videoList.get(0);
                VideoBean bean2 = bean.videoList.get(1);
                tvTitle.setText(bean1.programName);
                tvTitle2.setText(bean2.programName);

                // Each half opens its own web page under the same rule as ViewHolder01: modelType
                // 2 with natives 0.
                root1.setOnClickListener((v) -> {
                    if (bean1.modelType == 2 && bean1.natives == 0) {
                        ARouter.getInstance()
                                .build("/appmine/info/webActivity")
                                .withString("url", bean1.url)
                                .withString("title", bean1.programName)
                                .withString("urlImage", bean1.backgroundImage)
                                .withBoolean("isRefreshTitle", false)
                                .navigation();
                    }
                });
                root2.setOnClickListener((v) -> {
                    if (bean2.modelType == 2 && bean2.natives == 0) {
                        ARouter.getInstance()
                                .build("/appmine/info/webActivity")
                                .withString("url", bean2.url)
                                .withString("title", bean2.programName)
                                .withString("urlImage", bean2.backgroundImage)
                                .withBoolean("isRefreshTitle", false)
                                .navigation();
                    }
                });


                // Same URL and badge choice as ViewHolder01, applied to the first video through
                // the shared builder. This row has no duration label.
                if (bean1.modelType == 2) {
                    gsyVideoOptionBuilder.setUrl(bean1.url);
                    videoCover.getStartButton().setVisibility(bean1.natives == 0 ? View.GONE : View.VISIBLE);
                    ivState.setVisibility(View.VISIBLE);
                    if (bean1.state == 0) {//0表示预告  1表示直播中  2表示回放
                        ivState.setImageResource(R.drawable.vm_status_trailer);
                    } else if (bean1.state == 1) {
                        ivState.setImageResource(R.drawable.vm_status_living);
                    } else if (bean1.state == 2) {
                        ivState.setImageResource(R.drawable.vm_status_back);
                    }
                } else {
                    gsyVideoOptionBuilder.setUrl(bean1.videoUrl);
                    videoCover.getStartButton().setVisibility(View.VISIBLE);
                    ivState.setVisibility(View.GONE);
                }

                // The second video uses gsyVideoOptionBuilder2, so the two halves are configured
                // independently within one bind.
                if (bean2.modelType == 2) {
                    gsyVideoOptionBuilder2.setUrl(bean2.url);
                    videoCover2.getStartButton().setVisibility(bean2.natives == 0 ? View.GONE : View.VISIBLE);
                    ivState2.setVisibility(View.VISIBLE);
                    if (bean2.state == 0) {//0表示预告  1表示直播中  2表示回放
                        ivState2.setImageResource(R.drawable.vm_status_trailer);
                    } else if (bean2.state == 1) {
                        ivState2.setImageResource(R.drawable.vm_status_living);
                    } else if (bean2.state == 2) {
                        ivState2.setImageResource(R.drawable.vm_status_back);
                    }
                } else {
                    gsyVideoOptionBuilder2.setUrl(bean2.videoUrl);
                    videoCover2.getStartButton().setVisibility(View.VISIBLE);
                    ivState2.setVisibility(View.GONE);
                }

                // Both halves get the same play tag and the same adapter position.
                gsyVideoOptionBuilder.setIsTouchWiget(false)
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(TAG)
                        .setVideoTitle("")
                        .setAutoFullWithSize(true)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(getAdapterPosition())
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String s, Object... objects) {
                                super.onPrepared(s, objects);
                                // Besides unmuting inline playback, this callback reports the
                                // click to addVideo with a null label, since this row shows no
                                // view count.
                                Log.e("wh", "onPrepared----");
                                if (!videoCover.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(false);
                                }

                                //增加点击量
                                addVideo(bean1.id, null);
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
                                videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                            }
                        }).build(videoCover);

                videoCover.getTitleTextView().setVisibility(View.GONE);
                videoCover.getBackButton().setVisibility(View.GONE);
                videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
                videoCover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(videoCover, context);
                    }
                });
                videoCover.loadCoverImage(bean1.backgroundImage, R.drawable.ic_video_cover_place, 6.0F);


                // Set up like the first half but for videoCover2, and its callback reports bean2's
                // id.
                gsyVideoOptionBuilder2.setIsTouchWiget(false)
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(TAG)
                        .setVideoTitle("")
                        .setShowFullAnimation(true)
                        .setAutoFullWithSize(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(getAdapterPosition())
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String s, Object... objects) {
                                super.onPrepared(s, objects);
                                Log.e("wh", "onPrepared----");
                                if (!videoCover2.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(false);
                                }
                                //增加点击量
                                addVideo(bean2.id, null);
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
                                videoCover2.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                            }
                        }).build(videoCover2);

                videoCover2.getTitleTextView().setVisibility(View.GONE);
                videoCover2.getBackButton().setVisibility(View.GONE);
                videoCover2.getFullscreenButton().setVisibility(View.VISIBLE);
                videoCover2.getFullscreenButton().setOnClickListener(view -> {
                    resolveFullBtn(videoCover2, context);
                });
                videoCover2.loadCoverImage(bean2.backgroundImage, R.drawable.ic_video_cover_place, 6.0F);

            } else {
                root1.setVisibility(View.GONE);
                root2.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Same binding as ViewHolder01 plus a background image in ivBg. Its state codes follow the
     * inline note, as in ViewHolder01.
     */
    class ViewHolder02 extends BaseRecyclerHolder<VideoBean> {
        @BindView(R2.id.video_cover)
        SampleCoverVideo videoCover;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.iv_bg)
        RoundedImageView ivBg;
        @BindView(R2.id.iv_share)
        ImageView ivShare;
        @BindView(R2.id.iv_like)
        ImageView ivLike;
        @BindView(R2.id.iv_state)
        ImageView ivState;
        @BindView(R2.id.tv_like)
        TextView tvLike;
        @BindView(R2.id.tv_des)
        TextView tvDes;
        @BindView(R2.id.tv_share)
        TextView tvShare;
        @BindView(R2.id.tv_duration)
        TextView duration;
        @BindView(R2.id.root_layout)
        View root;
        @BindView(R2.id.tv_comment)
        TextView tvCommentCount;
        @BindView(R2.id.iv_comment)
        View ivComment;
        @BindView(R2.id.iv_video_count)
        View iv_video_count;
        @BindView(R2.id.tv_video_comment)
        TextView txtVideoViewCount;

        private Context context;

        ViewHolder02(final View view, final OnAdapterItemClick onAdapterItemClick) {
            super(view);
            this.context = view.getContext();

            view.setOnClickListener(v -> onAdapterItemClick.onItemClick(view, getAdapterPosition()));
            ivShare.setOnClickListener(v -> onAdapterItemClick.onItemClick(ivShare, getAdapterPosition()));
            tvShare.setOnClickListener(v -> onAdapterItemClick.onItemClick(tvShare, getAdapterPosition()));
            ivLike.setOnClickListener(v -> onAdapterItemClick.onItemClick(ivLike, getAdapterPosition()));
            tvLike.setOnClickListener(v -> onAdapterItemClick.onItemClick(tvLike, getAdapterPosition()));
            ivComment.setOnClickListener(v -> onAdapterItemClick.onItemClick(ivComment, getAdapterPosition()));
            tvCommentCount.setOnClickListener(v -> onAdapterItemClick.onItemClick(tvCommentCount, getAdapterPosition()));

        }

        @Override
        public void bindData(VideoBean bean) {
            tvLike.setText(String.valueOf(bean.like));
            tvShare.setText(String.valueOf(bean.share));
            iv_video_count.setVisibility(View.VISIBLE);
            ivLike.setImageResource(bean.isLike>=1? R.drawable.vm_ic_like : R.drawable.ic_video_support);

            tvTitle.setText(bean.programName);
            txtVideoViewCount.setText(bean.clickCount);
            tvDes.setText(DateTimeTool.getTimeFormatText(bean.updateTime));
            tvCommentCount.setText(String.valueOf(bean.commentCount));
            root.setOnClickListener((v) -> {
                if (bean.modelType == 2 && bean.natives == 0) {
                    ARouter.getInstance()
                            .build("/appmine/info/webActivity")
                            .withString("url", bean.url)
                            .withString("title", bean.programName)
                            .withString("urlImage", bean.backgroundImage)
                            .withBoolean("isRefreshTitle", false)
                            .navigation();
                }
            });


            // Same branch as ViewHolder01: modelType 2 shows the state badge and hides the
            // duration, and any other modelType does the reverse.
            if (bean.modelType == 2) {
                gsyVideoOptionBuilder.setUrl(bean.url);
                videoCover.getStartButton().setVisibility(bean.natives == 0 ? View.GONE : View.VISIBLE);
                ivState.setVisibility(View.VISIBLE);
                duration.setVisibility(View.GONE);
                if (bean.state == 0) {//0表示预告  1表示直播中  2表示回放
                    ivState.setImageResource(R.drawable.vm_status_trailer);
                } else if (bean.state == 1) {
                    ivState.setImageResource(R.drawable.vm_status_living);
                } else if (bean.state == 2) {
                    ivState.setImageResource(R.drawable.vm_status_back);
                }
            } else {
                gsyVideoOptionBuilder.setUrl(bean.videoUrl);
                videoCover.getStartButton().setVisibility(View.VISIBLE);
                ivState.setVisibility(View.GONE);
                duration.setVisibility(View.VISIBLE);
                duration.setText(DateTimeTool.longToStr(bean.durationTime * 1000L, "mm:ss"));
            }

            gsyVideoOptionBuilder.setIsTouchWiget(false)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setVideoTitle("")
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getAdapterPosition())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String s, Object... objects) {
                            super.onPrepared(s, objects);
                            Log.e("wh", "onPrepared----");
                            if (!videoCover.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                            //增加点击量
                            addVideo(bean.id, txtVideoViewCount);

                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            duration.setVisibility(View.GONE);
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
                            videoCover.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                        }


                    }).build(videoCover);

            videoCover.getTitleTextView().setVisibility(View.GONE);
            videoCover.getBackButton().setVisibility(View.GONE);
            videoCover.getFullscreenButton().setVisibility(View.VISIBLE);
            videoCover.getFullscreenButton().setOnClickListener(view -> {
                resolveFullBtn(videoCover, context);
            });
            videoCover.loadCoverImage(bean.backgroundImage, R.drawable.ic_video_cover_place);
            videoCover.setOnResetCallBack(() -> {
                if (bean.modelType == 1) {
                    duration.setVisibility(View.VISIBLE);
                }
            });

            // The same backgroundImage also fills ivBg behind the player, loaded through
            // GlideUtils with the holder's context.
            GlideUtils.loadVideoImage(context, bean.backgroundImage, ivBg);
        }
    }


    public void refreshItem(int position, boolean isLike) {
        // setLikeState updates the item, then notifyItemChanged rebinds the row, so bindData picks
        // the like icon from the new value. position must be a valid index into items.
        items.get(position).setLikeState(isLike);
        notifyItemChanged(position);
    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer, Context activity) {
        // Opens this row's player in a fullscreen window using the holder's context, with both
        // flags passed as true.
        standardGSYVideoPlayer.startWindowFullscreen(activity, true, true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Passing null switches share, like and comment reporting off again.
        this.onItemClickListener = onItemClickListener;
    }

    private void addVideo(String classId, TextView videoCount) {
        // The request carries the item id as domainId and a fixed classId of 5, and the call
        // passes null as its second argument.
        Map<String, String> params = new ArrayMap<>();
        params.put("domainId", classId);
        params.put("classId", "5");
        ArticleNewsHelper.onAddVideoClick(params, null);
        // Only rows with a count label update it locally, and the text must parse as a decimal
        // long, so 41 becomes 42. An empty label is left alone, and ViewHolder03 passes null and
        // skips this step.
        if (videoCount != null) {
            String countNum = videoCount.getText().toString();
            if (!TextUtils.isEmpty(countNum)) {
                videoCount.setText(String.valueOf(Long.parseLong(countNum) + 1));
            }
        }
    }

    /**
     * type is 0 for share, 1 for like, 2 for comment, as set in onItemClick; item is the bean at
     * position.
     */
    public interface OnItemClickListener {
        void onClick(int type, int position, VideoBean item);
    }
}
