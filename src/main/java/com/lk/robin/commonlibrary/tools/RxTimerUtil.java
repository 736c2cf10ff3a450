/*
 * Runs one repeating timer at a time and delivers its ticks on the main thread. interval cancels
 * any running timer, then stores the new subscription in the shared static field, and cancel
 * disposes of it.
 */
package com.lk.robin.commonlibrary.tools;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 主线程定时器：同一时间只有一个，新的会取消旧的。
 */
public class RxTimerUtil {

    /**
     * The only live timer subscription; null before any start and after cancel.
     */
    private static Disposable disposable;

    public interface IRxInterval {
        void doNext(long number);

        void complete();
    }

    /**
     * 每 milliseconds 毫秒回调一次 doNext(0..count-1)，共 count 次，之后回调 complete。
     */
    public static void interval(long milliseconds, long count, IRxInterval next) {
        cancel();
        // The first tick comes after one period, not at once. Example: 1000 ms and count 3 give
        // ticks 0, 1 and 2 at one, two and three seconds, followed by complete.
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .take(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                }, Throwable::printStackTrace, () -> {
                    if (next != null) {
                        next.complete();
                    }
                });
    }

    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Cleared even when already disposed, so a finished timer is forgotten too.
        disposable = null;
    }
}
