/*
 * Builds each feature module's test launcher activity with Robolectric and waits until it hosts
 * its module's fragment with a created view. For the video module it goes further: the pager must
 * hold five pages, and the first page's list must fill from the served data. Each wait uses
 * AppHost.await, which idles the main looper between 20 ms sleeps and fails after 5000 ms. The
 * launchers are built one after another in a single test, so they share the one server that
 * AppHost starts once per process.
 */
package com.galmedex.news;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.apphome.HomeFragment;
import com.galmedex.news.apphome.TestHomeActivity;
import com.galmedex.news.appmine.activity.TestMineActvity;
import com.galmedex.news.appmine.fragment.MineFragment;
import com.galmedex.news.appservice.activity.TestServiceActivity;
import com.galmedex.news.appservice.fragment.ServiceFragment;
import com.galmedex.news.appvideo.VideoTestActivity;
import com.lk.robin.commonlibrary.tools.PagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each feature module's launcher opens what it hosts. */
@RunWith(RobolectricTestRunner.class)
public class ModuleLaunchersTest {

    @Before
    public void setUp() {
        // server() has to run before any activity is built. It reinitialises ARouter with this
        // test's Application, clears FileProvider's cached roots, resets the picker's last-click
        // time, and starts the server and proxy on its first call only.
        AppHost.server();
    }

    /**
     * A matching fragment counts only once its view exists. An added fragment whose view is not
     * yet created returns false, so the await keeps idling the looper.
     */
    private static boolean hosts(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachLauncherOpensItsModule() {
        TestHomeActivity home = Robolectric.buildActivity(TestHomeActivity.class).setup().get();
        AppHost.await(() -> hosts(home, HomeFragment.class), 5000);

        VideoTestActivity video = Robolectric.buildActivity(VideoTestActivity.class).setup().get();
        ViewPager tabs = video.findViewById(com.galmedex.news.appvideo.R.id.vp_video);
        // Five pages are expected. getAdapter() must be non-null already after setup(), or this
        // line throws.
        assertEquals(5, tabs.getAdapter().getCount());
        // The test relies on getItem(0) returning the fragment the pager shows, because it then
        // waits for that same instance's view.
        Fragment shorts = ((PagerAdapter) tabs.getAdapter()).getItem(0);
        AppHost.await(() -> shorts.getView() != null, 5000);
        RecyclerView videos = shorts.getView().findViewById(com.galmedex.news.appvideo.R.id.recycler);
        // The adapter is checked for null first, so a list that is not yet bound keeps the loop
        // going instead of throwing.
        AppHost.await(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0, 5000);

        TestMineActvity mine = Robolectric.buildActivity(TestMineActvity.class).setup().get();
        AppHost.await(() -> hosts(mine, MineFragment.class), 5000);
        // isShown is true only if this view and every ancestor are visible and attached to a
        // window.
        assertTrue(mine.findViewById(com.galmedex.news.appmine.R.id.ll_about_us).isShown());

        TestServiceActivity service = Robolectric.buildActivity(TestServiceActivity.class).setup().get();
        AppHost.await(() -> hosts(service, ServiceFragment.class), 5000);
    }
}
