/*
 * Requests the news detail, the special detail and the recommendation list through the HomeUrl
 * service and relays the results to a DataSource.CallTypeBack. Each static method is independent:
 * it builds a call from the caller's map and enqueues it. On a 2xx reply with a body it passes the
 * unwrapped data to onSuccess, and a network or parsing failure reports -1 with the throwable's
 * message. Non-2xx replies produce no callback in any of the three methods, and only
 * getSpecialDetail inspects the body's own code.
 */
package com.galmedex.news.apphome.net;

import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.NetWork;
import com.lk.robin.commonlibrary.net.Rsp;
import com.lk.robin.commonlibrary.tools.Factory;
import com.galmedex.news.apphome.module.NewsManuscriptsModule;
import com.galmedex.news.apphome.module.NewsManuscriptsRecommend;
import com.galmedex.news.apphome.module.SpecialDetailModule;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialHelper {

    public static void getInfoNewsDetail(Map<String, String> map, final DataSource.CallTypeBack<NewsManuscriptsModule> callTypeBack) {
        Call<Rsp<NewsManuscriptsModule>> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onGetInfoNewsDetail(map);
        call.enqueue(new Callback<Rsp<NewsManuscriptsModule>>() {
            @Override
            public void onResponse(Call<Rsp<NewsManuscriptsModule>> call, Response<Rsp<NewsManuscriptsModule>> response) {
                if (callTypeBack == null) return;
                // The body's code is not checked here, so the caller receives getData() as is,
                // which may be null.
                if (response.isSuccessful() && response.body() != null) {
                    callTypeBack.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Rsp<NewsManuscriptsModule>> call, Throwable t) {
                if (callTypeBack == null) return;
                callTypeBack.onMsg(-1,t.getMessage());
            }
        });
    }

    public static void getSpecialDetail(Map<String, String> map, final DataSource.CallTypeBack<SpecialDetailModule.Domain> callTypeBack) {
        Call<Rsp<SpecialDetailModule>> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onGetSpecialDetail(map);
        call.enqueue(new Callback<Rsp<SpecialDetailModule>>() {
            @Override
            public void onResponse(Call<Rsp<SpecialDetailModule>> call, Response<Rsp<SpecialDetailModule>> response) {
                if (callTypeBack == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    // A body code of 200 counts as success; a 2xx HTTP reply whose body code is,
                    // for example, 500 goes to onMsg with 500 and the body's message.
                    if (response.body().getCode()==200) {
                        // Only the domain part of SpecialDetailModule is delivered, which matches
                        // the callback's SpecialDetailModule.Domain type.
                        callTypeBack.onSuccess(response.body().getData().domain);
                    }else {
                        callTypeBack.onMsg(response.body().getCode(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Rsp<SpecialDetailModule>> call, Throwable t) {
                // The failure goes to Factory.LogE under the tag net-error before the null check,
                // so it is logged even when no callback was given.
                Factory.LogE("net-error", t.getMessage());
                if (callTypeBack == null) return;
                callTypeBack.onMsg(-1,t.getMessage());
            }
        });
    }

    public static void getTuijianList(Map<String, String> map, final DataSource.CallTypeBack<NewsManuscriptsRecommend> callTypeBack) {
        Call<Rsp<NewsManuscriptsRecommend>> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onGetRecommendationNewsList(map);
        call.enqueue(new Callback<Rsp<NewsManuscriptsRecommend>>() {
            @Override
            public void onResponse(Call<Rsp<NewsManuscriptsRecommend>> call, Response<Rsp<NewsManuscriptsRecommend>> response) {
                if (callTypeBack == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    // As in getInfoNewsDetail, the whole NewsManuscriptsRecommend data is passed
                    // on without checking the body's code.
                    callTypeBack.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Rsp<NewsManuscriptsRecommend>> call, Throwable t) {
                if (callTypeBack == null) return;
                callTypeBack.onMsg(-1,t.getMessage());
            }
        });
    }
}
