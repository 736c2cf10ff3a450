/*
 * Contract for fetching trending search words: the presenter takes a parameter map, and the view
 * gets a HotWordBean or an error code and message.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.galmedex.news.apphome.module.HotWordBean;

import java.util.Map;

public interface SearchHistoryContract {
    interface ShView extends BaseContract.View<Presenter> {
        void onShow(HotWordBean bean);
        void onError(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void onGetHotWord(Map<String, String> data);
    }
}
