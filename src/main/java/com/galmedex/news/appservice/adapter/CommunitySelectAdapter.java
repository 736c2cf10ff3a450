/*
 * Lists CommunityTab names as a single-choice RecyclerView list with no check icon: the row at
 * selectedPos gets blue text and the rest get dark text. Tapping a row stores its position,
 * refreshes every row so the old highlight goes, then hands only the tapped tab to the listener.
 * setData replaces the held list with the caller's object and addData appends into it; both are
 * followed by a full refresh.
 */
package com.galmedex.news.appservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.robin.STextView;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
import com.galmedex.news.appservice.bean.CommunityTab;

import java.util.ArrayList;
import java.util.List;

public class CommunitySelectAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the caller's list on setData, so later addData calls modify that caller-owned
     * list.
     */
    private List<CommunityTab> list = new ArrayList<>();
    private Context mContext;
    /**
     * Zero by default, so the first row starts highlighted.
     */
    private int selectedPos;
    public CommunitySelectAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CommunityTab> datas) {
        // Unlike in addData there is no null check here; getItemCount then reports 0 for a null
        // list.
        list = datas;
        notifyDataSetChanged();
    }

    public void addData(List<CommunityTab> datas) {
        if (datas == null || datas.size() == 0) return;
        list.addAll(datas);
        notifyDataSetChanged();
    }

    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CommunityTab tab);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_select, parent, false);
        DataHolder holder = new DataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DataHolder dataHolder = (DataHolder) holder;
        CommunityTab item = list.get(position);

        // Rows show getName. The colour is set in both branches because a recycled holder carries
        // the last row's colour.
        dataHolder.tv_classify.setText(item.getName());

        if(selectedPos == position){
            dataHolder.tv_classify.setTextColor(Color.parseColor("#2161BB"));
        }else {
            dataHolder.tv_classify.setTextColor(Color.parseColor("#111111"));
        }

        dataHolder.rl_classify.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                // Uses the position and tab captured at bind; the listener gets only the tab, not
                // its position.
                selectedPos = position;
                notifyDataSetChanged();
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(item);
                }
            }
        });
    }

    class DataHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.rl_classify)
        RelativeLayout rl_classify;
        @BindView(R2.id.tv_classify)
        STextView tv_classify;

        public DataHolder (View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
