/*
 * Feeds a ViewPager from two parallel lists, one of pages and one of titles, where the same index
 * gives a page and its tab title.
 */
package com.lk.robin.commonlibrary.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lk.robin.commonlibrary.app.AppFragment;

import java.util.List;

/**
 * 页面与标题按同一顺序一一对应的 ViewPager 适配器。
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<AppFragment> fragments;
    private final List<String> titles;

    public BaseFragmentPagerAdapter(FragmentManager manager, List<AppFragment> fragments, List<String> titles) {
        // With this behavior only the page on screen reaches the resumed state; the other created
        // pages stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null page list counts as zero pages, but getItem and getPageTitle still read the lists
        // directly.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, in the same order, or this index throws.
        return titles.get(position);
    }
}
