/*
 * Tests the home tab's feed against the served data. setUp builds MainActivity, takes the home
 * fragment by tag and waits until the first column's list has rows. The tests check the column
 * titles, a first page of 20 rows, load-more growing the list to 29, and refresh going back to 20.
 * They also check that switching columns loads that column, that an empty column shows its empty
 * view, and that tapping a row opens the screen for that row's type with its id. The count helper
 * returns -1 while a view or adapter is missing, so "not loaded yet" is kept apart from "loaded
 * but empty" (0).
 */
package com.galmedex.news.apphome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.AppHost;
import com.galmedex.news.apphome.activity.HomeInformationActivity;
import com.galmedex.news.apphome.activity.HomeVideoRoomActivity;
import com.galmedex.news.apphome.activity.PictureInfoNewsActivity;
import com.galmedex.news.apphome.fragment.HomeRecommendFragment;
import com.galmedex.news.wenshui.MainActivity;
import com.lk.robin.commonlibrary.tools.PagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private HomeFragment home;
    private ViewPager pager;

    @Before
    public void setUp() {
        AppHost.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("Frag_0");
        pager = home.getView().findViewById(R.id.view_pager);
        // count returns -1 until the list view and adapter exist, so count > 0 means a first page
        // has arrived.
        AppHost.await(() -> pager.getAdapter() != null && count(column(0)) > 0, 10000);
    }

    /**
     * String.valueOf turns a null page title into the text "null" instead of throwing.
     */
    static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    private HomeRecommendFragment column(int position) {
        // Each page is assumed to be a HomeRecommendFragment; a page of any other type throws
        // ClassCastException here.
        return (HomeRecommendFragment) ((PagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static RecyclerView list(HomeRecommendFragment column) {
        // A null view means the pager has not created that page yet.
        return column.getView() == null ? null : column.getView().findViewById(R.id.recycler_view);
    }

    private static int count(HomeRecommendFragment column) {
        RecyclerView list = list(column);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void homeShowsServedColumnsAndFirstPageOfTheFirst() {
        assertEquals(Arrays.asList("推荐", "文水", "视频", "政务"), titles(pager));
        RecyclerView tabs = home.getView().findViewById(R.id.rt_tab);
        assertEquals(4, tabs.getAdapter().getItemCount());
        // The first page holds 20 items.
        assertEquals(20, count(column(0)));
    }

    @Test
    public void loadMoreAppendsNextPageAndRefreshStartsOver() {
        SmartRefreshLayout refresh = column(0).getView().findViewById(R.id.smart_re);
        // autoLoadMore returns true when it actually started a load. The next page adds 9 rows, so
        // 20 + 9 = 29, and !isLoading makes sure the load has finished.
        assertTrue(refresh.autoLoadMore());
        AppHost.await(() -> count(column(0)) == 29 && !refresh.isLoading(), 5000);
        assertTrue(refresh.autoRefresh());
        // Going back to 20 shows that a refresh replaces the list with the first page instead of
        // appending to it.
        AppHost.await(() -> count(column(0)) == 20 && !refresh.isRefreshing(), 5000);
    }

    @Test
    public void switchingColumnsLoadsThatColumnAndAnEmptyOneShowsTheEmptyView() {
        // smoothScroll false switches the page at once, and that switch is what makes column 1
        // load its data.
        pager.setCurrentItem(1, false);
        AppHost.await(() -> count(column(1)) == 6, 5000);
        RecyclerView local = list(column(1));
        // The list is laid out so that the holder at position 0 exists before its title is read.
        local.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        local.layout(0, 0, 720, 1280);
        TextView first = local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_title);
        assertEquals("文水本地新闻1", first.getText().toString());

        pager.setCurrentItem(3, false);
        // Waits on the empty view's text, because the row count is already 0 before the response
        // arrives and so cannot tell when loading is done.
        AppHost.await(() -> column(3).getView() != null && "暂无内容".equals(((TextView) column(3).getView()
                .findViewById(R.id.txt_bc_empty_content)).getText().toString()), 5000);
        assertEquals(0, count(column(3)));
        assertTrue(column(3).getView().findViewById(R.id.root_empty).isShown());
        // An empty column hides its list and shows root_empty.
        assertFalse(list(column(3)).isShown());
    }

    /** Lays the whole list out at once, so that every row has a view. */
    private static View itemAt(RecyclerView feed, int position) {
        // A height of 20000 px is far more than the rows need, so every position used below, up to
        // 9, gets a holder.
        feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 720, 20000);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen the app opened, once the router has started it. */
    private static Intent opened() {
        // Waits before popping, because the router starts the screen on the looper and not within
        // the click itself.
        AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tappingAnItemOpensTheRouteOfItsType() {
        RecyclerView feed = list(column(0));
        // Empties the queue so that opened() returns the screen started by the tap and not one
        // left over from setup.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        // position 1 is a news story, 5 a picture set, 9 a live broadcast
        itemAt(feed, 1).performClick();
        Intent story = opened();
        assertEquals(HomeInformationActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("n10010-01", story.getStringExtra("id"));

        itemAt(feed, 5).performClick();
        Intent pictures = opened();
        assertEquals(PictureInfoNewsActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("n10010-05", pictures.getStringExtra("id"));

        itemAt(feed, 9).performClick();
        Intent live = opened();
        assertEquals(HomeVideoRoomActivity.class.getName(), live.getComponent().getClassName());
        // For a live item the stream address travels as the "video" extra, not as an id.
        assertEquals("http://static.media.example/live/lianhuan.m3u8", live.getStringExtra("video"));
    }
}
