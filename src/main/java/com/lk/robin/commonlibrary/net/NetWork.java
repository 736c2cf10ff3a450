/*
 * Builds two Retrofit instances only when first requested and keeps them, and both share one
 * OkHttpClient with 30-second connect and read timeouts. Every getter is synchronized, so each
 * instance is created only once. The string instance registers the scalars converter before Gson,
 * so String return types come back raw while other types still go to Gson.
 */
package com.lk.robin.commonlibrary.net;

import android.os.Handler;
import android.os.Looper;

import com.lk.robin.commonlibrary.config.Account;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 接口的 Retrofit 实例：getRetrofit 把应答解析为对象，getRetrofitString 另可按 String 原样返回。
 * 两者都访问 Request.API_URL，请求头带上当前用户的 token 与 userId；Callback 在主线程回调。
 */
public class NetWork {

    private static Retrofit retrofit;
    private static Retrofit retrofitString;
    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // Account is read on every request, so a login or logout takes effect on the next call
            // without rebuilding the client; when logged out, both headers are sent empty.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", Account.getToken())
                            .header("userId", Account.getId())
                            .build()))
                    .build();
        }
        return client;
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = build(new Retrofit.Builder());
        }
        return retrofit;
    }

    public static synchronized Retrofit getRetrofitString() {
        if (retrofitString == null) {
            retrofitString = build(new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()));
        }
        return retrofitString;
    }

    private static Retrofit build(Retrofit.Builder builder) {
        // Retrofit passes each Callback to the executor, which posts it to the main thread; calls
        // adapted to RxJava types do not go through it.
        return builder.baseUrl(Request.API_URL)
                .client(client())
                .callbackExecutor(MAIN::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
