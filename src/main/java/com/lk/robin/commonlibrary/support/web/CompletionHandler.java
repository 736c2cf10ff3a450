/*
 * A generic callback that reports progress values and completion, with or without a result.
 */
package com.lk.robin.commonlibrary.support.web;

public interface CompletionHandler<T> {

    void setProgressData(T value);

    void complete(T retValue);

    void complete();
}
