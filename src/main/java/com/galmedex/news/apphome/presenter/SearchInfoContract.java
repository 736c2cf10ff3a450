/*
 * Contract for running a search: the presenter sends the query parameters as a string map, and the
 * view receives a SearchInfoBean or an error code and message.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.galmedex.news.apphome.module.SearchInfoBean;

import java.util.Map;

public interface SearchInfoContract {
    interface SView extends BaseContract.View<Presenter> {
        void onShow(SearchInfoBean searchInfoBean);

        void onError(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void onSearch(Map<String, String> data);
    }
}
