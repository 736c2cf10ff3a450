/*
 * Adds a presenter to AppActivity: the presenter is created before views are bound, loading state
 * is shown through the page's empty view, and the presenter is destroyed together with the
 * activity.
 */
package com.lk.robin.commonlibrary.app;

import com.lk.robin.commonlibrary.presenter.BaseContract;

/**
 * 带 Presenter 的 Activity：initPresenter 在 initWidget 之前创建 Presenter，onDestroy 时销毁。
 */
public abstract class ActivityPresenter<Presenter extends BaseContract.Presenter> extends AppActivity
        implements BaseContract.View<Presenter> {

    protected Presenter mPersenter;

    @Override
    protected void initWidget() {
        // Assigned before super.initWidget binds the views, so mPersenter is already set when
        // initData runs.
        mPersenter = initPresenter();
        super.initWidget();
    }

    protected abstract Presenter initPresenter();

    @Override
    public void showLoading() {
        // Both loading calls do nothing until a subclass sets iemptyView.
        if (iemptyView != null) {
            iemptyView.triggerLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (iemptyView != null) {
            iemptyView.triggerOk();
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        mPersenter = presenter;
    }

    @Override
    protected void onDestroy() {
        // mPersenter is still null when initArgs returned false, because initWidget then never
        // ran.
        if (mPersenter != null) {
            mPersenter.destroy();
        }
        super.onDestroy();
    }
}
