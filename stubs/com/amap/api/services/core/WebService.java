package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Part of the stand-ins for AMap's searches (not a class of AMap's SDK): how they reach AMap's web
 * service. A search is a GET of a path under http://restapi.amap.com with the query's fields, made
 * on a background thread through the process's HTTP proxy; its JSON answer (status "1" for success,
 * else "0" with an infocode) is handed to the caller on the main thread, with AMap's search code:
 * 1000 for success, 1901 for a refused query, 1802 when the service cannot be reached.
 */
public final class WebService {

    public static final String HOST = "http://restapi.amap.com";

    public interface Callback {
        void onAnswer(JSONObject answer, int code);
    }

    private static final ExecutorService WORKER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "amap-search");
        thread.setDaemon(true);
        return thread;
    });

    private WebService() {
    }

    public static void get(String path, Map<String, String> params, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            JSONObject answer = null;
            int code;
            try {
                answer = request(path, params);
                if ("1".equals(answer.optString("status"))) {
                    code = AMapException.CODE_AMAP_SUCCESS;
                } else if (answer.optString("infocode").startsWith("2")) {
                    code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
                } else {
                    code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
                }
            } catch (IOException | JSONException e) {
                code = AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION;
            }
            JSONObject result = code == AMapException.CODE_AMAP_SUCCESS ? answer : null;
            int reported = code;
            main.post(() -> callback.onAnswer(result, reported));
        });
    }

    private static JSONObject request(String path, Map<String, String> params) throws IOException, JSONException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.length() == 0 ? '?' : '&')
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(HOST + path + query).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
