/*
 * Lists invoice records in a RecyclerView. Each row shows the invoice code and number with Chinese
 * labels, plus a draw-state text coloured by the record's state. setData replaces the held list
 * with the caller's object, and addData appends to it, creating a new list if the held one is
 * null; both refresh every row.
 */
package com.galmedex.news.appservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.bean.ReceiptRecordItem;

import java.util.ArrayList;
import java.util.List;

public class ReceiptRecordAdapter extends RecyclerView.Adapter {

    /**
     * May become null through setData(null); getItemCount and addData both allow for that.
     */
    private List<ReceiptRecordItem> list = new ArrayList<>();
    private Context mContext;
    public ReceiptRecordAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ReceiptRecordItem> datas) {
        list = datas;
        notifyDataSetChanged();
    }

    public void addData(List<ReceiptRecordItem> datas) {
        if (datas == null || datas.size() == 0) return;
        // Needed because setData accepts null without a check.
        if (list == null) list = new ArrayList<>();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    protected ReceiptRecordAdapter.OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(ReceiptRecordAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, View v);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_receipt_record, parent, false);
        DataHolder holder = new DataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DataHolder dataHolder = (DataHolder) holder;
        ReceiptRecordItem item = list.get(position);


        // The labels read "invoice code" and "invoice number", followed by the item's values.
        dataHolder.iv_receipt_code.setText("发票代码 "+item.getInvoiceCode());
        dataHolder.iv_receipt_num.setText("发票号码 "+item.getInvoiceNumber());
        // State 0 shows "not yet drawn" and state 2 shows "not won", both in gray; state 1 shows
        // "won" in color_5f5ff7. Any other value leaves the text and colour from the row this
        // holder last showed.
        switch (item.getState()){
            case 0:
                dataHolder.tv_receipt_state.setText("未开奖");
                dataHolder.tv_receipt_state.setTextColor(mContext.getResources().getColor(R.color.txtColorGray));
                break;
            case 1:
                dataHolder.tv_receipt_state.setText("已中奖");
                dataHolder.tv_receipt_state.setTextColor(mContext.getResources().getColor(R.color.color_5f5ff7));
                break;
            case 2:
                dataHolder.tv_receipt_state.setText("未中奖");
                dataHolder.tv_receipt_state.setTextColor(mContext.getResources().getColor(R.color.txtColorGray));
                break;

        }
    }

    /**
     * Holds the three TextViews that ButterKnife.bind fills when the holder is created.
     */
    class DataHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_receipt_code)
        TextView iv_receipt_code;
        @BindView(R.id.iv_receipt_num)
        TextView iv_receipt_num;
        @BindView(R.id.tv_receipt_state)
        TextView tv_receipt_state;

        public DataHolder (View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
