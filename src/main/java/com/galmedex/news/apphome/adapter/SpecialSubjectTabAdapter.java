/*
 * Renders a row of special-subject tabs from a list of subjects. The tab at the selected position
 * gets dark text and a visible indicator, and the rest get grey text and a hidden indicator. The
 * selection is held in the adapter and changed only through setOnSelectPosition, which rebinds
 * every row. Tab taps are reported through the OnTabClick callback, which does not change the
 * selection itself.
 */
package com.galmedex.news.apphome.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.tools.DpTool;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.module.SpecialDetailModule;

import java.util.List;

public class SpecialSubjectTabAdapter extends RecyclerView.Adapter<SpecialSubjectTabAdapter.TabViewHolder> {
    private List<SpecialDetailModule.CmsSpecialSubject> list;
    /**
     * Index of the highlighted tab, starting on the first one.
     */
    private int onSelectPosition = 0;
    private int onTextSize = 15;
    private int unTextSize = 14;
    private OnTabClick onTabClick;

    public SpecialSubjectTabAdapter(List<SpecialDetailModule.CmsSpecialSubject> list) {
        this.list = list;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_tab2_layout, parent, false);
        TabViewHolder holder = new TabViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // If the selection lies past the end of the list, binding stops here, so rows get no text,
        // styling or click listener from this pass. For example, selection 5 with 3 subjects hits
        // this, and so does any selection on an empty list.
        if (onSelectPosition > list.size() - 1) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.txtTitle.getLayoutParams();
        layoutParams.leftMargin = DpTool.DpToPx(holder.itemView.getContext(), 10);
        layoutParams.rightMargin = DpTool.DpToPx(holder.itemView.getContext(), 10);
        holder.txtTitle.setLayoutParams(layoutParams);

        if (position == onSelectPosition) {
            holder.txtTitle.setTextColor(Color.parseColor("#001966"));
            holder.txtTitle.setTextSize(onTextSize);
            holder.imInc.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(list.get(position).subjectName);
            holder.txtTitle.setTextSize(16);

        } else {
            holder.txtTitle.setTextColor(Color.parseColor("#999999"));
            holder.txtTitle.setTextSize(unTextSize);
            holder.imInc.setVisibility(View.INVISIBLE);
            holder.txtTitle.setText(list.get(position).subjectName);
            holder.txtTitle.setTextSize(16);
        }

        // The lambda captures the bound position and only reports the tap; the highlight moves
        // only when a caller passes that position to setOnSelectPosition.
        holder.itemView.setOnClickListener(e -> {
            if (null != onTabClick) {
                onTabClick.onTabSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Redraws all rows because both the old and the new tab change style. The value is not
     * range-checked, so an out-of-range position makes every bind return early.
     */
    public void setOnSelectPosition(int pos) {
        this.onSelectPosition = pos;
        notifyDataSetChanged();
    }

    public void setOnTabClick(OnTabClick click) {
        this.onTabClick = click;
    }

    public interface OnTabClick {
        void onTabSelect(int pos);
    }

    /**
     * Looks up the tab title and the indicator image once per inflated row.
     */
    class TabViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imInc;

        public TabViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_tab);
            imInc = itemView.findViewById(R.id.im_indicator);
        }
    }

}
