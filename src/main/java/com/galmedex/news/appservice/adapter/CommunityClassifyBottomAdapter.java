/*
 * Shows CommunityTab class names as a single-choice list in a RecyclerView. setData swaps in a
 * caller's list and addData appends to whatever list is held; each is followed by a full refresh.
 * Binding colours the row at selectedPos and shows its check icon. A tap on a row moves
 * selectedPos there, rebinds every row so only one stays marked, then passes the row's position
 * and tab to the listener if one is set.
 */
package com.galmedex.news.appservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class CommunityClassifyBottomAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty. After setData this is the caller's own list, so addData appends into that same
     * object.
     */
    private List<CommunityTab> list = new ArrayList<>();
    private Context mContext;
    /**
     * Defaults to 0, so the first row is marked until a row is tapped.
     */
    private int selectedPos;
    public CommunityClassifyBottomAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CommunityTab> datas) {
        // A null list is ignored, keeping the current rows.
        if (datas == null) return;
        list = datas;
        notifyDataSetChanged();
    }

    public void addData(List<CommunityTab> datas) {
        if (datas == null || datas.size() == 0) return;
        list.addAll(datas);
        notifyDataSetChanged();
    }

    protected CommunityClassifyBottomAdapter.OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(CommunityClassifyBottomAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, CommunityTab tab);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_classiify_bottom, parent, false);
        DataHolder holder = new DataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DataHolder dataHolder = (DataHolder) holder;
        CommunityTab item = list.get(position);

        dataHolder.tv_classify.setText(item.getClassName());

        // Both branches set the colour and the icon state because holders are reused for other
        // positions; INVISIBLE keeps the icon's space in the layout.
        if(selectedPos == position){
            dataHolder.tv_classify.setTextColor(Color.parseColor("#2161BB"));
            dataHolder.iv_check.setVisibility(View.VISIBLE);
        }else {
            dataHolder.tv_classify.setTextColor(Color.parseColor("#111111"));
            dataHolder.iv_check.setVisibility(View.INVISIBLE);
        }

        dataHolder.rl_classify.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                // position and item are the ones captured at this bind; the full refresh redraws
                // both the old and the new selected rows.
                selectedPos = position;
                notifyDataSetChanged();
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(position,item);
                }
            }
        });
    }

    class DataHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.rl_classify)
        RelativeLayout rl_classify;
        @BindView(R2.id.tv_classify)
        STextView tv_classify;
        @BindView(R2.id.iv_check)
        ImageView iv_check;

        public DataHolder (View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
