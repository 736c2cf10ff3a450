package com.lk.robin.commonlibrary.tools.upload;

import android.content.Context;

import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.Request;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * 文件上传：以 multipart 表单（字段 file）发到 file/upload，应答为 BaseResult&lt;UploadRes&gt;，
 * 结果在 okhttp 的后台线程回调。
 */
public class UpLoadUtils {

    private static final String UPLOAD_URL = Request.API_URL + "file/upload";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .build();

    public static void sendFile(Context context, String path, Callback callback) {
        sendMultipart(context, Collections.singletonList(path), callback);
    }

    /**
     * 视频等大文件，与 sendFile 相同，只是超时更长（见 CLIENT）。
     */
    public static void sendFileProgress(Context context, String path, Callback callback) {
        sendFile(context, path, callback);
    }

    public static void sendMultipart(Context context, List<String> paths, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(UPLOAD_URL)
                .header("token", Account.getToken())
                .header("userId", Account.getId())
                .post(body.build())
                .build();
        CLIENT.newCall(request).enqueue(callback);
    }
}
