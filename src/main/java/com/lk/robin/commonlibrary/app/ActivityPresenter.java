package com.lk.robin.commonlibrary.app;

import com.lk.robin.commonlibrary.presenter.BaseContract;

/**
 * 带 Presenter 的 Activity：initPresenter 在 initWidget 之前创建 Presenter，onDestroy 时销毁。
 */
public abstract class ActivityPresenter<Presenter extends BaseContract.Presenter> extends AppActivity
        implements BaseContract.View<Presenter> {

    protected Presenter mPresenter;

    @Override
    protected void initWidget() {
        mPresenter = initPresenter();
        super.initWidget();
    }

    protected abstract Presenter initPresenter();

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}
