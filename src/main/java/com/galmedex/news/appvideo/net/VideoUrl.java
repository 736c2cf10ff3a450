/*
 * Declares the HTTP endpoints the video module calls; Retrofit turns each method into a request
 * whose path is relative to the base URL of the instance that creates it, and every reply is
 * parsed into Rsp wrapping the listed result type.
 */
package com.galmedex.news.appvideo.net;

import com.lk.robin.commonlibrary.net.Rsp;
import com.galmedex.news.appvideo.model.ChannelDateResult;
import com.galmedex.news.appvideo.model.ChannelResult;
import com.galmedex.news.appvideo.model.LiveResult;
import com.galmedex.news.appvideo.model.LiveRoomBean;
import com.galmedex.news.appvideo.model.VideoClass;
import com.galmedex.news.appvideo.model.VideoResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface VideoUrl {
    /**
     * Each map entry becomes one query parameter; an empty map sends the path with no query.
     */
    @GET("appShortVideo/getLiveVideoList")
    Call<Rsp<VideoResult>> getVideoList(@QueryMap Map<String, String> maps);

    @GET("appLiveRoom/getLiveRoomList")
    Call<Rsp<LiveResult>> getLiveList(@QueryMap Map<String, String> maps);

    @GET("appProgram/getAppCalendarList")
    Call<Rsp<LiveResult>> getTVFMLive(@QueryMap Map<String, String> maps);

    @GET("appChannel/getAppChannelList")
    Call<Rsp<ChannelResult>> getTVFMChannel(@QueryMap Map<String, String> maps);

    @GET("appProgram/getDateList")
    Call<Rsp<ChannelDateResult>> getTVFMDate(@QueryMap Map<String, String> maps);


    /**
     * A POST whose only data is the classId query parameter; no request body is declared.
     */
    @POST("appClassify/getClassStatus")
    Call<Rsp<VideoClass>> getClassStatus(@Query("classId") String classId);


    @GET("appLiveRoom/getLiveRoomDetail")
    Call<Rsp<LiveRoomBean>> getVideoRoom(@Query("id") String program_id);
}
