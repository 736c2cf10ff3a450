/*
 * Fetches and saves a classification list through HomeHelper and forwards each result to the
 * attached view. Each callback first asks getView() for the view and drops the result when it is
 * null, so a response that arrives while no view is attached is ignored. Loading and saving share
 * no state and can be called separately.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.Rsp;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.galmedex.news.apphome.module.MainClassificationEditBean;
import com.galmedex.news.apphome.net.HomeHelper;

import java.util.Map;

public class EditingClassificationPresenter extends BasePresenter<EditingClassificationContract.EcView> implements EditingClassificationContract.Presenter {
    public EditingClassificationPresenter(EditingClassificationContract.EcView view) {
        super(view);
    }

    @Override
    public void getAll(Map<String, String> param) {
        // The param map goes to HomeHelper unchanged. On failure only hideLoading runs, so this
        // path gives the view no error code or message.
        HomeHelper.getEditClassList(param, new DataSource.CallTypeBack<MainClassificationEditBean>() {
            @Override
            public void onSuccess(MainClassificationEditBean bean) {
                EditingClassificationContract.EcView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showView(bean);
            }

            @Override
            public void onMsg(int code, String msg) {
                EditingClassificationContract.EcView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
            }
        });
    }

    @Override
    public void onSave(Map<String, String> param) {
        // Unlike getAll, neither branch here calls hideLoading; both report through view.onSave.
        HomeHelper.geSaveClassList(param, new DataSource.CallTypeBack<Rsp>() {
            @Override
            public void onSuccess(Rsp bean) {
                EditingClassificationContract.EcView view = getView();
                if (view == null) {
                    return;
                }

                // A successful call can still carry a false status, so the response's own flag and
                // message are passed through as they are.
                view.onSave(bean.isStatus(),bean.getMsg());
            }

            @Override
            public void onMsg(int code, String msg) {
                EditingClassificationContract.EcView view = getView();
                if (view == null) {
                    return;
                }
                // A failed request is reported as status false with the failure message; the code
                // is not forwarded.
                view.onSave(false, msg);
            }
        });
    }
}
