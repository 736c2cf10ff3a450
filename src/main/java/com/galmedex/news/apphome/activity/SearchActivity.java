/*
 * Hosts a search screen made of two fragments stacked in the window's content view: a history and
 * input fragment shown first, and a results fragment added hidden beneath it. Both fragments get
 * this activity as their SearchSwith callback. onSearch swaps which one is visible according to
 * the code passed back, and writes the search text into the other fragment's argument Bundle.
 * isSearchList records which fragment is showing, so Back returns from results to history instead
 * of closing. Video playback is paused whenever results are left or the activity pauses.
 */
package com.galmedex.news.apphome.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lk.robin.commonlibrary.app.ActivityPresenter;
import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.fragment.search.SearchHistoryFragment;
import com.galmedex.news.apphome.fragment.search.SearchInfoFragment;
import com.galmedex.news.apphome.fragment.search.SearchSwith;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

@Route(path = "/apphome/SearchActivity")
public class SearchActivity extends ActivityPresenter implements SearchSwith {

    private SearchHistoryFragment historyFragment;
    private SearchInfoFragment infoFragment;
    /**
     * Codes passed to onSearch: HistoryCode (1) moves to results, InfoCode (2) moves back to
     * history, and HistoryCodeClose (3) finishes the activity; any other value does nothing.
     */
    public static int HistoryCode = 0x0001;
    public static int InfoCode = 0x0002;
    public static int HistoryCodeClose = 0x0003;

    /**
     * 当前是否显示搜索结果页
     */
    private boolean isSearchList = false;
    /**
     * Kept as fields because they are the same objects handed to setArguments, so onSearch can
     * write a new key into a fragment's arguments after the fragment is created.
     */
    private Bundle bundleHistory;
    private Bundle bundleInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ScreenUtils.setFitSystemWindow(this);
        StatusBarUtil.StatusBarLightMode(this, false);
        historyFragment = new SearchHistoryFragment();
        bundleHistory = new Bundle();
        bundleHistory.putString("key", "输入搜索关键词");
        historyFragment.setArguments(bundleHistory);
        historyFragment.setSearchSwith(this);
        infoFragment = new SearchInfoFragment();
        bundleInfo = new Bundle();
        bundleInfo.putString("key", "");
        infoFragment.setArguments(bundleInfo);
        infoFragment.setSearchSwith(this);
        // The results fragment is added first and hidden in the same transaction, so only the
        // history fragment is visible at start.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, infoFragment)
                .hide(infoFragment)
                .add(android.R.id.content, historyFragment)
                .commit();

    }

    @Override
    protected BaseContract.Presenter initPresenter() {
        return null;
    }

    @Override
    public void onSearch(String s, int code) {
        if (code == HistoryCode) {
            bundleInfo.putString("key", s);
            getSupportFragmentManager().beginTransaction()
                    .hide(historyFragment)
                    .show(infoFragment)
                    .commit();
            isSearchList = true;
        } else if (code == InfoCode) {
            bundleHistory.putString("key", s);
            getSupportFragmentManager().beginTransaction()
                    .hide(infoFragment)
                    .show(historyFragment)
                    .commit();
            GSYVideoManager.onPause();
            isSearchList = false;
        } else if (code == HistoryCodeClose) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();

    }

    @Override
    public void onBackPressed() {
        // A fullscreen video takes the first Back press; only when none is open does Back switch
        // fragments or close the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (isSearchList) {
            getSupportFragmentManager().beginTransaction()
                    .hide(infoFragment)
                    .show(historyFragment)
                    .commit();
            GSYVideoManager.onPause();
            isSearchList = false;
        } else {
            super.onBackPressed();

        }

    }
}
