/*
 * Shows comments in a RecyclerView, followed by one footer row. The footer shows either a loading
 * prompt with a spinner or an end-of-list notice. Rows come from an internal list that setData,
 * addData, notifyOn and removeOn edit, and each of these calls the matching notify method so row
 * positions stay equal to list indexes. Reply, like and delete taps go to the registered
 * OnCommentListener. A like also posts a thumbs-up request and, on status 200, raises the count
 * and rebinds that row. Image and video taps go to the callbacks set through showImage and
 * showVideo.
 */
package com.lk.robin.commonlibrary.tools.comment;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.lk.robin.commonlibrary.support.comment.CommentReplayAdapter;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.DeviceUtil;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.tb.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论列表适配器
 **/
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the comments; the footer has no entry here and always sits at index list.size().
     */
    private List<CommentData.Comment> list = new ArrayList<>();
    private OnCommentListener onCommentListener;
    private Context mContext;
    /**
     * Passed on unchanged to every nine-grid adapter built during binding, so a single callback
     * serves both single images and grids.
     */
    private CommentListImage9Adapter.OnShowDialog onShowDialog;
    /**
     * Chooses the footer text and whether its progress bar shows; changed only through setNoMore.
     */
    private boolean noMore = false;

    /**
     * Layout ids double as view types, so onCreateViewHolder can inflate the type value directly.
     * With 3 comments, position 3 is the footer and positions 0 to 2 are comments.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == list.size()) {
            return R.layout.item_layout_foot_view;
        }
        return R.layout.layout_comment_item;
    }

    /**
     * 是否开启了黑暗模式
     */
    private boolean isDarkBg = false;

    /**
     * true 开启暗黑模式
     *
     * @param isDarkBg true 开启暗黑模式
     * @description 设置了true的话会当前列表的背景将会成为黑色的背景
     */
    public void setDarkBg(boolean isDarkBg) {
        // Nothing is redrawn here; rows already on screen keep their colour until they are bound
        // again.
        this.isDarkBg = isDarkBg;
    }

    /**
     * mContext is taken from the first inflated row and reused by the emoji text handler and the
     * like toasts, so those depend on at least one holder having been created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == R.layout.layout_comment_item) {
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            mContext = view.getContext();
            return new CommentViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            mContext = view.getContext();
            return new FootView(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

            //设置背景色
            if (isDarkBg) {
                commentViewHolder.ll_comment_bg.setBackgroundColor(Color.parseColor("#232323"));
            } else {
                commentViewHolder.ll_comment_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            commentViewHolder.txtUser.setText(list.get(position).getUserName());
            // Row contents are read from list.get(position), the index the holder is bound with.
            GlideUtils.loadImage(holder.itemView.getContext(), list.get(position).getUserPic(), commentViewHolder.imHead);
            commentViewHolder.txtLikeCount.setText(String.valueOf(list.get(position).getLike()));
            try {
                // Parses the content text into emoji-decorated text; if that throws IOException,
                // the trace is printed and the previous text of a recycled row stays.
                EmojiUtil.handlerEmojiText((TextView) commentViewHolder.txtCommentInfo, list.get(position).getContent(), mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            commentViewHolder.txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position).getCreateTime()));
            // Clicks take the comment at the holder's adapter position at the moment of the tap,
            // not the position it was bound with.
            commentViewHolder.txtReComment.setOnClickListener(v -> onReply(list.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
            commentViewHolder.imToLike.setOnClickListener(v -> onLike(list.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
            commentViewHolder.imDel.setOnClickListener(v -> delComment(list.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
            // A comment already liked shows a selected thumb that cannot be clicked, so each row
            // allows one like from this screen.
            if (list.get(position).getIsLike() == 0) {
                commentViewHolder.imToLike.setSelected(false);
                commentViewHolder.imToLike.setClickable(true);
            } else {
                commentViewHolder.imToLike.setSelected(true);
                commentViewHolder.imToLike.setClickable(false);
            }
            //先隐藏视频按钮
            commentViewHolder.imPlay.setVisibility(View.GONE);

            //隐藏图片控件
            commentViewHolder.rootCommentImage.setVisibility(View.GONE);
            //隐藏九宫格图片控件
            commentViewHolder.rv9image.setVisibility(View.GONE);
            //隐藏回复控件
            commentViewHolder.rvReComment.setVisibility(View.GONE);

            //如果是视频
            if (list.get(position).getMediaType().equals("1")) {
                // A video cover and play button appear only when the logged-in account id is
                // non-empty and matches the comment's user id, ignoring case. Any other video
                // comment shows no media.
                if (!TextUtils.isEmpty(Account.getId()) && Account.getId().equalsIgnoreCase(list.get(position).getUserId())) {
                    //显示第一帧封面
                    commentViewHolder.rootCommentImage.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(holder.itemView.getContext(), list.get(position).getVideoImageUrl(), commentViewHolder.imComment);
                    //显示播放按钮
                    commentViewHolder.imPlay.setVisibility(View.VISIBLE);
                    commentViewHolder.imComment.setOnClickListener(v -> {
                        // Both URLs are read at tap time through the holder's current adapter
                        // position.
                        if (onShowDialogVideo != null) {
                            onShowDialogVideo.showVideo(list.get(holder.getAdapterPosition()).getVideoUrl(), list.get(holder.getAdapterPosition()).getVideoImageUrl());
                        }
                    });
                }
            }
            //如果是图片
            else {
                List<String> picUrls = list.get(position).getPicUrls();
                if (picUrls != null) {
                    // One URL fills the single image view; two or more show the 3-column grid
                    // instead. The image container is made visible in both cases.
                    if (picUrls.size() > 0) {
                        commentViewHolder.rootCommentImage.setVisibility(View.VISIBLE);
                        if (picUrls.size() == 1) {
                            GlideUtils.loadImage(holder.itemView.getContext(), picUrls.get(0), commentViewHolder.imComment);
                            commentViewHolder.imComment.setOnClickListener(v -> {
                                if (onShowDialog != null) {
                                    // A single image always opens the dialog at index 0 of its
                                    // one-item list.
                                    onShowDialog.showBottomDialog(picUrls, 0);
                                }
                            });
                        } else {
                            commentViewHolder.rv9image.setVisibility(View.VISIBLE);
                            commentViewHolder.rv9image.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
                            // A fresh grid adapter is created on every bind and handed the current
                            // image callback.
                            CommentListImage9Adapter commentListImage9Adapter = new CommentListImage9Adapter(picUrls);
                            commentViewHolder.rv9image.setAdapter(commentListImage9Adapter);
                            commentListImage9Adapter.showImage(onShowDialog);
                        }
                    }
                }
            }

            //展示回复的评论
            if (list.get(position).getReplayList() != null && list.get(position).getReplayList().size() > 0) {
                commentViewHolder.rvReComment.setVisibility(View.VISIBLE);
                // A new reply adapter is built on every bind; at most 5 replies are shown even
                // when the list holds more.
                CommentReplayAdapter commentReplayAdapter = new CommentReplayAdapter(holder.itemView.getContext(), null);
                //设置展示的回复数量
                commentReplayAdapter.setShowReplayCount(5);
                //设置回复的数据
                commentReplayAdapter.setData(list.get(position).getReplayList());
                commentViewHolder.rvReComment.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                commentViewHolder.rvReComment.setAdapter(commentReplayAdapter);
            }

        } else if (holder instanceof FootView) {
            FootView foot = (FootView) holder;
            // If noMore is false, the footer shows the loading prompt with the spinner; if true,
            // it shows the end text and hides the spinner.
            foot.txt.setText(noMore ? "已到底部" : "上拉加载...");
            foot.bar.setVisibility(noMore ? View.GONE : View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer. Otherwise the count is one more than
        // the comments, e.g. 3 comments give 4 rows.
        return this.list.size() == 0 ? 0 : this.list.size() + 1;
    }

    /**
     * Receives video taps; it stays null until showVideo is called, and taps are ignored while it
     * is null.
     */
    private OnShowDialog onShowDialogVideo;

    //CommentViewHolder
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView txtUser;
        private TextView txtLikeCount;
        private TextView txtCommentInfo;
        private TextView txtTime;
        private TextView txtReComment;
        private ImageView imHead;
        private ImageView imToLike;
        private ImageView imDel;
        private ImageView imComment;
        private RecyclerView rv9image;
        private RecyclerView rvReComment;
        private ImageView imPlay;
        private View rootCommentImage;
        private LinearLayout ll_comment_bg;

        /**
         * View lookups happen once per holder, and binding then reuses these fields.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);

            this.txtUser = itemView.findViewById(R.id.tv_name);
            this.txtLikeCount = itemView.findViewById(R.id.ic_like_count);
            this.txtCommentInfo = itemView.findViewById(R.id.tv_content);
            this.txtTime = itemView.findViewById(R.id.tv_time);
            this.txtReComment = itemView.findViewById(R.id.tv_replay);
            this.imHead = itemView.findViewById(R.id.iv_head);
            this.imToLike = itemView.findViewById(R.id.iv_thumbs);
            this.imDel = itemView.findViewById(R.id.iv_del);
            this.imComment = itemView.findViewById(R.id.image);
            this.imPlay = itemView.findViewById(R.id.ic_play);
            this.rv9image = itemView.findViewById(R.id.recyclerview_image);
            this.rvReComment = itemView.findViewById(R.id.rv_comment_reply);
            this.rootCommentImage = itemView.findViewById(R.id.comment_image_root);
            this.ll_comment_bg = itemView.findViewById(R.id.ll_comment_bg);

        }

    }

    //FootView
    public static class FootView extends RecyclerView.ViewHolder {
        private TextView txt;
        private ProgressBar bar;

        public FootView(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.STextView);
            bar = itemView.findViewById(R.id.progressBar);
        }
    }

    //************************************************************************************************************************************************
    //if no more page
    public void setNoMore(boolean noMore) {
        // Only the footer row at index list.size() is refreshed, since noMore affects nothing
        // else.
        this.noMore = noMore;
        notifyItemChanged(list.size());
    }

    //list to set
    public void setData(List<CommentData.Comment> list) {
        // A null argument leaves the current comments in place. Otherwise the elements are copied
        // into the adapter's own list, which is then redrawn completely.
        if (list == null)
            return;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(List<CommentData.Comment> list) {
        if (this.list != null && list != null) {
            // New comments are appended after the existing ones, keeping their order. Into an
            // empty list the footer comes in with them.
            int start = this.list.size();
            this.list.addAll(list);
            // With 3 comments and 2 added, rows 3 and 4 are inserted and the footer moves from 3
            // to 5. From empty, adding 2 inserts 3 rows.
            notifyItemRangeInserted(start, start == 0 ? getItemCount() : list.size());
        }
    }

    public void addData(CommentData.Comment comment) {
        if (comment != null) {
            if (this.list != null) {
                // Appends one comment at the end and redraws every row, the footer included.
                this.list.add(comment);
                notifyDataSetChanged();
            }
        }
    }

    public void notifyOn(CommentData.Comment on, int position) {
        if (on != null) {
            if (this.list != null) {
                // Replaces the entry in place, so position must be a valid comment index; only
                // that row is rebound.
                this.list.set(position, on);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Positions at or beyond the comment count are ignored, which also covers the footer index.
     */
    public void removeOn(int position) {
        if (this.list != null) {
            if (this.list.size() > position) {
                this.list.remove(position);
                // The footer row goes with the last comment.
                notifyItemRangeRemoved(position, this.list.isEmpty() ? 2 : 1);
            }
        }
    }

    public void addCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    /**
     * The listener is told first, then the thumbs-up request is sent whether or not a listener is
     * set.
     */
    private void onLike(CommentData.Comment comment, int position) {
        if (onCommentListener != null) {
            onCommentListener.onLike(comment, position);
        }

        // The button becomes unclickable only after the request succeeds and the row rebinds, so
        // repeated taps before that send further requests.
        onThumbsUp(comment, position);

    }

    private void onReply(CommentData.Comment comment, int position) {
        if (onCommentListener != null) {
            onCommentListener.onReply(comment, position);
        }
    }

    private void delComment(CommentData.Comment comment, int position) {
        if (onCommentListener != null) {
            onCommentListener.onDelComment(comment, position);
        }
    }

    private void onThumbsUp(CommentData.Comment comment, int pos) {
        Log.e("dd", comment.toString());
        // The request carries the device id together with the comment's class and domain ids.
        Map<String, String> phoneUniqueCode = new ArrayMap<>();
        phoneUniqueCode.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        phoneUniqueCode.put("classId", comment.getClassId());
        phoneUniqueCode.put("domainId", comment.getDomainId());
        ArticleNewsHelper.onThumbsUp(phoneUniqueCode, (success, msg, status) -> {
            if (status == 200) {
                Factory.myToastSuccess(mContext, "点赞成功");
                comment.setLike(comment.getLike() + 1);
                //点过赞之后不能再点
                comment.setIsLike(1);
                // Writes the updated comment back at the position captured when it was tapped,
                // then rebinds that row.
                notifyOn(comment, pos);
            } else {
                Factory.myToastError(mContext, "点赞失败");
            }
        });

    }

    //************************************************************************************************************************************************
    public interface OnCommentListener {
        //点赞
        void onLike(CommentData.Comment comment, int position);

        //点击回复
        void onReply(CommentData.Comment comment, int position);

        //删除评论
        void onDelComment(CommentData.Comment comment, int position);
    }

    /**
     * Stored for later binds only; grids already on screen keep the callback they were given.
     */
    public void showImage(CommentListImage9Adapter.OnShowDialog onShowDialog) {
        this.onShowDialog = onShowDialog;
    }

    public void showVideo(OnShowDialog onShowDialog) {
        this.onShowDialogVideo = onShowDialog;
    }

    public interface OnShowDialog {
        /**
         * 展示视频
         *
         * @param videoUrl  视频地址
         * @param videoPicture 视频第一帧
         */
        void showVideo(String videoUrl, String videoPicture);
    }

}
