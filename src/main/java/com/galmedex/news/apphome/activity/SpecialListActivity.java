/*
 * Shows a paged news list for one category, with the category id and an optional title taken from
 * the launching Intent. Pull-to-refresh resets page to 1 and load-more increments it. Both go
 * through getData, which sends page, categoryId and a fixed page size of 10 to the presenter. The
 * presenter answers through onShow, which appends the page to the shared list behind
 * HomeNewsListAdapter and sets the empty view to content or no-content.
 */
package com.galmedex.news.apphome.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.lk.robin.commonlibrary.app.ActivityPresenter;
import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.R2;
import com.galmedex.news.apphome.adapter.HomeNewsListAdapter;
import com.galmedex.news.apphome.presenter.SpecialListContract;
import com.galmedex.news.apphome.presenter.SpecialListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/apphome/SpecialListActivity")
public class SpecialListActivity extends ActivityPresenter<SpecialListContract.Presenter> implements SpecialListContract.SlView {

    /**
     * One-based page number; 1 means a fresh load that empties the list first.
     */
    int page = 1;
    private String categoryId;
    private String title;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.root_empty)
    EmptyView emptyView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeNewsListAdapter adapter;

    /**
     * The adapter is given this same list, so pages are appended here and the adapter is then told
     * to redraw.
     */
    List<NewsModel> list = new ArrayList<>();

    @Override
    protected SpecialListContract.Presenter initPresenter() {
        return new SpecialListPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_special_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        setIemptyView(emptyView);
        emptyView.bind(recyclerView, refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the first page, a load-more sets page to 2, and the reply is
                // appended after the first 10 items.
                page++;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new HomeNewsListAdapter(list);
        adapter.setSupportFragmentManager(getSupportFragmentManager());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        title = intent.getStringExtra("title");

        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }
        getData();
    }

    private void getData() {

        // Only the first page shows the loading state and drops old items; later pages keep what
        // is already loaded.
        if (page == 1) {
            iemptyView.triggerLoading();
            list.clear();
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(page));
        map.put("categoryId", categoryId);
        map.put("rows", String.valueOf(10));

        mPersenter.onGetData(map);
        Factory.LogE("map.str", map.toString());

    }

    @Override
    public void onShow(List<NewsModel> list) {
        // Both indicators are stopped because the same callback answers refresh and load-more.
        // This runs before the null check, so a null reply still ends the spinner.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (list == null) {
            return;
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();

        // Decided on the accumulated list, not on this page. An empty later page keeps the content
        // state if earlier pages had items, while an empty first page shows no-content.
        if (this.list.size() > 0) {
            iemptyView.triggerOk();
        } else {
            iemptyView.triggerNoContent();
        }

        Factory.LogE("list", list.toString());

    }
}
