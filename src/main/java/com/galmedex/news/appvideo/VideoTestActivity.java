/*
 * Test activity with five tabs. It turns on light status-bar mode, then fills a ViewPager through
 * PagerAdapter and the support fragment manager, and links a RecyclerTabLayout to it. A back press
 * first asks GSYVideoManager to leave a full-screen player, and the activity closes only if there
 * was none.
 */
package com.galmedex.news.appvideo;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lk.robin.commonlibrary.app.ActivityPresenter;
import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.lk.robin.commonlibrary.tools.PagerAdapter;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.views.CustomRecyclerViewAdapter;
import com.lk.robin.commonlibrary.views.RecyclerTabLayout;
import com.galmedex.news.appvideo.fragment.RadioFragment;
import com.galmedex.news.appvideo.fragment.TvFragment;
import com.galmedex.news.appvideo.fragment.VideoBeanFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Test screen with five fixed tabs over a pager. Three of the tabs use VideoBeanFragment with no
 * class chosen.
 */
public class VideoTestActivity extends ActivityPresenter {

    @Override
    protected BaseContract.Presenter initPresenter() {
        // No presenter; the screen only sets up views.
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_test;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Light status-bar mode is set before the tabs are built.
        StatusBarUtil.StatusBarLightMode(VideoTestActivity.this, true);
        ViewPager vpTheme = findViewById(R.id.vp_video);
        RecyclerTabLayout rtTab = findViewById(R.id.rt_tab);
        // Titles and fragments go to PagerAdapter in the same order, one entry of each per tab.
        String[] mThemeArr = {"推荐", "短视频", "直播", "电视", "广播"};
        Fragment[] mThemeFM = new Fragment[]{
                VideoBeanFragment.newInstance(""),
                VideoBeanFragment.newInstance(""),
                VideoBeanFragment.newInstance(""),
                new TvFragment(),
                new RadioFragment()
        };
        //设置适配器
        vpTheme.setAdapter(new PagerAdapter(getSupportFragmentManager(), mThemeArr, mThemeFM));
        // With five pages, up to three on each side of the current one stay built. On page 0,
        // pages 1 to 3 are kept and page 4 may be destroyed.
        vpTheme.setOffscreenPageLimit(3);
        //自定义适配器
        CustomRecyclerViewAdapter crvaTheme = new CustomRecyclerViewAdapter(vpTheme);
        // Unselected and selected tabs differ here in color (grey or blue) and in text size (16f
        // or 18f). No tab click listener is set.
        crvaTheme.setStyle(R.layout.item_main_tab_layout, ContextCompat.getColor(VideoTestActivity.this, R.color.color95979c), ContextCompat.getColor(VideoTestActivity.this, R.color.main_blue), 16f, 18f, R.drawable.tab_indicator_blue);
        rtTab.setUpWithAdapter(crvaTheme);
    }

    @Override
    public void onBackPressed() {
        // A true result means a full-screen player was closed, so the back press ends here.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
