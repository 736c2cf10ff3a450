/*
 * Defines the view and presenter for paging videos by category: getVideoList asks for one page,
 * and the view gets that page back or an error.
 */
package com.galmedex.news.appvideo.presenter;

import com.galmedex.news.appvideo.model.VideoResult;
import com.lk.robin.commonlibrary.presenter.BaseContract;

/**
 * 短视频列表：按分类分页取视频。
 */
public interface VideoListContract {
    interface View extends BaseContract.View<Presenter> {
        void onError(int code, String msg);

        /**
         * page is the number that was requested, passed back with its result.
         */
        void onGetVideoList(int page, VideoResult result);
    }

    interface Presenter extends BaseContract.Presenter {
        void getVideoList(int page, String classId);
    }
}
