/*
 * Adds a presenter to AppFragment: it is created once, just before the first view binding, drives
 * the empty view's loading state, and is destroyed with the fragment.
 */
package com.lk.robin.commonlibrary.app;

import android.view.View;

import com.lk.robin.commonlibrary.presenter.BaseContract;

/**
 * 带 Presenter 的 Fragment：initPersenter 在 initWidget 之前创建 Presenter，onDestroy 时销毁。
 */
public abstract class FragmentPresenter<Presenter extends BaseContract.Presenter> extends AppFragment
        implements BaseContract.View<Presenter> {

    protected Presenter mPersenter;

    @Override
    protected void initWidget(View root) {
        // Runs only on the first onCreateView, because AppFragment reuses its root, so one
        // presenter serves every time the view is recreated.
        mPersenter = initPersenter();
        super.initWidget(root);
    }

    protected abstract Presenter initPersenter();

    @Override
    public void showLoading() {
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
    public void onDestroy() {
        // Destroyed in onDestroy rather than onDestroyView, matching the root view that survives
        // view recreation.
        if (mPersenter != null) {
            mPersenter.destroy();
        }
        super.onDestroy();
    }
}
