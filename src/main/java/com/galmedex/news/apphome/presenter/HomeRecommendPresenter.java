/*
 * Fetches a news list through HomeHelper.getNewsList and gives it to the view's onShowList after
 * hiding loading. The result is dropped when getView() returns null.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.bean.NewsListModel;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.galmedex.news.apphome.net.HomeHelper;

import java.util.Map;

public class HomeRecommendPresenter extends BasePresenter<HomeRecommendContract.ListView>
        implements HomeRecommendContract.Presenter {
    public HomeRecommendPresenter(HomeRecommendContract.ListView view) {
        super(view);
    }

    @Override
    public void onGetList(Map<String, String> data) {
        HomeHelper.getNewsList(data, new DataSource.CallTypeBack<NewsListModel>() {
            @Override
            public void onSuccess(NewsListModel listModel) {
                HomeRecommendContract.ListView view = getView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                view.onShowList(listModel);
            }
            @Override
            public void onMsg(int code, String msg) {
                HomeRecommendContract.ListView view = getView();
                if (view == null) {
                    return;
                }
                // The failure path calls only hideLoading; this presenter never calls the onError
                // method that the view declares.
                view.hideLoading();
            }
        });
    }
}
