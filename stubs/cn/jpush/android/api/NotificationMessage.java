package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK: a notification the user opened.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
