/*
 * A generic single-method callback that receives one returned value.
 */
package com.lk.robin.commonlibrary.support.web;

public interface OnReturnValue<T> {
    public void onValue(T retValue);
}
