/*
 * Declares the Retrofit endpoints for services, reports, receipts, user lookup and community
 * content, as relative paths resolved against the base URL of the Retrofit instance that creates
 * it. Most methods return RxJava Observables of BaseResult, typed with a bean where data comes
 * back. getUserByPhone instead returns a Call of String, which MineHelper parses by hand.
 */
package com.galmedex.news.appservice.net;

import com.lk.robin.commonlibrary.net.BaseResult;
import com.galmedex.news.appservice.bean.ClassifyData;
import com.galmedex.news.appservice.bean.CommunityDynamic;
import com.galmedex.news.appservice.bean.CommunityTabData;
import com.galmedex.news.appservice.bean.ReceiptRecordData;
import com.galmedex.news.appservice.bean.ServiceInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ServiceApi {

    @GET("appService/getServiceList")
    Observable<BaseResult<ServiceInfo>> getServiceList();

    /**
     * FormUrlEncoded is required alongside FieldMap, so that each map entry is sent as a form
     * field in the POST body.
     */
    @FormUrlEncoded
    @POST("appReport/addReport")
    Observable<BaseResult> addBroke(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appInvoice/inputInvoice")
    Observable<BaseResult> addReceipt(@FieldMap Map<String, String> params);

    /**
     * Each QueryMap entry is appended to the URL as a query parameter of this GET request.
     */
    @GET("appInvoice/inputHistory")
    Observable<BaseResult<ReceiptRecordData>> getReceiptRecord(@QueryMap Map<String, String> params);

    /**
     * A plain Call<String> needs a Retrofit instance with a String converter; the caller must
     * enqueue or execute it and parse the body itself.
     */
    @GET("appUser/getUserByPhone")
    Call<String> getUserByPhone(@Query("phone") String phone);

    @GET("appCommunity/list")
    Observable<BaseResult<CommunityDynamic>> getCommunityList(@QueryMap Map<String, String> params);

    @GET("appClassify/getAuthClassList")
    Observable<BaseResult<CommunityTabData>> getCommunityClassify(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appCommunity/save")
    Observable<BaseResult> addCommunityContent(@FieldMap Map<String, String> params);

    @GET("appCommunity/getEditCommunityList")
    Observable<BaseResult<ClassifyData>> getEditCommunityList();

    @GET("appCommunity/getUserCommunityList")
    Observable<BaseResult<CommunityTabData>> getUserCommunityList();

    @FormUrlEncoded
    @POST("appCommunity/saveUserCommunities")
    Observable<BaseResult> saveUserCommunities(@FieldMap Map<String, String> params);
}
