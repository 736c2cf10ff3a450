/*
 * Declares the Retrofit endpoints for comments: adding, deleting, replying, deleting replies and
 * fetching comment lists, plus one weather lookup. Each method takes a map that the caller builds.
 * The POST endpoints send it as form fields and the GET endpoints send it as query parameters.
 * Results come either as RxJava Observables wrapping BaseResult or as Retrofit Calls wrapping Rsp,
 * so a caller can subscribe to a stream or enqueue or execute a Call itself.
 */
package com.lk.robin.commonlibrary.support.common;

import com.lk.robin.commonlibrary.bean.WeatherModel;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.Rsp;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.lk.robin.commonlibrary.support.comment.CommonReplyData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * getComment, updateFile and getCommentList all request appComment/getCommentList. The first
 * returns an Observable of BaseResult, and the other two return the same Call<Rsp<CommentData>>
 * type.
 */
public interface CommentApi {
    /**
     * 发起评论 appComment/addComment
     */
    @FormUrlEncoded
    @POST("appComment/addComment")
    Observable<BaseResult> addComment(@FieldMap Map<String, String> options);

    /**
     * 删除评论 appComment/delComment
     */
    @FormUrlEncoded
    @POST("appComment/delComment")
    Observable<BaseResult> delComment(@FieldMap Map<String, String> options);

    /**
     * 回复评论 appComment/addCommentReplay
     */
    @FormUrlEncoded
    @POST("appComment/addCommentReplay")
    Observable<BaseResult<CommonReplyData>> commentReply(@FieldMap Map<String, String> options);

    /**
     * 删除评论回复 appComment/delCommentReplay
     */
    @FormUrlEncoded
    @POST("appComment/delCommentReplay")
    Observable<BaseResult> delCommentReply(@FieldMap Map<String, String> options);


    /**
     * 获取评论 appComment/getCommentList
     */
    @GET("appComment/getCommentList")
    Observable<BaseResult<CommentData>> getComment(@QueryMap Map<String, String> params);

    /**
     * appComment/getCommentList
     */
    @GET("appComment/getCommentList")
    Call<Rsp<CommentData>> updateFile(@QueryMap Map<String, String> params);

    /**
     * 获取天气
     */
    @GET("appService/getWeather")
    Call<Rsp<WeatherModel>> getWeather(@QueryMap Map<String, String> params);

    /**
     * 获取评论列表
     */
    @GET("appComment/getCommentList")
    Call<Rsp<CommentData>> getCommentList(@QueryMap Map<String, String> params);
}
