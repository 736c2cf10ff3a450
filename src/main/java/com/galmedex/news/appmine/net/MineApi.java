/*
 * Declares the user-account and points endpoints as Retrofit methods. POST methods marked
 * @FormUrlEncoded send each map entry as a form field, and GET methods with @QueryMap put the
 * entries in the URL query. Most methods return RxJava Observables of BaseResult, typed by the
 * payload the caller reads. getUserByPhone instead returns a Call of the raw body string, which
 * MineHelper parses by hand.
 */
package com.galmedex.news.appmine.net;

import com.lk.robin.commonlibrary.net.BaseResult;
import com.galmedex.news.appmine.bean.JiFenDetailModel;
import com.galmedex.news.appmine.bean.JiFenTaskModel;
import com.galmedex.news.appmine.bean.SaltCodeData;
import com.galmedex.news.appmine.bean.SimpleCode;
import com.galmedex.news.appmine.bean.UserData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MineApi {

    @FormUrlEncoded
    @POST("appUser/appRefreshToken")
    Observable<BaseResult> getRefreshUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appUser/updateAppUser")
    Observable<BaseResult<UserData>> updateUserInfo(@FieldMap Map<String, String> map);

    /**
     * Takes no parameters and no form fields.
     */
    @POST("appUser/exitApp")
    Observable<BaseResult> userExit();

    @FormUrlEncoded
    @POST("appUser/thirdpartyLogin")
    Observable<BaseResult<UserData>> thirdPartyLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appUser/setPassword")
    Observable<BaseResult> setPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appUser/thirdpartyBoundPhone")
    Observable<BaseResult<UserData>> bindPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appUser/registerLogin")
    Observable<BaseResult> createUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appUser/messageLogin")
    Observable<BaseResult<UserData>> smsCodeLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appUser/accountLogin")
    Observable<BaseResult<UserData>> accountLogin(@FieldMap Map<String, String> map);

    /**
     * Query parameters come entirely from the caller's map.
     */
    @GET("appTask/getTaskSetting")
    Observable<BaseResult> getTaskSetting(@QueryMap Map<String, String> map);

    @GET("appUser/getSalt")
    Observable<BaseResult<SaltCodeData>> getSalt(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appUser/updatePassword")
    Observable<BaseResult> updatePassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appUser/sendCode")
    Observable<BaseResult<SimpleCode>> getSmsCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appUser/forgetPassword")
    Observable<BaseResult> forgetPassword(@FieldMap Map<String, String> map);

    /**
     * Returns the body as a String, so it needs a Retrofit instance with a string converter, such
     * as the one MineHelper uses.
     */
    @GET("appUser/getUserByPhone")
    Call<String> getUserByPhone(@Query("phone") String phone);

    /**
     * IntegralDetailedFragment calls this with userId, page and rows.
     */
    @GET("appTask/integralDetailList")
    Observable<BaseResult<JiFenDetailModel>> integralDetailList(@QueryMap Map<String, String> map);

    /**
     * Takes no parameters; IntegralMainFragment calls it only when a login token is present.
     */
    @GET("appTask/taskList")
    Observable<BaseResult<JiFenTaskModel>> taskList();

}
