/*
 * Contract for loading a special subject's detail: the presenter takes a parameter map, and the
 * view receives the SpecialDetailModule.Domain part or an error code and message.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.galmedex.news.apphome.module.SpecialDetailModule;

import java.util.Map;

public interface SpecialSubjectContract {
    interface SsView extends BaseContract.View<Presenter> {
        void showView(SpecialDetailModule.Domain domain);
        void onError(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void onGet(Map<String, String> data);
    }
}
