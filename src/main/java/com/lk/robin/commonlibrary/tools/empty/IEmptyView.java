/*
 * State switches for a placeholder view; each call puts it into one empty, error, loading or
 * content state.
 */
package com.lk.robin.commonlibrary.tools.empty;

public interface IEmptyView {

    void triggerNoCollect();
    void triggerLoadingFailed();
    void triggerBuilding();
    void triggerQiangShafa();
    void triggerNoContent();
    void triggerNoComment();
    void triggerNetError();
    void triggerLoading();
    void triggerOk();
}
