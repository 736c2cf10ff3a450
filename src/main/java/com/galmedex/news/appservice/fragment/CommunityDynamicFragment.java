/*
 * Shows a paged community feed in a RecyclerView with pull-to-refresh and load-more, asking
 * ServiceApi for ten rows per page with the community and class ids taken from the arguments.
 * initData sets up the adapter and empty view and loads page 1. onRefresh restarts at page 1, and
 * onLoadMore asks for the page after the last one that succeeded. Responses arrive on the main
 * thread, replace or extend the adapter data, and switch the empty view state. A scroll listener
 * stops inline video once its row leaves the screen, and tapping a row opens its detail screen.
 */
package com.galmedex.news.appservice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
import com.galmedex.news.appservice.activity.CommunityDetailActivity;
import com.galmedex.news.appservice.adapter.CommunityAdapter;
import com.galmedex.news.appservice.bean.CommunityDynamic;
import com.galmedex.news.appservice.bean.CommunityDynamicItem;
import com.galmedex.news.appservice.net.ServiceApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区动态、觅听互动
 */
public class CommunityDynamicFragment extends AppFragment implements
        CommunityAdapter.CommunityAdapterInteract, OnRefreshListener, OnLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    @BindView(R2.id.rv_broke)
    RecyclerView rv_broke;
    @BindView(R2.id.root_empty)
    EmptyView emptyView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommunityAdapter brokeAdapter;
    private LinearLayoutManager linearLayoutManager;

    private Activity mActivity;
    /**
     * requestPage is the page last asked for, and request_page_success is the last page whose
     * response reported success; they differ while a load is pending or after one failed.
     */
    private int requestPage = 1;
    private int request_page_success = 1;
    private String communityId = "";
    private String classId = "";
    private String moduleName = "";
    /**
     * Collects every request subscription so that all of them can be dropped together when the
     * view is destroyed.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    public CommunityDynamicFragment() {
        // Required empty public constructor
    }

    public static CommunityDynamicFragment newInstance(String param1, String param2) {
        CommunityDynamicFragment fragment = new CommunityDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Here the second argument is stored under ARG_PARAM3 and read as classId, and the third is
     * stored under ARG_PARAM2 and read as moduleName. The two-argument form differs: its second
     * argument becomes moduleName.
     */
    public static CommunityDynamicFragment newInstance(String param1, String param2, String param3) {
        CommunityDynamicFragment fragment = new CommunityDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param3);
        args.putString(ARG_PARAM3, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_community_dynamic;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        mActivity = getActivity();
        if (getArguments() != null) {
            // Missing keys fall back to empty strings, and the fields start as empty strings when
            // there are no arguments, so the request map never gets null ids.
            communityId = getArguments().getString(ARG_PARAM1, "");
            moduleName = getArguments().getString(ARG_PARAM2, "");
            classId = getArguments().getString(ARG_PARAM3, "");
        }
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        rv_broke.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // linearLayoutManager and brokeAdapter are assigned in initData, and this callback
                // reads both.
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

                //大于0说明有播放
                if (GSYVideoManager.instance().isPlaying() && GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("BrokeAdapter.Video")
                            && (position < firstPosition || position > lastPosition)) {
                        // Reached only for playback tagged BrokeAdapter.Video whose position lies
                        // outside the visible range. For example, with rows 4 to 7 visible, a
                        // video playing at position 2 is stopped. A full-screen player is left
                        // running.
                        if (GSYVideoManager.isFullState(getActivity())) {
                            return;
                        }
                        // The adapter is rebound after the release so that the rows are drawn
                        // again from its data.
                        GSYVideoManager.releaseAllVideos();
                        brokeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    protected void initData() {
        super.initData();
        brokeAdapter = new CommunityAdapter(mActivity, this);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        rv_broke.setLayoutManager(linearLayoutManager);
        rv_broke.setAdapter(brokeAdapter);

        setIemptyView(emptyView);
        emptyView.bind(rv_broke);
        // Shows the loading state before the first request; the response later switches it to
        // content or no-content.
        iemptyView.triggerLoading();
        requestData(requestPage);
    }

    @Override
    public void clickBrokeItem(int pos, CommunityDynamicItem brokeItem) {
        Intent intent = new Intent(mActivity, CommunityDetailActivity.class);
        intent.putExtra("communityItem", brokeItem);
        startActivity(intent);
    }

    @Override
    public void delBrokeItem(int pos, CommunityDynamicItem brokeItem) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After a failed or still-pending load, requestPage runs ahead of request_page_success, so
        // it is pulled back first and the same page is retried rather than skipped. For example,
        // with success 2 and requestPage 3 after a failure, it goes back to 2 and page 3 is asked
        // for again.
        if (requestPage > request_page_success) {
            requestPage = request_page_success;
        }
        requestPage++;
        requestData(requestPage);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshRequest();
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests before the view goes away keeps late responses from reaching
        // refreshLayout, the adapter or the empty view.
        requestDisposables.clear();
        super.onDestroyView();
    }

    /* 刷新请求 */
    private void refreshRequest() {
        // Both counters go back to 1 so that later load-more steps count from the first page
        // again.
        requestPage = 1;
        request_page_success = 1;
        requestData(requestPage);
    }

    private void requestData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("communityId", communityId);
        map.put("classId", classId);
        // The page value sent comes from requestPage; every caller passes requestPage as page, so
        // the two match.
        map.put("page", String.valueOf(requestPage));
        map.put("rows", "10");
        Request.createApi(ServiceApi.class).getCommunityList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<CommunityDynamic>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onPmNext(@NonNull BaseResult<CommunityDynamic> baseResult) {
                        // Both spinners are stopped on every delivered result, successful or not,
                        // since either one may be active.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (baseResult.isSuccess()) {
                            CommunityDynamic communityDynamic = baseResult.getResult();
                            if (communityDynamic != null) {
                                List<CommunityDynamicItem> itemList = communityDynamic.getBrokeItemList();
                                int size = 0;
                                if (itemList != null) {
                                    size = itemList.size();
                                }
                                // Page 1 replaces the list and decides between the empty and
                                // content states. Later pages only append, and an empty later page
                                // leaves the view state as it is.
                                if (page == 1) {
                                    if (size == 0) {
                                        iemptyView.triggerNoContent();
                                    } else {
                                        brokeAdapter.setData(itemList);
                                        iemptyView.triggerOk();
                                    }
                                } else {
                                    brokeAdapter.addData(itemList);
                                }
                            }
                            // Recorded on success even when the result body is null, so the next
                            // load-more moves past this page.
                            request_page_success = page;
                        }
                    }
                });
    }

}
