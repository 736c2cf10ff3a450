/*
 * Channel list in which the row at selectPosition is drawn with a larger, bold style and a
 * different icon. Each row's holder passes clicks with its adapter position to onItemClick. That
 * method stores the new selection, rebinds all rows with notifyDataSetChanged, and then passes the
 * position and bean to the registered listener.
 */
package com.galmedex.news.appvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.lk.robin.commonlibrary.tools.DpTool;
import com.lk.robin.commonlibrary.views.BaseRecyclerAdapter;
import com.lk.robin.commonlibrary.views.BaseRecyclerHolder;
import com.galmedex.news.appvideo.R;
import com.galmedex.news.appvideo.R2;
import com.galmedex.news.appvideo.model.ChannelResult;

public class TvChannelAdapter extends BaseRecyclerAdapter<ChannelResult.ChannelBean> implements BaseRecyclerHolder.OnAdapterItemClick {
    private Context context;
    private int defaultW;
    private int defaultH;
    /**
     * Starts at 0, so the first row is highlighted before any click; setSelectPosition alone does
     * not redraw the rows.
     */
    private int selectPosition = 0;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public TvChannelAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseRecyclerHolder<ChannelResult.ChannelBean> getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tv_channel_layout, parent, false), this);
    }

    @Override
    public void bind(BaseRecyclerHolder<ChannelResult.ChannelBean> holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public void onItemClick(View view, int selectPosition) {
        // getAdapterPosition gives -1 while a row is being removed, so negative positions are
        // dropped. Clicking the row that is already selected does nothing, so the listener hears
        // only real changes of selection.
        if (selectPosition >= 0 && selectPosition != this.selectPosition) {
            this.selectPosition = selectPosition;
            // A full rebind is used because the old and the new selected rows must both swap
            // style.
            notifyDataSetChanged();
            if (onItemClickListener != null)
                onItemClickListener.onClick(selectPosition, items.get(selectPosition));
        }
    }

    class ViewHolder extends BaseRecyclerHolder<ChannelResult.ChannelBean> {
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.iv_tip)
        ImageView ivTip;
        @BindView(R2.id.cv_root)
        CardView cvRoot;
        private Context context;

        ViewHolder(final View itemView, final OnAdapterItemClick click) {
            super(itemView);
            context = itemView.getContext();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not when the holder is created, because
                    // the holder is reused for other rows.
                    click.onItemClick(v, getAdapterPosition());
                }
            });

        }

        @Override
        public void bindData(ChannelResult.ChannelBean b) {
            tvName.setText(b.channelName);
            // Selected rows get 10x12 dp padding, 13sp bold text and ic_channel; other rows get
            // 9x11 dp, 12sp, no bold and ic_channel_80. Each branch sets every property because a
            // reused holder would otherwise keep the previous row's style.
            if (getAdapterPosition() == selectPosition) {
                tvName.setPadding(DpTool.DpToPx(context, 10), DpTool.DpToPx(context, 12), DpTool.DpToPx(context, 10), DpTool.DpToPx(context, 12));
                tvName.setTextSize(13f);
                tvName.getPaint().setFakeBoldText(true);
                ivTip.setImageResource(R.drawable.ic_channel);
            } else {
                tvName.setPadding(DpTool.DpToPx(context, 9), DpTool.DpToPx(context, 11), DpTool.DpToPx(context, 9), DpTool.DpToPx(context, 11));
                tvName.setTextSize(12f);
                tvName.getPaint().setFakeBoldText(false);
                ivTip.setImageResource(R.drawable.ic_channel_80);
            }

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, ChannelResult.ChannelBean bean);
    }
}
