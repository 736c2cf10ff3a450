/*
 * Supplies a ViewPager from two parallel arrays: the fragment at each position is the page, and
 * the title at the same index is its tab text. The page count is the number of fragments, so
 * titles must be at least as long as fragments.
 */
package com.lk.robin.commonlibrary.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 标题与 Fragment 一一对应的 ViewPager 适配器。
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;
    private final Fragment[] fragments;

    public PagerAdapter(FragmentManager manager, String[] titles, Fragment[] fragments) {
        // With this behaviour only the current page's fragment reaches the resumed state;
        // neighbouring pages stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
