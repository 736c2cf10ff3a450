/*
 * Adapts a list of CommonReply items for a RecyclerView; the item count is the list size, or zero
 * when the list is null.
 */
package com.lk.robin.commonlibrary.tools.comment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.support.comment.CommonReply;

import java.util.List;

/**
 * 回复评论适配器
 **/
public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.ReplyViewHolder> {
    private List<CommonReply> list;

    @Override
    public int getItemCount() {
        // The list field is read here, and a null list means no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {

    }


    public static class ReplyViewHolder extends RecyclerView.ViewHolder {


        public ReplyViewHolder(View itemView) {
            super(itemView);
        }


    }
}
