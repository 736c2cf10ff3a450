/*
 * Contract for loading a plain list of NewsModel items: the presenter takes a parameter map and
 * the view shows the list. No error callback is declared.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.presenter.BaseContract;

import java.util.List;
import java.util.Map;

public interface SpecialListContract {
    interface SlView extends BaseContract.View<Presenter> {
        void onShow(List<NewsModel> list);
    }

    interface Presenter extends BaseContract.Presenter {
        void onGetData(Map<String, String> data);
    }
}
