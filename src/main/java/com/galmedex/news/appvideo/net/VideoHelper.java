/*
 * Sends the module's video and live requests and turns each reply into one callback. Every method
 * builds a VideoUrl proxy from the shared Retrofit instance, enqueues the call so it runs
 * asynchronously, and on return calls onSuccess with the data only when the HTTP exchange
 * succeeded, a body exists and the body's code is 200; any other outcome goes to onMsg with a code
 * and message. A null callback does not stop the request, it only drops the result.
 */
package com.galmedex.news.appvideo.net;

import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.NetWork;
import com.lk.robin.commonlibrary.net.Rsp;
import com.galmedex.news.appvideo.model.ChannelDateResult;
import com.galmedex.news.appvideo.model.ChannelResult;
import com.galmedex.news.appvideo.model.LiveResult;
import com.galmedex.news.appvideo.model.LiveRoomBean;
import com.galmedex.news.appvideo.model.VideoClass;
import com.galmedex.news.appvideo.model.VideoResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoHelper {

    /**
     * Each key and value of maps is sent as a query parameter of the short-video list request; the
     * parsed VideoResult reaches backCall.onSuccess.
     */
    public static void getVideoList(Map<String, String> maps, DataSource.CallTypeBack<VideoResult> backCall) {
        // create builds a new interface proxy on every call; enqueue returns at once and the
        // callback methods run later, so nothing here blocks the calling thread.
        NetWork.getRetrofit().create(VideoUrl.class).getVideoList(maps).enqueue(new Callback<Rsp<VideoResult>>() {
            @Override
            public void onResponse(Call<Rsp<VideoResult>> call, Response<Rsp<VideoResult>> response) {
                if (backCall != null) {
                    // isSuccessful covers HTTP 200 to 299, and body() is null for other statuses,
                    // so both must hold before the body is read.
                    if (response.isSuccessful() && null != response.body()) {
                        // A 2xx reply can still carry an error: only a body code of 200 counts as
                        // success, e.g. HTTP 200 with body code 500 goes to onMsg with 500 and the
                        // body's message.
                        if (response.body().getCode() == 200) {
                            // getData is passed on as is, so onSuccess must cope with null data.
                            backCall.onSuccess(response.body().getData());
                        } else {
                            backCall.onMsg(response.body().getCode(), response.body().getMsg());
                        }
                    } else {
                        // HTTP failure path: the status code and reason phrase, e.g. 404, are
                        // reported instead of a body code.
                        backCall.onMsg(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<Rsp<VideoResult>> call, Throwable t) {
                if (backCall != null) {
                    // Transport failures such as no connection or a parse error report the fixed
                    // code -10 with the throwable's message, which may be null.
                    backCall.onMsg(-10, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Same flow as getVideoList for the live-room list, delivering LiveResult.
     */
    public static void getLiveList(Map<String, String> maps, DataSource.CallTypeBack<LiveResult> backCall) {
        NetWork.getRetrofit().create(VideoUrl.class).getLiveList(maps).enqueue(new Callback<Rsp<LiveResult>>() {
            @Override
            public void onResponse(Call<Rsp<LiveResult>> call, Response<Rsp<LiveResult>> response) {
                if (backCall != null) {
                    if (response.isSuccessful() && null != response.body()) {
                        if (response.body().getCode() == 200) {
                            backCall.onSuccess(response.body().getData());
                        } else {
                            backCall.onMsg(response.body().getCode(), response.body().getMsg());
                        }
                    } else {
                        backCall.onMsg(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<Rsp<LiveResult>> call, Throwable t) {
                if (backCall != null) {
                    backCall.onMsg(-10, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Same flow for the programme calendar request; it shares LiveResult with getLiveList, so both
     * fill the same mapList of LiveBean.
     */
    public static void getTVFMLive(Map<String, String> maps, DataSource.CallTypeBack<LiveResult> backCall) {
        NetWork.getRetrofit().create(VideoUrl.class).getTVFMLive(maps).enqueue(new Callback<Rsp<LiveResult>>() {
            @Override
            public void onResponse(Call<Rsp<LiveResult>> call, Response<Rsp<LiveResult>> response) {
                if (backCall != null) {
                    if (response.isSuccessful() && null != response.body()) {
                        // As in getVideoList, body code 200 is the only success signal.
                        if (response.body().getCode() == 200) {
                            backCall.onSuccess(response.body().getData());
                        } else {
                            backCall.onMsg(response.body().getCode(), response.body().getMsg());
                        }
                    } else {
                        backCall.onMsg(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<Rsp<LiveResult>> call, Throwable t) {
                if (backCall != null) {
                    backCall.onMsg(-10, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Same flow for the channel list, delivering ChannelResult.
     */
    public static void getTVFMChannel(Map<String, String> maps, DataSource.CallTypeBack<ChannelResult> backCall) {
        NetWork.getRetrofit().create(VideoUrl.class).getTVFMChannel(maps).enqueue(new Callback<Rsp<ChannelResult>>() {
            @Override
            public void onResponse(Call<Rsp<ChannelResult>> call, Response<Rsp<ChannelResult>> response) {
                if (backCall != null) {
                    if (response.isSuccessful() && null != response.body()) {
                        if (response.body().getCode() == 200) {
                            backCall.onSuccess(response.body().getData());
                        } else {
                            backCall.onMsg(response.body().getCode(), response.body().getMsg());
                        }
                    } else {
                        // Non-2xx channel replies report the HTTP status, e.g. 500, with its
                        // reason phrase.
                        backCall.onMsg(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<Rsp<ChannelResult>> call, Throwable t) {
                if (backCall != null) {
                    backCall.onMsg(-10, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Same flow for the programme date list, delivering ChannelDateResult.
     */
    public static void getTVFMDate(Map<String, String> maps, DataSource.CallTypeBack<ChannelDateResult> backCall) {
        NetWork.getRetrofit().create(VideoUrl.class).getTVFMDate(maps).enqueue(new Callback<Rsp<ChannelDateResult>>() {
            @Override
            public void onResponse(Call<Rsp<ChannelDateResult>> call, Response<Rsp<ChannelDateResult>> response) {
                if (backCall != null) {
                    if (response.isSuccessful() && null != response.body()) {
                        if (response.body().getCode() == 200) {
                            backCall.onSuccess(response.body().getData());
                        } else {
                            backCall.onMsg(response.body().getCode(), response.body().getMsg());
                        }
                    } else {
                        backCall.onMsg(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<Rsp<ChannelDateResult>> call, Throwable t) {
                if (backCall != null) {
                    backCall.onMsg(-10, t.getLocalizedMessage());
                }
            }
        });
    }


    /**
     * Sends classId as a single query parameter of a POST rather than a map, and delivers the
     * column tree in VideoClass.
     */
    public static void getClassStatus(String classId, DataSource.CallTypeBack<VideoClass> backCall) {
        NetWork.getRetrofit().create(VideoUrl.class).getClassStatus(classId).enqueue(new Callback<Rsp<VideoClass>>() {
            @Override
            public void onResponse(Call<Rsp<VideoClass>> call, Response<Rsp<VideoClass>> response) {
                if (backCall != null) {
                    if (response.isSuccessful() && null != response.body()) {
                        // Body code 200 is required here too; other codes go to onMsg with the
                        // body's message.
                        if (response.body().getCode() == 200) {
                            backCall.onSuccess(response.body().getData());
                        } else {
                            backCall.onMsg(response.body().getCode(), response.body().getMsg());
                        }
                    } else {
                        backCall.onMsg(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<Rsp<VideoClass>> call, Throwable t) {
                if (backCall != null) {
                    backCall.onMsg(-10, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * program_id is sent as the id query parameter of the room-detail request; the result is
     * LiveRoomBean with its nested domain.
     */
    public static void getVideoRoom(String program_id, DataSource.CallTypeBack<LiveRoomBean> backCall) {
        NetWork.getRetrofit().create(VideoUrl.class).getVideoRoom(program_id).enqueue(new Callback<Rsp<LiveRoomBean>>() {
            @Override
            public void onResponse(Call<Rsp<LiveRoomBean>> call, Response<Rsp<LiveRoomBean>> response) {
                if (backCall != null) {
                    if (response.isSuccessful() && null != response.body()) {
                        if (response.body().getCode() == 200) {
                            backCall.onSuccess(response.body().getData());
                        } else {
                            backCall.onMsg(response.body().getCode(), response.body().getMsg());
                        }
                    } else {
                        backCall.onMsg(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<Rsp<LiveRoomBean>> call, Throwable t) {
                // Network failures here also report -10, so callers cannot tell which request
                // failed from the code alone.
                if (backCall != null) {
                    backCall.onMsg(-10, t.getLocalizedMessage());
                }
            }
        });
    }
}
