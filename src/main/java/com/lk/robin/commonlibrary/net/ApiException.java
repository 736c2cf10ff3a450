/*
 * Unchecked exception that pairs a numeric business error code with the server's message; both are
 * read back through getErrorCode and getMessage.
 */
package com.lk.robin.commonlibrary.net;

/**
 * 接口返回的业务错误。
 */
public class ApiException extends RuntimeException {

    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
