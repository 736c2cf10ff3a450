/*
 * View and Presenter pair with three independent requests, each with its own View callback and all
 * sharing onError. classifyType picks TV or radio, and every parameter is passed as a String.
 */
package com.galmedex.news.appvideo.presenter;

import com.galmedex.news.appvideo.model.ChannelDateResult;
import com.galmedex.news.appvideo.model.ChannelResult;
import com.galmedex.news.appvideo.model.LiveResult;
import com.lk.robin.commonlibrary.presenter.BaseContract;

/**
 * 电视（类型 1）与广播（类型 2）：频道、可选日期与某频道某天的节目单。
 */
public interface TVFMContract {
    interface View extends BaseContract.View<Presenter> {
        void onError(int code, String msg);

        void onGetTVFMChannel(ChannelResult result);

        void onGetTVFMDate(ChannelDateResult result);

        void onGetTVFMLive(LiveResult result);
    }

    interface Presenter extends BaseContract.Presenter {
        void getTVFMChannel(String classifyType);

        void getTVFMDate(String days);

        void getTVFMLive(String channelId, String classifyType, String date);
    }
}
