/*
 * Shows a programme schedule, one row per LiveBean, each with its start time, programme name and a
 * status badge. Each holder forwards row taps to onItemClick with its adapter position.
 * onItemClick looks up the item and passes the position and item to the listener when one is set.
 * No selection is kept, so every tap is reported as it comes.
 */
package com.galmedex.news.appvideo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.views.BaseRecyclerAdapter;
import com.lk.robin.commonlibrary.views.BaseRecyclerHolder;
import com.galmedex.news.appvideo.R;
import com.galmedex.news.appvideo.R2;
import com.galmedex.news.appvideo.model.LiveResult;

public class ProgramAdapter extends BaseRecyclerAdapter<LiveResult.LiveBean> implements BaseRecyclerHolder.OnAdapterItemClick {
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ProgramAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseRecyclerHolder<LiveResult.LiveBean> getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tv_programs_layout, parent, false), this);
    }

    @Override
    public void bind(BaseRecyclerHolder<LiveResult.LiveBean> holder, int position) {
        holder.bindData((items.get(position)));
    }

    /**
     * Repeated taps on the same row are all reported, since nothing is remembered between taps.
     */
    @Override
    public void onItemClick(View view, int postion) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(postion, items.get(postion));
        }

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onClick(int postion, LiveResult.LiveBean dataBean);
    }

    class ViewHolder extends BaseRecyclerHolder<LiveResult.LiveBean> {
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_program)
        TextView tvProgram;
        @BindView(R2.id.tv_status)
        TextView tvStatus;
        private Context context;

        ViewHolder(View itemView, final OnAdapterItemClick onAdapterItemClick) {
            super(itemView);
            context = itemView.getContext();
            itemView.setOnClickListener(v -> onAdapterItemClick.onItemClick(v, getAdapterPosition()));
        }

        @Override
        public void bindData(LiveResult.LiveBean item) {
            // HH:mm gives the 24-hour clock time with the date left out. For example, a start at
            // 2:05 pm shows 14:05.
            tvTime.setText(DateTimeTool.longToStr(item.startTime, "HH:mm"));
            tvProgram.setText(item.programName);
            // state 0 picks the waiting badge and 1 the playing badge. Any other value, such as 2
            // or a negative, falls to the ended badge. The text colour is set in each branch so
            // every badge draws white text.
            if (item.state == 0) {
                tvStatus.setText("待播中");
                tvStatus.setTextColor(Color.parseColor("#ffffff"));
                tvStatus.setBackgroundResource(R.drawable.ic_status_order);
            } else if (item.state == 1) {
                tvStatus.setText("播放中");
                tvStatus.setTextColor(Color.parseColor("#ffffff"));
                tvStatus.setBackgroundResource(R.drawable.ic_status_play);
            } else {
                tvStatus.setText("已结束");
                tvStatus.setTextColor(Color.parseColor("#ffffff"));
                tvStatus.setBackgroundResource(R.drawable.ic_status_back);
            }
        }
    }

}
