/*
 * Sends the search, hot-word and special-list requests through the HomeUrl service and relays the
 * results to a DataSource.CallTypeBack. Each static method builds its call from the caller's map,
 * enqueues it, and in the response handler either unwraps the payload for onSuccess or reports a
 * code and message through onMsg. Every onFailure reports -1 with the throwable's message. The
 * three methods differ in which unsuccessful replies they report, so callers cannot rely on onMsg
 * firing for every failed reply.
 */
package com.galmedex.news.apphome.net;

import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.NetWork;
import com.lk.robin.commonlibrary.net.Rsp;
import com.galmedex.news.apphome.module.HotWordBean;
import com.galmedex.news.apphome.module.SearchInfoBean;
import com.galmedex.news.apphome.module.SpecialNewsModule;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 请求
 */
public class SearchHelper {

    public static void onSeacher(Map<String, String> map, final DataSource.CallTypeBack<SearchInfoBean> callBack) {
        Call<Rsp<SearchInfoBean>> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onGetMedia(map);
        call.enqueue(new Callback<Rsp<SearchInfoBean>>() {
            @Override
            public void onResponse(Call<Rsp<SearchInfoBean>> call, Response<Rsp<SearchInfoBean>> response) {
                // The request has already been sent when this check runs; a null callBack only
                // skips delivery.
                if (callBack == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onSuccess(response.body().getData());
                } else if (response.body() != null) {
                    callBack.onMsg(response.body().getCode(), response.body().getMsg());
                } else {
                    // response.message() is the HTTP reason phrase, for example "Not Found" with
                    // 404, and can be empty.
                    callBack.onMsg(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<Rsp<SearchInfoBean>> call, Throwable t) {
                if (callBack == null) return;
                callBack.onMsg(-1, t.getMessage());
            }
        });
    }

    public static void onTrendingSearches(Map<String, String> map, final DataSource.CallTypeBack<HotWordBean> callBack) {
        Call<Rsp<HotWordBean>> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onGetHotWord(map);
        call.enqueue(new Callback<Rsp<HotWordBean>>() {
            @Override
            public void onResponse(Call<Rsp<HotWordBean>> call, Response<Rsp<HotWordBean>> response) {
                if (callBack == null) return;
                // Only a 2xx reply with a body reaches callBack; any other reply ends here without
                // a callback.
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Rsp<HotWordBean>> call, Throwable t) {
                if (callBack == null) return;
                callBack.onMsg(-1, t.getMessage());
            }
        });
    }

    public static void onSpecialNews(Map<String, String> map, final DataSource.CallTypeBack<List<NewsModel>> callTypeBack) {
        Call<Rsp<SpecialNewsModule>> call = NetWork.getRetrofit()
                .create(HomeUrl.class)
                .onGetSpecialListPaging(map);
        call.enqueue(new Callback<Rsp<SpecialNewsModule>>() {
            @Override
            public void onResponse(Call<Rsp<SpecialNewsModule>> call, Response<Rsp<SpecialNewsModule>> response) {
                if (callTypeBack == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getData() != null) {
                        // Only mapList of the SpecialNewsModule is delivered, which is why the
                        // callback type is List<NewsModel> rather than the module type.
                        callTypeBack.onSuccess(response.body().getData().mapList);
                    } else {
                        // A 2xx reply with null data reports the body's own code and message. A
                        // non-2xx reply produces no callback at all.
                        callTypeBack.onMsg(response.body().getCode(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Rsp<SpecialNewsModule>> call, Throwable t) {
                if (callTypeBack == null) return;
                callTypeBack.onMsg(-1, t.getMessage());
            }
        });
    }
}
