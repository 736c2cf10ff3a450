/*
 * Defines the view and presenter for loading the app classification: the presenter takes a request
 * map, and the view shows the result or an error.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.galmedex.news.apphome.module.MainClassification;

import java.util.Map;

public interface HomeFragmentContract {
  interface HomeView extends BaseContract.View<HomeFragmentContract.Presenter> {

    void showAppClass(MainClassification classification);

    void showError(String msg, int code);

  }

  interface Presenter extends BaseContract.Presenter {

    void onGetAppClass(Map<String, String> data);

  }
}
