/*
 * Pairs a view and presenter for editing classifications: the presenter loads the full set and
 * saves changes from string parameter maps, and the view gets the loaded bean or the save outcome.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.galmedex.news.apphome.module.MainClassificationEditBean;

import java.util.Map;

public interface EditingClassificationContract {
    interface EcView extends BaseContract.View<Presenter> {
        void showView(MainClassificationEditBean bean);
        void onSave(boolean status,String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void getAll(Map<String, String> param);
        void onSave(Map<String, String> param);
    }
}
