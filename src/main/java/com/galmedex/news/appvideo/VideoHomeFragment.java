/*
 * Builds the video home screen as a ViewPager of child fragments with a RecyclerTabLayout tab
 * strip, padded so it starts below the status bar. Creating the view always builds the default
 * four tabs: short video, live, TV and radio. A separate chain fetches class labels with status
 * "5" and stores the first entry's child classes in listClass. It then queries status "3" and,
 * from the first entry's flag, rebuilds the tabs either from the defaults or from listClass.
 * Selecting any page pauses the shared GSY video player.
 */
package com.galmedex.news.appvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lk.robin.commonlibrary.app.FragmentPresenter;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.PagerAdapter;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.views.CustomRecyclerViewAdapter;
import com.lk.robin.commonlibrary.views.RecyclerTabLayout;
import com.galmedex.news.appvideo.fragment.LiveFragment;
import com.galmedex.news.appvideo.fragment.RadioFragment;
import com.galmedex.news.appvideo.fragment.TvFragment;
import com.galmedex.news.appvideo.fragment.VideoBeanFragment;
import com.galmedex.news.appvideo.model.VideoClass;
import com.galmedex.news.appvideo.net.VideoHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/appvideo/VideoHomeFragment")
public class VideoHomeFragment extends FragmentPresenter {

    /**
     * Filled by initClass from the first mapList entry's childClassList, and read by initPv when
     * it builds the non-default tab set.
     */
    private List<ClassBean> listClass = new ArrayList<>();

    @Override
    protected BaseContract.Presenter initPersenter() {
        // No presenter is used; data comes straight from VideoHelper callbacks.
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_video_home;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        LinearLayout ll_video_root = root.findViewById(R.id.ll_video_root);
        // Top padding equals the status bar height, so the tab strip is not drawn under the status
        // bar.
        ll_video_root.setPadding(0, StatusBarUtil.getStatusHeight(getContext()), 0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default tabs are shown at once, with no network request.
        initPv(view, true);
    }

    /**
     * 获取分类标签
     */
    private void initClass(View view) {
        // Cleared first so that a repeated fetch does not append the same classes twice.
        listClass.clear();
        // Failures reach onMsg and only show a toast, which leaves listClass empty and the current
        // tabs in place.
        VideoHelper.getClassStatus("5", new DataSource.CallTypeBack<VideoClass>() {
            @Override
            public void onMsg(int type, String message) {
                Factory.toast(message);
            }

            @Override
            public void onSuccess(VideoClass videoClass) {
                if (videoClass == null) {
                    return;
                }
                List<VideoClass.MapListBean> data = videoClass.mapList;
                // Only the first mapList entry is read. A null or empty list adds nothing and
                // skips the second request.
                if (data != null && data.size() >= 1) {
                    VideoClass.MapListBean bean = data.get(0);
                    if (bean == null) {
                        return;
                    }
                    List<VideoClass.ChildBean> child = bean.childClassList;
                    if (child == null) {
                        return;
                    }
                    for (int i = 0; i < child.size(); i++) {
                        ClassBean bean1 = new ClassBean();
                        bean1.name = child.get(i).className;
                        bean1.id = child.get(i).id;
                        listClass.add(bean1);
                    }
                    // The status request starts only after listClass is filled, so initPv(view,
                    // false) sees the loaded classes.
                    initClass2(view);
                }
            }
        });
    }

    /**
     * 根据状态选择默认标签或分类标签
     */
    private void initClass2(View view) {
        // The status "3" result decides which of the two tab sets replaces the current pages.
        VideoHelper.getClassStatus("3", new DataSource.CallTypeBack<VideoClass>() {
            @Override
            public void onMsg(int type, String message) {
                Factory.toast(message);
            }

            @Override
            public void onSuccess(VideoClass videoClass) {
                if (videoClass == null) {
                    return;
                }
                List<VideoClass.MapListBean> data = videoClass.mapList;
                if (data != null && data.size() != 0) {
                    VideoClass.MapListBean bean = data.get(0);
                    // For example, flag "1" gives the four fixed tabs. Any other flag, with two
                    // loaded classes, gives two tabs named by className, each a VideoBeanFragment
                    // for that class id.
                    if (bean.flag.equals("1")) {
                        initPv(view, true);
                    } else {
                        initPv(view, false);
                    }
                }
            }
        });
    }

    /**
     * isMr true builds the fixed tab set and false builds one tab per listClass entry. Each call
     * sets a new adapter and tab setup, replacing the pages shown before.
     */
    private void initPv(View view, boolean isMr) {
        ViewPager vpTheme = view.findViewById(R.id.vp_video);
        RecyclerTabLayout rtTab = view.findViewById(R.id.rt_tab);
        String[] mThemeArr = new String[4];
        Fragment[] mThemeFM = new Fragment[4];
        if (isMr) {
            mThemeArr[0] = "短视频";
            mThemeArr[1] = "直播";
            mThemeArr[2] = "电视";
            mThemeArr[3] = "广播";
            // The short-video tab passes a fixed id to VideoBeanFragment. The other three tabs use
            // their own fragment types.
            mThemeFM[0] = VideoBeanFragment.newInstance("10016");
            mThemeFM[1] = new LiveFragment();
            mThemeFM[2] = new TvFragment();
            mThemeFM[3] = new RadioFragment();
        } else {
            // Tab i takes both its title and its VideoBeanFragment id from listClass entry i.
            // Slots past listClass.size() stay null.
            for (int i = 0; i < listClass.size(); i++) {
                mThemeArr[i] = listClass.get(i).name;
                mThemeFM[i] = VideoBeanFragment.newInstance(listClass.get(i).id);
            }
        }
        //设置适配器
        vpTheme.setAdapter(new PagerAdapter(getChildFragmentManager(), mThemeArr, mThemeFM));
        // A limit of five exceeds the tab count, so with four pages every page stays built while
        // the user switches.
        vpTheme.setOffscreenPageLimit(5);
        //自定义适配器
        CustomRecyclerViewAdapter crvaTheme = new CustomRecyclerViewAdapter(vpTheme);
        // The two colors and the two text sizes passed here are equal.
        crvaTheme.setStyle(R.layout.item_main_tab_layout, getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorWhite), 16f, 16f, R.mipmap.ic_app_indicator_fff);
        //RecyclerTabLayout的单击事件处理
        crvaTheme.setOnItemClickListener(position -> rtTab.setCurrentItem(position, false));
        rtTab.setUpWithAdapter(crvaTheme);
        vpTheme.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pausing on every page change stops playback started on the page being left.
                GSYVideoManager.onPause();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * One class label: the tab title, and the id handed to VideoBeanFragment.newInstance.
     */
    class ClassBean {
        public String name;
        public String id;
    }
}
