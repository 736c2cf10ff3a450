/*
 * Builds the query for one page of videos in a category, sends it through VideoHelper, and passes
 * the result or the error back to the attached view.
 */
package com.galmedex.news.appvideo.presenter;

import com.galmedex.news.appvideo.model.VideoResult;
import com.galmedex.news.appvideo.net.VideoHelper;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 每页 10 条；失败时把错误码和说明交给 View。
 */
public class VideoListPresenter extends BasePresenter<VideoListContract.View> implements VideoListContract.Presenter {

    /**
     * Page size sent as the rows parameter; it is a String because the query map holds only
     * strings.
     */
    static final String ROWS = "10";

    public VideoListPresenter(VideoListContract.View view) {
        super(view);
    }

    @Override
    public void getVideoList(int page, String classId) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", ROWS);
        map.put("classId", classId);
        // Account.getId() returns an empty string when no one is logged in, so userId is then sent
        // empty rather than left out.
        map.put("userId", Account.getId());
        VideoHelper.getVideoList(map, new DataSource.CallTypeBack<VideoResult>() {
            @Override
            public void onSuccess(VideoResult data) {
                VideoListContract.View view = getView();
                if (view != null && data != null) {
                    // The requested page goes back with the result so the view knows which page
                    // arrived; a null result is dropped and no error is reported.
                    view.onGetVideoList(page, data);
                }
            }

            @Override
            public void onMsg(int code, String msg) {
                VideoListContract.View view = getView();
                if (view != null) {
                    view.onError(code, msg);
                }
            }
        });
    }
}
