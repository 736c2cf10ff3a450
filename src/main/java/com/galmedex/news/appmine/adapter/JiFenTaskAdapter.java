/*
 * Shows a list of JiFenTaskBean tasks. getViewHolder inflates one row per holder, and bind passes
 * the bean at a position to that holder's bindData. A tap on a row's ivFinish button goes from the
 * holder to this adapter's onItemClick and then to the registered OnItemClickListener. The adapter
 * is the holder's click target, so the bean handed on is read from the adapter's list at tap time.
 */
package com.galmedex.news.appmine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lk.robin.commonlibrary.views.BaseRecyclerAdapter;
import com.lk.robin.commonlibrary.views.BaseRecyclerHolder;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.bean.JiFenTaskBean;

public class JiFenTaskAdapter extends BaseRecyclerAdapter<JiFenTaskBean> implements BaseRecyclerHolder.OnAdapterItemClick {
    private Context context;
    private OnItemClickListener onItemClickListener;

    public JiFenTaskAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseRecyclerHolder<JiFenTaskBean> getViewHolder(ViewGroup parent, int itemType) {
        // Passes this adapter to the holder as its click callback.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jifen_task_list, parent, false), this);
    }

    @Override
    public void bind(BaseRecyclerHolder<JiFenTaskBean> holder, int position) {
        JiFenTaskBean item = items.get(position);
        holder.bindData(item);
    }

    @Override
    public void onItemClick(View view, int position) {
        // With no listener registered, a tap is dropped. The position is an adapter position and
        // indexes items directly.
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position, items.get(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends BaseRecyclerHolder<JiFenTaskBean> {
        @BindView(R2.id.iv_icon)
        ImageView ivIcon;
        @BindView(R2.id.tv_finish)
        ImageView ivFinish;
        @BindView(R2.id.tv_prize)
        AppCompatTextView tvPrize;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_info)
        TextView tvInfo;
        private Context context;

        ViewHolder(View itemView, final OnAdapterItemClick click) {
            super(itemView);
            context = itemView.getContext();
            // The listener is set once per holder and reads the position at tap time, so it stays
            // correct after recycling. A position of -1 means the holder has no current adapter
            // position, and the tap is ignored.
            ivFinish.setOnClickListener(view -> {
                if (getAdapterPosition() > -1) {
                    click.onItemClick(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void bindData(JiFenTaskBean data) {

            // This reset comes first because holders are recycled. Type 1 and any unlisted
            // taskType never enable the button, so it stays disabled for them.
            ivFinish.setEnabled(false);

            tvName.setText(data.taskName);
            Glide.with(context).load(data.icon).into(ivIcon);
            switch (data.taskType) {
                case 0:
                    // The counts are wrapped in a font tag so that Html.fromHtml colors them. For
                    // example, completeCount 2 and taskLimit 5 show as 2/5 in #00156A inside the
                    // fixed text.
                    String intro = "已完成<font color='#00156A'>" + data.completeCount + "/" + data.taskLimit + "</font>次";
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText(Html.fromHtml(intro));
                    // A taskValue of 10 shows as +10/次. Type 2 below drops the per-time suffix and
                    // shows +10.
                    tvPrize.setText(new StringBuffer("+").append(data.taskValue).append("/次"));
                    ivFinish.setVisibility(View.VISIBLE);
                    // A completeFlag of 0 enables the button; any other value keeps it disabled.
                    if (data.completeFlag==0){
                        ivFinish.setEnabled(true);
                    }else {
                        ivFinish.setEnabled(false);
                    }
                    break;
                case 1:
                    tvInfo.setVisibility(View.GONE);
                    tvPrize.setText(new StringBuffer("+").append(data.taskValue).append("/次"));
                    ivFinish.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tvPrize.setText(new StringBuffer("+").append(data.taskValue));
                    tvInfo.setVisibility(View.GONE);
                    ivFinish.setVisibility(View.VISIBLE);
                    if (data.completeFlag==0){
                        ivFinish.setEnabled(true);
                    }else {
                        ivFinish.setEnabled(false);
                    }
                    break;
            }
            // This runs after the switch, so jumpFlag alone decides visibility: 0 hides the button
            // and any other value shows it. The enabled state set above is kept.
            ivFinish.setVisibility(data.jumpFlag == 0?View.INVISIBLE:View.VISIBLE);
        }

    }

    public interface OnItemClickListener {
        void onClick(int position, JiFenTaskBean bean);
    }
}
