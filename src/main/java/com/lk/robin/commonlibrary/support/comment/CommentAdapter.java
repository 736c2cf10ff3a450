/*
 * Lists comments with their likes, emoji text and relative times, and nests a reply list under
 * each one. The adapter keeps one shared reply target: tapping reply on a row stores that comment.
 * A later insertCommonReply appends the reply to that comment and refreshes only its row. Long
 * presses on comments, and through the nested adapter on replies, go to the same listener.
 * delComment removes a row by equality. The black skin flag only switches row backgrounds and
 * redraws every row.
 */
package com.lk.robin.commonlibrary.support.comment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.tb.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 评论列表：每条评论带前 5 条回复。点“回复”记下要回复的评论并通知监听者，
 * insertCommonReply 把回复成功的内容加到这条评论下；长按评论或回复交给监听者（删除）。
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    /**
     * pos is the holder's adapter position when the event fires, which may be -1 for a row that is
     * being removed.
     */
    public interface OnItemClickListener {
        void addReply(CommentData.Comment selectComment, int pos);

        void longClick(CommentData.Comment selectComment, int pos);

        void longClick(List<CommonReply> replyList, CommonReply selectCommonReply, int pos);
    }

    private final Context context;
    /**
     * The adapter's own list; the elements from callers' lists are copied in, so later changes to
     * those lists are not seen here.
     */
    private final List<CommentData.Comment> comments = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Set only by a reply tap and kept until the next one. delComment and setCommentDatas do not
     * clear it.
     */
    private CommentData.Comment replyTarget;
    private boolean blackSkin;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setBlackSkin(boolean blackSkin) {
        this.blackSkin = blackSkin;
        // Every row's background depends on the flag, so all rows are rebound.
        notifyDataSetChanged();
    }

    public void setCommentDatas(List<CommentData.Comment> list) {
        // Cleared before adding, so passing null empties the adapter and still refreshes it.
        comments.clear();
        addCommentDatas(list);
    }

    public void addCommentDatas(List<CommentData.Comment> list) {
        if (list != null) {
            comments.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void delComment(CommentData.Comment comment) {
        // Comment does not override equals, so indexOf finds only the same instance; a freshly
        // parsed copy of the same comment is not removed.
        int position = comments.indexOf(comment);
        if (position >= 0) {
            comments.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void insertCommonReply(CommonReply reply) {
        // A target that was never set, was deleted, or was dropped by setCommentDatas is not
        // found, and the reply is then ignored.
        int position = comments.indexOf(replyTarget);
        if (reply == null || position < 0) {
            return;
        }
        // addReplayList takes only lists, so the single reply is wrapped; the comment's reply list
        // is created on first use.
        replyTarget.addReplayList(Collections.singletonList(reply));
        // Rebinding that row builds a new reply adapter from the updated replies.
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.layout_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        CommentData.Comment comment = comments.get(position);
        // Set on every bind, in both cases, because a recycled row may still carry the other
        // skin's color.
        holder.itemView.setBackgroundColor(blackSkin ? Color.parseColor("#232323") : Color.WHITE);
        holder.name.setText(comment.getUserName());
        GlideUtils.loadImage(context, comment.getUserPic(), holder.head);
        holder.likeCount.setText(String.valueOf(comment.getLike()));
        // Any nonzero isLike counts as liked.
        holder.like.setSelected(comment.getIsLike() != 0);
        // If emoji handling throws IOException, the raw text is shown instead, without emoji
        // images.
        try {
            EmojiUtil.handlerEmojiText(holder.content, comment.getContent(), context);
        } catch (IOException e) {
            holder.content.setText(comment.getContent());
        }
        holder.time.setText(DateTimeTool.getTimeFormatText(comment.getCreateTime()));
        holder.reply.setOnClickListener(v -> {
            // The target is stored before the listener is told, so a reply sent from inside that
            // callback lands on this comment.
            replyTarget = comment;
            if (onItemClickListener != null) {
                onItemClickListener.addReply(comment, holder.getAdapterPosition());
            }
        });
        // Listeners are replaced on each bind, so a recycled row always acts on the comment it now
        // shows.
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.longClick(comment, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no click
            // follows it.
            return true;
        });
        List<CommonReply> replies = comment.getReplayList();
        boolean hasReplies = replies != null && !replies.isEmpty();
        // Hidden when the list is null or empty, so the nested list takes no space.
        holder.replies.setVisibility(hasReplies ? View.VISIBLE : View.GONE);
        if (hasReplies) {
            // A new nested adapter and layout manager are built on every bind. The nested adapter
            // gets this adapter's listener, which may be null, so reply long presses reach the
            // same object.
            CommentReplayAdapter replayAdapter = new CommentReplayAdapter(context, onItemClickListener);
            replayAdapter.setShowReplayCount(5);
            replayAdapter.setData(replies);
            holder.replies.setLayoutManager(new LinearLayoutManager(context));
            holder.replies.setAdapter(replayAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Views are looked up once per holder; every id must exist in layout_comment_item, or the
     * matching field is null.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final ImageView like;
        final TextView likeCount;
        final TextView content;
        final TextView time;
        final View reply;
        final RecyclerView replies;

        CommentHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_head);
            name = itemView.findViewById(R.id.tv_name);
            like = itemView.findViewById(R.id.iv_thumbs);
            likeCount = itemView.findViewById(R.id.ic_like_count);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            reply = itemView.findViewById(R.id.tv_replay);
            replies = itemView.findViewById(R.id.rv_comment_reply);
        }
    }
}
