/*
 * Loads a live room's details and its comment list through two independent requests, and each
 * forwards a non-null result to the attached view. Both failure paths go through failed, which
 * passes only the message on and drops the error code.
 */
package com.galmedex.news.appvideo.presenter;

import com.galmedex.news.appvideo.model.LiveRoomBean;
import com.galmedex.news.appvideo.net.VideoHelper;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.helper.CommentHelper;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.lk.robin.commonlibrary.support.comment.CommentData;

import java.util.Map;

/**
 * 房间详情与评论列表；失败时把说明交给 View。
 */
public class VideoRoomPresenter extends BasePresenter<VideoRoomsContract.VRCView> implements VideoRoomsContract.Presenter {

    public VideoRoomPresenter(VideoRoomsContract.VRCView view) {
        super(view);
    }

    @Override
    public void getVideo(String id) {
        // A null room is ignored, so the view then gets neither onVideo nor onError.
        VideoHelper.getVideoRoom(id, new DataSource.CallTypeBack<LiveRoomBean>() {
            @Override
            public void onSuccess(LiveRoomBean data) {
                VideoRoomsContract.VRCView view = getView();
                if (view != null && data != null) {
                    view.onVideo(data);
                }
            }

            @Override
            public void onMsg(int code, String msg) {
                failed(msg);
            }
        });
    }

    @Override
    public void getCommentList(Map<String, String> params) {
        // params go to CommentHelper exactly as given; unlike the video list, no paging or user
        // fields are added here.
        CommentHelper.getCommentList(params, new DataSource.CallTypeBack<CommentData>() {
            @Override
            public void onSuccess(CommentData data) {
                VideoRoomsContract.VRCView view = getView();
                if (view != null && data != null) {
                    view.onCommentList(data);
                }
            }

            @Override
            public void onMsg(int code, String msg) {
                failed(msg);
            }
        });
    }

    /**
     * Shared error path for both requests; does nothing when getView() returns null.
     */
    private void failed(String msg) {
        VideoRoomsContract.VRCView view = getView();
        if (view != null) {
            view.onError(msg);
        }
    }
}
