/*
 * View and Presenter pair for the live room list: the View asks for a page number, and the
 * presenter answers with onGetLiveList carrying that same page, or with onError.
 */
package com.galmedex.news.appvideo.presenter;

import com.galmedex.news.appvideo.model.LiveResult;
import com.lk.robin.commonlibrary.presenter.BaseContract;

/**
 * 直播间列表：分页取直播间。
 */
public interface LiveListContract {
    interface View extends BaseContract.View<Presenter> {
        void onError(int code, String msg);

        void onGetLiveList(int page, LiveResult result);
    }

    interface Presenter extends BaseContract.Presenter {
        void getLiveList(int page);
    }
}
