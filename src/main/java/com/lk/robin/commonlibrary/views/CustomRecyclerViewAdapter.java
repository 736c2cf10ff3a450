package com.lk.robin.commonlibrary.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lk.robin.commonlibrary.R;

/**
 * RecyclerTabLayout 的标签：标题取自 ViewPager 的页标题，选中项用选中的字色、字号并显示指示条；
 * 点击标签交给 OnItemClickListener。
 */
public class CustomRecyclerViewAdapter extends RecyclerTabLayout.Adapter<CustomRecyclerViewAdapter.TabHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;
    private int layoutRes = R.layout.item_main_tab_layout;
    private int textColor;
    private int textColorSelected;
    private float textSizeSp;
    private float textSizeSpSelected;
    private int indicatorRes;

    public CustomRecyclerViewAdapter(ViewPager viewPager) {
        super(viewPager);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setStyle(int layoutRes, int textColor, int textColorSelected, float textSizeSp, float textSizeSpSelected, int indicatorRes) {
        this.layoutRes = layoutRes;
        this.textColor = textColor;
        this.textColorSelected = textColorSelected;
        this.textSizeSp = textSizeSp;
        this.textSizeSpSelected = textSizeSpSelected;
        this.indicatorRes = indicatorRes;
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        boolean selected = position == getCurrentIndicatorPosition();
        holder.title.setText(getViewPager().getAdapter().getPageTitle(position));
        holder.title.setTextSize(selected ? textSizeSpSelected : textSizeSp);
        holder.title.setTextColor(selected ? textColorSelected : textColor);
        if (indicatorRes != 0) {
            holder.indicator.setImageResource(indicatorRes);
        }
        holder.indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return getViewPager().getAdapter().getCount();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView indicator;

        TabHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_tab);
            indicator = itemView.findViewById(R.id.im_indicator);
        }
    }
}
