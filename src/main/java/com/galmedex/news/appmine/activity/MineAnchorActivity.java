/*
 * Shows a paged, pull-to-refresh list of anchors and starts a video call with the one tapped.
 * initData sets up the RecyclerView with an AnchorAdapter, binds the empty view, shows the loading
 * state and requests page 1. requestAnchorData fetches a page off the main thread: page 1 replaces
 * the adapter data or shows the no-content state, and later pages append. requestPage holds the
 * page last asked for and request_page_success the last page whose reply was successful. Load-more
 * uses the pair to pick the next page.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.callkit.Anchor;
import com.lk.robin.commonlibrary.support.callkit.AnchorAdapter;
import com.lk.robin.commonlibrary.support.callkit.AnchorItem;
import com.lk.robin.commonlibrary.support.callkit.IMManager;
import com.lk.robin.commonlibrary.support.common.CommonApi;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频连线 主播列表
 */
public class MineAnchorActivity extends AppActivity implements AnchorAdapter.AnchorAdapterInteract, OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.title_back)
    ImageView title_back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.rv_mine_broke)
    RecyclerView rv_mine_broke;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.emptyView)
    EmptyView emptyView;
    private LinearLayoutManager linearLayoutManager;
    private AnchorAdapter anchorAdapter;

    /**
     * Page last requested. It can be ahead of request_page_success while a reply is pending or
     * after an unsuccessful one.
     */
    private int requestPage = 1;
    /**
     * Last page whose reply had isSuccess true. It is set in the reply handler, so it lags
     * requestPage until that reply arrives.
     */
    private int request_page_success = 1;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_broke;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // If requestPage is past the last successful page, it drops back to that page before
        // incrementing. For example, with success at 2 and requestPage at 3 after an unsuccessful
        // reply, requestPage resets to 2 and page 3 is asked again.
        if (requestPage > request_page_success) requestPage = request_page_success;
        int page = ++requestPage;

        requestAnchorData(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        refreshRequest();

    }

    /**
     * Refresh resets both counters to 1 before asking for page 1, so the next load-more asks for
     * page 2.
     */
    private void refreshRequest() {
        requestPage = 1;
        request_page_success = 1;

        requestAnchorData(requestPage);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText("视频连线");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(MineAnchorActivity.this);
    }

    @Override
    protected void initData() {
        super.initData();
        anchorAdapter = new AnchorAdapter(this, this);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_mine_broke.setLayoutManager(linearLayoutManager);
        rv_mine_broke.setAdapter(anchorAdapter);

        // Attaches the empty view to the list and shows loading. The first page-1 reply then
        // switches it to no content or OK.
        setIemptyView(emptyView);
        emptyView.bind(rv_mine_broke);
        iemptyView.triggerLoading();
        requestAnchorData(requestPage);
    }

    /**
     * A null item does nothing. Otherwise the anchor id is prefixed with B and passed to
     * IMManager.startVideo.
     */
    @Override
    public void clickAnchorItem(int position, AnchorItem anchorItem) {
        if (anchorItem == null) return;
        String broadAnchorId = anchorItem.getId();
        IMManager.getInstance().startVideo(this,"B"+broadAnchorId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R2.id.title_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            onBackPressed();
        }
    }

    private void requestAnchorData(final int page) {

        Map<String, String> map = new HashMap<>();
        map.put("userName", "");
        map.put("page", String.valueOf(page));

        Request.createApi(CommonApi.class).getAnchorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Anchor>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult<Anchor> anchorBaseResult) {
                        // Both the refresh and load-more indicators are stopped on every reply,
                        // whichever one started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if (anchorBaseResult.isSuccess()) {
                            Anchor result = anchorBaseResult.getResult();
                            int itemCount = 0 ;
                            if (result != null) {
                                List<AnchorItem> anchorItems = result.getAnchorItems();
                                if (anchorItems != null) {
                                    itemCount = anchorItems.size();
                                }
                                // Page 1 chooses between the no-content state and replacing the
                                // list. Later pages append what came back and leave the empty view
                                // as it is.
                                if (page == 1) {
                                    if (itemCount == 0) {
                                        iemptyView.triggerNoContent();
                                    } else {
                                        anchorAdapter.setData(anchorItems);
                                        iemptyView .triggerOk();
                                    }

                                } else {
                                    anchorAdapter.addData(anchorItems);
                                }
                            }
                            // Recorded whenever isSuccess is true, even when the result is null,
                            // so load-more moves on past this page.
                            request_page_success = page;
                        }

                    }
                });
    }
}
