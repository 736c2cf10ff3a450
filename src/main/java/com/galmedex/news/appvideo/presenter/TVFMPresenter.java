/*
 * Turns each of the three requests into a string map for VideoHelper and routes every answer
 * through the shared callback class Back, so the null checks and the error path are written once.
 * Each request supplies only the show step, which calls the matching View method.
 */
package com.galmedex.news.appvideo.presenter;

import com.galmedex.news.appvideo.model.ChannelDateResult;
import com.galmedex.news.appvideo.model.ChannelResult;
import com.galmedex.news.appvideo.model.LiveResult;
import com.galmedex.news.appvideo.net.VideoHelper;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 频道、日期、节目单三个请求；失败时把错误码和说明交给 View。
 */
public class TVFMPresenter extends BasePresenter<TVFMContract.View> implements TVFMContract.Presenter {

    public TVFMPresenter(TVFMContract.View view) {
        super(view);
    }

    /**
     * Back is an inner class because it calls the presenter's getView. onSuccess drops a result
     * when the View or the data is null, while onMsg reports an error whenever a View is present,
     * whichever request failed.
     */
    private abstract class Back<T> implements DataSource.CallTypeBack<T> {
        abstract void show(TVFMContract.View view, T data);

        @Override
        public void onSuccess(T data) {
            TVFMContract.View view = getView();
            if (view != null && data != null) {
                show(view, data);
            }
        }

        @Override
        public void onMsg(int code, String msg) {
            TVFMContract.View view = getView();
            if (view != null) {
                view.onError(code, msg);
            }
        }
    }

    @Override
    public void getTVFMChannel(String classifyType) {
        Map<String, String> map = new HashMap<>();
        map.put("classifyType", classifyType);
        VideoHelper.getTVFMChannel(map, new Back<ChannelResult>() {
            @Override
            void show(TVFMContract.View view, ChannelResult data) {
                view.onGetTVFMChannel(data);
            }
        });
    }

    @Override
    public void getTVFMDate(String days) {
        Map<String, String> map = new HashMap<>();
        // days goes through unchanged under the same key; its format is up to the caller.
        map.put("days", days);
        VideoHelper.getTVFMDate(map, new Back<ChannelDateResult>() {
            @Override
            void show(TVFMContract.View view, ChannelDateResult data) {
                view.onGetTVFMDate(data);
            }
        });
    }

    @Override
    public void getTVFMLive(String channelId, String classifyType, String date) {
        // The date argument is sent under the key calendarDate, while channelId and classifyType
        // keep their parameter names as keys.
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("classifyType", classifyType);
        map.put("calendarDate", date);
        VideoHelper.getTVFMLive(map, new Back<LiveResult>() {
            @Override
            void show(TVFMContract.View view, LiveResult data) {
                view.onGetTVFMLive(data);
            }
        });
    }
}
