package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error report: a code, a message and a detail, handed to
 * IUiListener.onError. The app only prints it, so toString shows all three.
 */
public class UiError {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError{errorCode=" + errorCode
                + ", errorMessage='" + errorMessage + '\''
                + ", errorDetail='" + errorDetail + '\'' + '}';
    }
}
