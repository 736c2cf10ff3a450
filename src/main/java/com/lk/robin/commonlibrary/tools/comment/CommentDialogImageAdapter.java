/*
 * Shows picked image or video URIs in a RecyclerView, each row with a delete button, and a play
 * icon on every row while video mode is on. setData, addData and the delete button change the list
 * and then pass the whole live list to the OnUriCall listener. A delete that empties the list
 * calls OnCleanCall first. removeAll clears the list without calling either listener.
 */
package com.lk.robin.commonlibrary.tools.comment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDialogImageAdapter extends RecyclerView.Adapter<CommentDialogImageAdapter.ImageViewHolder> {
    /**
     * Never null; getList hands out this same instance, so callers see later changes.
     */
    private List<Uri> list = new ArrayList<>();
    private OnCleanCall onCleanCall;
    private OnUriCall onUriCall;
    /**
     * Applies to every row and is passed to onUriSelect. setVideo does not rebind rows, so rows
     * already shown keep their icon until they are bound again.
     */
    boolean isVideo;

    public List<Uri> getList() {
        return list;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_dialog_image_layout, parent, false);

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        GlideUtils.loadImage(holder.itemView.getContext(), list.get(position), holder.image);

        holder.del.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound position, which goes stale
            // after earlier rows are removed. NO_POSITION means the row is already leaving the
            // list.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            remove(pos);
        });

        if (isVideo) {
            holder.icPlay.setVisibility(View.VISIBLE);
        } else {
            holder.icPlay.setVisibility(View.GONE);
        }

    }

    private void remove(int position) {
        notifyItemRangeRemoved(position, 1);
        list.remove(position);
        if (list.size() == 0) {
            if (onCleanCall != null) {
                onCleanCall.onAllClean();
            }
        }

        if (onUriCall != null) {
            onUriCall.onUriSelect(getList(), isVideo);
        }


    }


    /**
     * Replaces the whole contents; null or empty input is ignored, so this cannot clear the list.
     */
    public void setData(List<Uri> uris) {
        if (uris == null) return;
        if (uris.size() == 0) return;
        list.clear();
        list.addAll(uris);
        notifyDataSetChanged();
        if (onUriCall != null) {
            onUriCall.onUriSelect(getList(), isVideo);
        }
    }

    public void addData(List<Uri> uris) {
        if (uris == null) return;
        if (uris.size() == 0) return;
        // Appends after the old end, so 2 existing items plus 3 new ones notifies insertions at
        // positions 2 to 4.
        int size = list.size();
        list.addAll(uris);
        notifyItemRangeInserted(size, uris.size());
        if (onUriCall != null) {
            onUriCall.onUriSelect(getList(), isVideo);
        }
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView del;
        private ImageView icPlay;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_comment);
            del = itemView.findViewById(R.id.image_clean);
            icPlay = itemView.findViewById(R.id.im_play_icon);
        }
    }


    public void setOnCleanCall(OnCleanCall onCleanCall) {
        this.onCleanCall = onCleanCall;
    }

    public interface OnCleanCall {
        void onAllClean();
    }

    public interface OnUriCall {
        void onUriSelect(List<Uri> list, boolean isVideo);
    }

    public void setOnUriCall(OnUriCall onUriCall) {
        this.onUriCall = onUriCall;
    }

}
