/*
 * Shows a paged news list for one category, loaded through HomeRecommendPresenter. initWidget
 * reads the category id from the arguments, and initData connects the adapter and refresh
 * listeners and then calls reGet for page 1. reGet sends a parameter map to the presenter, which
 * answers through onShowList or onError. The page field is shared by these paths: refresh sets it
 * to 1, load-more adds one, and an error takes the last step back. Between onResume and onPause
 * the fragment listens for ActionCode pushes from DataServer, and code 3 scrolls the list to the
 * top unless the fragment is hidden.
 */
package com.galmedex.news.apphome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lk.robin.commonlibrary.app.FragmentPresenter;
import com.lk.robin.commonlibrary.bean.NewsListModel;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.msgbuslibrary.DataServer;
import com.lk.robin.msgbuslibrary.data.ActionCode;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.R2;
import com.galmedex.news.apphome.adapter.NewHomeNewsListAdapter;
import com.galmedex.news.apphome.presenter.HomeRecommendContract;
import com.galmedex.news.apphome.presenter.HomeRecommendPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

/**
 *  推荐
 */
public class HomeRecommendFragment extends FragmentPresenter<HomeRecommendContract.Presenter> implements HomeRecommendContract.ListView, OnLoadMoreListener, OnRefreshLoadMoreListener, DataServer.ChangedListener<ActionCode> {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.root_empty)
    EmptyView emptyView;
    @BindView(R2.id.smart_re)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * This default of "0" is used only when there are no arguments. A bundle without "id" replaces
     * it with null.
     */
    private String id = "0";
    /**
     * Page number, starting at 1. Only page 1 clears the list and shows the full-screen loading
     * state.
     */
    private int page = 1;
    private String banner = "1";
    private String rows = "20";

    private NewHomeNewsListAdapter listAdapter;

    public HomeRecommendFragment() {
    }

    /**
     * Updated by onHiddenChanged. onMoveTop ignores scroll requests while this is true.
     */
    boolean isViewHide = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        setIemptyView(emptyView);
        emptyView.bind(smartRefreshLayout, mRecyclerView);
        iemptyView.triggerOk();
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // This early return only skips the rest of initWidget. initData still runs and sends
        // whatever id holds as categoryId.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (id.equals("10010")) {
            banner = "1";
        }
    }

    @Override
    protected void initData() {
        super.initData();
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        listAdapter = new NewHomeNewsListAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(listAdapter);
        // The reset means the first request is for page 1, so reGet shows the loading state.
        page = 1;
        reGet();
    }

    void reGet() {
        // Later pages leave the empty view alone and rely on the load-more footer of the refresh
        // layout.
        if (page == 1) {
            iemptyView.triggerLoading();
        }
        Map<String, String> data = new ArrayMap<>();
        data.put("categoryId", id);
        data.put("banner", banner);
        data.put("page", String.valueOf(page));
        data.put("rows", rows);
        data.put("userId", Account.getId());
        // The answer comes back later through onShowList or onError.
        mPersenter.onGetList(data);
    }

    @Override
    public void onShowList(NewsListModel model) {
        // The callback does not say whether a refresh or a load-more started the request, so both
        // are ended.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Page 1 replaces the list and later pages append to it. For example, with 40 items shown,
        // a refresh clears them and then adds the new page of up to 20.
        if (page == 1) {
            listAdapter.clearList();
        }
        // With a null newsList, nothing is added and the empty view follows the current items.
        if(model.newsList != null){
            listAdapter.addList(model.newsList);
        }
        if (listAdapter.getItemCount() == 0) {
            iemptyView.triggerNoContent();
        } else {
            iemptyView.triggerOk();
        }
    }

    @Override
    public void onError(int status, String message) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore. A failed load of page 3 sets page back to 2, so
        // the next load-more asks for page 3 again. Page 1 stays at 1.
        if (page > 1) {
            page -= 1;
        }
        // This shows the no-content state even when earlier pages are still in the adapter.
        iemptyView.triggerNoContent();
    }

    @Override
    protected HomeRecommendContract.Presenter initPersenter() {
        return new HomeRecommendPresenter(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        reGet();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        reGet();
    }

    @Override
    public void onDataPush(ActionCode... t) {
        // Only the first pushed code is checked, and any code other than 3 is ignored.
        if (t != null && t.length > 0) {
            // 3: 回到顶部
            if (t[0].code == 3) {
                onMoveTop();
            }
        }
    }

    private void onMoveTop() {
        if (isViewHide) {
            return;
        }
        // listAdapter is null until initData has run, so a push that arrives earlier does nothing.
        if (listAdapter != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isViewHide = hidden;
        Factory.LogE("ss", "" + isViewHide);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the add in onResume, so pushes are received only while the fragment is
        // resumed.
        DataServer.removeChangedListener(ActionCode.class, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DataServer.addChangedListener(ActionCode.class, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
