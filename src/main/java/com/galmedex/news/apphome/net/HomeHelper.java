/*
 * Wraps the home-page endpoints of HomeUrl as static methods that each build a Retrofit call from
 * the caller's query map, enqueue it, and hand the result to a DataSource.CallTypeBack. Every
 * method takes the same path: NetWork.getRetrofit() supplies the Retrofit instance,
 * create(HomeUrl.class) yields the service proxy, and an anonymous Callback passes the unwrapped
 * payload to onSuccess or reports a code and message to onMsg. No state is kept between calls, so
 * the methods can run in any order and overlap.
 */
package com.galmedex.news.apphome.net;

import com.lk.robin.commonlibrary.bean.NewsListModel;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.NetWork;
import com.lk.robin.commonlibrary.net.Rsp;
import com.galmedex.news.apphome.module.MainClassification;
import com.galmedex.news.apphome.module.MainClassificationEditBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 主页请求类
 */
public class HomeHelper {


    /**
     * Fetches the home column categories. The request is sent even when backCall is null; the
     * check only skips delivery. A non-2xx status or an empty body is reported through onMsg.
     */
    public static void getAuthorClassList(Map<String,String> map, final DataSource.CallTypeBack<MainClassification> backCall){
        Call<Rsp<MainClassification>> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onGetAuthorClassList(map);
        // enqueue returns at once, and the outcome arrives later in one of onResponse or
        // onFailure, so the callback has not run yet when this method returns.
        call.enqueue(new Callback<Rsp<MainClassification>>() {
            @Override
            public void onResponse(Call<Rsp<MainClassification>> call, Response<Rsp<MainClassification>> response) {
                if (backCall == null) return;
                if (response.isSuccessful() && response.body()!=null){
                    // The body's own code and message are not inspected, so any 2xx reply with a
                    // parsed body goes to onSuccess, and getData may be null.
                    backCall.onSuccess(response.body().getData());
                } else {
                    // The message is empty, so only the HTTP status, for example 404 or 500, tells
                    // the caller what went wrong.
                    backCall.onMsg(response.code(), "");
                }
            }

            @Override
            public void onFailure(Call<Rsp<MainClassification>> call, Throwable t) {
                if (backCall == null) return;
                // Code 0 separates failures that have no HTTP status, such as no connection or an
                // unparsable body, from HTTP errors; getLocalizedMessage can return null.
                backCall.onMsg(0,t.getLocalizedMessage());
            }
        });
    }

    /**
     * Same handling as getAuthorClassList for the news list: HTTP errors are reported through onMsg,
     * failures report code 0.
     */
    public static void getNewsList(Map<String,String> map, final DataSource.CallTypeBack<NewsListModel> backCall){
        Call<Rsp<NewsListModel>> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onGetInfoNewsList(map);
        call.enqueue(new Callback<Rsp<NewsListModel>>() {
            @Override
            public void onResponse(Call<Rsp<NewsListModel>> call, Response<Rsp<NewsListModel>> response) {
                if (backCall == null) return;
                if (response.isSuccessful()&&response.body()!=null) backCall.onSuccess(response.body().getData());
                else backCall.onMsg(response.code(), "");
            }

            @Override
            public void onFailure(Call<Rsp<NewsListModel>> call, Throwable t) {
                if (backCall == null) return;
                backCall.onMsg(0,t.getLocalizedMessage());
            }
        });
    }

    /**
     * 获取订阅编辑类表
     */
    public static void getEditClassList(Map<String,String> map, final DataSource.CallTypeBack<MainClassificationEditBean> backCall){
        Call<Rsp<MainClassificationEditBean>> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onGetEditClassList(map);
        call.enqueue(new Callback<Rsp<MainClassificationEditBean>>() {
            @Override
            public void onResponse(Call<Rsp<MainClassificationEditBean>> call, Response<Rsp<MainClassificationEditBean>> response) {
                if (backCall == null) return;
                // A non-2xx status or empty body is reported through onMsg.
                if (response.isSuccessful() && response.body()!=null){
                    backCall.onSuccess(response.body().getData());
                } else {
                    backCall.onMsg(response.code(), "");
                }
            }

            @Override
            public void onFailure(Call<Rsp<MainClassificationEditBean>> call, Throwable t) {
                if (backCall == null) return;
                backCall.onMsg(0,t.getLocalizedMessage());
            }
        });
    }
    /**
     * 保存订阅编辑类表
     */
    public static void geSaveClassList(Map<String,String> map, final DataSource.CallTypeBack<Rsp> backCall){
        // The raw Rsp is passed to onSuccess instead of its data, so the caller receives the whole
        // envelope, including its code and message.
        Call<Rsp> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onSaveAuthorClassList(map);
        call.enqueue(new Callback<Rsp>() {
            @Override
            public void onResponse(Call<Rsp> call, Response<Rsp> response) {
                if (backCall == null) return;
                if (response.isSuccessful() && response.body()!=null){
                    backCall.onSuccess(response.body());
                }  else {
                    backCall.onMsg(response.code(), "");
                }
            }

            @Override
            public void onFailure(Call<Rsp> call, Throwable t) {
                if (backCall == null) return;
                // Failures here report code -1 with an empty message, while the other methods in
                // this class pass 0 and the throwable's text.
                backCall.onMsg(-1,"");
            }
        });
    }


}
