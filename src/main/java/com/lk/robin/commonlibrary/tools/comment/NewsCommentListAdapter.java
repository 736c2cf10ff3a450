/*
 * Shows top-level comments in a RecyclerView, with one extra footer row after them that shows
 * load-more status. The comments live in one list, and getItemCount adds the footer only when that
 * list is not empty. Binding fills in the name, avatar, emoji text, time and like state, then the
 * media: a video cover only for the signed-in user's own comment, one image, or a 3-column grid,
 * followed by a nested reply list. Clicks pass to OnCommentListener, and a like also sends a
 * thumbs-up request that updates the row through notifyOn. mContext is set in onCreateViewHolder,
 * so emoji rendering and like toasts depend on a row having been inflated first.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.lk.robin.commonlibrary.support.comment.NewsCommentReplayAdapter;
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
 * @desc: 评论列表一级评论适配器
 */
public class NewsCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only comments are stored here, and the footer is added by getItemCount, so for every comment
     * row the list index equals the adapter position.
     */
    private List<CommentData.Comment> list = new ArrayList<>();
    /**
     * Decides the footer text and whether the progress bar shows. It changes through setNoMore.
     */
    private boolean noMore = false;
    /**
     * Assigned from the most recently inflated row in onCreateViewHolder. It is null until then,
     * and emoji rendering and the like toasts read it.
     */
    private Context mContext;
    private OnCommentListener onCommentListener;
    /**
     * The single-image click handler uses it, and it is also handed to each grid adapter built
     * during binding.
     */
    private CommentListImage9Adapter.OnShowDialog onShowDialog;
    /**
     * Gets taps on a video cover, which is only shown for media type "1" comments written by the
     * signed-in account.
     */
    private OnShowDialog onShowDialogVideo;
    /**
     * Read on each bind to pick the row background. The setter does not notify, so rows already on
     * screen keep their color until they are rebound.
     */
    private boolean isDarkBg = false;

    public NewsCommentListAdapter() {
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself, so onCreateViewHolder can inflate it
        // directly. With 3 comments, positions 0 to 2 are comments and position 3 is the footer.
        if (position == list.size())
            return R.layout.item_news_layout_foot_view;
        return R.layout.layout_news_comment_item;
    }

    public void setDarkBg(boolean darkBg) {
        isDarkBg = darkBg;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the comment layout gets a footer holder.
        if (viewType == (R.layout.layout_news_comment_item)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            mContext= view.getContext();
            return new CommentViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        mContext= view.getContext();
        return new FootView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;

            // Both branches set a color because holders are recycled, and setting only the dark
            // color would leave reused rows dark.
            if (isDarkBg){
                viewHolder.ll_comment_bg.setBackgroundColor(Color.parseColor("#232323"));
            }else {
                viewHolder.ll_comment_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            viewHolder. txtUser.setText(list.get(position).getUserName());
            GlideUtils.loadImage(holder.itemView.getContext(), list.get(position).getUserPic(), viewHolder.imHead);
            viewHolder.  txtLikeCount.setText(String.valueOf(list.get(position).getLike()));

            // An IOException from emoji parsing is only printed, and binding carries on with the
            // remaining views.
            try {
                EmojiUtil.handlerEmojiText(viewHolder.txtCommentInfo, list.get(position).getContent(), mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }

            viewHolder. txtTime.setText(DateTimeTool.getTimeFormatText(list.get(position).getCreateTime()));
            // These handlers read the comment at the adapter position at the moment of the click,
            // not the position from bind time.
            viewHolder. txtReComment.setOnClickListener(v -> onReply(list.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
            viewHolder.  imToLike.setOnClickListener(v -> onLike(list.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
            viewHolder.  imDel.setOnClickListener(v -> delComment(list.get(holder.getAdapterPosition()), holder.getAdapterPosition()));

            // An isLike of 0 means not liked. Any other value selects the icon and turns off
            // clicks, so a liked comment cannot be liked again from this row.
            if (list.get(position).getIsLike() == 0) {
                viewHolder.  imToLike.setSelected(false);
                viewHolder.  imToLike.setClickable(true);
            } else {
                viewHolder.  imToLike.setSelected(true);
                viewHolder.  imToLike.setClickable(false);
            }

            // All media and reply views are hidden first so that a recycled holder does not show
            // the previous comment's media. The branches below turn on only what this comment
            // needs.
            viewHolder.  imPlay.setVisibility(View.GONE);
            viewHolder.  rootCommentImage.setVisibility(View.GONE);
            viewHolder.   rv9image.setVisibility(View.GONE);
            viewHolder.  rvReComment.setVisibility(View.GONE);


            // Media type "1" is handled as a video, and getMediaType must not be null because
            // equals is called on it. The cover is shown only when the signed-in id matches the
            // commenter's id, ignoring case. Otherwise the row shows no media.
            if (list.get(position).getMediaType().equals("1")) {
                //个人本身身份，看，而且只能看到自己的视频
                if (!TextUtils.isEmpty(Account.getId()) && Account.getId().equalsIgnoreCase(list.get(position).getUserId())) {
                    viewHolder.  rootCommentImage.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(holder.itemView.getContext(), list.get(position).getVideoImageUrl(), viewHolder.imComment);
                    //如果是视频这里要显示出来图片和播放按钮
                    viewHolder.  imPlay.setVisibility(View.VISIBLE);
                    // The URLs are read at the position the row has when it is clicked.
                    viewHolder.imComment.setOnClickListener(v -> {
                        if (onShowDialogVideo != null) {
                            onShowDialogVideo.showVideo(list.get(holder.getAdapterPosition()).getVideoUrl(), list.get(holder.getAdapterPosition()).getVideoImageUrl());
                        }
                    });
                }

            } else {
                // For non-video comments, a null or empty picture list leaves the image area
                // hidden.
                List<String> picUrls = list.get(position).getPicUrls();
                if (picUrls != null && picUrls.size() > 0) {
                    viewHolder.  rootCommentImage.setVisibility(View.VISIBLE);
                    // A single picture loads into the single image view, and tapping it opens the
                    // dialog at index 0. Two or more pictures go to a 3-column grid.
                    if (picUrls.size() == 1) {
                        GlideUtils.loadImage(holder.itemView.getContext(), picUrls.get(0), viewHolder.imComment);
                        viewHolder.imComment.setOnClickListener(v -> {
                            if (onShowDialog != null) {
                                onShowDialog.showBottomDialog(picUrls, 0);
                            }
                        });
                    } else {
                        viewHolder.rv9image.setVisibility(View.VISIBLE);
                        // A new layout manager and a new grid adapter are built on every bind of a
                        // multi-image row.
                        viewHolder.rv9image.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
                        CommentListImage9Adapter commentListImage9Adapter = new CommentListImage9Adapter(picUrls);
                        viewHolder.  rv9image.setAdapter(commentListImage9Adapter);
                        commentListImage9Adapter.showImage(onShowDialog);
                    }
                }
            }
            // Replies go into a nested vertical list. Its adapter is built again on each bind,
            // given 5 through setShowReplayCount, and fed this comment's replies.
            if (list.get(position).getReplayList() != null && list.get(position).getReplayList().size() > 0) {
                viewHolder.  rvReComment.setVisibility(View.VISIBLE);
                NewsCommentReplayAdapter newsCommentReplayAdapter = new NewsCommentReplayAdapter(holder.itemView.getContext(), null);
                newsCommentReplayAdapter.setShowReplayCount(5);
                newsCommentReplayAdapter.setData(list.get(position).getReplayList());
                viewHolder. rvReComment.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                viewHolder.   rvReComment.setAdapter(newsCommentReplayAdapter);
            }

        } else if (holder instanceof FootView) {
            FootView footView = (FootView) holder;
            // When noMore is true the footer shows the end-of-list text and hides the spinner.
            // Otherwise it shows the pull-to-load text with the spinner.
            footView.txt.setText(noMore ? "已到底部" : "上拉加载...");
            footView.bar.setVisibility(noMore ? View.GONE : View.VISIBLE);

            // The count here includes the footer, so the text is hidden when there are fewer than
            // 4 comments. For example, 3 comments give a count of 4, so the text is hidden while
            // the bar still follows noMore.
            if (getItemCount() < 5) {
                footView.txt.setVisibility(View.GONE);
            } else {
                footView.txt.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows and no footer. Otherwise there is one extra row, so 10
        // comments give 11.
        return list.size() == 0 ? 0 : list.size() + 1;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Position list.size() is where the footer sits, so only that row is rebound.
        notifyItemChanged(list.size());
    }

    public void setData(List<CommentData.Comment> list) {
        // A null argument is ignored and the current rows stay. Otherwise the elements are copied
        // into this adapter's own list and every row is refreshed.
        if (list == null)
            return;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<CommentData.Comment> list) {
        // A null argument is ignored.
        if (this.list != null && list != null) {
            int start = this.list.size();
            this.list.addAll(list);
            // The new rows go in before the footer. For example, 10 comments plus 5 added insert
            // positions 10 to 14; into an empty list the footer comes in with them.
            notifyItemRangeInserted(start, start == 0 ? getItemCount() : list.size());
        }
    }

    /**
     * Appends one comment just before the footer and refreshes every row. A null comment is
     * ignored.
     */
    public void addData(CommentData.Comment comment) {
        if (comment != null) {
            if (this.list != null) {
                this.list.add(comment);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the comment at position and rebinds only that row. The position must be a valid
     * list index, or List.set throws IndexOutOfBoundsException.
     */
    public void notifyOn(CommentData.Comment comment, int position) {
        if (comment != null) {
            if (this.list != null) {
                this.list.set(position, comment);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Positions at or beyond the list size, including the footer, are ignored. The footer goes
     * with the last comment.
     */
    public void removeOn(int position) {
        if (this.list != null && list.size() > position) {
            this.list.remove(position);
            // After the last comment is removed the count drops to 0, so two rows go. For example,
            // with 1 comment, removing position 0 removes positions 0 and 1.
            notifyItemRangeRemoved(position, this.list.isEmpty() ? 2 : 1);
        }
    }


    /**
     * Holds the footer's text and progress bar, and onBindViewHolder sets both from noMore and the
     * item count.
     */
    public static class FootView extends RecyclerView.ViewHolder {
        private TextView txt;
        private ProgressBar bar;

        public FootView(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.STextView);
            bar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Looks up every row view once per inflation, so binding does not search the view tree each
     * time.
     */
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
        private ImageView imPlay;

        private RecyclerView rv9image;
        private RecyclerView rvReComment;
        private View rootCommentImage;
        private LinearLayout ll_comment_bg;

        public CommentViewHolder(View itemView) {
            super(itemView);

            txtUser = itemView.findViewById(R.id.tv_name);
            txtLikeCount = itemView.findViewById(R.id.ic_like_count);
            txtCommentInfo = itemView.findViewById(R.id.tv_content);
            txtTime = itemView.findViewById(R.id.tv_time);
            txtReComment = itemView.findViewById(R.id.tv_replay);

            imHead = itemView.findViewById(R.id.iv_head);
            imToLike = itemView.findViewById(R.id.iv_thumbs);
            imDel = itemView.findViewById(R.id.iv_del);
            imComment = itemView.findViewById(R.id.image);
            imPlay = itemView.findViewById(R.id.ic_play);


            rv9image = itemView.findViewById(R.id.recyclerview_image);
            rvReComment = itemView.findViewById(R.id.rv_comment_reply);
            rootCommentImage = itemView.findViewById(R.id.comment_image_root);

            ll_comment_bg = itemView.findViewById(R.id.ll_comment_bg);
        }
    }

    /**
     * 评论操作回调（点赞、回复、删除）
     */
    public interface OnCommentListener {
        /**
         * The position passed to each method is the holder's adapter position at the moment of the
         * click.
         */
        void onLike(CommentData.Comment comment, int position);

        void onReply(CommentData.Comment comment, int position);

        void onDelComment(CommentData.Comment comment, int position);

    }

    /**
     * Keeps a single listener, and each call replaces the one before. Passing null stops the
     * forwarding.
     */
    public void addCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    /**
     * The listener is told first, and then the thumbs-up request is sent whether or not a listener
     * is set.
     */
    private void onLike(CommentData.Comment comment, int position) {
        if (onCommentListener != null) {
            onCommentListener.onLike(comment, position);
        }

        //直接点赞完事
        onThumbsUp(comment, position);
    }

    private void onReply(CommentData.Comment comment, int position) {
        if (onCommentListener != null) {
            onCommentListener.onReply(comment, position);
        }
    }


    /**
     * A delete is only forwarded. To drop the row, the listener side has to call removeOn.
     */
    private void delComment(CommentData.Comment comment, int position) {
        if (onCommentListener != null) {
            onCommentListener.onDelComment(comment, position);
        }
    }


    /**
     * Sends the device id, class id and domain id. A code of 200 changes the comment object in
     * place, adding one to its like count and setting isLike to 1, and then rebinds it with
     * notifyOn. Any other code only shows an error toast.
     */
    private void onThumbsUp(CommentData.Comment comment, int pos) {
        Log.e("dd", comment.toString());
        Map<String, String> map = new ArrayMap<>();
        map.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        map.put("classId", comment.getClassId());
        map.put("domainId", comment.getDomainId());

        // pos was captured when the like was tapped, and notifyOn writes the updated comment back
        // at that index.
        ArticleNewsHelper.onThumbsUp(map, (b, msg, code) -> {
            if (code == 200) {
                Factory.myToastSuccess(mContext, "点赞成功");
                comment.setLike(comment.getLike() + 1);
                comment.setIsLike(1);
                notifyOn(comment, pos);
            } else {
                Factory.myToastError(mContext, "点赞失败");
            }
        });
    }

    /**
     * This handler is used for both single-image taps and the grids built on later binds.
     */
    public void showImage(CommentListImage9Adapter.OnShowDialog onShowDialog) {
        this.onShowDialog = onShowDialog;
    }

    /**
     * Takes the handler for taps on a video cover.
     */
    public void showVideo( OnShowDialog onShowDialogVideo) {
        this.onShowDialogVideo = onShowDialogVideo;
    }

    /**
     * Takes the video URL and its cover image URL when a video cover is tapped.
     */
    public interface  OnShowDialog{
        void showVideo(String videoUrl,String imageUrl);
    }

}
