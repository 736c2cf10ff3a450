/*
 * Lists special-topic sections, each made of a themed header and a nested vertical RecyclerView of
 * that section's news items. On every bind, onBindViewHolder builds a new HomeNewsListAdapter from
 * the section's newsResult.dataList. It also wires the "more" row to open the full section list
 * with the section's id and name. The header bar and title take their color from
 * Account.getThemeColor when each holder is created. onClicks routes a single special item to an
 * activity based on its sourceClassify.
 */
package com.galmedex.news.apphome.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.config.Account;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.module.SpecialDetailModule;

import java.util.List;

public class SpecialSubjectListAdapter extends RecyclerView.Adapter<SpecialSubjectListAdapter.ListViewHolder> {
    private List<SpecialDetailModule.CmsSpecialSubject> list;
    private String classId = "";

    public SpecialSubjectListAdapter(List<SpecialDetailModule.CmsSpecialSubject> list) {
        this.list = list;
    }

    @Override
    public SpecialSubjectListAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_root_linearlayout, parent, false);
        return new SpecialSubjectListAdapter.ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialSubjectListAdapter.ListViewHolder holder, int position) {
        holder.txtTitle.setText(list.get(position).subjectName);
        // rootItem is emptied on each bind, so a recycled holder starts with no child views there.
        holder.rootItem.removeAllViews();
        List<NewsModel> list_ = list.get(position).newsResult.dataList;
        // A new inner adapter and layout manager are created on every bind instead of being reused
        // from the holder.
        HomeNewsListAdapter adapter = new HomeNewsListAdapter(list_);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setNestedScrollingEnabled(true);

        holder.root_more.setOnClickListener((v) -> {
            ARouter.getInstance().build("/apphome/SpecialListActivity")
                    .withString("categoryId", list.get(position).id)
                    .withString("title", list.get(position).subjectName)
                    .navigation();

        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout rootItem;
        private View v;
        private RecyclerView recyclerView;
        private View root_more;

        public ListViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            rootItem = (LinearLayout) itemView.findViewById(R.id.root_item);
            recyclerView = itemView.findViewById(R.id.rv);
            v = itemView.findViewById(R.id.v_icon);
            root_more = itemView.findViewById(R.id.root_more);
            // Account.getThemeColor must return a string that Color.parseColor accepts, e.g.
            // "#FF0000"; any other value makes parseColor throw IllegalArgumentException while the
            // holder is being created.
            v.setBackgroundColor(Color.parseColor(Account.getThemeColor()));
            txtTitle.setTextColor(Color.parseColor(Account.getThemeColor()));
        }
    }

    /**
     * Routes by sourceClassify. "news" and "picture" pass id with classId, "link" opens the web
     * page from cmsAllLink, "video" and "live" open the video room by masterId, and "special"
     * opens the subject page by cmsJumpNative.nativeId. A null item, a null classify or any other
     * value does nothing.
     */
    private void onClicks(SpecialDetailModule.SpecialItem specialItem) {
        if (specialItem == null || specialItem.sourceClassify == null) return;
        switch (specialItem.sourceClassify) {
            case "news":
                ARouter.getInstance().build("/apphome/HomeInformationActivity").withString("id", specialItem.id).withString("classId", classId).navigation();
                return;
            case "picture":
                ARouter.getInstance().build("/apphome/PictureInfoNewsActivity").withString("id", specialItem.id).withString("classId", classId).navigation();

                return;
            case "link":
                ARouter.getInstance().build("/appmine/info/webActivity")
                        .withString("url", specialItem.cmsAllLink.linkUrl)
                        .withString("title", specialItem.masterTitle)
                        .withString("urlImage", specialItem.surfaceImageUrl)
                        .withBoolean("isRefreshTitle", false)
                        .navigation();
                return;
            case "video":
            case "live":
                ARouter.getInstance().build("/appvideo/VideoRoomsActivity").withString("nativeId", specialItem.masterId).withString("classId", classId).navigation();
                return;
            case "special":
                ARouter.getInstance().build("/apphome/SpecialSubjectActivity").withString("nativeId", specialItem.cmsJumpNative.nativeId).withString("classId", classId).navigation();
                return;
            default:
                return;
        }
    }
}
