/*
 * Pairs a view that can show and hide loading with a presenter that has start and destroy steps,
 * tied together by the view's type parameter.
 */
package com.lk.robin.commonlibrary.presenter;

/**
 * MVP 基础契约
 */
public interface BaseContract {

    interface View<T extends Presenter> {

        void showLoading();

        void hideLoading();

        void setPresenter(T presenter);
    }

    interface Presenter {

        void start();

        void destroy();
    }
}
