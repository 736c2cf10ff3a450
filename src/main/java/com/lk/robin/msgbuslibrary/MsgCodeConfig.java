package com.lk.robin.msgbuslibrary;

/**
 * <pre>
 *     desc   : 推送消息code
 * </pre>
 */
public interface MsgCodeConfig {

    /**
     * 有版本更新
     */
    int MSG_APP_UPDATE = 0;

    /**
     * 极光推送消息
     */
    int MSG_APP_J_PUSH = 1;

    /**
     * 用户在首页的动作
     */
    int MSG_HOMEPAGE_ACTION = 2;
}
