/*
 * Builds the query for one page of live rooms and passes the outcome to the View. The page, the
 * rows value shared with VideoListPresenter and the current account id go into a string map for
 * VideoHelper.getLiveList.
 */
package com.galmedex.news.appvideo.presenter;

import com.galmedex.news.appvideo.model.LiveResult;
import com.galmedex.news.appvideo.net.VideoHelper;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 每页 10 条；失败时把错误码和说明交给 View。
 */
public class LiveListPresenter extends BasePresenter<LiveListContract.View> implements LiveListContract.Presenter {

    public LiveListPresenter(LiveListContract.View view) {
        super(view);
    }

    @Override
    public void getLiveList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", VideoListPresenter.ROWS);
        map.put("userId", Account.getId());
        VideoHelper.getLiveList(map, new DataSource.CallTypeBack<LiveResult>() {
            @Override
            public void onSuccess(LiveResult data) {
                // The View is fetched again when the callback runs; if it or the data is null, the
                // result is dropped and no View method is called.
                LiveListContract.View view = getView();
                if (view != null && data != null) {
                    // page is the method argument captured by the callback, so the View learns
                    // which request this page answers.
                    view.onGetLiveList(page, data);
                }
            }

            @Override
            public void onMsg(int code, String msg) {
                LiveListContract.View view = getView();
                if (view != null) {
                    view.onError(code, msg);
                }
            }
        });
    }
}
