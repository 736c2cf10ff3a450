/*
 * Links a presenter and its view both ways: the constructor hands the presenter to the view, start
 * shows loading, and destroy cuts the link on both sides.
 */
package com.lk.robin.commonlibrary.presenter;

/**
 * Presenter 基类：持有 View，destroy 之后 getView() 返回 null，回调据此丢弃结果。
 */
@SuppressWarnings("unchecked")
public class BasePresenter<T extends BaseContract.View> implements BaseContract.Presenter {

    private T mView;

    public BasePresenter(T view) {
        this.mView = view;
        // A null view is accepted; the presenter then runs with no view and start does nothing.
        if (view != null) {
            view.setPresenter(this);
        }
    }

    protected final T getView() {
        return mView;
    }

    @Override
    public void start() {
        if (mView != null) {
            mView.showLoading();
        }
    }

    @Override
    public void destroy() {
        // The field is cleared before the view is told, so anything the view does inside
        // setPresenter(null) already sees getView() as null.
        T view = mView;
        mView = null;
        if (view != null) {
            view.setPresenter(null);
        }
    }
}
