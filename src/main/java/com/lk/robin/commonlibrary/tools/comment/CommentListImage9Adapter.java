/*
 * Shows a comment's image URLs as a grid of tiles. A tapped tile hands the whole URL list and its
 * own index to the OnShowDialog callback, so a viewer can open at that image. The list is used as
 * given, not copied.
 */
package com.lk.robin.commonlibrary.tools.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.GlideUtils;

import java.util.List;

/**
 * 评论列表 九宫格
 **/
public class CommentListImage9Adapter extends RecyclerView.Adapter<CommentListImage9Adapter.ImageViewHolder> {


    private OnShowDialog onShowDialog;
    private List<String> list;

    public CommentListImage9Adapter(List<String> list) {
        this.list = list;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_image9_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        GlideUtils.loadImage(holder.itemView.getContext(), list.get(position), holder.image);
        // The index is the position at bind time. A tap does nothing while no callback is set.
        holder.itemView.setOnClickListener(v -> {
            if (onShowDialog != null) {
                onShowDialog.showBottomDialog(list, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return list == null ? 0 : list.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Affects taps only from now on, since each click reads the field when it happens.
     */
    public void showImage(CommentListImage9Adapter.OnShowDialog onShowDialog) {
        this.onShowDialog = onShowDialog;
    }

    public interface OnShowDialog {
        /**
         * 点击屏幕弹出底部图片列表
         *
         * @param list     图片
         * @param position 初始位置
         */
        void showBottomDialog(List<String> list, int position);
    }
}
