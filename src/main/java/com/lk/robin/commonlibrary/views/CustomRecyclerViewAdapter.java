/*
 * Tab adapter for RecyclerTabLayout that turns a position-only click listener into the parent's
 * tab-click hook.
 */
package com.lk.robin.commonlibrary.views;

import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.apphome.adapter.Custom2RecyclerViewAdapter;

/**
 * RecyclerTabLayout 的标签，与首页的 Custom2RecyclerViewAdapter 相同，点击标签交给 OnItemClickListener。
 */
public class CustomRecyclerViewAdapter extends Custom2RecyclerViewAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CustomRecyclerViewAdapter(ViewPager viewPager) {
        super(viewPager);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The method reference reads the listener at once, so passing null throws
        // NullPointerException here, not on a later click.
        setOnTabClick(onItemClickListener::onItemClick);
    }
}
