/*
 * Shows radio channels as cards, with one selected channel drawn larger and bold. A tap on a card
 * reaches onItemClick with its adapter position. A new, valid position becomes selectPosition,
 * every row is rebound, and the listener gets the position and ChannelBean. bindData then styles
 * each card by comparing its position with selectPosition.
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
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.views.BaseRecyclerAdapter;
import com.lk.robin.commonlibrary.views.BaseRecyclerHolder;
import com.galmedex.news.appvideo.R;
import com.galmedex.news.appvideo.R2;
import com.galmedex.news.appvideo.model.ChannelResult;

import pl.droidsonroids.gif.GifImageView;

public class RadioChannelAdapter extends BaseRecyclerAdapter<ChannelResult.ChannelBean> implements BaseRecyclerHolder.OnAdapterItemClick {
    /**
     * Starts at 0, so the first channel is drawn as selected before any tap. setSelectPosition
     * changes it without refreshing, so the caller must notify the adapter afterwards.
     */
    private int selectPosition;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int defaultW, defaultH;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public RadioChannelAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseRecyclerHolder<ChannelResult.ChannelBean> getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_radio_channel_layout, parent, false), this);
    }

    @Override
    public void bind(BaseRecyclerHolder<ChannelResult.ChannelBean> holder, int position) {
        holder.bindData((items.get(position)));
    }

    @Override
    public void onItemClick(View view, int selectPosition) {
        // Logs the two size fields on every tap, before the selection check runs.
        Factory.LogE("w", defaultW + " h" + defaultH);
        // Ignores -1, which getAdapterPosition returns for a holder with no row, and ignores
        // repeat taps on the current channel. Only these two cases are filtered.
        if (selectPosition >= 0 && selectPosition != this.selectPosition) {
            this.selectPosition = selectPosition;
            // A full rebind is needed because the previously selected card must also shrink back
            // to the plain style.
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
        void onClick(int postion, ChannelResult.ChannelBean dataBean);
    }

    class ViewHolder extends BaseRecyclerHolder<ChannelResult.ChannelBean> {
        @BindView(R2.id.iv_gif)
        GifImageView ivGif;
        @BindView(R2.id.iv_tip)
        ImageView ivTip;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.cv_root)
        CardView cvRoot;
        private Context context;

        ViewHolder(View itemView, final OnAdapterItemClick onAdapterItemClick) {
            super(itemView);
            context = itemView.getContext();
            itemView.setOnClickListener(v -> onAdapterItemClick.onItemClick(v, getAdapterPosition()));
        }

        @Override
        public void bindData(ChannelResult.ChannelBean item) {
            tvName.setText(item.channelName);
            // A selected card gets 20 dp by 12 dp padding, 13 sp bold text and ic_channel. Every
            // other card gets 18 dp by 11 dp, 11 sp normal text and ic_channel_80. Padding, size,
            // weight and icon are set in both branches so a recycled holder never carries the
            // other style.
            if (getAdapterPosition() == selectPosition) {
                // In both states the GIF view is hidden and compound drawables are cleared on each
                // bind.
                ivGif.setVisibility(View.GONE);
                tvName.setCompoundDrawables(null, null, null, null);
                tvName.setCompoundDrawablePadding(DpTool.DpToPx(context, 8));
                tvName.setPadding(DpTool.DpToPx(context, 20), DpTool.DpToPx(context, 12), DpTool.DpToPx(context, 20), DpTool.DpToPx(context, 12));
                tvName.setTextSize(13);
                // setFakeBoldText changes the TextView's Paint directly, which is why the other
                // branch must switch it back to false.
                tvName.getPaint().setFakeBoldText(true);
                ivTip.setImageResource(R.drawable.ic_channel);
            } else {
                ivGif.setVisibility(View.GONE);
                tvName.setCompoundDrawables(null, null, null, null);
                tvName.setPadding(DpTool.DpToPx(context, 18), DpTool.DpToPx(context, 11), DpTool.DpToPx(context, 18), DpTool.DpToPx(context, 11));
                tvName.setTextSize(11);
                tvName.getPaint().setFakeBoldText(false);
                ivTip.setImageResource(R.drawable.ic_channel_80);

            }
        }
    }

}
