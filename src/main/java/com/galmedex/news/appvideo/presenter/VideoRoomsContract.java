/*
 * Defines the live-room view and presenter: getVideo answers with onVideo, getCommentList with
 * onCommentList, and either failure with onError, which carries only a message.
 */
package com.galmedex.news.appvideo.presenter;

import com.galmedex.news.appvideo.model.LiveRoomBean;
import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.lk.robin.commonlibrary.support.comment.CommentData;

import java.util.Map;

/**
 * 直播间：房间详情与评论列表。
 */
public interface VideoRoomsContract {
    interface VRCView extends BaseContract.View<Presenter> {
        void onError(String msg);

        void onVideo(LiveRoomBean info);

        void onCommentList(CommentData data);
    }

    interface Presenter extends BaseContract.Presenter {
        void getVideo(String id);

        /**
         * The caller builds the whole query map.
         */
        void getCommentList(Map<String, String> params);
    }
}
