/*
 * Posts a tap-to-open notification whose target screen depends on a numeric type, then calls
 * Factory.startAlarm. notify builds an Intent from an action string and wraps it in a
 * PendingIntent. On API 26 and above it creates the notification channel. It posts under a fixed
 * id, so each new call replaces the notification still shown. The NotificationManager is fetched
 * lazily and cached.
 */
package com.lk.robin.commonlibrary.tools.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.Factory;

public class NotificationManagerHelper {

    private Context context;
    private NotificationManager mNotificationManager;
    ARouter aRouter = ARouter.getInstance();

    public NotificationManagerHelper(Context context) {
        this.context = context;
    }

    /**
     * Type 0 and any unlisted type open the main screen; types 1, 6 and 7 pass id as nativeId, id
     * or url respectively.
     */
    public Notification notify(String title, String detail, int type, String id) {
        Intent nfIntent;
        if (type == 0) {
            nfIntent = new Intent("app.xcy.MainActivity");
        } else if (type == 1) {
            nfIntent = new Intent("app.xcy.SpecialSubjectActivity");
            nfIntent.putExtra("nativeId", id);
        } else if (type == 6) {
            nfIntent = new Intent("app.xcy.HomeInformationActivity");
            nfIntent.putExtra("id", id);
            nfIntent.putExtra("classId", "2020");
        } else if (type == 7) {
            nfIntent = new Intent("app.xcy.WebActivity");
            nfIntent.putExtra("url", id);
            nfIntent.putExtra("title", "外链新闻");
        }else{
            nfIntent = new Intent("app.xcy.MainActivity");
        }
        // If the target activity is already in the task, the activities above it are cleared, and
        // it receives the intent in onNewIntent instead of being recreated.
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Calls with the same action share one PendingIntent under request code 0, and
        // FLAG_UPDATE_CURRENT overwrites its extras with the newest values.
        PendingIntent pi = PendingIntent.getActivity(context,
                0,
                nfIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT < 26) {
            builder = new Notification.Builder(context);
        } else {
            // Channel id and name come from the package name, so every call recreates the same
            // channel rather than adding a new one.
            String channelId = String.valueOf(context.getPackageName() + "_id");
            String channelName = String.valueOf(context.getPackageName() + "_name");
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            getNotificationManager().createNotificationChannel(channel);

            builder = new Notification.Builder(context, channelId);
        }
        builder.setContentTitle(title);
        builder.setContentText(detail);
        builder.setContentIntent(pi);
        builder.setSmallIcon(R.drawable.exo_edit_mode_logo);
        builder.setAutoCancel(true);

        Notification notification = builder.build();
        getNotificationManager().notify(10,
                notification);
        Factory.startAlarm(context);
        return notification;
    }

    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }
}
