/*
 * Shows a list of image URLs as square cells in a three-column grid and opens a full-screen
 * browser when one is tapped. The cell side is worked out once, in the constructor, from the
 * screen width, the margins and the gaps. Every bind then sizes the image view to that square
 * before loading. A tap passes a copy of the whole URL list and the tapped position to
 * BrowseImgActivity.
 */
package com.lk.robin.commonlibrary.support;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.views.BrowseImgActivity;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.lk.robin.commonlibrary.views.ViewLayoutUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 三列图片网格：每张图为正方形，边长由屏幕宽度减去两侧边距 marginDp 与列间距 spacingDp
 * （includeEdge 为 true 时两侧也各留一个间距，与 GridSpacingItemDecoration 相同）后三等分；
 * 点击一张图从该张开始看大图。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageHolder> {
    private static final int SPAN_COUNT = 3;

    private final Context mContext;
    private final List<String> urls;
    private final int itemWidth;

    public GridImageAdapter(Context context, List<String> urls, int marginDp, int spacingDp, boolean includeEdge) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount and binding need no null checks.
        this.urls = urls == null ? new ArrayList<>() : urls;
        // With includeEdge, three columns have four gaps: left edge, two between the columns, and
        // right edge. Without it there are only the two inner gaps.
        int gaps = includeEdge ? SPAN_COUNT + 1 : SPAN_COUNT - 1;
        // Example: 1080 px wide, margin 0, includeEdge, spacing converting to 30 px gives (1080 -
        // 0 - 4*30) / 3 = 320 px; integer division drops any remainder.
        itemWidth = (ScreenUtils.getScreenWidth(context) - 2 * ScreenUtils.dip2px(context, marginDp)
                - gaps * ScreenUtils.dip2px(context, spacingDp)) / SPAN_COUNT;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The size is set again on every bind, because holders are recycled and reused for other
        // positions.
        ViewLayoutUtils.setLayoutParams(mContext, holder.image, itemWidth, itemWidth);
        GlideUtils.loadImage(mContext, urls.get(position), holder.image);
        holder.image.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(mContext, BrowseImgActivity.class);
                // The Intent needs a Serializable and the field's list type is not known, so the
                // URLs go into a new ArrayList, which is Serializable and holds them as they are
                // at click time.
                intent.putExtra("tpll", (Serializable) new ArrayList<>(urls));
                // The position is read at click time rather than captured at bind time, so it
                // follows any shifts; it is -1 if the holder has been removed.
                intent.putExtra("tpindex", holder.getAdapterPosition());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_grid_image);
        }
    }
}
