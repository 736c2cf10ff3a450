/*
 * Shows paged search results for one keyword in a refreshable list and narrows them by a category
 * picked from three tabs. The keyword comes from the fragment arguments under "key" and is re-read
 * each time the fragment becomes visible. Pull-to-refresh, load-more, tab taps and becoming
 * visible all reset or advance the shared page counter, then call onSearch, which sends title,
 * page, rows and classId to the presenter. The presenter answers through onShow or onError; both
 * stop the two refresh spinners, then replace or append list data, or roll the page back. Cancel
 * and search-box taps hand the current keyword back through SearchSwith.
 */
package com.galmedex.news.apphome.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.FragmentPresenter;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.R2;
import com.galmedex.news.apphome.activity.SearchActivity;
import com.galmedex.news.apphome.adapter.HomepageSearchAdapter;
import com.galmedex.news.apphome.module.SearchInfoBean;
import com.galmedex.news.apphome.presenter.SearchInfoContract;
import com.galmedex.news.apphome.presenter.SearchInfoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

public class SearchInfoFragment extends FragmentPresenter<SearchInfoContract.Presenter> implements SearchInfoContract.SView {


    @BindView(R2.id.empty_view)
    EmptyView emptyView;
    @BindView(R2.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R2.id.txt_search)
    TextView txtSearch;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.ic_news)
    View ic_news;
    @BindView(R2.id.ic_video)
    View ic_video;
    @BindView(R2.id.ic_live)
    View ic_live;

    private HomepageSearchAdapter listAdapter;

    private String key;
    private SearchSwith searchSwith;

    public void setSearchSwith(SearchSwith searchSwith) {
        this.searchSwith = searchSwith;
    }

    @BindView(R2.id.root_content)
    View rootContent;

    /**
     * Current 1-based page: 1 means the next result replaces the list, and higher values append to
     * it. rows is the page size sent with every request.
     */
    int page = 1;
    int rows = 10;
    /**
     * Category filter sent as "classId"; it stays empty until a tab is tapped, so earlier searches
     * go out unfiltered by this value.
     */
    private String classId = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_info;
    }

    @Override
    protected SearchInfoContract.Presenter initPersenter() {
        return new SearchInfoPresenter(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Factory.LogE("frag_onAttach", "onAttach");
    }


    /**
     * Cancel and search-box taps pass the current key and SearchActivity.InfoCode to searchSwith.
     * Each tab tap stores its own classId, then onChange redraws the indicators and reloads from
     * page 1.
     */
    @OnClick({R2.id.txt_btn_cancel, R2.id.txt_search,R2.id.root_news,R2.id.root_video,R2.id.root_live})
    void onClicks(View v) {
        int id = v.getId();
        if (id == R.id.txt_btn_cancel) {
            if (searchSwith != null)
                searchSwith.onSearch(key, SearchActivity.InfoCode);
        } else if (id == R.id.txt_search) {
            searchSwith.onSearch(key, SearchActivity.InfoCode);
        } else if (id == R.id.root_news) {
            classId = "1";
            onChange();
        } else if (id == R.id.root_video) {
            classId = "5";
            onChange();
        } else if (id == R.id.root_live) {
            classId = "3";
            onChange();
        }
    }


    /**
     * Showing the fragment starts a fresh page-1 search with the key from the arguments, unless
     * the key equals the fixed literal compared below. With null arguments nothing changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                key = bundle.getString("key");
                if (!"输入搜索关键词".equals(key)) {
                    txtSearch.setText(key);
                    page = 1;
                    onSearch();
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        //入侵式顶部
        int statusBarHeight = StatusBarUtil.getStatusHeight(getContext());
        rl_search.setPadding(0, statusBarHeight + ScreenUtils.dip2px(getContext(), 20), 0, rl_search.getPaddingBottom());
        //空视图
        setIemptyView(emptyView);
        emptyView.bind(recyclerView, refreshLayout);
        iemptyView.triggerOk();
    }

    @Override
    protected void initData() {
        super.initData();
        // Refresh restarts at page 1, while load-more advances the page before requesting, which
        // is why onError has to undo that step.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                onSearch();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                onSearch();
            }
        });
        listAdapter = new HomepageSearchAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * A failed load-more page is rolled back. For example, if page 3 fails, page returns to 2 and
     * the next load-more asks for 3 again; a failure on page 1 leaves it at 1.
     */
    @Override
    public void onError(int code, String msg) {
        Factory.toast(msg);
        if (page > 1) page--;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Spinners stop and the empty view returns to OK before the null check, so a null result still
     * ends loading. No-content shows only for an empty page 1, so an empty later page keeps
     * existing rows.
     */
    @Override
    public void onShow(SearchInfoBean infoBean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        iemptyView.triggerOk();
        if (infoBean == null) return;
        if (page == 1)
            listAdapter.setData(infoBean.mapList);
        else
            listAdapter.addData(infoBean.mapList);
        //是否没有数据
        if (page == 1 && (infoBean.mapList == null
                || infoBean.mapList.size() == 0)) {
            iemptyView.triggerNoContent();
        }
    }

    /**
     * The loading state shows only for page 1, because later pages use the load-more spinner.
     * Numbers go as decimal strings, e.g. page 2 and rows 10 become "2" and "10".
     */
    private void onSearch() {
        if (page == 1) iemptyView.triggerLoading();
        Map<String, String> map = new ArrayMap<>();
        map.put("title", key);
        map.put("page", page + "");
        map.put("rows", rows + "");
        map.put("classId", classId);
        mPersenter.onSearch(map);
    }

    /**
     * All three indicators are hidden first, then only the one matching classId is shown. Any
     * change of category restarts at page 1.
     */
    private void onChange(){
        ic_live.setVisibility(View.INVISIBLE);
        ic_news.setVisibility(View.INVISIBLE);
        ic_video.setVisibility(View.INVISIBLE);
        switch (classId){
            case "1":
                ic_news.setVisibility(View.VISIBLE);
                break;
            case "5":
                ic_video.setVisibility(View.VISIBLE);
                break;
            case "3":
                ic_live.setVisibility(View.VISIBLE);
                break;
        }
        page = 1;
        onSearch();
    }
}
