/*
 * Lists the signed-in user's favourites in a paged SwipeRecyclerView with pull-to-refresh and
 * load-more. Swiping a row reveals a delete button that cancels that favourite on the server.
 * Paging uses two counters: refresh restarts at page 1, and load-more continues from the last page
 * that succeeded. Every list and cancel subscription goes into one CompositeDisposable, which
 * onDestroy disposes so late responses are not delivered. After a successful cancel the row is
 * removed by its id, and the empty view shows no content once nothing is left.
 */
package com.galmedex.news.appmine.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.bean.CollectData;
import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.common.CommonApi;
import com.lk.robin.commonlibrary.tools.DeviceUtil;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.adapter.MineCollectListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCollectActivity extends AppActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The annotations use R2 ids, while MineCollectActivity_ViewBinding assigns these fields by
     * looking the views up through R.id.
     */
    @BindView(R2.id.title_back)
    ImageView title_back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.rv_mine_collect)
    SwipeRecyclerView rv_mine_collect;
    @BindView(R2.id.root_empty)
    EmptyView emptyView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MineCollectListAdapter adapter;
    /**
     * 上次请求的页数
     */
    private int requestPage = 1;
    /**
     * Holds the last page that loaded successfully. onLoadMore falls back to it so a failed page
     * is retried instead of skipped.
     */
    private int request_page_success = 1;
    /**
     * This is the starting list handed to the adapter in initData. Later pages reach the adapter
     * through setData and addData instead.
     */
    private List<NewsModel> newsModelList;
    /**
     * Pending list and cancel requests, disposed when the activity is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Every row gets the same single right-side item. It is as wide as the 80dp dimension in
        // pixels and as tall as the row.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu,
                                 SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_80);
            SwipeMenuItem deleteItem = new SwipeMenuItem(MineCollectActivity.this)
                    .setBackgroundColor(ContextCompat.getColor(MineCollectActivity.this,R.color.color_e33535))
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(15).setWidth(width).setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * The listener cancels the favourite for the row at the tapped adapter position. The row's
     * masterId is sent as the domainId. Nothing happens before the adapter exists or when that
     * position has no row.
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            if (adapter == null)return;
            NewsModel data = adapter.getData(adapterPosition);
            if (data != null){
                cancelCollectionData(data.classId,data.masterId);
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText("我的收藏");
        // Pull-down and pull-up gestures land in onRefresh and onLoadMore below.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Worked example: page 4 failed, so requestPage is 4 and request_page_success is 3.
        // requestPage drops to 3 and is then incremented to 4, so page 4 is requested again.
        if (requestPage > request_page_success) {
            requestPage = request_page_success;
        }
        requestPage++;
        requestCollectionData(requestPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshRequest();
    }

    /**
     * Resetting both counters makes the following load-more ask for page 2.
     */
    private void refreshRequest() {
        requestPage = 1;
        request_page_success = 1;
        requestCollectionData(requestPage);
    }


    @Override
    protected void initData() {
        super.initData();
        // The adapter starts on an empty list. The first response fills it or switches the screen
        // to the no-content state.
        newsModelList = new ArrayList<>();
        adapter = new MineCollectListAdapter(this, newsModelList);
        rv_mine_collect.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        rv_mine_collect.setSwipeMenuCreator(swipeMenuCreator);// 菜单创建器。
        rv_mine_collect.setOnItemMenuClickListener(mMenuItemClickListener);// 菜单点击监听。
        rv_mine_collect.setAdapter(adapter);

        // The empty view is registered before iemptyView is used below and in the callbacks, and
        // it is bound to the list it stands in for.
        setIemptyView(emptyView);
        emptyView.bind(rv_mine_collect);
        iemptyView.triggerLoading();
        requestCollectionData(requestPage);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops any pending list or cancel response from running against the
        // closing activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases any playing video as the screen closes.
        GSYVideoManager.releaseAllVideos();
        finish();
    }

    @OnClick({R2.id.title_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        }

    }


    /**
     * 获取收藏列表
     */
    private void requestCollectionData(int page) {
        // The query carries the requestPage field, which equals page at every call site, and asks
        // for 10 rows per page.
        Map<String, String> map = new HashMap<>();
        map.put("classId", "");
        map.put("userId", Account.getId());
        map.put("page", String.valueOf(requestPage));
        map.put("rows", "10");
        Request.createApi(CommonApi.class)
                .getMyCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<CollectData>>() {
                    @Override
                    public void onPmNext(BaseResult<CollectData> result) {
                        // refreshLayout is null once the views have been unbound, so a late
                        // response is ignored.
                        if (refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed first page shows the load-failed state. A failed later page
                        // leaves the list and request_page_success unchanged, so the next
                        // load-more retries it.
                        if (result.isSuccess()) {
                            CollectData collectData = result.getResult();
                            List<NewsModel> list = collectData.getMapList();
                            int size = (list == null ? 0 : (list.size()));
                            // Page 1 replaces the list, or shows no content when it is empty.
                            // Later pages are appended without touching the empty view.
                            if (page == 1){
                                //第一页
                                if (size == 0){
                                    iemptyView.triggerNoContent();
                                }else {
                                    iemptyView.triggerOk();
                                    adapter.setData(list);
                                }
                            }else {
                                adapter.addData(list);
                            }
                            // Recording the page here is what lets onLoadMore advance past it.
                            request_page_success = page;
                        } else if (page == 1) {
                            iemptyView.triggerLoadingFailed();
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {
                        // Added to disposables so that onDestroy disposes it.
                        disposables.add(d);
                    }
                });
    }


    /**
     * 取消收藏
     */
    private void cancelCollectionData(String classId,String domainId) {
        // No request is sent when domainId is null or empty.
        if (TextUtils.isEmpty(domainId)){
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The cancel request identifies the caller by both the device id and the account id, along
        // with the favourite's class and domain ids.
        map.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        map.put("classId", classId);
        map.put("domainId", domainId);
        map.put("userId", Account.getId());
        Request.createApi(CommonApi.class)
                .cancelCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmNext(BaseResult result) {
                        if (result.isSuccess()) {
                            Factory.myToastSuccess(MineCollectActivity.this, "取消成功");
                            if (rv_mine_collect != null){
                                // The open swipe menu is closed before its row is removed.
                                rv_mine_collect.smoothCloseMenu();
                            }
                            if (adapter != null){
                                // The row is removed by domainId rather than by the swiped
                                // position. An empty list then switches to the no-content state.
                                adapter.removeOne(domainId);
                                if (adapter.getItemCount() == 0){
                                    iemptyView.triggerNoContent();
                                }
                            }else {
                                //adapter为空 重新请求第一页数据
                                refreshRequest();
                            }
                        }else {
                            Factory.myToastSuccess(MineCollectActivity.this, "取消失败");
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {
                        // Tracked like the list request, so that onDestroy cancels it.
                        disposables.add(d);
                    }
                });
    }

}
