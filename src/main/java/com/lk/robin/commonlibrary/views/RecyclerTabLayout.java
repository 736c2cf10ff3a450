/*
 * Horizontal tab strip built on RecyclerView and kept in step with a ViewPager. setUpWithAdapter
 * wires the adapter's pager to select, so every page change moves the highlighted tab and scrolls
 * it into view. The highlighted index lives in the adapter, which reads it when binding to style
 * tabs. select needs setUpWithAdapter to have run first.
 */
package com.lk.robin.commonlibrary.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * 横向 RecyclerView 做的标签栏，与 ViewPager 联动：翻页时选中对应标签并滚动到它，
 * 标签的样式由 Adapter 决定。
 */
public class RecyclerTabLayout extends RecyclerView {

    private Adapter<?> mAdapter;
    private ViewPager mViewPager;

    public RecyclerTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Fixed horizontal, non-reversed layout, so tabs run left to right.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With no item animator, redrawing all tabs on selection does not run change animations.
        setItemAnimator(null);
    }

    /**
     * The adapter must already hold a non-null ViewPager. The listener is added before the first
     * select so that later page changes are tracked.
     */
    public void setUpWithAdapter(Adapter<?> adapter) {
        mAdapter = adapter;
        mViewPager = adapter.getViewPager();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        setAdapter(adapter);
        // Highlights the pager's current page right away, since no page-change event fires for the
        // starting page.
        select(mViewPager.getCurrentItem());
    }

    /**
     * Does nothing before setUpWithAdapter has run, because mViewPager is only set there.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, smoothScroll);
            // Selected again because the listener fires only when the page actually changes; when
            // it has already fired, this call finds the same index and only scrolls.
            select(mViewPager.getCurrentItem());
        }
    }

    private void select(int position) {
        // The adapter is redrawn only when the index changes, but it always scrolls.
        if (mAdapter.getCurrentIndicatorPosition() != position) {
            mAdapter.setCurrentIndicatorPosition(position);
            mAdapter.notifyDataSetChanged();
        }
        scrollToPosition(position);
    }

    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

        private final ViewPager mViewPager;
        /**
         * -1 matches no tab, so the first select always redraws.
         */
        private int mIndicatorPosition = -1;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int position) {
            mIndicatorPosition = position;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }
}
