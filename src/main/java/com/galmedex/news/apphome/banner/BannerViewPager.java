/*
 * A ViewPager that reports touch and window-focus events to a single OnDisEvent listener and can
 * have swiping turned off. The helper uses these reports to pause auto-play on touch and to
 * restart it on release or when the window regains focus.
 */
package com.galmedex.news.apphome.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.lk.robin.commonlibrary.tools.Factory;

public class BannerViewPager extends ViewPager {
    private OnDisEvent onDisEvent;
    private boolean scrollable = true;

    public void setOnDisEvent(OnDisEvent onDisEvent) {
        this.onDisEvent = onDisEvent;

    }

    public BannerViewPager(Context context, AttributeSet atr) {
        super(context, atr);
    }

    public BannerViewPager(Context context) {
        super(context);
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once the pager has claimed a gesture, later events skip onInterceptTouchEvent, so UP is
        // forwarded here to let auto-play restart after a swipe.
        if(onDisEvent!=null&&ev.getAction()==MotionEvent.ACTION_UP){
            onDisEvent.onEvent(ev);
        }
        // With scrollable false, super is never called, so the pager neither scrolls nor claims
        // the gesture.
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(onDisEvent!=null){
            onDisEvent.onEvent(ev);
        }
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }



    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if(onDisEvent!=null){
            onDisEvent.onWindowFocusChanged(hasWindowFocus);
        }
        Factory.LogE("onWindowV",""+hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public interface OnDisEvent {
        void onEvent(MotionEvent ev);

        void onWindowFocusChanged(boolean hasFocus);
    }

}
