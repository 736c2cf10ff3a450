/*
 * Android started service that downloads an update APK, shows its progress in a custom
 * notification and launches the installer when done. onStartCommand either starts a Downloader for
 * the KEY_URL extra or, for a "stop" key, sets that downloader's isPose flag. Downloader callbacks
 * post messages to MyHandler, which runs on the looper of the thread that constructed the service,
 * so notification updates, install and stopSelf happen there. The notification's close button
 * sends a broadcast, and NotificationBroadcast turns it back into a stop intent for this service.
 */
package com.lk.robin.commonlibrary.tools.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.Factory;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloaderService extends Service {
    public static final String KEY_URL = "KEY_URL";
    /**
     * Created along with the service object, so the handler binds to that thread's looper;
     * callbacks from the download thread reach the notification only through it.
     */
    private final MyHandler myHandler = new MyHandler(this);
    public            Downloader       downloader;
    private           RemoteViews         remoteViews;
    private           NotificationBroadcast broadcast;
    private           IntentFilter                 intentFilter;
    private NotificationManager        mNotificationManager;
    private NotificationCompat.Builder notification;
    private Notification               build;

    /**
     * Message what codes passed between the download callbacks and MyHandler.
     */
    public static final int code_update = 1;
    public static final int code_download_success = 2;
    public static final int code_download_error = 3;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no binder; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Factory.LogE("d_service", "onCreate");
        remoteViews = new RemoteViews(getPackageName(), R.layout.item_downlaod_notification_layout);
        intentFilter = new IntentFilter();
        intentFilter.addAction("net.wsx.app.broadcast");
        broadcast = new NotificationBroadcast(this);
        // The receiver stays registered for the service's lifetime and is unregistered in
        // onDestroy.
        registerReceiver(broadcast, intentFilter);
        Intent  notificationintent = new Intent();
        notificationintent.putExtra("key", "stop");
        notificationintent.setAction("net.wsx.app.broadcast");
        int flags = 0;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationintent, flags);
        // Tapping the close image fires this broadcast; NotificationBroadcast then restarts the
        // service with key "stop".
        remoteViews.setOnClickPendingIntent(R.id.image_close, pendingIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e("d_service", "onStartCommand " + getClass());

        // A null intent arrives when the system restarts the service after its process died; no
        // download is resumed then.
        if (intent == null) {
            Toast.makeText(this, "应用商店安装", Toast.LENGTH_SHORT).show();
            return super.onStartCommand(intent, flags, startId);
        }
        String key = intent.getStringExtra("key");
        Log.e("d_service_key", key + "");
        // A stop request with no running downloader falls to the else branch, finds no URL and
        // stops the service.
        if (!TextUtils.isEmpty(key) && "stop".equalsIgnoreCase(key) && downloader != null) {
            downloader.isPose = true;
        } else {
            String url = intent.getStringExtra(KEY_URL);
            Log.e("d_service", url + "");
            if (TextUtils.isEmpty(url)) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            startDownload(url);
            showNotification(remoteViews);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void stop() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (broadcast != null){
            unregisterReceiver(broadcast);
        }
        super.onDestroy();
    }

    /**
     * 显示系统通知
     *
     * @param layout
     */
    private void showNotification(RemoteViews layout) {
        notification = new NotificationCompat.Builder(this, getPackageName() + "_id")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_app_logo_notification)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContent(layout)
                .setCustomBigContentView(layout)
                .setAutoCancel(true);
        // On Android O and later notifications need a channel; this one is created with low
        // importance and no sound or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(getPackageName() + "_id",
                    getPackageName() + "_name", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            mChannel.enableVibration(false);
            mChannel.enableLights(true);
            mChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            getNotificationManager().createNotificationChannel(mChannel);
        }
        build = notification.build();
        onNotificationNotify();
    }

    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    private void onNotificationNotify() {
        if (build == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Id 16 is reused for every post, so each progress update replaces the same
            // notification; on O and later the service is also made foreground with it.
            getNotificationManager().notify(16, build);
        } else {
            startForeground(16, build);
        }
    }

    private void startDownload(String url) {
        downloader = null;
        FileInfo fileInfo = new FileInfo(url);
        downloader = new Downloader(this, fileInfo);
        downloader.download(new IDownloadProgress() {
            // Progress is sent at most once per second from this timestamp, e.g. 2048 of 8192
            // bytes gives 25; reaching count == total also posts 100.
            private long time = System.currentTimeMillis();

            @Override
            public void onAsyncProgress(long count, long total) {

                if (System.currentTimeMillis() - time > 1000) {
                    time = System.currentTimeMillis();
                    Message message = new Message();
                    message.obj = (int) (count * 100 / total);
                    message.what = code_update;
                    myHandler.sendMessage(message);
                }
                if (count == total) {
                    Message message = new Message();
                    message.obj = 100;
                    message.what = code_update;
                    myHandler.sendMessage(message);
                }
            }

            @Override
            public void onDownloadSuccess(FileInfo fileInfo) {
                Message message = new Message();
                message.obj = fileInfo;
                message.what = code_download_success;
                myHandler.sendMessage(message);
            }

            @Override
            public void onDownloadError() {
                Message message = new Message();
                message.what = code_download_error;
                myHandler.sendMessage(message);
            }
        });

        remoteViews.setProgressBar(R.id.progressBar,
                100, 0, false);

        // On the first start build is still null, so this returns early; showNotification, called
        // right after in onStartCommand, posts the first notification.
        onNotificationNotify();
    }

    public void install(String path) {
        if (!TextUtils.isEmpty(path)) {
            Intent  intent = new Intent(Intent.ACTION_VIEW);
            File    file   = new File(path);
            Uri     data   = null;
            Context main   = this;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all flags, so the new-task flag must be added after it; the
                // read grant lets the installer open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                data = FileProvider.getUriForFile(main, main.getPackageName() + ".provider", file);

            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            // Needed because the activity is started from a service context, which has no task of
            // its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // The service stops whether or not a path was given.
        stopSelf();
    }

    private static class MyHandler extends Handler {
        private final WeakReference<DownloaderService> mService;

        public MyHandler(DownloaderService activity) {
            mService = new WeakReference<DownloaderService>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloaderService service = mService.get();
            // The service may already be gone; its messages are then dropped.
            if (service == null) {
                return;
            }
            switch (msg.what) {
                case code_update:
                    // Progress messages carry a boxed Integer percentage from onAsyncProgress.
                    int v = (int) msg.obj;
                    service.remoteViews.setProgressBar(R.id.progressBar, 100, v, false);
                    service.onNotificationNotify();
                    break;
                case code_download_error:
                    // Errors include a user stop, since a stopped transfer fails the length check
                    // in Downloader.
                    service.stop();
                    break;
                case code_download_success:
                    FileInfo fileInfo = (FileInfo) msg.obj;
                    if (fileInfo != null) {
                        service.install(fileInfo.localFilePath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static class NotificationBroadcast extends BroadcastReceiver {
        private final WeakReference<DownloaderService> mService;

        public NotificationBroadcast(DownloaderService receiver) {
            mService = new WeakReference<>(receiver);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String key = intent.getStringExtra("key");
            if (!TextUtils.isEmpty(key) && "stop".equalsIgnoreCase(key)) {
                Intent intent1 = new Intent(context, DownloaderService.class);
                intent1.putExtra("key", "stop");
                // Routes the stop through onStartCommand, so the flag is set on the running
                // service's downloader rather than here.
                context.startService(intent1);
            }
        }
    }
}
