package com.galmedex.news;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server, set as this process's HTTP proxy, and a wait that
 * keeps the main looper running while the app's requests and timers complete.
 */
public final class AppHost {

    private static StubServer server;

    private AppHost() {
    }

    public static synchronized StubServer server() {
        rebindRouter();
        forgetFileRoots();
        forgetLastPick();
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.useAsProxy();
        }
        return server;
    }

    /**
     * ARouter keeps its application in static state and initialises once per process, while
     * Robolectric creates a new Application for each test: point it at this test's application.
     */
    private static void rebindRouter() {
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * FileProvider keeps each authority's folders in a static cache, while Robolectric gives each
     * test new folders: let it read this test's.
     */
    private static void forgetFileRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PictureSelector ignores an open within 800 ms of the last one (a double tap); tests come faster. */
    private static void forgetLastPick() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the user's posts out of the server's collection, with their likes and comments. */
    public static void removePostsOf(String userId, String collection) {
        JsonObject data = server.data();
        JsonArray posts = data.getAsJsonArray(collection);
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i).getAsJsonObject();
            if (userId.equals(post.get("userId").getAsString())) {
                posts.remove(i);
                data.getAsJsonObject("likes").remove(post.get("id").getAsString());
                JsonArray comments = data.getAsJsonArray("comments");
                for (int c = comments.size() - 1; c >= 0; c--) {
                    if (comments.get(c).getAsJsonObject().get("domainId").equals(post.get("id"))) {
                        comments.remove(c);
                    }
                }
            }
        }
    }

    /** The intent that opened the screen of this type, passing over the other screens started before it. */
    public static Intent opened(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                throw new AssertionError(type.getSimpleName() + " was not opened");
            }
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Taps the view as a user would and lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a wheel's item as a user would. */
    public static void pick(ListView wheel, int position) {
        wheel.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after timeoutMillis. */
    public static void await(BooleanSupplier condition, long timeoutMillis) {
        await(condition, timeoutMillis, false);
    }

    /** As await, but with quietly the looper simply runs for timeoutMillis when the condition never holds. */
    public static void await(BooleanSupplier condition, long timeoutMillis, boolean quietly) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                if (quietly) {
                    return;
                }
                throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
