/*
 * Lists JiFenDetailModel.JiFenDetail records on top of the base recycler adapter. getViewHolder
 * inflates one row per record, and bind hands the item at each position to the holder's bindData.
 * bindData writes the remark, the day and a signed, coloured amount into the row.
 */
package com.galmedex.news.appmine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lk.robin.commonlibrary.views.BaseRecyclerAdapter;
import com.lk.robin.commonlibrary.views.BaseRecyclerHolder;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.bean.JiFenDetailModel;

public class JiFenDetailAdapter extends BaseRecyclerAdapter<JiFenDetailModel.JiFenDetail> {

    private Context context;

    public JiFenDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseRecyclerHolder<JiFenDetailModel.JiFenDetail> getViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, and the
        // holder's click argument is passed as null.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jifen_detail_list, parent, false), null);
    }

    @Override
    public void bind(BaseRecyclerHolder<JiFenDetailModel.JiFenDetail> holder, int position) {
        // items comes from BaseRecyclerAdapter and is indexed directly by the adapter position.
        JiFenDetailModel.JiFenDetail item = items.get(position);
        holder.bindData(item);
    }

    static class ViewHolder extends BaseRecyclerHolder<JiFenDetailModel.JiFenDetail> {

        @BindView(R2.id.tv_detail)
        TextView tvDetail;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_num)
        TextView tvNum;

        private Context context;

        ViewHolder(View v, OnAdapterItemClick onMyItemClick) {
            super(v);
            context = v.getContext();
        }

        @Override
        public void bindData(final JiFenDetailModel.JiFenDetail item) {
            tvDetail.setText(item.remark);
            tvTime.setText(item.createDay);
            String mark;
            // Non-negative amounts get a leading plus and colour #00156A, while negatives keep
            // their own minus sign and use #CC0033. For example, 5 shows "+5", 0 shows "+0" and −3
            // shows "-3".
            if(item.integralAmount>=0){
                mark = "+"+item.integralAmount;
            }else{
                mark=String.valueOf(item.integralAmount);
            }
            tvNum.setText(mark);
            tvNum.setTextColor(Color.parseColor(item.integralAmount>=0?"#00156A":"#CC0033"));
        }

    }
}
