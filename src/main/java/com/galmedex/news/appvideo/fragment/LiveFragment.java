/*
 * Paged list of live rooms with pull-to-refresh, load-more, share, like and open actions. initData
 * asks the presenter for page 1. onGetLiveList replaces the rows and the empty state on page 1 and
 * appends rows on later pages, while onLoadMore and onRefresh move the shared page counter and
 * onError steps it back. Row clicks arrive in onClick with a type code that picks sharing, liking
 * or opening a screen, and the clicked position is kept so a failed like can be undone.
 */
package com.galmedex.news.appvideo.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.FragmentPresenter;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.tools.DeviceUtil;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.galmedex.news.appvideo.R;
import com.galmedex.news.appvideo.R2;
import com.galmedex.news.appvideo.adapter.LiveAdapter;
import com.galmedex.news.appvideo.model.LiveResult;
import com.galmedex.news.appvideo.presenter.LiveListContract;
import com.galmedex.news.appvideo.presenter.LiveListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

public class LiveFragment extends FragmentPresenter<LiveListContract.Presenter> implements LiveListContract.View, OnLoadMoreListener, OnRefreshLoadMoreListener, LiveAdapter.OnItemClickListener {
    /**
     * Page last requested, counted from 1. It is raised before a load-more request and lowered
     * again in onError, so a failed page is asked for again next time.
     */
    private int page = 1;
    @BindView(R2.id.root_empty)
    EmptyView rootEmpty;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.smart_re)
    SmartRefreshLayout smartRe;

    /**
     * Total item count reported by the server, read from page-1 responses only; onLoadMore
     * compares it with the adapter's item count to decide whether more pages exist.
     */
    private int listsize;
    private LiveAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view wraps the recycler and starts in the ok state, so the list is shown until
        // the first response arrives.
        setIemptyView(rootEmpty);
        rootEmpty.bind(recycler);
        iemptyView.triggerOk();
        smartRe.setOnLoadMoreListener(this);
        smartRe.setOnRefreshLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiveAdapter(getContext());
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);
        recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected LiveListContract.Presenter initPersenter() {
        return new LiveListPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPersenter.getLiveList(page);
    }

    /**
     * Sends a like for the item. On failure, the row that was clicked for this like is set back to
     * not liked.
     */
    private void onThumbsUp(String domainId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        map.put("domainId", domainId);
        map.put("classId", "3");
        // Captured now because the position field is overwritten by every row click, and the
        // callback may run after another click.
        final int likedPosition = position;
        ArticleNewsHelper.onThumbsUp(map, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean isSuces, String msg, int code) {
                if (!isSuces) {
                    Factory.toast(msg);
                    adapter.refreshItem(likedPosition, false);
                }

            }
        });
    }

    @Override
    public void onGetLiveList(int page, LiveResult data) {
        // Both finish calls run on every response, since this one method serves both refresh and
        // load-more and does not track which of them asked.
        smartRe.finishRefresh();
        smartRe.finishLoadMore();
        // Example: after two load-mores page is 3 and its rows are appended; a pull-to-refresh
        // sets page to 1, and that response replaces all rows and updates listsize.
        if (page == 1) {
            listsize = data.listSize;
            adapter.refresh(data.mapList);
            if (data.mapList.size() == 0) {
                rootEmpty.triggerNoContent();
            } else {
                rootEmpty.triggerOk();
            }
        } else {
            adapter.addList(data.mapList);
        }
    }

    @Override
    public void onError(int errorcode, String msg) {
        smartRe.finishRefresh();
        smartRe.finishLoadMore();
        // Undoes the increment made in onLoadMore so the same page is retried, and page 1 is never
        // lowered. Example: a failed request for page 3 leaves page at 2.
        if (page > 1) {
            page--;
        }
        Factory.toast(errorcode + msg);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with listsize 25 and 20 rows loaded, the next page is requested; with 25 rows
        // the footer closes at once.
        if (listsize > adapter.getItemCount()) {
            page++;
            mPersenter.getLiveList(page);
        } else {
            smartRe.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPersenter.getLiveList(page);
    }

    private ShareDialog dialog;
    private ShareInfo shareInfo = new ShareInfo();
    private int position;

    @Override
    public void onClick(int type, int position, LiveResult.LiveBean bean) {
        // Stored for onThumbsUp, which copies it to know which row to reset if the like fails.
        this.position = position;
        // Type codes: 0 shares, 1 likes, 20 opens the room screen by id, and 21 opens the
        // program's web page; any other value does nothing.
        if (type == 0) {
            shareInfo.type = ShareInfo.S_T_URL;
            shareInfo.imageUrl = bean.backgroundImage;
            // The bitmap is downloaded off the main thread and written into shareInfo when ready;
            // the dialog is built and shown without waiting for it.
            Factory.runOnAsync(new Runnable() {
                @Override
                public void run() {
                    shareInfo.image = ShareBundleTool.getImg(bean.backgroundImage);
                }
            });
            shareInfo.textContent = bean.remark;
            shareInfo.title = bean.roomName;
            shareInfo.userId = Account.getId();
            shareInfo.productCode = "";
            shareInfo.url = "http://media.example/qgos-html/view/appShareHtml/live/live.html?id=" + bean.id;
            shareInfo.classId = "5";
            shareInfo.domainId = bean.id;
            dialog = new ShareDialog(shareInfo, false);
            dialog.setShareType(2);
            dialog.show(getChildFragmentManager(), VideoBeanFragment.class.getName());
        } else if (type == 1) {
            onThumbsUp(bean.id);
        } else if (type == 20) {
            ARouter.getInstance()
                    .build("/appvideo/VideoRoomsActivity")
                    .withString("id", bean.id)
                    .navigation();
        } else if (type == 21) {
            ARouter.getInstance()
                    .build("/appmine/info/webActivity")
                    .withString("url", bean.h5Url)
                    .withString("title", bean.programName)
                    .withBoolean("isRefreshTitle", false)
                    .navigation();
        }
    }



}
