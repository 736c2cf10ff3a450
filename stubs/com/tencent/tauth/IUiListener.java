package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's result listener: the three outcomes a QQ request can report back to
 * the app. Tencent here only ever calls onError.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
