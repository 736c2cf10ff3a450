/*
 * In-process message bus. Listeners register per class, save posts each message's data to the main
 * thread, and dispatch hands it to every listener registered for that exact runtime class.
 * Registration is synchronized on the class, and dispatch works on a copy, so listeners can add or
 * remove registrations while a dispatch is running.
 */
package com.lk.robin.msgbuslibrary;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息总线：DataManager.save 收到的消息按 data 的类型分发给注册了该类型的监听者，回调在主线程。
 */
public class DataServer implements DataManager {

    private static final DataServer INSTANCE = new DataServer();
    /**
     * Keyed by exact class; a listener for a supertype does not receive subclass data.
     */
    private static final Map<Class<?>, List<ChangedListener<?>>> LISTENERS = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ChangedListener<T> {
        void onDataPush(T... datas);
    }

    public static DataManager init() {
        return INSTANCE;
    }

    public static synchronized <T> void addChangedListener(Class<T> type, ChangedListener<T> listener) {
        List<ChangedListener<?>> list = LISTENERS.get(type);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(type, list);
        }
        // Adding the same listener twice keeps just one entry, so it is not called twice.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized <T> void removeChangedListener(Class<T> type, ChangedListener<T> listener) {
        List<ChangedListener<?>> list = LISTENERS.get(type);
        if (list != null) {
            // An empty list stays in the map after removal; dispatch then calls no one.
            list.remove(listener);
        }
    }

    @Override
    public void save(MsgRsp data) {
        // A null message or null payload is dropped without a post.
        if (data == null || data.data == null) {
            return;
        }
        // Posting to the main looper means listeners always run on the main thread, even when save
        // is called from the main thread.
        handler.post(() -> dispatch(data.data));
    }

    @SuppressWarnings("unchecked")
    private static void dispatch(Object data) {
        List<ChangedListener<?>> list;
        synchronized (DataServer.class) {
            List<ChangedListener<?>> registered = LISTENERS.get(data.getClass());
            if (registered == null) {
                return;
            }
            // Copied under the lock and then called outside it, so a listener that registers or
            // unregisters does not change the list being looped over.
            list = new ArrayList<>(registered);
        }
        // Builds an array of the data's own type, so a listener for String gets a String[]; an
        // Object[] would fail the cast to String[] made inside the listener's generic varargs
        // method.
        Object[] datas = (Object[]) java.lang.reflect.Array.newInstance(data.getClass(), 1);
        datas[0] = data;
        for (ChangedListener<?> listener : list) {
            ((ChangedListener<Object>) listener).onDataPush(datas);
        }
    }
}
