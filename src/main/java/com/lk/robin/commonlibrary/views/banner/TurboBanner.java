/*
 * Shows pages in a looping, self-advancing ViewPager2 fed by a TurboAdapter, whose padded list
 * puts copies of the last and first real items at positions 0 and count + 1. A posted task moves
 * one page every 2500 ms, and touch, window focus and setAdapter start or stop it. The page
 * callback records the current padded position in tempPosition, which the task also advances. When
 * scrolling stops or a drag begins on a copy, the callback jumps silently to the original, so the
 * loop shows no end. Selections reach an OnPageSelect listener as real indexes, and the pager's
 * internal layout manager is swapped by reflection for a proxy that fixes smooth-scroll timing.
 */
package com.lk.robin.commonlibrary.views.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TurboBanner<T> extends RelativeLayout {
    private long DEFAULT_AUTO_TIME = 2800;
    private boolean isStart = false;//是否已开始轮播
    private TurboAdapter<T> adapter;
    private ViewPager2 viewPager2;
    private CompositePageTransformer compositePageTransformer;

    public TurboBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public void setAdapter(TurboAdapter<T> adapter) {
        // Moves the data observer from the old adapter to the new one before the pager is given
        // the new adapter.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(this.itemChangeObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerAdapterDataObserver(this.itemChangeObserver);
        }
        if (this.viewPager2 != null) {
            this.viewPager2.setAdapter(this.adapter);
            // A null adapter is handed to the pager and stops here, leaving count and any queued
            // task as they were.
            if (this.adapter == null) {
                return;
            }
            // Position 1 holds the first real item, and position 0 holds the copy of the last.
            if (this.adapter.getItemCount() > 1) {
                //本群自动去除头布局数据
                this.viewPager2.setCurrentItem(1, false);
            }
            //默认取实际数据长度
            this.count = this.adapter.getRealCount();
            // Does anything only when count is above 1, so a single real item never auto-scrolls.
            start();
        }
    }

    public TurboBanner(Context context) {
        this(context, null);
    }

    public TurboBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurboBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Called once from the four-argument constructor, which every other constructor reaches; the
     * page callback registered here keeps tempPosition in step with the pager.
     */
    private void initViews(Context context) {
        this.viewPager2 = new ViewPager2(context);
        this.viewPager2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //初始化变换器
        this.viewPager2.setPageTransformer(this.compositePageTransformer = new CompositePageTransformer());
        //初始化注册变化监听
        this.viewPager2.registerOnPageChangeCallback(new OnPagerCallBack());
        //移除未处理数据
        removeAllViews();
        //监听RecyclerView
        initViewPagerScrollProxy();
        //添加banner到布局视图
        addView(this.viewPager2);
    }

    /**
     * 对触摸事件进行分发处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only while the pager accepts user input: a press pauses auto-scroll, and a release,
        // cancel or outside touch queues it again; the event is passed on either way.
        if (this.viewPager2.isUserInputEnabled()) {
            //符合event事件方法
            switch (event.getAction()) {
                //手指抬起或取消时
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    start();
                    break;
                //手指按下时
                case MotionEvent.ACTION_DOWN:
                    stop();
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    //定时轮播
    private final Runnable task = new Runnable() {
        // Each run first cancels any queued copies of itself, so only one step is pending, then
        // advances one padded position.
        @Override
        public void run() {
            //限制重复执行，防止阻塞
            stop();
            if (TurboBanner.this.adapter == null) return;
            //动态监听item滚动位置
            TurboBanner.this.tempPosition = ++TurboBanner.this.tempPosition;
            // Reaching 1 means the pager sat on position 0; that jump is instant and the task is
            // reposted with no delay, so the next run slides smoothly on to position 2.
            if (TurboBanner.this.tempPosition == 1) {
                TurboBanner.this.viewPager2.setCurrentItem(TurboBanner.this.tempPosition, false);
                TurboBanner.this.post(TurboBanner.this.task);
            } else {
                // The smooth scroll goes through the proxy's smoothScrollToPosition; landing on
                // the end copy at itemCount - 1 is undone by the idle handler, which jumps to 1.
                TurboBanner.this.viewPager2.setCurrentItem(TurboBanner.this.tempPosition, true);
                // The next step follows 2500 ms later, the same delay that start uses.
                TurboBanner.this.postDelayed(TurboBanner.this.task, 2500);
            }
            //开始滚动了
            TurboBanner.this.isStart = true;

        }
    };


    /**
     * 开始定时轮播
     */
    public void start() {
        // count stays 0 until setAdapter runs, so start and stop do nothing until an adapter with
        // more than one real item is set.
        if (this.count <= 1) {
            return;
        }
        // An already queued task is not removed here; any duplicates are cleared by the task's own
        // stop call on its first run.
        postDelayed(this.task, 2500);
        // 记录动作已执行
        this.isStart = true;

    }

    /**
     * 停止定时轮播
     */
    public void stop() {
        // Same guard as start, so a one-item banner ignores touches and focus changes.
        if (this.count <= 1) {
            return;
        }
        // 记录动作已执行
        this.isStart = true;
        //移除定时任务
        removeCallbacks(this.task);
        // 更新动作已结束
        this.isStart = false;

    }

    /**
     * 窗口焦点变化事件
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus pauses the timer; regaining it queues a new step 2500 ms later.
        if (hasWindowFocus) {
            start();
        } else {
            stop();
        }
    }

    /**
     * 页面切换回调，处理首尾循环跳转
     */
    private class OnPagerCallBack extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        }

        @Override
        public void onPageSelected(int position) {
            // Page changes made by the timer, by a drag or by a silent jump all land here, so
            // tempPosition follows the pager after each change.
            super.onPageSelected(position);
            //初始化当前索引
            TurboBanner.this.tempPosition = position;
            //设置当前选择了哪个index
            TurboBanner.this.setSelectedIndex(TurboBanner.this.toRealPosition(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            switch (state) {
                case ViewPager2.SCROLL_STATE_IDLE:
                    // With three real items itemCount is 5: resting on 4, the copy of the first
                    // item, jumps to 1, and resting on 0 jumps to 3, the last real item; both
                    // jumps are unanimated, so the picture does not change.
                    if (TurboBanner.this.tempPosition == TurboBanner.this.adapter.getItemCount() - 1) {
                        TurboBanner.this.viewPager2.setCurrentItem(1, false);
                    } else if (TurboBanner.this.tempPosition == 0) {
                        //从左滑向右，当超过左侧view将下一个挪过来
                        TurboBanner.this.viewPager2.setCurrentItem(TurboBanner.this.adapter.getItemCount() - 2, false);
                    }
                    //闲置
                    break;
                // Making the same jump as a drag starts puts the finger on a real page, so the
                // drag can go either way without running off the padded ends.
                case ViewPager2.SCROLL_STATE_DRAGGING:
                    //拖拽 如果拖拽开始了 不管是往前拽或者往后拽 都从开始之后从一个位置开始
                    if (TurboBanner.this.tempPosition == 0) {
                        //从左滑向右，当超过左侧view将下一个挪过来
                        TurboBanner.this.viewPager2.setCurrentItem(TurboBanner.this.adapter.getItemCount() - 2, false);
                    } else if (TurboBanner.this.tempPosition == TurboBanner.this.adapter.getItemCount() - 1) {
                        TurboBanner.this.viewPager2.setCurrentItem(1, false);
                    }
                    break;
                case ViewPager2.SCROLL_STATE_SETTLING:
                    //惯性滑动,不需要干预

                    break;

            }
        }
    }

    /**
     * Number of real items, copied from the adapter in setAdapter.
     */
    private int count;
    /**
     * Current position in the padded list, written by onPageSelected and incremented by the task.
     */
    private int tempPosition;
    private final RecyclerView.AdapterDataObserver itemChangeObserver = new RecyclerView.AdapterDataObserver() {
    };

    /**
     * A LinearLayoutManager with the wrapped manager's orientation; it hands accessibility,
     * rectangle-on-screen and extra-layout-space calls to the pager's own manager but runs smooth
     * scrolls itself.
     */
    private class ProxyLayoutManger extends LinearLayoutManager {
        private final RecyclerView.LayoutManager layoutManager;

        ProxyLayoutManger(Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager.getOrientation(), false);
            this.layoutManager = layoutManager;
        }

        @Override
        public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler,
                                                  @NonNull RecyclerView.State state, int action,
                                                  @Nullable Bundle args) {
            return this.layoutManager.performAccessibilityAction(recycler, state, action, args);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler,
                                                      @NonNull RecyclerView.State state,
                                                      @NonNull AccessibilityNodeInfoCompat
                                                              info) {
            this.layoutManager.onInitializeAccessibilityNodeInfo(recycler, state, info);
        }

        @Override
        public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent,
                                                     @NonNull View child,
                                                     @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
            return this.layoutManager.requestChildRectangleOnScreen(parent, child, rect,
                    immediate, focusedChildVisible);
        }

        @Override
        protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull
                int[] extraLayoutSpace) {
            try {
                // The method is protected, so it is looked up on the wrapped manager's own class;
                // a failed lookup or call prints a stack trace and returns.
                Method m = this.layoutManager.getClass().getDeclaredMethod(
                        "calculateExtraLayoutSpace", state.getClass(), extraLayoutSpace.getClass());
                m.setAccessible(true);
                m.invoke(this.layoutManager, state, extraLayoutSpace);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // 滚动时长在这重写
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           int position) {
            // Deceleration time is a fixed 797 ms whatever the distance dx, so the approach to the
            // target page takes the same time for any page width.
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected int calculateTimeForDeceleration(int dx) {
                    //重写滚动时间
                    return 797;
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * 将ViewPager2内部RecyclerView的LayoutManager替换为代理，以控制滚动时长
     */
    private void initViewPagerScrollProxy() {
        try {
            // Child 0 of ViewPager2 is its internal RecyclerView; overscroll is turned off on it.
            @SuppressLint("RestrictedApi") RecyclerView childAt = (RecyclerView) this.viewPager2.getChildAt(0);
            childAt.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            LinearLayoutManager layoutManager = (LinearLayoutManager) childAt.getLayoutManager();
            TurboBanner<T>.ProxyLayoutManger proxyLayoutManger = new ProxyLayoutManger(getContext(), layoutManager);
            // Installing the proxy detaches the old manager and clears its mRecyclerView; the next
            // step writes it back, because the proxy still forwards calls to that manager.
            childAt.setLayoutManager(proxyLayoutManger);
            Field mRecyclerView = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            mRecyclerView.setAccessible(true);
            mRecyclerView.set(layoutManager, childAt);
            //替换ViewPager2的mLayoutManager
            Field mLayoutManager = ViewPager2.class.getDeclaredField("mLayoutManager");
            mLayoutManager.setAccessible(true);
            // ViewPager2 and its page-transformer and scroll-event helpers each hold their own
            // layout-manager reference; each present one is pointed at the proxy, so the positions
            // they read come from the manager that lays out the pages.
            mLayoutManager.set(this.viewPager2, proxyLayoutManger);
            Field field = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            field.setAccessible(true);
            Object mPageTransformerAdapter = field.get(this.viewPager2);
            if (mPageTransformerAdapter != null) {
                Class<?> mPageTransformerAdapterClass = mPageTransformerAdapter.getClass();
                mLayoutManager = mPageTransformerAdapterClass.getDeclaredField("mLayoutManager");
                mLayoutManager.setAccessible(true);
                mLayoutManager.set(mPageTransformerAdapter, proxyLayoutManger);
            }
            //接管mScrollEventAdapter
            field = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            field.setAccessible(true);
            Object mScrollEventAdapter = field.get(this.viewPager2);
            if (mScrollEventAdapter != null) {
                Class<?> mScrollEventAdapterClass = mScrollEventAdapter.getClass();
                mLayoutManager = mScrollEventAdapterClass.getDeclaredField("mLayoutManager");
                mLayoutManager.setAccessible(true);
                mLayoutManager.set(mScrollEventAdapter, proxyLayoutManger);
            }


        } catch (NoSuchFieldException e) {
            // A failed field lookup stops the remaining replacements, and those already made stay
            // in place.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    private OnPageSelect onPageSelect;

    public void setOnPageSelect(OnPageSelect onPageSelect) {
        this.onPageSelect = onPageSelect;
    }

    /**
     * 设置当前正在显示的是那个index n个数据中
     */
    public void setSelectedIndex(int index) {
        // Nothing is reported when no listener is set.
        if (this.onPageSelect != null) {
            this.onPageSelect.onSelect(index);
        }
    }

    /**
     * 转化为真实位置
     */
    public int toRealPosition(int tempPosition) {
        // Undoes the adapter's padding using count: with three real items, 0 gives 2, 4 gives 0
        // and 2 gives 1.
        if (tempPosition == 0) {
            //最后一个
            return this.count - 1;
        } else if (tempPosition == this.count + 1) {
            //第一个
            return 0;
        }
        return tempPosition - 1;
    }

    /**
     * Receives real indexes from 0 to count - 1, not padded positions.
     */
    public interface OnPageSelect {
        /**
         * 当前选中的哪个index
         */
        void onSelect(int position);
    }
}
