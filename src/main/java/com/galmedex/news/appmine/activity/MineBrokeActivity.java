/*
 * Shows the signed-in user's own reports in a paged RecyclerView with pull-to-refresh and
 * load-more, and deletes an item after a confirmation dialog. initData builds the adapter and asks
 * for page 1. Refresh resets both page counters to 1, and load-more continues from the last page
 * that succeeded. Each list response replaces the list (page 1) or appends to it (later pages),
 * and moves the empty view between its loading, no-content and ok states. While the list scrolls,
 * a playing BrokeAdapter video that leaves the visible rows is released unless it is full screen.
 */
package com.galmedex.news.appmine.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.broke.Broke;
import com.lk.robin.commonlibrary.support.broke.BrokeAdapter;
import com.lk.robin.commonlibrary.support.broke.BrokeApi;
import com.lk.robin.commonlibrary.support.broke.BrokeItem;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineBrokeActivity extends AppActivity implements BrokeAdapter.BrokeAdapterInteract, OnRefreshListener, OnLoadMoreListener {
    /**
     * These annotations mark the fields that MineBrokeActivity_ViewBinding fills in, and it looks
     * the views up by their R.id names.
     */
    @BindView(4387)
    ImageView title_back;
    @BindView(4384)
    TextView title;
    @BindView(4263)
    RecyclerView rv_mine_broke;
    @BindView(4241)
    EmptyView emptyView;
    @BindView(4184)
    SmartRefreshLayout refreshLayout;

    private BrokeAdapter brokeAdapter;
    /**
     * Kept as a field so the scroll listener can read the visible item range. It is created in
     * initData, before any scrolling can happen.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * 上次请求的页数
     */
    private int requestPage = 1;
    /**
     * Holds the last page whose response reported success. onLoadMore falls back to it, so a page
     * that failed is asked for again rather than skipped.
     */
    private int request_page_success = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_broke;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Worked example: page 3 failed, so requestPage is 3 and request_page_success is 2.
        // requestPage drops to 2, the increment makes it 3, and page 3 is retried. After a success
        // the two are equal, so this is simply the next page.
        if (requestPage > request_page_success) {
            requestPage = request_page_success;
        }
        requestPage++;
        requestBrokeData(requestPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshRequest();
    }

    /**
     * Both counters go back to 1, so the next load-more asks for page 2 whatever was loaded
     * before.
     */
    private void refreshRequest() {
        requestPage = 1;
        request_page_success = 1;
        requestBrokeData(requestPage);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText("我的报料");
        // Only onScrolled does any work. It stops a video whose row has scrolled out of view.
        rv_mine_broke.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // The check runs only while a video is playing and the player reports a
                // non-negative item position.
                if (GSYVideoManager.instance().isPlaying()&&GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //如果滑动的是当前正在播放的
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // A video is released only if it has the BrokeAdapter.Video tag and its
                    // position is outside the first-to-last visible range. For example, with rows
                    // 4 to 7 on screen, a video at row 2 is released.
                    if (GSYVideoManager.instance().getPlayTag().equals("BrokeAdapter.Video")
                            && (position < findFirstVisibleItemPosition || position > findLastVisibleItemPosition)) {

                        //如果是竖屏就释放
                        if (GSYVideoManager.isFullState(MineBrokeActivity.this)) {
                            // Full-screen playback is left running even after its row has scrolled
                            // away.
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        // All rows are rebound after the release so the adapter redraws them
                        // without the stopped player.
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
        // The activity implements BrokeAdapterInteract, so item actions from the adapter arrive in
        // clickBrokeItem and delBrokeItem.
        brokeAdapter = new BrokeAdapter(this, this);
        brokeAdapter.setShowClose(true);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_mine_broke.setLayoutManager(linearLayoutManager);
        rv_mine_broke.setAdapter(brokeAdapter);
        // The empty view is registered before iemptyView is used just below and in the response
        // callbacks. Binding it to the list lets it take the list's place while loading or when
        // there is nothing to show.
        setIemptyView(emptyView);
        emptyView.bind(rv_mine_broke);
        iemptyView.triggerLoading();
        requestBrokeData(requestPage);
    }

    @Override
    public void clickBrokeItem(int position, BrokeItem brokeItem) {

    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Only the positive button sends the
     * delete, and it carries the position and item given at tap time.
     */
    @Override
    public void delBrokeItem(int position, BrokeItem brokeItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("确定要删除吗？");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", (dialog, which) -> {
        });
        builder.setPositiveButton("确定", (dialog, which) -> {
            requestDeleteBroke(position, brokeItem);
        });
        builder.show();
    }

    /**
     * The delete request sends the user id and the item's id. On success the row at pos is removed
     * and, once nothing is left, the empty view shows no content. A null or unsuccessful result
     * only shows a toast and keeps the row.
     */
    private void requestDeleteBroke(int pos, BrokeItem brokeItem) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Account.getId());
        map.put("reportId", brokeItem.getId());
        Request.createApi(BrokeApi.class)
                .delBroke(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmNext(BaseResult result) {
                        if (result == null || !result.isSuccess()) {
                            Factory.myToastSuccess(MineBrokeActivity.this, "删除失败");
                            return;
                        }
                        brokeAdapter.removeData(pos);
                        Factory.myToastSuccess(MineBrokeActivity.this, "删除成功");
                        if (brokeAdapter.getItemCount() == 0) {
                            iemptyView.triggerNoContent();
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Besides this annotation, the view binding's debouncing listener on title_back also calls
     * this method.
     */
    @OnClick({4387})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        }
    }

    /**
     * 请求报料列表
     */
    private void requestBrokeData(int page) {
        // The query sends the requestPage field, which every caller sets to page just before the
        // call. The page parameter decides between replacing and appending. Each page holds 10
        // rows.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Account.getId());
        map.put("page", String.valueOf(requestPage));
        map.put("rows", "10");
        Request.createApi(BrokeApi.class)
                .getMyBrokeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Broke>>() {
                    @Override
                    public void onPmNext(BaseResult<Broke> result) {
                        // Both indicators are stopped on every response, whichever gesture started
                        // the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // On an unsuccessful result request_page_success is left as it was, so the
                        // next load-more retries the same page.
                        if (result.isSuccess()) {
                            Broke broke = result.getResult();
                            if (broke != null){
                                List<BrokeItem> brokeItemList = broke.getBrokeItemList();
                                // A null item list counts as size 0, so a first page with null
                                // items shows no content.
                                int size = (brokeItemList == null ? 0 : (brokeItemList.size()));
                                // Page 1 replaces whatever was shown. An empty first page switches
                                // to the no-content state and leaves the adapter untouched.
                                if (page == 1){
                                    //第一页
                                    if (size == 0){
                                        iemptyView.triggerNoContent();
                                    }else {
                                        brokeAdapter.setData(brokeItemList);
                                        iemptyView.triggerOk();
                                    }
                                }else {
                                    // Later pages are appended as returned, and the empty view
                                    // state is not changed.
                                    brokeAdapter.addData(brokeItemList);
                                }
                            }
                            // The page is recorded as successful even when the result body was
                            // null.
                            request_page_success = page;
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }
                });
    }

}
