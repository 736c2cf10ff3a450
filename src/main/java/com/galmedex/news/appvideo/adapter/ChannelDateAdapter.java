/*
 * Shows a row of dates and tracks which one is selected. getViewHolder inflates each row and
 * passes the adapter itself as the holder's click callback. A tap sends the row position to
 * onItemClick, which stores it as selectPosition, rebinds every row and then tells the listener.
 * Each holder's bindData shows the date as month and day, and colours only the row whose position
 * equals selectPosition.
 */
package com.galmedex.news.appvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.views.BaseRecyclerAdapter;
import com.lk.robin.commonlibrary.views.BaseRecyclerHolder;
import com.galmedex.news.appvideo.R;
import com.galmedex.news.appvideo.R2;
import com.galmedex.news.appvideo.model.ChannelDateResult;

public class ChannelDateAdapter extends BaseRecyclerAdapter<ChannelDateResult.DateItem> implements BaseRecyclerHolder.OnAdapterItemClick {
    /**
     * Position of the highlighted date. It starts at 0, so the first row is highlighted until
     * another row is chosen.
     */
    private int selectPosition;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Only stores the value and does not refresh the list, so the caller must trigger a redraw for
     * the highlight to move.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public ChannelDateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseRecyclerHolder<ChannelDateResult.DateItem> getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_program_date_layout, parent, false), this);
    }

    @Override
    public void bind(BaseRecyclerHolder<ChannelDateResult.DateItem> holder, int position) {
        holder.bindData((items.get(position)));
    }

    @Override
    public void onItemClick(View view, int selectPosition) {
        // A position of -1, which getAdapterPosition returns for a holder that has no row, does
        // nothing. A tap on the row that is already selected also does nothing, so the listener
        // fires only when the selection changes.
        if (selectPosition >= 0 && selectPosition != this.selectPosition) {
            this.selectPosition = selectPosition;
            // Every row is rebound because both the old and the new selected row must change
            // colour.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(selectPosition, items.get(selectPosition));
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onClick(int postion, ChannelDateResult.DateItem dateItem);
    }

    class ViewHolder extends BaseRecyclerHolder<ChannelDateResult.DateItem> {

        @BindView(R2.id.tv_date)
        TextView tvDate;
        private Context context;

        ViewHolder(View itemView, final OnAdapterItemClick onAdapterItemClick) {
            super(itemView);
            context = itemView.getContext();
            itemView.setOnClickListener(v -> onAdapterItemClick.onItemClick(v, getAdapterPosition()));
        }

        @Override
        public void bindData(ChannelDateResult.DateItem item) {
            tvDate.setText(DateTimeTool.yyyyMMddToMMdd(item.dateName));
            // The selected row gets color_001966 and every other row gets txtColorBlack. Both
            // branches set a colour so that a recycled holder never keeps its old one.
            if (getAdapterPosition() == selectPosition) {
                tvDate.setTextColor(ContextCompat.getColor(context, R.color.color_001966));
            } else {
                tvDate.setTextColor(ContextCompat.getColor(context, R.color.txtColorBlack));
            }
        }
    }


}
