/*
 * Loads a news detail through SpecialHelper.getInfoNewsDetail, the same request that
 * HomeInformationPresenter.onGetList makes, and passes it to showInfo. The view is looked up again
 * in each callback, and the result is dropped when getView() returns null.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.galmedex.news.apphome.module.NewsManuscriptsModule;
import com.galmedex.news.apphome.net.SpecialHelper;

import java.util.Map;

public class PictureInfoNewsPresenter extends BasePresenter<PictureInfoNewsContract.InfoView>
        implements PictureInfoNewsContract.Presenter {
    public PictureInfoNewsPresenter(PictureInfoNewsContract.InfoView view) {
        super(view);
    }

    @Override
    public void onGetInfo(Map<String, String> data) {
        SpecialHelper.getInfoNewsDetail(data, new DataSource.CallTypeBack<NewsManuscriptsModule>() {
            @Override
            public void onSuccess(NewsManuscriptsModule newsManuscriptsModule) {
                PictureInfoNewsContract.InfoView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showInfo(newsManuscriptsModule);
            }

            @Override
            public void onMsg(int code, String msg) {
                PictureInfoNewsContract.InfoView view = getView();
                if (view == null) {
                    return;
                }

                // InfoView has no error method, so a failed request only ends the loading state,
                // and the code and message are discarded.
                view.hideLoading();
            }
        });
    }
}
