/*
 * Provides process-wide helpers that share one static Application: main-thread toasts, error
 * logging, a notification sound, a cache directory path, a Wi-Fi check and a four-thread pool for
 * background work. setup must run before toast can show anything, and before getCachePath, which
 * dereferences the stored Application without a check. Toasts requested from any thread reach the
 * main thread through a Handler bound to the main Looper.
 */
package com.lk.robin.commonlibrary.tools;

import android.app.Application;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局工具：应用上下文、主线程 Toast、日志、后台线程池。
 */
public class Factory {

    private static final String TAG = "Factory";
    /**
     * Null until setup is called; toast silently returns while it is null.
     */
    private static Application application;
    /**
     * Shared by every runOnAsync call; at most four tasks run at once and later ones wait in the
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    /**
     * Bound to the main Looper, so posted toasts always run on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void setup(Application app) {
        application = app;
    }

    public static Application app() {
        return application;
    }

    public static void runOnAsync(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void toast(final String msg) {
        if (msg == null || application == null) {
            return;
        }
        // On the main thread the toast is shown at once; from any other thread it is posted,
        // because a Toast must be created on a Looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(() -> Toast.makeText(application, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void myToastSuccess(Context context, String msg) {
        toast(msg);
    }

    public static void myToastError(Context context, String msg) {
        toast(msg);
    }

    public static void LogE(String tag, String msg) {
        // A null tag falls back to the class tag, and String.valueOf turns a null message into the
        // text "null" instead of failing.
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }

    /**
     * 播放系统通知提示音。
     */
    public static void startAlarm(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            // getRingtone can return null, for example when no default notification sound is set,
            // so play is guarded.
            ringtone.play();
        }
    }

    /**
     * 缓存目录：优先外部存储的应用缓存目录。
     */
    public static String getCachePath() {
        // Uses internal cache storage when external storage is unavailable and getExternalCacheDir
        // returns null.
        java.io.File dir = application.getExternalCacheDir();
        return (dir != null ? dir : application.getCacheDir()).getAbsolutePath();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only when there is an active network and its type is Wi-Fi; a missing connectivity
        // service or no active network gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
