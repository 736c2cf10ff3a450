/*
 * Fetches a URL as a streamed body and saves it to disk through a DownloadObserver. Each call
 * builds its own OkHttp client and Retrofit instance, so no state is shared between downloads. The
 * request runs on the io scheduler and saveFile on the computation scheduler. onSuccess or onFail
 * then runs on the Android main thread.
 */
package com.lk.robin.commonlibrary.tools.download;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadManager {
    private static final int DEFAULT_TIMEOUT = 15;//超时时间

    public static void download(String url, String destFileDir, String destFileName, final DownloadObserver observer){
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();

        // Retrofit requires a base URL, but the @Url argument in DownloadService sets the request
        // address, and an absolute URL there replaces this base.
        Retrofit retrofit = new Retrofit.Builder().client(client)
                .baseUrl("http://www.news-host.example/qgos-api/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        DownloadService service = retrofit.create(DownloadService.class);
        Observable<ResponseBody> observable = service.download(url);
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // Any exception thrown here ends the stream, and RxJava delivers it to the
                        // observer's onError.
                        return observer.saveFile(responseBody, destFileDir, destFileName);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
