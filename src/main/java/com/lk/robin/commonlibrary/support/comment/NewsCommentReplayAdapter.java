/*
 * Lists the replies of one comment using the news layout, showing at most showReplayCount rows
 * from a shared list. The last visible row offers a tip to show every reply while some are hidden,
 * and a long press hands the list, the reply and its position to the CommentAdapter listener.
 * Nickname and content are drawn in the same grey. Until setShowReplayCount sets a positive limit,
 * no rows are shown, because the limit starts at 0.
 */
package com.lk.robin.commonlibrary.support.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复列表
 *
 */

public class NewsCommentReplayAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from setData, so a removal by the listener on this list shows after the
     * next notify.
     */
    private List<CommonReply> mData;
    private int showReplayCount;

    private Context context;
    private LayoutInflater inflater;

    private CommentAdapter.OnItemClickListener onItemClickListener;


    public NewsCommentReplayAdapter(Context context, CommentAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.mData = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Null input is ignored. Switching to another list clears the old one in place first; passing
     * the same list only triggers a refresh.
     */
    public void setData(List<CommonReply> datas) {
        if (datas == null) {
            return;
        }
        if (mData != datas) {
            mData.clear();
        }
        this.mData = datas;
        notifyDataSetChanged();
    }

    public void setShowReplayCount(int showReplayCount) {
        this.showReplayCount = showReplayCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.layout_news_comment_replay_item, parent, false);
        inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ReplyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
        final CommonReply bean = mData.get(pos);

        // 昵称和内容先转义，避免被当作 HTML 标签解析
        String content = "<font color='#979797'>"+TextUtils.htmlEncode(String.valueOf(bean.getUserNickname()))+"：</font><font color='#979797'>"+TextUtils.htmlEncode(String.valueOf(bean.getContent()))+"</font>";
        replyViewHolder.tv_content.setText(Html.fromHtml(content));

        // The tip belongs only to the last visible row, and only while the limit is below the full
        // count.
        if (pos == getItemCount() - 1) {
            if (showReplayCount < getAllCount()) {
                replyViewHolder.tv_num_tip.setVisibility(View.VISIBLE);
                // For example, with 4 replies and a limit of 1, the single row reads "查看4条评论".
                replyViewHolder.tv_num_tip.setText(String.format("查看%s条评论", getAllCount()));
                replyViewHolder.tv_num_tip.setOnClickListener(new OnDelayCliclListener() {
                    @Override
                    public void singleClick(View v) {
                        // Showing all makes the limit equal to the list size, so the tip hides on
                        // the next bind.
                        showReplayCount = getAllCount();
                        notifyDataSetChanged();
                    }
                });
            } else {
                replyViewHolder.tv_num_tip.setVisibility(View.GONE);
            }
        } else {
            replyViewHolder.tv_num_tip.setVisibility(View.GONE);
        }

        replyViewHolder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    // The position is the adapter position at bind time; the listener uses it to
                    // remove the reply from mData. Returning false lets the press continue to
                    // other handlers.
                    onItemClickListener.longClick(mData, bean, pos);
                }
                return false;
            }
        });
    }

    private SpannableString setSpanTextColor(String content) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#666666")),
                0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        // Capped by showReplayCount. For example, 6 replies with a limit of 2 give 2 rows, and
        // with a limit of 0 they give none.
        int count = getAllCount();
        if (showReplayCount <= count) {
            count = showReplayCount;
        }
        return count;
    }

    private int getAllCount() {
        // Counts every reply, including those hidden by the limit.
        return mData == null ? 0 : mData.size();
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_num_tip;


        public ReplyViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            tv_num_tip = view.findViewById(R.id.tv_num_tip);
        }
    }

}
