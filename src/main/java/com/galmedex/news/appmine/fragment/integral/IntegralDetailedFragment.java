/*
 * Shows the signed-in user's points history as a paged list with pull-to-refresh and load-more.
 * Both gestures change the shared page counter and then call getData. getData requests 30 rows for
 * that page from MineApi.integralDetailList on an IO thread and handles the reply on the main
 * thread. A reply for page 1 replaces the adapter's contents, and a reply for any later page is
 * appended. The first page is loaded from initData, after initWidget has created the adapter.
 */
package com.galmedex.news.appmine.fragment.integral;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.adapter.JiFenDetailAdapter;
import com.galmedex.news.appmine.bean.JiFenDetailModel;
import com.galmedex.news.appmine.net.MineApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IntegralDetailedFragment extends AppFragment {

    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.sf_layout)
    SmartRefreshLayout sfLayout;

    /**
     * The 1-based page to request next. Refresh resets it to 1 and each load-more raises it by
     * one; getData reads it when building the query.
     */
    private int page = 1;
    JiFenDetailAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_integral_detailed;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        sfLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more from page 1 asks for page 2, and that page's rows are appended to
                // the ones already shown.
                page += 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the list instead of appending to
                // it.
                page = 1;
                getData();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JiFenDetailAdapter(getContext());
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData(){
        Map<String,String> map = new HashMap<>();
        // Copied into a final local so the callback can read it; a refresh that resets page
        // mid-request does not change how this reply is applied.
        final int requestPage = page;
        map.put("userId", Account.getId());
        map.put("page",String.valueOf(page));
        // The page size sent with every request; page and size both go into the query map as
        // strings.
        map.put("rows","30");
        Request.createApi(MineApi.class)
                .integralDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<JiFenDetailModel>>() {
                    @Override
                    public void onPmNext(BaseResult<JiFenDetailModel> result) {
                        // Both spinners are stopped whatever the reply holds, because this handler
                        // serves refresh and load-more alike.
                        sfLayout.finishRefresh();
                        sfLayout.finishLoadMore();
                        if (null != result && null != result.getResult()){
                            JiFenDetailModel model = result.getResult();
                            // The page is taken from when the request was sent, not when the
                            // response is delivered.
                            if (requestPage == 1){
                                adapter.refresh(model.mapList);
                            }else{
                                adapter.addList(model.mapList);
                            }
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {
                        sfLayout.finishRefresh();
                        sfLayout.finishLoadMore();
                    }
                });
    }

}
