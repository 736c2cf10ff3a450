/*
 * Shows a paged list of receipt records for the current account in a RecyclerView, with
 * pull-to-refresh and load-more from the refresh layout. initWidget wires the list and both
 * listeners, then initData shows the loading state and asks for the first page. Every fetch goes
 * through requestReceiptRecordData, which requests 10 rows from ServiceApi on an IO thread and
 * handles the reply on the main thread. Page 1 replaces the adapter data and later pages append.
 * The refresh and load-more paths share requestPage and request_page_success, which track the page
 * being asked for and the last page that succeeded.
 */
package com.galmedex.news.appservice.activity;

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
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.adapter.ReceiptRecordAdapter;
import com.galmedex.news.appservice.bean.ReceiptRecordData;
import com.galmedex.news.appservice.net.ServiceApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReceiptRecordActivity extends AppActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_receipt_record)
    RecyclerView rv_receipt_record;
    @BindView(R.id.root_empty)
    EmptyView emptyView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    ReceiptRecordAdapter adapter;

    /**
     * Page number sent on the next request; it starts at 1 so initData fetches the first page.
     */
    private int requestPage = 1;
    /**
     * Last page whose response reported success; onLoadMore falls back to it so that a failed page
     * is asked for again.
     */
    private int request_page_success = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_receipt_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText("录入记录");
        adapter = new ReceiptRecordAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_receipt_record.setLayoutManager(manager);
        rv_receipt_record.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);// 设置下拉监听
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);// 设置上拉监听

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // resume from the last page that loaded successfully
        if (requestPage > request_page_success) {
            requestPage = request_page_success;
        }
        // Example: page 3 failed while request_page_success is 2, so requestPage drops to 2 and
        // this asks for 3 again; after a success at page 2 it simply moves on to 3.
        requestPage = requestPage + 1;
        requestReceiptRecordData(requestPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshRequest();
    }

    private void refreshRequest() {
        // Both counters are reset so a pull-down always starts over at page 1, and the reply
        // replaces the list instead of appending to it.
        requestPage = 1;
        request_page_success = 1;
        requestReceiptRecordData(requestPage);
    }

    @Override
    protected void initData() {
        super.initData();
        // The empty view is registered and bound to the list before triggerLoading, because the
        // response handler later switches this same iemptyView to ok or failed.
        setIemptyView(emptyView);
        emptyView.bind(rv_receipt_record);
        iemptyView.triggerLoading();
        requestReceiptRecordData(requestPage);

    }

    private void requestReceiptRecordData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Account.getId());
        // The page value sent is read from the requestPage field; the page argument decides in
        // onPmNext whether to replace or append, and what is stored as the last success.
        map.put("page", String.valueOf(requestPage));
        map.put("rows", "10");
        Request.createApi(ServiceApi.class).getReceiptRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<ReceiptRecordData>>() {

                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult<ReceiptRecordData> receiptRecordDataBaseResult) {
                        // Both spinners stop on any response, successful or not, so neither
                        // refresh nor load-more stays in progress.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (receiptRecordDataBaseResult.isSuccess()) {
                            if (page == 1) {
                                iemptyView.triggerOk();
                                adapter.setData(receiptRecordDataBaseResult.getResult().getMapList());
                            } else {
                                adapter.addData(receiptRecordDataBaseResult.getResult().getMapList());
                            }
                            request_page_success = page;
                        } else {
                            // A failed later page leaves the list as it is; only a failed first
                            // page shows the failed state.
                            if (page == 1) {
                                iemptyView.triggerLoadingFailed();
                            }
                        }
                    }
                });

    }

    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
