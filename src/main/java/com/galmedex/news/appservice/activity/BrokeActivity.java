/*
 * Shows a paged list of broke items in a RecyclerView with pull-to-refresh and load-more. Each
 * page of 10 rows is fetched through BrokeApi on an IO thread, and the reply is handled on the
 * main thread. requestPage holds the page being asked for and request_page_success the last page
 * the server answered successfully. Load-more rolls requestPage back to that last success before
 * moving forward, so a failed page is asked for again. Page 1 replaces the list or shows the empty
 * state, while later pages append. A playing list video is released when it scrolls off screen or
 * on back press, adding an item needs a login, and the list refreshes after the add screen returns
 * RESULT_OK.
 */
package com.galmedex.news.appservice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.OnLoginInterface;
import com.lk.robin.commonlibrary.support.broke.Broke;
import com.lk.robin.commonlibrary.support.broke.BrokeAdapter;
import com.lk.robin.commonlibrary.support.broke.BrokeApi;
import com.lk.robin.commonlibrary.support.broke.BrokeItem;
import com.lk.robin.commonlibrary.support.dialog.DialingCommentFragment;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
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

/**
 * 问题曝光页面
 */
public class BrokeActivity extends AppActivity implements BrokeAdapter.BrokeAdapterInteract, OnRefreshListener, OnLoadMoreListener {
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This is assigned in initData and read by the scroll listener, so it must be set before the
     * list can scroll.
     */
    private LinearLayoutManager linearLayoutManager;
    @BindView(R2.id.rv_broke)
    RecyclerView rv_broke;
    private BrokeAdapter brokeAdapter;

    @BindView(R2.id.root_empty)
    EmptyView emptyView;
    @BindView(R2.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R2.id.iv_broke_add)
    ImageView iv_broke_add;
    /**
     * 请求页数
     */
    private int requestPage = 1;
    /**
     * 请求成功的page
     */
    private int request_page_success = 1;
    /**
     * 跳转新增报料请求码
     */
    private int REQUEST_ADD_BROKE = 101;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_broke;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //沉浸式状态栏
        ScreenUtils.setFitSystemWindow(this);
        StatusBarUtil.setStatusBarHeight(this, rl_title);
        // Releases a playing video once its row leaves the visible range. For example, with rows 3
        // to 7 visible and the video playing at position 9, the position is greater than lastPos,
        // so every video is released.
        rv_broke.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPos = linearLayoutManager.findLastVisibleItemPosition();
                // A paused video is ignored, and only a video that is actively playing gets
                // released.
                if (GSYVideoManager.instance().isPlaying()) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    /*只处理播放的视频 播放中的视频划出屏幕销毁 没销毁播放,暂停不处理*/
                    if (playPosition >= 0) {
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().getPlayTag().equals("BrokeAdapter.Video")
                                && (playPosition < firstPos || playPosition > lastPos)) {
                            // A video in full-screen state keeps playing even when its list row is
                            // off screen.
                            if (!GSYVideoManager.isFullState(BrokeActivity.this)) {
                                GSYVideoManager.releaseAllVideos();
                                // Rebinds every row so the list shows the released player.
                                brokeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(this::onRefresh);
        //上拉加载监听
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化dapter
        brokeAdapter = new BrokeAdapter(this, this);
        //风格布局
        linearLayoutManager = new LinearLayoutManager(this);
        //设置风格
        rv_broke.setLayoutManager(linearLayoutManager);
        //设置adapter
        rv_broke.setAdapter(brokeAdapter);
        //开始加载
        setIemptyView(emptyView);
        // Links the empty view to the list so that it can switch between the loading, no-content
        // and list states.
        emptyView.bind(rv_broke);
        // The loading state stays until the first successful page calls triggerOk or
        // triggerNoContent.
        iemptyView.triggerLoading();
        //请求数据
        requestBrokeData(requestPage);
    }

    /**
     * Opens the bottom comment sheet for the tapped item. When the sheet reports a new comment
     * count, it is written into the item and only that row at pos is refreshed.
     */
    @Override
    public void clickBrokeItem(int pos, BrokeItem brokeItem) {
        //打开底部评论
        DialingCommentFragment dialingCommentFragment = new DialingCommentFragment(brokeItem.getId(), "报料", "9", "9");
        dialingCommentFragment.show(getSupportFragmentManager(), "dialog_fragment_comment");
        dialingCommentFragment.setOnCommentCall(new DialingCommentFragment.OnCommentCall() {
            @Override
            public void onCommentCount(int commentCount) {
                //更新数量
                if (brokeAdapter != null) {
                    brokeItem.setReplayCount(commentCount);
                    brokeAdapter.notifyOn(pos, brokeItem);
                }
            }
        });
    }

    @Override
    public void delBrokeItem(int pos, BrokeItem brokeItem) {

    }


    /**
     * If page 3 failed while page 2 succeeded, requestPage is 3 and is reset to 2, then
     * incremented back to 3, so page 3 is retried. In the normal case both counters are 2 and the
     * request goes to page 3.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if(requestPage > request_page_success){
            requestPage = request_page_success;
        }
        requestPage++;
        //上拉加载
        requestBrokeData(requestPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshRequest();

    }

    /**
     * Resetting both counters to 1 makes the next reply go down the page-1 path, which replaces
     * the adapter data instead of appending to it.
     */
    private void refreshRequest() {
        //刷新
        requestPage = 1;
        request_page_success = 1;
        requestBrokeData(requestPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Releases a playing video so playback does not go on after the screen is left, and then
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //也需要释放
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.releaseAllVideos();
        }
        finish();
    }

    /**
     * The back button goes through onBackPressed so that any playing video is released there too.
     */
    @OnClick({R2.id.title_back, R2.id.iv_broke_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.iv_broke_add) {
            //还需要登陆
            if (Account.isLogin()) {
                Intent intent = new Intent(BrokeActivity.this, BrokeAddActivity.class);
                startActivityForResult(intent, REQUEST_ADD_BROKE);
            } else {
                //跳转   问题曝光新增
                AppApplication.loginInterface = new OnLoginInterface() {
                    @Override
                    public void onLogin(boolean logStatus) {
                        // The callback clears the static hook first, so it fires only once and
                        // stops holding a reference to this activity.
                        AppApplication.loginInterface = null;
                        if (logStatus) {
                            Intent intent = new Intent(BrokeActivity.this, BrokeAddActivity.class);
                            startActivityForResult(intent, REQUEST_ADD_BROKE);
                        }
                    }
                };
                // The login result comes back through the static AppApplication.loginInterface and
                // not through onActivityResult.
                ARouter.getInstance().build("/appmine/info/login").navigation();
            }
        }
    }

    /**
     * Any RESULT_OK reloads the list from page 1, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            refreshRequest();
        }
    }

    //问题曝光列表
    private void requestBrokeData(int page) {
        // The page sent comes from requestPage, while the reply is handled with the page argument;
        // every caller here passes requestPage, so the two values match.
        Map<String, String> brokeListMap = new HashMap<>();
        //用户ID
        brokeListMap.put("userId", "");
        brokeListMap.put("page", requestPage + "");
        // The page size is 10 rows.
        brokeListMap.put("rows", "10");//单页数量
        brokeListMap.put("productCode", "gd.wenshuixian");

        Request.createApi(BrokeApi.class)
                .getBrokeList(brokeListMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Broke>>() {
                    @Override
                    public void onPmNext(BaseResult<Broke> objectBaseResult) {

                        //关闭刷新
                        refreshLayout.finishRefresh();
                        // Both indicators are stopped on every reply, whatever its outcome, so
                        // whichever one is active ends.
                        refreshLayout.finishLoadMore();
                        // On a failed reply request_page_success keeps its old value, so the next
                        // load-more asks for the same page again.
                        if (objectBaseResult.isSuccess()) {

                            Broke result = objectBaseResult.getResult();


                            if (result != null) {
                                List<BrokeItem> brokeQuizList = result.getBrokeItemList();
                                // A null item list counts as size 0.
                                int size = brokeQuizList == null ? 0 : brokeQuizList.size();
                                //刷新
                                if (page == 1) {
                                    //添加数据
                                    if (size == 0) {
                                        // A first page with no items shows the no-content state.
                                        iemptyView.triggerNoContent();
                                    } else {
                                        brokeAdapter.setData(brokeQuizList);
                                        iemptyView.triggerOk();
                                    }
                                } else {
                                    // Later pages are appended. An empty later page adds nothing
                                    // but still counts as a success.
                                    brokeAdapter.addData(brokeQuizList);
                                }
                            }

                            // The page is recorded as the last success even when the result body
                            // is null.
                            request_page_success = page;

                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }
                });
    }

}
