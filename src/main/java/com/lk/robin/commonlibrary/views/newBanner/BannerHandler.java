/*
 * Drives banner autoplay from one shared Handler. Each banner registers a listener under a string
 * tag through onInitRun and gets back a runner, which onStart posts after 2000 ms. Once running,
 * the runner calls its listener and reposts itself every delayTime ms. Listeners are held weakly
 * and keyed by runner, and tags map to runners so onDestroy can cancel and forget a banner by its
 * tag alone. The shared instance is created lazily by getInstance.
 */
package com.lk.robin.commonlibrary.views.newBanner;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BannerHandler {

    /**
     *   单例运行handler
     */
    public static BannerHandler instance;

    private final Handler handler;

    public interface OnRunListener {

        void onRun();

    }

    private final ConcurrentHashMap<HandlerRunner, WeakReference<OnRunListener>> map;

    private final ConcurrentHashMap<String, HandlerRunner> mapHashCode;

    public BannerHandler() {
        // A no-argument Handler binds to the Looper of the thread that builds it, so the first
        // getInstance call decides which thread runs every runner.
        handler = new Handler();
        map = new ConcurrentHashMap<>();
        mapHashCode = new ConcurrentHashMap<>();
    }

    public static BannerHandler getInstance() {
        if (instance == null) {
            instance = new BannerHandler();
        }
        return instance;
    }

    public HandlerRunner onInitRun(OnRunListener onRunListener, int delayTime, int count, String hashTag) {
        // A tag that already has a runner reuses it, keeping the delay and count it was created
        // with; only its listener entry is replaced.
        HandlerRunner handlerRunner = mapHashCode.get(hashTag);
        if (handlerRunner == null) {
            handlerRunner = new HandlerRunner(delayTime, count);
        }
        mapHashCode.put(hashTag, handlerRunner);
        WeakReference<OnRunListener> weak = new WeakReference<>(onRunListener);
        map.put(handlerRunner, weak);
        return handlerRunner;
    }

    public void onStart(HandlerRunner task) {
        // Removing any pending post first keeps a runner from being queued twice when onStart is
        // called again.
        onStop(task);
        if (task != null) {
            handler.postDelayed(task, 2000);
        }
    }

    public void onStop(HandlerRunner task) {
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    public void onDestroy(String hashTag) {
        HandlerRunner handlerRunner = mapHashCode.get(hashTag);
        if (handlerRunner != null) {
            handler.removeCallbacks(handlerRunner);
            map.remove(handlerRunner);
            mapHashCode.remove(hashTag);
        }
    }

    public class HandlerRunner implements Runnable {

        private int delayTime = 0;

        private int count = 0;

        public HandlerRunner(int delayTime, int count) {
            this.delayTime = delayTime;
            this.count = count;
        }

        @Override
        public void run() {
            // Each run sweeps every registered runner and cancels the pending posts of those whose
            // listener is gone or missing.
            Set<HandlerRunner> runners = map.keySet();
            for (HandlerRunner handlerRunner : runners) {
                WeakReference<OnRunListener> weak = map.get(handlerRunner);
                if (weak == null || weak.get() == null) {
                    handler.removeCallbacks(handlerRunner);
                }
            }
            WeakReference<OnRunListener> weak = map.get(this);
            OnRunListener onRunListener = weak == null ? null : weak.get();
            // The runner posts itself again only while it has a listener, so removing its entry
            // or losing the listener to the collector ends the chain.
            if (count > 0 && onRunListener != null) {
                onRunListener.onRun();
                handler.postDelayed(this, delayTime);
            }
        }

    }

}
