/*
 * Uploads local files to the server's upload endpoint as multipart form posts and optionally
 * reports write progress. Each public entry point builds a request body from file paths and hands
 * it to post, which attaches the account headers and enqueues the call on one shared client. For
 * progress, the file part is wrapped in ProgressBody, which counts bytes as OkHttp writes them and
 * reports to the listener. Callbacks and progress reports arrive on OkHttp's worker threads, not
 * the main thread.
 */
package com.lk.robin.commonlibrary.tools.upload;

import android.content.Context;

import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.Request;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 文件上传：以 multipart 表单（字段 file）发到 file/upload，应答为 BaseResult&lt;UploadRes&gt;，
 * 结果在 okhttp 的后台线程回调。
 */
public class UpLoadUtils {

    /**
     * Endpoint shared by every upload method.
     */
    private static final String UPLOAD_URL = Request.API_URL + "file/upload";
    /**
     * One client for all uploads, so its connection pool is reused; the five-minute write and read
     * limits cover large files.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .build();

    /**
     * A single path goes through the multipart path as a one-element list.
     */
    public static void sendFile(Context context, String path, Callback callback) {
        sendMultipart(context, Collections.singletonList(path), callback);
    }

    /**
     * 视频等大文件，与 sendFile 相同，只是超时更长（见 CLIENT）。
     */
    public static void sendFileProgress(Context context, String path, Callback callback) {
        sendFile(context, path, callback);
    }

    /**
     * 同 sendFileProgress，另以已写出的字节向 listener 报告进度（在 okhttp 的后台线程）；返回的 Call 可取消上传。
     */
    public static Call sendFileProgress(Context context, String path, Callback callback, OnProgressListener listener) {
        File file = new File(path);
        // Every file is sent as raw bytes with a generic binary type, whatever its real format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), new ProgressBody(fileBody, listener))
                .build();
        // The Call is returned so the caller can cancel an upload that is still writing.
        return post(body, callback);
    }

    public interface OnProgressListener {
        /**
         * @param totalBytes     文件总字节数
         * @param remainingBytes 尚未写出的字节数
         * @param done           是否已全部写出
         */
        void onProgress(long totalBytes, long remainingBytes, boolean done);
    }

    /**
     * Each path becomes its own part, and all parts share the field name "file". An empty list
     * makes OkHttp's MultipartBody.Builder.build throw IllegalStateException, because a multipart
     * body needs at least one part.
     */
    public static void sendMultipart(Context context, List<String> paths, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        post(body.build(), callback);
    }

    /**
     * Reads the token and user id from Account on every call, so a re-login affects only later
     * uploads. enqueue returns at once; the result goes to the callback.
     */
    private static Call post(RequestBody body, Callback callback) {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(UPLOAD_URL)
                .header("token", Account.getToken())
                .header("userId", Account.getId())
                .post(body)
                .build();
        Call call = CLIENT.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * 写出时计数的请求体。
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final OnProgressListener listener;

        ProgressBody(RequestBody body, OnProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total comes from the wrapped body; for a file it is the file's size in bytes.
            long total = contentLength();
            // A new counting sink is built on each writeTo, so a body written again on retry
            // starts counting from zero.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Example: a 1000-byte file written as 600 then 400 bytes reports (1000, 400,
                    // false), then (1000, 0, true).
                    written += byteCount;
                    if (listener != null) {
                        listener.onProgress(total, total - written, written == total);
                    }
                }
            });
            body.writeTo(counting);
            // Without this flush, the last buffered bytes would stay in the counting buffer and
            // the final done report would never fire.
            counting.flush();
        }
    }
}
