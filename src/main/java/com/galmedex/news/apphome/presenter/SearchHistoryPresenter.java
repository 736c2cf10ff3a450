/*
 * Requests trending search words via SearchHelper.onTrendingSearches and forwards either the
 * HotWordBean or the failure to the view. Both branches hide loading before reporting. Neither
 * branch runs when getView() returns null.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.galmedex.news.apphome.module.HotWordBean;
import com.galmedex.news.apphome.net.SearchHelper;

import java.util.Map;

public class SearchHistoryPresenter extends BasePresenter<SearchHistoryContract.ShView>
        implements SearchHistoryContract.Presenter {
    public SearchHistoryPresenter(SearchHistoryContract.ShView view) {
        super(view);
    }

    @Override
    public void onGetHotWord(Map<String, String> data) {
        SearchHelper.onTrendingSearches(data, new DataSource.CallTypeBack<HotWordBean>() {
            @Override
            public void onSuccess(HotWordBean hotWordBean) {
                SearchHistoryContract.ShView view = getView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                view.onShow(hotWordBean);
            }

            @Override
            public void onMsg(int code, String msg) {
                SearchHistoryContract.ShView view = getView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                // The code and message are forwarded unchanged, in the same order the callback
                // received them.
                view.onError(code, msg);
            }
        });
    }
}
