/*
 * Generic message envelope: code names the kind, such as a MsgCodeConfig value, and data carries
 * the payload.
 */
package com.lk.robin.msgbuslibrary;

/**
 * <pre>
 *     desc   : 消息推送封装
 * </pre>
 */
public class MsgRsp<T> {

    public T data;
    public int code;

    @Override public String toString() {
        return "MsgRsp{" +
                "data=" + data +
                ", code=" + code +
                '}';
    }
}
