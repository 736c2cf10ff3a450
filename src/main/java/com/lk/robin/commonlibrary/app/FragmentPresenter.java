package com.lk.robin.commonlibrary.app;

import android.view.View;

import com.lk.robin.commonlibrary.presenter.BaseContract;

/**
 * 带 Presenter 的 Fragment：initPersenter 在 initWidget 之前创建 Presenter，onDestroy 时销毁。
 */
public abstract class FragmentPresenter<Presenter extends BaseContract.Presenter> extends AppFragment
        implements BaseContract.View<Presenter> {

    protected Presenter mPresenter;

    @Override
    protected void initWidget(View root) {
        mPresenter = initPersenter();
        super.initWidget(root);
    }

    protected abstract Presenter initPersenter();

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
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}
