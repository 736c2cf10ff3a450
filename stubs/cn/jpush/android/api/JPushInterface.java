package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Stand-in for the JPush client (no push server is reachable here). init registers the device and
 * reports the registration id; setAlias reports the alias; sendMessage and openNotification deliver
 * what is sent to them. Every report goes to the JPushMessageReceiver that the manifest declares.
 */
public class JPushInterface {

    private static boolean debugMode;
    private static String registrationId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        JPushMessageReceiver receiver = receiver(context);
        if (receiver != null) {
            receiver.onRegister(context, registrationId);
            receiver.onConnected(context, true);
        }
    }

    public static String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushMessageReceiver receiver = receiver(context);
        if (receiver != null) {
            JPushMessage message = new JPushMessage();
            message.sequence = sequence;
            message.alias = alias;
            receiver.onAliasOperatorResult(context, message);
        }
    }

    /**
     * Delivers a custom message, as the push server would.
     */
    public static void sendMessage(Context context, CustomMessage message) {
        JPushMessageReceiver receiver = receiver(context);
        if (receiver != null) {
            receiver.onMessage(context, message);
        }
    }

    /**
     * Delivers the user's tap on a notification.
     */
    public static void openNotification(Context context, NotificationMessage message) {
        JPushMessageReceiver receiver = receiver(context);
        if (receiver != null) {
            receiver.onNotifyMessageOpened(context, message);
        }
    }

    private static JPushMessageReceiver receiver(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return null;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> type = Class.forName(receiver.name);
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    return (JPushMessageReceiver) type.getConstructor().newInstance();
                }
            }
        } catch (Exception e) {
            if (debugMode) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
