/*
 * Payload with one integer action code, such as HomeFragment's TKE_CODE values.
 */
package com.lk.robin.msgbuslibrary.data;

public class ActionCode {
    public int code;

    public ActionCode(int code) {
        this.code = code;
    }
}
