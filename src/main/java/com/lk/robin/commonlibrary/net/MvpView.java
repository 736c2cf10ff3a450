/*
 * Screen hooks that BaseSubscriber calls to hide its progress dialog and show errors.
 */
package com.lk.robin.commonlibrary.net;

/**
 * @intro 网络请求显示View
 */
public interface MvpView {

    void showDialog();

    void hideDialog();

    void showErrorInfo(ErrorModel errorModel);
}
