/*
 * Lists ClassifyItem columns for editing. Items are appended through setData or addData, and
 * setEdit switches the mode and rebinds every row. In edit mode a tap on a row at or past
 * defaultCount hands the item and its index to OnItemListener and then removes it from the list.
 * When type is not 2, rows are styled per mode: edit mode greys out items whose always is 1 and
 * gives others a close icon, while normal mode restores the row's original text colors and icon.
 */
package com.galmedex.news.appservice.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.bean.ClassifyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改栏目
 */
public class ColumnEditAdapter extends RecyclerView.Adapter<ColumnEditAdapter.ColumnVH> {

    private List<ClassifyItem> list = new ArrayList<>();
    private OnItemListener itemListener;
    private boolean isEdit = false;
    private int defaultCount = 0;
    private int type;

    public ColumnEditAdapter(int type) {
        this.type = type;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public List<ClassifyItem> getList() {
        return list;
    }

    public void setData(List<ClassifyItem> list) {
        // A null list is ignored; items are appended to the current ones, never replacing them.
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(ClassifyItem item) {
        // The field is set at construction, so this check does not stop a null item from being
        // appended.
        if (list == null) {
            return;
        }
        this.list.add(item);
        notifyDataSetChanged();
    }

    private void remove(int position) {
        list.remove(position);
        // A full refresh rebinds every row, so each click handler captures its row's new position.
        notifyDataSetChanged();
    }

    @Override
    public ColumnVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_classify, parent, false);
        return new ColumnVH(view);
    }

    @Override
    public void onBindViewHolder(ColumnVH holder, int position) {
        holder.txtName.setText(String.valueOf(list.get(position).name));
        // With type 2 no styling is applied, and rows keep whatever colors and icon they already
        // show.
        if (type != 2) {
            if (isEdit) {
                if (list.get(position).always == 1) {
                    holder.txtName.setTextColor(Color.parseColor("#9FA1A4"));
                    holder.im.setImageDrawable(null);
                } else {
                    holder.txtName.setTextColor(Color.parseColor("#333333"));
                    holder.im.setImageResource(R.drawable.ic_baseline_close);
                }
            } else {
                holder.txtName.setTextColor(holder.defaultColors);
                holder.im.setImageDrawable(holder.defaultIcon);
            }
        }
        holder.txtName.setText(list.get(position).name);
        holder.itemView.setOnClickListener(v -> {
            if (isEdit) {
                // The position is the one captured at bind; the first defaultCount rows cannot be
                // removed, e.g. defaultCount 3 locks rows 0 to 2.
                if (position<defaultCount)
                    return;
                // Without a listener the tap neither reports nor removes the item.
                if (itemListener == null) {
                    return;
                }
                itemListener.onItemClick(list.get(position),position);
                remove(position);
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

    public static class ColumnVH extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView im;
        ColorStateList defaultColors;
        Drawable defaultIcon;
        public ColumnVH(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            im = itemView.findViewById(R.id.image);
            // The colors and icon of the freshly inflated row are kept so normal mode can restore
            // them after edit styling.
            defaultColors = txtName.getTextColors();
            defaultIcon = im.getDrawable();
        }
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemListener {
        void onItemClick(ClassifyItem str, int index);
    }

}
