/*
 * Shows community category tabs in a RecyclerView list with one highlighted position. selectedPos
 * starts at 0, so the first row is highlighted until it changes. A tap on a row, or a call to
 * setSelectedPos, moves the highlight and redraws every row. A tap also passes that row's tab to
 * OnItemClickListener. DataHolder gets its two views through ButterKnife.
 */
package com.galmedex.news.appservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public class CommunityClassifyAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CommunityTab> list = new ArrayList<>();
    private int selectedPos;

    public void setData(List<CommunityTab> newslist) {
        // Keeps the caller's list itself, not a copy, so addData later appends into that same
        // list. A null list yields zero rows through getItemCount.
        this.list = newslist;
        notifyDataSetChanged();
    }

    public void addData(List<CommunityTab> newslist) {
        // Null or empty input is ignored, with no redraw.
        if (newslist != null && newslist.size() != 0) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(newslist);
            notifyDataSetChanged();
        }
    }

    public void setSelectedPos(int pos) {
        // Positions at or past the end are ignored. For example, with 3 tabs, 2 is accepted and 3
        // is rejected.
        if (pos < getItemCount()) {
            selectedPos = pos;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommunityTab newInfoData);
    }

    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }


    public CommunityClassifyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_classify, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        DataHolder dataHolder = (DataHolder) holder;
        final CommunityTab item = list.get(pos);
        dataHolder.tv_classify.setText(item.getClassName());
        // The selected row gets the selected background and blue text. All other rows get the
        // plain background and grey text.
        if (selectedPos == pos) {
            dataHolder.rl_classify.setBackgroundResource(R.drawable.bg_community_classify_item_selected);
            dataHolder.tv_classify.setTextColor(Color.parseColor("#2161BB"));
        } else {
            dataHolder.rl_classify.setBackgroundResource(R.drawable.bg_community_classify_item);
            dataHolder.tv_classify.setTextColor(Color.parseColor("#666666"));
        }

        dataHolder.rl_classify.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                // Uses the position captured at bind time. Redrawing every row clears the old
                // highlight before the listener is told about the tab.
                selectedPos = pos;
                notifyDataSetChanged();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item);
                }
            }
        });
    }


    class DataHolder extends RecyclerView.ViewHolder {
        /**
         * The annotations use R2 ids because ButterKnife needs compile-time constants, and R ids
         * in library modules are not constants.
         */
        @BindView(R2.id.rl_classify)
        RelativeLayout rl_classify;
        @BindView(R2.id.tv_classify)
        STextView tv_classify;

        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
