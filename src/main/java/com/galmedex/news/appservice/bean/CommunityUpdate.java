/*
 * Immutable one-flag event: the final field is set once in the constructor and only read after
 * that.
 */
package com.galmedex.news.appservice.bean;

/**
 * EventBus 消息：我的社区编辑页返回时发出，update 为 true 时社区页重新加载社区。
 */
public class CommunityUpdate {

    private final boolean update;

    public CommunityUpdate(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
