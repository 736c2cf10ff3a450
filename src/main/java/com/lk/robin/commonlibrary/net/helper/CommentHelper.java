/*
 * Builds the form fields for text, picture, video and voice comments and posts them, and also
 * sends comment replies and fetches the comment list and weather data. Each comment overload
 * copies a base map of user fields and empty media defaults, overwrites the fields it has, and
 * sets mediaType before handing the map to one shared submit routine. Posting a comment or a reply
 * is blocked with a toast when Account has no id. Results come back asynchronously through
 * callBackComment for comments and replies, and through DataSource.CallTypeBack for the list and
 * the weather.
 */
package com.lk.robin.commonlibrary.net.helper;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lk.robin.commonlibrary.bean.WeatherModel;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.NetWork;
import com.lk.robin.commonlibrary.net.Rsp;
import com.lk.robin.commonlibrary.net.helper.comment.PhotoComment;
import com.lk.robin.commonlibrary.net.helper.comment.VideoComment;
import com.lk.robin.commonlibrary.net.helper.comment.VoiceComment;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.lk.robin.commonlibrary.support.comment.CommonReplyData;
import com.lk.robin.commonlibrary.support.common.CommentApi;
import com.lk.robin.commonlibrary.tools.Factory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评论数据逻辑桥接
 */
public class CommentHelper {
    //初始化评论参数 --> 手机，姓名，头像，source，mediaType，位置，图片，视频（路径、图片、宽、高），语音（length、path）。
    private static Map<String, String> initCommentQueryMap() {
        // Every media key is given an empty default, so each comment sends the same set of fields;
        // a text comment keeps mediaType as "", while the media overloads overwrite it.
        Map<String, String> map = new ArrayMap<>();
        map.put("userName", Account.getNickname());
        map.put("phone", Account.getUserPhone());
        map.put("userPic", Account.getAvatar());
        map.put("source", "2");
        map.put("mediaType", "");
        map.put("location", "");
        map.put("picUrl", "");
        map.put("videoUrl", "");
        map.put("voiceUrl", "");
        map.put("voiceLength", "");
        map.put("videoImageUrl", "");
        map.put("videoWidth", "");
        map.put("videoHeight", "");
        return map;
    }

    /**
     * 文字评论
     *
     * @param callBack
     */
    public static void addComment(String domainID, String classId, String fatherClassID, String domainTitle, String content, callBackComment callBack) {
        // The base map is copied into a fresh map, so the puts that follow override its defaults
        // for this request only.
        Map<String, String> map = new ArrayMap<>();
        map.putAll(initCommentQueryMap());
        map.put("domainId", domainID);
        map.put("classifyId", classId);
        map.put("fatherClassId", fatherClassID);
        map.put("domainTitle", domainTitle);
        map.put("content", content);
        executeComment(map, callBack);
    }

    /**
     * 图片评论
     *
     * @param data
     * @param callBack
     */
    public static void addComment(PhotoComment data, callBackComment callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.putAll(initCommentQueryMap());
        map.put("classifyId", data.classifyId);
        map.put("domainId", data.domainId);
        map.put("fatherClassId", data.fatherClassId);
        map.put("domainTitle", data.domainTitle);
        map.put("picUrl", data.picUrl);
        map.put("content", data.content);
        //图片评论
        map.put("mediaType", "0");
        executeComment(map, callBack);
    }

    /**
     * 视频评论
     *
     * @param data
     * @param callBack
     */
    public static void addComment(VideoComment data, callBackComment callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.putAll(initCommentQueryMap());
        map.put("classifyId", data.classifyId);
        map.put("domainId", data.domainId);
        map.put("fatherClassId", data.fatherClassId);
        map.put("domainTitle", data.domainTitle);
        map.put("videoUrl", data.videoUrl);
        map.put("content", data.content);
        map.put("videoImageUrl", data.videoImageUrl);
        map.put("videoHeight", data.videoHeight);
        map.put("videoWidth", data.videoWidth);
        //视频评论
        map.put("mediaType", "1");
        executeComment(map, callBack);
    }

    /**
     * 语音评论
     *
     * @param data
     * @param callBack
     */
    public static void addComment(VoiceComment data, callBackComment callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.putAll(initCommentQueryMap());
        map.put("classifyId", data.classifyId);
        map.put("domainId", data.domainId);
        map.put("fatherClassId", data.fatherClassId);
        map.put("domainTitle", data.domainTitle);
        map.put("voiceUrl", data.voiceUrl);
        map.put("voiceLength", data.voiceLength);
        map.put("content", data.content);
        //语音评论
        map.put("mediaType", "2");
        executeComment(map, callBack);
    }

    /**
     * 提交评论
     *
     * @param map
     * @param callBack
     */
    private static void executeComment(Map<String, String> map, callBackComment callBack) {
        // The login check happens only at submit time; when it fails, callBack is never called, so
        // the caller gets no result.
        if (TextUtils.isEmpty(Account.getId())) {
            Factory.toast("请先登录");
            return;
        }
        // Logs the full field map under the tag comment_map before sending.
        Factory.LogE("comment_map", map.toString());
        NetWork.getRetrofit().create(ArticleNewsUrl.class).addComment(map).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                if (callBack == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    // Success depends on the body's code string equaling "200", not on the HTTP
                    // status alone; any other code is passed to the caller as a failure with the
                    // server's message.
                    if (response.body().getCode().equals("200")) {
                        callBack.onComment(true, response.body().getMessage());
                    } else
                        callBack.onComment(false, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                if (callBack == null) return;
                // Transport failures report a fixed text instead of the exception's message.
                callBack.onComment(false, "评论失败");
            }
        });
    }

    //回复
    public static void commentReply(Map<String, String> map, callBackComment callBack) {
        // Replies need the same login as comments, and they also return without calling callBack
        // when there is no login.
        if (TextUtils.isEmpty(Account.getId())) {
            Factory.toast("请先登录");
            return;
        }
        retrofit2.Retrofit retrofit = NetWork.getRetrofit();
        ArticleNewsUrl articleNewsUrl = retrofit.create(ArticleNewsUrl.class);
        Call<BaseResult<CommonReplyData>> call = articleNewsUrl.commentReply(map);
        call.enqueue(new Callback<BaseResult<CommonReplyData>>() {
            @Override
            public void onResponse(Call<BaseResult<CommonReplyData>> call, Response<BaseResult<CommonReplyData>> response) {
                if (callBack == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        // On success msg holds the reply's domain object rather than a text
                        // message, which is why callBackComment takes an Object.
                        callBack.onComment(true, response.body().getResult().getDomain());
                    } else
                        callBack.onComment(false, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResult<CommonReplyData>> call, Throwable t) {
                if (callBack == null) return;
                callBack.onComment(false, "回复失败");
            }
        });
    }

    /**
     * Fetches a page of comments through CommentApi; the caller supplies all query parameters in
     * map.
     */
    public static void getCommentList(Map<String, String> map, DataSource.CallTypeBack<CommentData> back) {
        retrofit2.Retrofit retrofit = NetWork.getRetrofit();
        CommentApi commonApi = retrofit.create(CommentApi.class);
        Call<Rsp<CommentData>> call = commonApi.getCommentList(map);
        call.enqueue(new Callback<Rsp<CommentData>>() {
            @Override
            public void onResponse(Call<Rsp<CommentData>> call, Response<Rsp<CommentData>> response) {
                if (back == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    // The data is passed on without checking any success code in the body, and a
                    // non-2xx status calls nothing.
                    back.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Rsp<CommentData>> call, Throwable t) {
                if (back == null) return;
                // -1 marks a transport failure for list callers.
                back.onMsg(-1, t.getMessage());
            }
        });
    }

    public static void getWeather(DataSource.CallTypeBack<WeatherModel> back) {
        Map<String, String> map = new ArrayMap<>();
        // The weather request always asks for this one fixed city and area; callers cannot choose
        // the location.
        map.put("cityName", "吕梁市");
        map.put("areaName", "文水县");
        retrofit2.Retrofit retrofit = NetWork.getRetrofit();
        CommentApi call = retrofit.create(CommentApi.class);
        Call<Rsp<WeatherModel>> weather = call.getWeather(map);
        weather.enqueue(new Callback<Rsp<WeatherModel>>() {
            @Override
            public void onResponse(Call<Rsp<WeatherModel>> call, Response<Rsp<WeatherModel>> response) {
                if (back == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    back.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Rsp<WeatherModel>> call, Throwable t) {
                if (back == null) return;
                back.onMsg(-1, t.getMessage());
            }
        });
    }

    /**
     * isSucceed tells which case applies: on failure msg is a text message, and on success it is a
     * String for comments or the reply's domain object for replies, so receivers must check its
     * type before casting.
     */
    public interface callBackComment {
        void onComment(boolean isSucceed, Object msg);
    }
}
