/*
 * Plain holder of a code, a JSON string and a message text, with no behavior.
 */
package com.lk.robin.msgbuslibrary.data;

public class JPushData {
    public int code;

    public String json;

    public String msg;

}
