/*
 * Lists ClassificationItemBean columns in a RecyclerView and, in edit mode, lets the user take
 * removable entries out by tapping them. The type chosen at construction decides the edit look:
 * type 2 shows an add icon, and other types show a close icon with dark text. The first
 * defaultCount entries are fixed and ignore taps. A tap on any other entry reports the item and
 * its position to the listener and then removes it from the list.
 */
package com.galmedex.news.apphome.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.module.ClassificationItemBean;

import java.util.ArrayList;
import java.util.List;

public class HomeColumnEditAdapter extends RecyclerView.Adapter<HomeColumnEditAdapter.ColumnVH> {
    private OnItemListener itemListener;
    private int defaultCount = 0;/*默认数量*/
    private int type;
    /**
     * This list is created once and owned here, and getList returns the live instance, so changes
     * made by callers show on the next refresh.
     */
    private List<ClassificationItemBean> list = new ArrayList<>();
    private boolean isEdit = false;


    public HomeColumnEditAdapter(int type) {
        this.type = type;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public List<ClassificationItemBean> getList() {
        return list;
    }

    public void setData(List<ClassificationItemBean> data) {
        if (data == null) {
            return;
        }
        // Appends rather than replaces, so calling setData twice shows both batches.
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(ClassificationItemBean classifyData) {
        if (list == null) {
            return;
        }

        list.add(classifyData);
        notifyDataSetChanged();
    }

    private void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ColumnVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColumnVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editing_classification_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnVH holder, int position) {
        holder.txtName.setText(String.valueOf(list.get(position).className));
        // Resets to the colours and icon captured from the fresh layout, because a recycled holder
        // may still show the edit styling.
        holder.txtName.setTextColor(holder.defaultTextColors);
        holder.im.setImageDrawable(holder.defaultIcon);
        if (type == 2) {
            if (isEdit) {
                holder.im.setImageResource(R.mipmap.ic_app_classification_add);
            }
        } else {
            if (isEdit) {
                holder.txtName.setTextColor(Color.parseColor("#333333"));
                holder.im.setImageResource(R.drawable.ic_baseline_close);
            }
        }
        holder.txtName.setText(list.get(position).className);

        // The position is captured at bind time; every change goes through notifyDataSetChanged,
        // which rebinds all rows, so the captured values stay current.
        holder.itemView.setOnClickListener(view -> {
            if (isEdit) {
                /*默认条目*/
                if (position >= defaultCount) {
                    // With no listener set, the tap removes nothing, so an entry is never dropped
                    // without the listener hearing about it.
                    if (itemListener == null) {
                        return;
                    }
                    // The listener is called before the removal, so list.get(position) and the
                    // position still refer to the tapped entry.
                    itemListener.onItemClick(list.get(position), position);
                    remove(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public static class ColumnVH extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView im;
        ColorStateList defaultTextColors;
        Drawable defaultIcon;

        public ColumnVH(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            im = itemView.findViewById(R.id.image);
            // The text colours and icon as inflated are captured once per holder, as the baseline
            // that onBindViewHolder restores outside edit styling.
            defaultTextColors = txtName.getTextColors();
            defaultIcon = im.getDrawable();
        }
    }

    /**
     * 点击事件回调
     */
    public interface OnItemListener {
        void onItemClick(ClassificationItemBean item, int position);
    }
}
