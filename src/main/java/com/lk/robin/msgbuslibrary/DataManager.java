/*
 * Defines one operation, saving a MsgRsp message.
 */
package com.lk.robin.msgbuslibrary;

/**
 * 数据管理器
 */
public interface DataManager {

    void save(MsgRsp data);

}
