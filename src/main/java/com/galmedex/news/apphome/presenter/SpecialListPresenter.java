/*
 * Loads a list of NewsModel items through SearchHelper.onSpecialNews and passes it to the view's
 * onShow after hiding loading. The presenter hands the list over as received and neither copies
 * nor filters it. The result is dropped when getView() returns null.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.galmedex.news.apphome.net.SearchHelper;

import java.util.List;
import java.util.Map;

public class SpecialListPresenter extends BasePresenter<SpecialListContract.SlView>
        implements SpecialListContract.Presenter {
    public SpecialListPresenter(SpecialListContract.SlView view) {
        super(view);
    }

    @Override
    public void onGetData(Map<String, String> data) {
        SearchHelper.onSpecialNews(data, new DataSource.CallTypeBack<List<NewsModel>>() {
            @Override
            public void onSuccess(List<NewsModel> newsModels) {
                SpecialListContract.SlView view = getView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                view.onShow(newsModels);
            }

            @Override
            public void onMsg(int code, String msg) {
                SpecialListContract.SlView view = getView();
                if (view == null) {
                    return;
                }

                // SlView has no error method, so a failure only ends the loading state and onShow
                // is not called.
                view.hideLoading();
            }
        });
    }
}
