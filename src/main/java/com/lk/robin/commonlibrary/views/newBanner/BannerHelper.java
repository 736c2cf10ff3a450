/*
 * Turns a data list into an endless looping banner on a BannerViewPager supplied by a subclass,
 * which also builds one view per item. setData pads the data with a copy of the last item in front
 * and a copy of the first at the end, then binds the views through BannerAdapter. It also
 * registers a BannerHandler runner keyed by the pager's identity hash, and each tick of that
 * runner calls onRun to advance one page. Page-change callbacks jump silently from a padded copy
 * to its real page. Touch and window-focus events from the pager pause and resume autoplay, and
 * onDestroy cancels the pager's runner.
 */
package com.lk.robin.commonlibrary.views.newBanner;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BannerHelper<T> implements ViewPager.OnPageChangeListener, BannerViewPager.OnDisEvent, View.OnClickListener, BannerHandler.OnRunListener {

    private String tag = getClass().getName();
    private List<View> viewList;
    private Context context;
    /**
     * 800 + 600 = 1400 ms, the animation time given to the replacement scroller for each page
     * change.
     */
    private int scrollTime = BannerConfig.DURATION + 600;
    private int count = 0;
    private boolean isAutoPlay = true;
    /**
     * index is the real data position last selected; currentItem is the pager position, counted in
     * the padded list.
     */
    private int index = 0, currentItem = 0;
    private OnItemClick<T> onItemClick;
    private OnPageSelect onPageSelect;
    private BannerViewPager mViewPager;
    /**
     * 800 + 2000 = 2800 ms between autoplay page changes once the first tick has run.
     */
    private int delayTime = BannerConfig.DURATION + 2000;
    private List<T> list;
    private BannerHandler.HandlerRunner task;
    private BannerAdapter adapter;

    public BannerHelper() {
        viewList = new ArrayList<>();
        list = new ArrayList<>();
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getScrollTime() {
        return scrollTime;
    }

    public void setData(List<T> list) {
        this.list.clear();
        count = 0;
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        count = list.size();
        // An empty list stops here, before any pager, adapter or autoplay is set up.
        if (count == 0) {
            return;
        }
        if (count > 1) { // 首尾两个对应后面绑定的资源
            // For data A, B, C the list becomes C, A, B, C, A, so real items sit at positions 1 to
            // count, and positions 0 and count + 1 hold copies.
            this.list.add(0, list.get(count - 1));
            this.list.add(list.get(0));
        }
        mViewPager = getViewAdapter(); // 拿到 绑定的ViewPager
        initViewPagerScroll();
        // Removing first keeps a repeated setData call from registering this helper as a listener
        // twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Position 1 is the first real item when the list is padded.
        currentItem = 1;
        viewList = bindView(this.list); // 绑定视图
        adapter = new BannerAdapter(viewList, count);
        mViewPager.setAdapter(adapter);
        mViewPager.setFocusable(true);
        mViewPager.setCurrentItem(currentItem);
        mViewPager.setOnDisEvent(this);
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setOnClickListener(this);
        }
        // 拿对应的 viewpager-hashCode 创建轮播
        task = BannerHandler.getInstance().onInitRun(this, getDelayTime(), count, Integer.toHexString(System.identityHashCode(mViewPager)));
        startAutoPlay();
    }

    public abstract List<View> bindView(List<T> list);


    public abstract BannerViewPager getViewAdapter();

    public void startAutoPlay() {
        BannerHandler.getInstance().onStart(task);
        Log.d("task-start", Integer.toHexString(System.identityHashCode(task)));
    }

    public void stopAutoPlay() {
        BannerHandler.getInstance().onStop(task);
        Log.d("task-stop", Integer.toHexString(System.identityHashCode(task)));
    }

    @Override
    public void onRun() { // task-run
        if (count > 1 && isAutoPlay) {
            // Advances one page, wrapping through the padded copy. With count 3, positions 1, 2
            // and 3 go to 2, 3 and 4, and 4 goes to 4 % 4 + 1 = 1. That last step is set without
            // animation because position 4 shows the same item as position 1.
            currentItem = currentItem % (count + 1) + 1;
            if (currentItem == 1) {
                mViewPager.setCurrentItem(currentItem, false);
            } else {
                mViewPager.setCurrentItem(currentItem);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentItem = position;
        setSelectedIndex(toRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // When a drag starts or the scroll settles on a padded copy, the pager jumps without
            // animation to the real page showing the same item: position 0 goes to count and
            // position count + 1 goes to 1, so the loop never reaches an end.
            case ViewPager.SCROLL_STATE_DRAGGING:
                if (currentItem == 0) {
                    mViewPager.setCurrentItem(count, false);
                } else if (currentItem == count + 1) {
                    mViewPager.setCurrentItem(1, false);
                }
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                if (currentItem == count + 1) {
                    mViewPager.setCurrentItem(1, false);
                } else if (currentItem == 0) {
                    mViewPager.setCurrentItem(count, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(MotionEvent event) {
        // Touching pauses autoplay; lifting or a cancelled gesture restarts it with the 2000 ms first delay.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Maps a pager position to a data index; with count 3, position 0 gives 2, position 4 gives 0
     * and position 2 gives 1.
     */
    public int toRealPosition(int position) {
        if (position == 0) {
            return count - 1;
        } else if (position == count + 1) {
            return 0;
        } else {
            return position - 1;
        }
    }

    private void initViewPagerScroll() {
        if (mViewPager == null) {
            return;
        }
        try {
            Field mScroller = null;
            // Reflection swaps ViewPager's private mScroller for a BannerScroller set to
            // scrollTime, so page-change animations take 1400 ms. Any failure is only logged, and
            // the default scroller stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            BannerScroller scroller = new BannerScroller(mViewPager.getContext());
            scroller.setDuration(scrollTime);
            mScroller.set(mViewPager, scroller);
        } catch (Exception e) {
            Log.e(tag, Objects.requireNonNull(e.getMessage()));
        }
    }

    public void setSelectedIndex(int index) {
        this.index = index;
        if (onPageSelect != null) {
            onPageSelect.onSelect(index);
        }
    }

    public interface OnPageSelect {
        void onSelect(int index);
    }

    public void addOnClickListener(OnItemClick<T> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnPageSelect(OnPageSelect onPageSelect) {
        this.onPageSelect = onPageSelect;
    }

    @Override
    public void onClick(View v) {
        // A click does nothing without a listener or without data.
        if (onItemClick == null || count <= 0) {
            return;
        }
        if (count > 1) {
            // With padding, currentItem indexes the padded list, so it names the item on screen,
            // while index gives its real position.
            onItemClick.onClicks(index, list.get(currentItem));
        } else {
            onItemClick.onClicks(index, list.get(0));
        }
    }

    public interface OnItemClick<T> {

        void onClicks(int position, T t);

    }

    public void onDestroy() {
        if (mViewPager == null) {
            return;
        }
        Log.e("banner", "回收" + Integer.toHexString(System.identityHashCode(mViewPager)));
        // The tag is built the same way as in setData, so it finds the runner registered for this
        // pager.
        BannerHandler.getInstance().onDestroy(Integer.toHexString(System.identityHashCode(mViewPager)));
    }


}
