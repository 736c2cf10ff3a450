/*
 * Shows anchors as rows with a name and an avatar, and reports a tap on a row, with its position
 * and item, to the interact callback. setData and addData pass straight through to the base
 * adapter's refresh and addList. bind hands each holder its item from the base adapter's items
 * list.
 */
package com.lk.robin.commonlibrary.support.callkit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.views.BaseRecyclerAdapter;
import com.lk.robin.commonlibrary.views.BaseRecyclerHolder;

import java.util.List;

/**
 * 主播列表：头像、名字，点击一项交给 AnchorAdapterInteract 发起视频连线。
 */
public class AnchorAdapter extends BaseRecyclerAdapter<AnchorItem> {

    /**
     * The position given is the row's adapter position at tap time, which can be -1 if the row has
     * just been removed.
     */
    public interface AnchorAdapterInteract {
        void clickAnchorItem(int position, AnchorItem anchorItem);
    }

    private final Context context;
    private final AnchorAdapterInteract interact;

    public AnchorAdapter(Context context, AnchorAdapterInteract interact) {
        super(context);
        this.context = context;
        this.interact = interact;
    }

    public void setData(List<AnchorItem> data) {
        refresh(data);
    }

    public void addData(List<AnchorItem> data) {
        addList(data);
    }

    @Override
    public BaseRecyclerHolder<AnchorItem> getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_layout, parent, false);
        // The holder caches no views; each bind looks its views up again with findViewById.
        return new BaseRecyclerHolder<AnchorItem>(view) {
            @Override
            public void bindData(AnchorItem item) {
                ((TextView) itemView.findViewById(R.id.txt_anchor_name)).setText(item.getName());
                GlideUtils.loadImage(context, item.getHeadPic(), (ImageView) itemView.findViewById(R.id.iv_anchor_head));
                // The listener is set again on every bind, so a recycled row reports its current
                // item. interact must not be null, or a tap throws.
                itemView.setOnClickListener(v -> interact.clickAnchorItem(getAdapterPosition(), item));
            }
        };
    }

    @Override
    public void bind(BaseRecyclerHolder<AnchorItem> holder, int position) {
        // position comes from RecyclerView and must be within the size of the base list.
        holder.bindData(items.get(position));
    }
}
