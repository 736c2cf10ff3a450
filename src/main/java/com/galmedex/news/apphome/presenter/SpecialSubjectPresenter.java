/*
 * Requests a special subject's detail through SpecialHelper.getSpecialDetail and shows the result
 * with showView. Failures hide loading and then go to onError with their code and message. Each
 * callback checks getView() again and drops the result when it is null.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.galmedex.news.apphome.module.SpecialDetailModule;
import com.galmedex.news.apphome.net.SpecialHelper;

import java.util.Map;

public class SpecialSubjectPresenter extends BasePresenter<SpecialSubjectContract.SsView> implements SpecialSubjectContract.Presenter {
    public SpecialSubjectPresenter(SpecialSubjectContract.SsView view) {
        super(view);
    }

    @Override
    public void onGet(Map<String, String> data) {
        // The callback is typed to SpecialDetailModule.Domain, so the helper delivers the nested
        // Domain object rather than the whole module.
        SpecialHelper.getSpecialDetail(data, new DataSource.CallTypeBack<SpecialDetailModule.Domain>() {
            @Override
            public void onSuccess(SpecialDetailModule.Domain domain) {
                SpecialSubjectContract.SsView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showView(domain);
            }

            @Override
            public void onMsg(int code, String msg) {
                SpecialSubjectContract.SsView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.onError(code, msg);
            }
        });
    }
}
