/*
 * ViewPager that reports touch, window-focus and attach or detach events to optional callbacks,
 * and that can refuse to scroll. Touch events are forwarded before the normal handling. When
 * scrollable is false the pager neither intercepts nor consumes touches, so it stays on its
 * current page under a swipe.
 */
package com.lk.robin.commonlibrary.views.newBanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    private OnDisEvent onDisEvent;

    public void setOnDisEvent(OnDisEvent onDisEvent) {
        this.onDisEvent = onDisEvent;
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is forwarded here, while onInterceptTouchEvent forwards every action, so
        // an up event may reach the callback twice.
        if (onDisEvent != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                onDisEvent.onEvent(ev);
            }
        }
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (onDisEvent != null) {
            onDisEvent.onEvent(ev);
        }
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    /**
     * When false, both touch overrides return false through short-circuiting, without running the
     * ViewPager handling at all.
     */
    private boolean scrollable = true;

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (onDisEvent != null) {
            // The callback runs before the ViewPager's own focus handling.
            onDisEvent.onWindowFocusChanged(hasWindowFocus);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public interface OnDisEvent {

        void onEvent(MotionEvent event);

        void onWindowFocusChanged(boolean hasWindowFocus);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both lifecycle callbacks run after super and receive this pager as the view.
        if (onViewAttachedWindow == null) {
            return;
        }
        onViewAttachedWindow.onDetached(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onViewAttachedWindow == null) {
            return;
        }
        onViewAttachedWindow.onAttached(this);
    }

    public void setOnViewAttachedWindow(OnViewAttachedWindow onViewAttachedWindow) {
        this.onViewAttachedWindow = onViewAttachedWindow;
    }

    private OnViewAttachedWindow onViewAttachedWindow;

    public interface OnViewAttachedWindow {

        void onAttached(View view);

        void onDetached(View view);

    }

}
