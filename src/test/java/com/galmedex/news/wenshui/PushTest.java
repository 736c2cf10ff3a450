/*
 * Checks the push path end to end: the device's registration id is saved, a pushed custom message
 * becomes a notification whose tap opens the news page it names, and opening a notification starts
 * the page its type selects, or nothing when the notification has no extras.
 */
package com.galmedex.news.wenshui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galmedex.news.AppHost;
import com.lk.robin.commonlibrary.config.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startRegistersForPush() {
        // getRegistrationID and a missing preference give different values, so this passes only if
        // app startup both registered with JPush and saved the id under this key.
        assertEquals(JPushInterface.getRegistrationID(app),
                app.getSharedPreferences("account", Context.MODE_PRIVATE).getString("jpushRegisterId", null));
    }

    @Test
    public void pushedMessageBecomesNotificationThatOpensItsPage() {
        AppHost.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        CustomMessage message = new CustomMessage();
        // Type 6 is the case the assertions below expect to map to the HomeInformationActivity
        // action, with DomainId carried as the "id" extra.
        message.message = "{\"type\":6,\"DomainId\":\"news-9\"}";
        JPushInterface.sendMessage(app, message);
        AppHost.await(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty(), 2000);

        // getNotification returns null for any id nothing was posted under, so a different id
        // fails at the next line.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
        assertEquals("智荟文水", shadowOf(notification).getContentTitle().toString());
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("app.xcy.HomeInformationActivity", target.getAction());
        assertEquals("news-9", target.getStringExtra("id"));
    }

    @Test
    public void openedNotificationRoutesByType() {
        NotificationMessage opened = new NotificationMessage();
        // The androidExtras value is itself a JSON string, escaped once for Java and again for
        // JSON, holding type 7 and the linkUrl.
        opened.notificationExtras = "{\"androidExtras\":\"{\\\\\\\"type\\\\\\\":7,\\\\\\\"linkUrl\\\\\\\":\\\\\\\"http://x/a.html\\\\\\\"}\"}";
        JPushInterface.openNotification(app, opened);
        // getNextStartedActivity removes the intent it returns from the queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("app.xcy.WebActivity", started.getAction());
        assertEquals("http://x/a.html", started.getStringExtra("url"));

        NotificationMessage empty = new NotificationMessage();
        JPushInterface.openNotification(app, empty);
        // The earlier intent is gone from the queue, so null here means the message without extras
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
