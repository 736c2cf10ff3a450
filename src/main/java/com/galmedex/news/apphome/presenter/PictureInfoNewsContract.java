/*
 * Contract for loading one news item's detail as a NewsManuscriptsModule: the presenter takes a
 * parameter map, and the view receives the detail through showInfo.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.galmedex.news.apphome.module.NewsManuscriptsModule;

import java.util.Map;

public interface PictureInfoNewsContract {
    interface InfoView extends BaseContract.View<PictureInfoNewsContract.Presenter> {
        void showInfo(NewsManuscriptsModule data);
    }

    interface Presenter extends BaseContract.Presenter {
        void onGetInfo(Map<String, String> data);
    }
}
