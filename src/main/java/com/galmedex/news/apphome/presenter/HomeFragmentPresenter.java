/*
 * Requests the author classification list through HomeHelper and hands the result to the home
 * view. Both outcomes hide loading first and then either show the classification or report the
 * error. Nothing happens when getView() returns null.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.galmedex.news.apphome.module.MainClassification;
import com.galmedex.news.apphome.net.HomeHelper;

import java.util.Map;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentContract.HomeView>
    implements HomeFragmentContract.Presenter {
  public HomeFragmentPresenter(HomeFragmentContract.HomeView view) {
    super(view);
  }
  @Override
  public void onGetAppClass(Map<String, String> data) {
    HomeHelper.getAuthorClassList(data, new DataSource.CallTypeBack<MainClassification>() {
      @Override
      public void onMsg(int code, String msg) {
        HomeFragmentContract.HomeView view = getView();
        if (view == null) {
          return;
        }

        view.hideLoading();
        // The arguments go in message-then-code order to match showError, the reverse of this
        // callback's code-then-message.
        view.showError(msg, code);
      }
      @Override
      public void onSuccess(MainClassification classification) {
        HomeFragmentContract.HomeView view = getView();
        if (view == null) {
          return;
        }

        view.hideLoading();
        view.showAppClass(classification);
      }
    });
  }
}
