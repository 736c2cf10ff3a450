/*
 * Shows one category of short videos as a paged list with pull-to-refresh and load-more, plus
 * share, like and comment actions on each item. The category id comes from the arguments set in
 * newInstance and is sent with every page request. page tracks the last requested page, and
 * listsize (the total count from the first page) decides whether load-more asks for more.
 * onGetVideoList replaces the list for page 1 and appends for later pages. Likes are shown at once
 * and undone if the server rejects them.
 */
package com.galmedex.news.appvideo.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.app.FragmentPresenter;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.support.dialog.DialingCommentFragment;
import com.lk.robin.commonlibrary.tools.DeviceUtil;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.galmedex.news.appvideo.R;
import com.galmedex.news.appvideo.R2;
import com.galmedex.news.appvideo.adapter.VideoListAdapter;
import com.galmedex.news.appvideo.model.VideoResult;
import com.galmedex.news.appvideo.presenter.VideoListContract;
import com.galmedex.news.appvideo.presenter.VideoListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

/**
 * @Description: 短视频二级列表
 */
public class VideoBeanFragment extends FragmentPresenter<VideoListContract.Presenter> implements VideoListContract.View, OnLoadMoreListener, OnRefreshLoadMoreListener {


    /**
     * Last page requested. It starts at 1, is reset to 1 by refresh, is raised by load-more, and
     * is lowered again by onError.
     */
    private int page = 1;
    @BindView(R2.id.root_empty)
    EmptyView rootEmpty;
    @BindView(R2.id.smart_re)
    SmartRefreshLayout smartRe;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    private VideoListAdapter adapter;
    /**
     * Total number of items reported with page 1, compared with the adapter's item count to decide
     * whether load-more fetches another page.
     */
    private int listsize;
    private String classId;

    /**
     * The category id is kept in the arguments, and initData reads it back from there. Creating
     * the fragment another way leaves getArguments() null.
     */
    public static VideoBeanFragment newInstance(String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        VideoBeanFragment fragment = new VideoBeanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setIemptyView(rootEmpty);
        rootEmpty.bind(recycler);
        iemptyView.triggerOk();
        // Both listeners are set to this fragment. The second covers refresh as well as load-more.
        smartRe.setOnLoadMoreListener(this);
        smartRe.setOnRefreshLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoListAdapter(getContext());
        adapter.setOnItemClickListener((action, position, bean) -> {
            // Action 0 shares, 1 likes and 2 opens comments. Any other value does nothing.
            if (action == 0) {//分享
                shareInfo.type = ShareInfo.S_T_URL;

                shareInfo.imageUrl = bean.backgroundImage;
                // The image is fetched on a background thread, so shareInfo.image is filled in at
                // some point after the dialog may already be showing.
                Factory.runOnAsync(new Runnable() {
                    @Override
                    public void run() {
                        shareInfo.image = ShareBundleTool.getImg(bean.backgroundImage);
                    }
                });

                shareInfo.textContent = bean.remark;
                shareInfo.title = bean.programName;
                shareInfo.userId = Account.getId();
                shareInfo.productCode = "";
                // modelType 1 is shared as a video under class "5" keyed by id. Any other
                // modelType is shared as a live item under class "3" keyed by domainId. Likes use
                // the same split.
                if (bean.modelType == 1) {
                    shareInfo.url = "http://www.share-site.example/qgos-html/view/appShareHtml/video/video.html?id=" + bean.id;
                    shareInfo.classId = "5";
                    shareInfo.domainId = bean.id;
                } else {
                    shareInfo.url = "http://www.share-site.example/qgos-html/view/appShareHtml/live/live.html?id=" + bean.domainId;
                    shareInfo.classId = "3";
                    shareInfo.domainId = bean.domainId;
                }
                dialog = new ShareDialog(shareInfo,false);
                dialog.setShareType(2);
                dialog.show(getChildFragmentManager(), VideoBeanFragment.class.getName());
            } else if (action == 1) {//点赞
                // Only items not yet liked (isLike 0) are liked. The item is marked liked before
                // the request, and onThumbsUp reverts it if the request fails.
                if (Account.isLogin()) {
                    if (bean.isLike == 0) {
                        this.position = position;
                        adapter.refreshItem(position, true);
                        if (bean.modelType == 1) {
                            onThumbsUp(bean.id, "5");
                        } else {
                            onThumbsUp(bean.domainId, "3");
                        }
                    }
                } else {
                    // The login callback clears itself on its first call, so it runs once. It
                    // repeats the like only if login succeeded.
                    AppApplication.loginInterface = isLogged -> {
                        AppApplication.loginInterface = null;
                        if (isLogged) {
                            if (bean.isLike == 0) {
                                this.position = position;
                                adapter.refreshItem(position, true);
                                if (bean.modelType == 1) {
                                    onThumbsUp(bean.id, "5");
                                } else {
                                    onThumbsUp(bean.domainId, "3");
                                }
                            }
                        }
                    };
                    ARouter.getInstance().build("/appmine/info/login").navigation();
                }
            } else if (action == 2) {
                // Comments always use bean.id, whatever the modelType.
                DialingCommentFragment commentFragment = new DialingCommentFragment(bean.id, "短视频", "5", "5");
                commentFragment.show(getChildFragmentManager(), "dialog_fragment_comment");
            }
        });
        recycler.setAdapter(adapter);
        recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_video_bean;
    }

    @Override
    protected VideoListContract.Presenter initPersenter() {
        return new VideoListPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the arguments from newInstance. The first page is requested here with page still
        // at 1.
        classId = getArguments().getString("classId");

        mPersenter.getVideoList(page, classId);
    }

    @Override
    public void onGetVideoList(int page, VideoResult t) {
        smartRe.finishRefresh();
        smartRe.finishLoadMore();
        // Page 1 replaces the list and updates listsize and the empty state. Any later page is
        // only appended.
        if (page == 1) {
            listsize = t.listSize;
            adapter.refresh(t.mapList);
            if (t.mapList.size() == 0) {
                rootEmpty.triggerNoContent();
            } else {
                rootEmpty.triggerOk();
            }
        } else {
            adapter.addList(t.mapList);
        }
    }

    /**
     * Sends a like with the device id, item id and class. It captures the position now, because
     * the shared position field may change before the async reply arrives.
     */
    private void onThumbsUp(String mainId, String classId) {
        Map<String, String> map = new ArrayMap<>();

        map.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        map.put("domainId", mainId);
        map.put("classId", classId);
        final int likedPosition = position;
        ArticleNewsHelper.onThumbsUp(map, (action, msg, code) -> {
            if (code == 200) {
                Factory.myToastSuccess(getContext(), "点赞成功");
            } else {
                Factory.toast(msg);
                // On any code other than 200, the optimistic like on the captured item is undone.
                adapter.refreshItem(likedPosition, false);
            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        smartRe.finishRefresh();
        smartRe.finishLoadMore();
        // Rolls back a failed load-more so that the next load-more asks for the same page again.
        // For example, page 3 fails, page drops to 2, and the next load-more requests 3. Page 1 is
        // never lowered.
        if (page > 1) {
            page--;
        }
        Factory.toast(code + msg);
    }

    private ShareDialog dialog;
    /**
     * One ShareInfo object is reused for every share, and each share overwrites its fields.
     */
    ShareInfo shareInfo = new ShareInfo();
    /**
     * Position of the item last liked, read by onThumbsUp.
     */
    private int position;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fetches more only while fewer items are shown than the reported total. For example, with
        // listsize 25 and 20 items shown, page goes to 2. Otherwise the spinner is stopped
        // straight away.
        if (listsize > adapter.getItemCount()) {
            page++;
            mPersenter.getVideoList(page, classId);
        } else {
            smartRe.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1, so onGetVideoList replaces the list and updates listsize.
        page = 1;
        mPersenter.getVideoList(page, classId);
    }
}
