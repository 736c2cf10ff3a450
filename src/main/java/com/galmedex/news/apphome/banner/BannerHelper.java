/*
 * Drives an endless, auto-advancing image banner on a BannerViewPager from a list of DocumentInfo
 * entries. initBanner stores the list and the pager, then init builds count + 2 page views, swaps
 * in a slower scroller, attaches a BannerAdapter and opens on page 1, the first real item.
 * Auto-play is a Runnable posted on a static Handler that advances a static currentItem.
 * Page-change callbacks keep currentItem in step and jump silently from the edge copies to their
 * real twins, while touch and focus reports from the pager stop and restart auto-play. The pager,
 * count, currentItem and timing are static, so every instance shares them.
 */
package com.galmedex.news.apphome.banner;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lk.robin.commonlibrary.bean.DocumentInfo;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.views.newBanner.BannerScroller;
import com.galmedex.news.apphome.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BannerHelper implements ViewPager.OnPageChangeListener , BannerViewPager.OnDisEvent {
    private static BannerHelper instance = new BannerHelper();
    private List<DocumentInfo> listUrl=new ArrayList<>();
    private BannerAdapter adapter;
    /**
     * Static so the static task can reach it; whichever initBanner call runs last sets it for all
     * instances.
     */
    private static BannerViewPager mViewPager;
    private TextView txtIndex;
    private static int count = 0;
    private static boolean isAutoPlay = true;
    /**
     * Pager index, not item index: 0 and count + 1 are the edge copies.
     */
    private static int currentItem = 0;
    /**
     * Milliseconds between automatic page advances.
     */
    private static int delayTime = 2800;
    private LinearLayout layoutIndicator;
    private int realPosition;
    private String tag = getClass().getName();
    private OnItemClick onItemClick;
    /**
     * Duration handed to the replacement scroller in initViewPagerScroll.
     */
    private int scrollTime = 1400;
    private List<View> viewList = new ArrayList<>();
    private Context context;

    /**
     * Each call gives a fresh helper, but the static pager and position state are still shared
     * between them.
     */
    public static BannerHelper newInstance() {
        return new BannerHelper();
    }

    public void setLayoutIndicator(LinearLayout layout) {
        this.layoutIndicator = layout;
        txtIndex = layout.findViewById(R.id.text_index);
    }

    /**
     * The list must not be empty, because setData reads listUrl.get(count - 1), which throws for
     * an empty list.
     */
    public void initBanner(Context context, List<DocumentInfo> list, BannerViewPager viewPager) {
        this.listUrl= list;
        this.mViewPager = viewPager;
        this.context = context;
        this.count = list.size();
        init();
    }

    private void init() {
        setData();
        initViewPagerScroll();
        mViewPager.addOnPageChangeListener(this);
        // Matches the opening page, so the first auto-advance computes 1 % (count + 1) + 1 = 2.
        currentItem = 1;
        adapter = new BannerAdapter(viewList, count);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(adapter);
        mViewPager.setFocusable(true);
        mViewPager.setCurrentItem(1);
        mViewPager.setOnDisEvent(this);
    }

    // Builds count + 2 pages: a copy of the last item in front and of the first item at the end, for endless looping
    private void setData() {
        // With count 3 this makes pages 0 to 4: page 0 shows item 2, pages 1 to 3 show items 0 to
        // 2, and page 4 shows item 0 again.
        for (int i = 0; i <= count + 1; i++) {
            View view = LayoutInflater.from(mViewPager.getContext()).inflate(R.layout.item_home_banner_image_layout, mViewPager, false);
            String url = "";
            String title="";
            DocumentInfo info = null;
            if (i == 0) {
                url = listUrl.get(count - 1).surfaceImageUrl;
                title = listUrl.get(count - 1).masterTitle;
                info = listUrl.get(count - 1);
            } else if (i == count + 1) {
                url = listUrl.get(0).surfaceImageUrl;
                title = listUrl.get(0).masterTitle;
                info = listUrl.get(0);
            } else {
                url = listUrl.get(i - 1).surfaceImageUrl;
                title = listUrl.get(i - 1).masterTitle;
                info = listUrl.get(i - 1);
            }

            ImageView im = view.findViewById(R.id.image_banner);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            GlideUtils.loadImage(mViewPager.getContext(), url, im);
            txtTitle.setText(title);
            // Copies are taken so that each lambda captures its own page index and entry. A click
            // reports toRealPosition of the page, which is the item index.
            int finalI = i;
            DocumentInfo finalInfo = info;
            view.setOnClickListener(e -> {
                if (null != onItemClick) {
                    onItemClick.onClicks(adapter.toRealPosition(finalI), finalInfo);
                }
            });
            viewList.add(view);
        }
    }

    /**
     * Removing first keeps at most one pending task, so repeated calls from touch-up and focus
     * gain don't stack advances.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    private static final Runnable task = new Runnable() {
        @Override
        public void run() {
            // A one-item banner never advances, and because the task is not reposted, the loop
            // ends there.
            if (count > 1 && isAutoPlay) {
                // With count 3, currentItem runs 2, 3, 4 and then 4 % 4 + 1 = 1. Reaching 1 from
                // the end copy jumps there without animation and reposts at once, so the animated
                // step to 2 follows with no extra wait.
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    mViewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    mViewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    // Replaces ViewPager's private scroller to slow down page transitions
    private void initViewPagerScroll() {
        if (mViewPager == null) return;
        try {
            // Reads the pager's private mScroller field by reflection. If the lookup or the set
            // fails, control lands in the catch and the pager keeps its own scroller.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            BannerScroller mScroller = new BannerScroller(mViewPager.getContext());
            mScroller.setDuration(scrollTime);
            mField.set(mViewPager, mScroller);
        } catch (Exception e) {
            Log.e(tag, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Bound to the Looper of the thread that first initializes this class, which is where the task
     * then runs.
     */
    static Handler handler = new Handler();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps currentItem in step with swipes so that auto-play continues from the visible page.
        currentItem = i;
        realPosition=adapter.toRealPosition(i);
        if(txtIndex!=null){
            String str="";
            // The index label shows realPosition + 1 padded to two digits, so item 0 shows 01 and
            // item 11 shows 12.
            if ((realPosition + 1)<10){
                str="0"+(realPosition+1);
            }else {
                str=(realPosition+1)+"";
            }
            txtIndex.setText(str);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is dragging and state 0 is idle. When a drag starts on an edge copy, or a scroll
        // settles on one, the pager jumps without animation to the real page with the same
        // content: count + 1 goes to 1, and 0 goes to count.
        switch (state) {
            case 1:
                if (currentItem == count + 1) {
                    mViewPager.setCurrentItem(1, false);
                } else if (currentItem == 0) {
                    mViewPager.setCurrentItem(count, false);
                }
                break;
            case 0:
                if (currentItem == 0) {
                    mViewPager.setCurrentItem(count, false);
                } else if (currentItem == count + 1) {
                    mViewPager.setCurrentItem(1, false);
                }
                break;
        }

    }

    @Override
    public void onEvent(MotionEvent ev) {
        // DOWN pauses auto-play while a finger is on the banner, and UP or CANCEL restarts it with
        // a full delay.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        // Auto-play runs only while the pager's window has focus.
        if (focus) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }

    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void addOnClickListener(OnItemClick onClickListener) {
        this.onItemClick = onClickListener;
    }

    public interface OnItemClick {
        void onClicks(int pos, DocumentInfo info);
    }
}
