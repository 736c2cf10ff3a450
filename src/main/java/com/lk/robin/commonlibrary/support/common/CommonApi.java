/*
 * Declares Retrofit endpoints used across the app: splash advert, app version, weather,
 * collections, likes, user lookup by phone, a paged news list and the system anchor list. Each of
 * these returns an RxJava Observable of BaseResult wrapping a typed payload. The two WeChat calls
 * take their address through @Url, which is resolved against the base URL, so an absolute address
 * replaces it. They return AccessToken or WXUserInfo directly, with no BaseResult wrapper. The
 * other parameters come from maps the caller builds, sent as form fields on POST methods and as
 * query parameters on GET methods.
 */
package com.lk.robin.commonlibrary.support.common;

import com.lk.robin.commonlibrary.bean.CollectData;
import com.lk.robin.commonlibrary.bean.NewsListModel;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.support.callkit.Anchor;
import com.lk.robin.commonlibrary.support.video.VideoUser;
import com.lk.robin.commonlibrary.wxapi.AccessToken;
import com.lk.robin.commonlibrary.wxapi.WXUserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * getAppVersion fixes appType=1 in its path, so it takes no arguments, and getSplashAdvert also
 * sends no parameters. Splash, Update and WeatherData are the payloads unwrapped by the splash,
 * version and weather calls.
 */
public interface CommonApi {

    /**
     * 获取启动广告图
     */
    @GET("guide/advertising")
    Observable<BaseResult<Splash>> getSplashAdvert();

    /**
     * 获取软件版本
     */
    @GET("related/version?appType=1")
    Observable<BaseResult<Update>> getAppVersion();


    /**
     * 获取微信凭证
     */
    @GET
    Observable<AccessToken> getWXAccessToken(@Url String url);

    /**
     * 获取微信用户信息
     */
    @FormUrlEncoded
    @POST
    Observable<WXUserInfo> getWXUserInfo(@Url String url, @FieldMap Map<String, String> options);

    /**
     * 获取天气信息
     */
    @GET("appService/getWeather")
    Observable<BaseResult<WeatherData>> getWeather(@QueryMap Map<String, String> options);

    /**
     * 获取我的收藏
     */
    @GET("appCollect/getMyCollectList")
    Observable<BaseResult<CollectData>> getMyCollection(@QueryMap Map<String, String> params);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("appCollect/cancelCollect")
    Observable<BaseResult> cancelCollect(@FieldMap Map<String, String> options);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("appThumpsUp/giveThumpsUp")
    Observable<BaseResult> addSupport(@FieldMap Map<String, String> options);

    /**
     * 根据手机号查询用户信息
     */
    @GET("appUser/getUserByPhone")
    Observable<BaseResult<VideoUser>> getUserInfoByPhone(@QueryMap Map<String, String> params);

    /**
     * 资讯列表
     */
    @FormUrlEncoded
    @POST("appNews/getInfoNewsListPaging")
    Observable<BaseResult<NewsListModel>> onGetInfoNewsList(@FieldMap Map<String, String> options);


    /**
     * 获取系统主播列表
     */
    @GET("appUser/appGetSysAnchor")
    Observable<BaseResult<Anchor>> getAnchorList(@QueryMap Map<String, String> params);
}
