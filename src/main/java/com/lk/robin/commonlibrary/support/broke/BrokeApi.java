package com.lk.robin.commonlibrary.support.broke;

import com.lk.robin.commonlibrary.net.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 帖子接口API
 */
public interface BrokeApi {

    // 帖子列表
    @GET("appReport/list")
    Observable<BaseResult<Broke>> getBrokeList(@QueryMap Map<String, String> params);

    // 帖子详情
    @GET("appReport/getReport")
    Observable<BaseResult<BrokeDetail>> getBrokeDetail(@QueryMap Map<String, String> params);

    // 我的帖子
    @GET("appReport/getMyReportList")
    Observable<BaseResult<Broke>> getMyBrokeList(@QueryMap Map<String, String> params);

    // 删除帖子
    @FormUrlEncoded
    @POST("appReport/delReport")
    Observable<BaseResult> delBroke(@FieldMap Map<String, String> params);
}
