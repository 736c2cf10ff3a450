/*
 * Generic response envelope filled by JSON deserialization, with getters and no setters; code is a
 * String here, while ErrorModel and ApiException carry int codes.
 */
package com.lk.robin.commonlibrary.net;

/**
 * 接口应答：success/code/message，数据在 result 中。
 */
public class BaseResult<T> {

    private boolean success;
    private String code;
    private String message;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
