/*
 * Contract for a news list screen: the presenter requests a NewsListModel with string parameters,
 * and the view shows it or receives an error code and message.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.bean.NewsListModel;
import com.lk.robin.commonlibrary.presenter.BaseContract;

import java.util.Map;

public interface HomeRecommendContract {
    interface ListView extends BaseContract.View<HomeRecommendContract.Presenter> {
        void onShowList(NewsListModel bean);
        void onError(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void onGetList(Map<String, String> data);
    }
}
