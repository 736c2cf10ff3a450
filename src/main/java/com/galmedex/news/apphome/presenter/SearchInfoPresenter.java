/*
 * Sends a search through SearchHelper.onSeacher and routes the outcome to the view: a
 * SearchInfoBean goes to onShow, and a failure's code and message go to onError. Loading is hidden
 * first in both cases, and nothing is delivered when getView() returns null.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.galmedex.news.apphome.module.SearchInfoBean;
import com.galmedex.news.apphome.net.SearchHelper;

import java.util.Map;

public class SearchInfoPresenter extends BasePresenter<SearchInfoContract.SView> implements SearchInfoContract.Presenter {
    public SearchInfoPresenter(SearchInfoContract.SView view) {
        super(view);
    }

    @Override
    public void onSearch(Map<String, String> data) {
        // The data map is passed through unchanged, so the caller must supply every query key.
        SearchHelper.onSeacher(data, new DataSource.CallTypeBack<SearchInfoBean>() {
            @Override
            public void onSuccess(SearchInfoBean searchInfoBean) {
                SearchInfoContract.SView view = getView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                view.onShow(searchInfoBean);
            }

            @Override
            public void onMsg(int code, String msg) {
                SearchInfoContract.SView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.onError(code, msg);
            }
        });
    }
}
