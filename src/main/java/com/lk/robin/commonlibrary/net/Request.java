/*
 * Builds the app's Retrofit services from one OkHttpClient, which has 60-second connect and read
 * timeouts and ApiInterceptor, and from Retrofit instances cached per base URL. Every call passes
 * through the interceptor. It fails at once without a network, rewrites POST bodies, and adds
 * account and device headers. It then reads the response, strips <br> tags, and rejects any status
 * but 200. The nested GsonConverterFactory returns raw text for String return types and uses Gson
 * for all others.
 */
package com.lk.robin.commonlibrary.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.DeviceUtil;
import com.lk.robin.commonlibrary.tools.Factory;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @intro 接口请求
 */
@SuppressWarnings("unchecked")
public class Request {

    private static final String TAG = "Request";

    /**
     * Base URL for every service from createApi. Retrofit requires a base URL that ends in "/", as
     * this one does.
     */
    public static final String API_URL = "http://www.media.example/qgos-api/";

    //没有网络通讯超时的Key
    public static final String DISCONNECT = "10000";
    /**
     * Both keys serve as messages of IOExceptions the interceptor throws. DISCONNECT is used when
     * the device reports no connection. TIME_OUT is used when proceeding with the call fails for
     * any reason, not only a timeout.
     */
    public static final String TIME_OUT = "10005";

    private OkHttpClient mOkHttpClient;
    private static Request sRequest;
    /**
     * Retrofit instances keyed by base URL. Only API_URL is used here, so the map holds a single
     * entry.
     */
    private Map<String, Retrofit> sInstances = new ConcurrentHashMap<>();

    private static Request getInstance() {
        if (sRequest == null) {
            synchronized (Request.class) {
                if (sRequest == null) {
                    sRequest = new Request();
                }
            }
        }
        return sRequest;
    }

    private Request() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(new ApiInterceptor());
        mOkHttpClient = builder.build();
    }

    private Retrofit createInstance(String url) {
        // The Gson used for responses ignores protected, final, transient and static fields, and
        // writes nulls instead of dropping them.
        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                                .serializeNulls()
                                .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private <T> T getRetrofitInstance(String url, Class<T> clz) {
        // A thread that waited for the lock checks again and finds the entry already built, so it
        // does not replace it. Later calls skip the lock entirely.
        if (!sInstances.containsKey(url) || sInstances.get(url) == null) {
            synchronized (Request.class) {
                if (!sInstances.containsKey(url) || sInstances.get(url) == null) {
                    sInstances.put(url, createInstance(url));
                }
            }
        }
        Retrofit retrofit = sInstances.get(url);
        // Only the Retrofit is reused; create builds a new proxy for clz on each call.
        return retrofit.create(clz);
    }

    public static <T> T createApi(Class<T> clz) {
        return Request.getInstance().getRetrofitInstance(API_URL, clz);
    }

    private class ApiInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Without a connection, the call fails before any request is built, with an
            // IOException whose message is DISCONNECT.
            if (!NetworkUtils.isConnected(Factory.app())) {
                throw new IOException(DISCONNECT);
            }
            okhttp3.Request request = chain.request();
            request = interceptRequest(request);
            return interceptResponse(request, chain);
        }

        private okhttp3.Request interceptRequest(okhttp3.Request request) throws IOException {
            request.url().encodedPath();
            switch (request.method()) {
                case "GET":
                    HttpUrl.Builder httpBuilder = request.url().newBuilder();
                    request = request.newBuilder().url(httpBuilder.build()).build();
                    break;
                case "POST":
                    // Multipart bodies are copied part by part into a new multipart body of type
                    // FORM, whatever subtype the original had.
                    if (request.body() instanceof MultipartBody) {
                        MultipartBody mb = (MultipartBody) request.body();
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        for (MultipartBody.Part part : mb.parts()) {
                            builder.addPart(part);
                        }
                        request = request.newBuilder().post(builder.build()).build();
                    } else {
                        // Other POST bodies are written into an okio buffer and read back as UTF-8
                        // text. That text is written back with a trailing "&" when it is not
                        // empty, so "a=1" becomes "a=1&", while an empty body stays empty.
                        BufferedSink bufferedSink = Okio.buffer(Okio.sink(new ByteArrayOutputStream()));
                        request.body().writeTo(bufferedSink);
                        String orginBodyString = bufferedSink.buffer().readUtf8();
                        StringBuilder sb = new StringBuilder();
                        sb.append(orginBodyString);
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.append("&");
                        }
                        bufferedSink.writeString(sb.toString(), Charset.defaultCharset());

                        // The new body keeps the original content type and falls back to
                        // form-urlencoded when it had none.
                        RequestBody requestBody = RequestBody.create(
                                request.body().contentType() != null ? request.body().contentType() :
                                        MediaType.parse("application/x-www-form-urlencoded"),
                                bufferedSink.buffer().readUtf8());
                        request = request.newBuilder()
                                .post(requestBody).build();
                    }
                    break;
            }

            // addHeader appends rather than replaces, so a header the request already carries
            // would be sent again. phoneName joins brand and model with a space.
            okhttp3.Request.Builder builder = request.newBuilder();
            builder = builder.addHeader("token", Account.getToken());
            builder = builder.addHeader("productCode", "gd.wenshuixian");
            builder = builder.addHeader("userId", Account.getId());
            builder = builder.addHeader("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
            builder = builder.addHeader("phoneType", "1");
            builder = builder.addHeader("appVersion", DeviceUtil.getVersionName(Factory.app()));
            builder = builder.addHeader("phoneName", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());

            request = builder.url(request.url().newBuilder().build()).build();
            return request;
        }

        private Response interceptResponse(okhttp3.Request request, Chain chain) throws IOException {
            long t1 = System.nanoTime();
            Response originResponse;
            try {
                // Any failure while proceeding, whether a timeout or anything else, is printed and
                // rethrown as an IOException with the message TIME_OUT.
                originResponse = chain.proceed(request);
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException(TIME_OUT);
            }
            long t2 = System.nanoTime();
            // string() consumes the response body, which is why a new body is built below before
            // the response is returned.
            String bodyString = originResponse.body().string();

            // Removes every <br> tag, with or without attributes, before logging and decoding;
            // "a<br/>b" becomes "ab".
            bodyString = bodyString.replaceAll("<br[^>]*>", "");

            printResponse(originResponse, t2 - t1, bodyString);

            // Only 200 passes. Any other status, other 2xx codes included, becomes an IOException
            // whose message is the number, such as "404". It therefore reaches BaseSubscriber's
            // generic error branch, not its HttpException branch.
            if (originResponse.code() == 200) {
                MediaType contentType = originResponse.body().contentType();
                ResponseBody body = ResponseBody.create(contentType, bodyString);
                originResponse = originResponse.newBuilder()
                        .request(originResponse.request())
                        .body(body)
                        .build();
                return originResponse;
            } else {
                throw new IOException(originResponse.code() + "");
            }
        }

        private void printReceive(String string) {
        }

        private void printResponse(Response originResponse, long dd, String bodyString) {
        }
    }

    private final static class GsonConverterFactory extends Converter.Factory {

        private final Gson gson;

        public static GsonConverterFactory create() {
            return create(new Gson());
        }

        public static GsonConverterFactory create(Gson gson) {
            return new GsonConverterFactory(gson);
        }

        private GsonConverterFactory(Gson gson) {
            if (gson == null) throw new NullPointerException("gson == null");
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

            // A String return type gets the body text as-is, with no JSON parsing. Every other
            // type is parsed with Gson's adapter for that type.
            if (type == String.class) {
                return new Converter<ResponseBody, String>() {
                    @Override
                    public String convert(ResponseBody value) throws IOException {
                        return value.string();
                    }
                };
            } else {
                return new GsonResponseBodyConverter<>(adapter);
            }
        }

        final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

            private final TypeAdapter<T> adapter;

            GsonResponseBodyConverter(TypeAdapter<T> adapter) {
                this.adapter = adapter;
            }

            @Override
            public T convert(ResponseBody value) throws IOException {
                // Reads the whole body into memory as one string, then hands it to the type's Gson
                // adapter.
                String response = value.string();
                return adapter.fromJson(response);
            }
        }
    }
}
