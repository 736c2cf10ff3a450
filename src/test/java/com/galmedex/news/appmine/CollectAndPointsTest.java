/*
 * Checks the reader's collected stories and the points screen against the stub server, signed in
 * as u1001 from setUp. Stories are collected by clicking on real detail screens. The collect list
 * is then read back from the SwipeRecyclerView and from the server's "collects" data. The list is
 * cleared in tearDown, because that data is shared. Before asserting on an intent from a click,
 * tests empty the started-activity queue with drainStarted, so nextStarted returns that click's
 * intent and not one from an earlier step.
 */
package com.galmedex.news.appmine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.news.AppHost;
import com.galmedex.news.appmine.activity.LoginActivity;
import com.galmedex.news.appmine.activity.MineCollectActivity;
import com.galmedex.news.appmine.activity.MineUserIntegralActivity;
import com.galmedex.news.apphome.activity.HomeInformationActivity;
import com.galmedex.news.apphome.activity.HomeVideoRoomActivity;
import com.galmedex.news.apphome.activity.PictureInfoNewsActivity;
import com.galmedex.news.appservice.activity.BrokeDetailActivity;
import com.galmedex.news.wenshui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lk.robin.commonlibrary.config.Account;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.galmedex.news.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectAndPointsTest {

    @Before
    public void setUp() {
        AppHost.server();
        // Signs in u1001 directly through Account with a token and profile values, with no login
        // screen involved.
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
    }

    @After
    public void tearDown() {
        // Puts back an empty collect list for u1001 so collects made in one test do not show up in
        // the next.
        AppHost.server().data().getAsJsonObject("collects").add("u1001", new JsonArray());
        Account.logout(RuntimeEnvironment.getApplication());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Pops intents until the queue returns null, leaving it empty.
     */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Collects the story on its detail screen, as a reader does. */
    private static void collectOnDetail(String id) {
        // The detail screen needs an "id" extra for the story; "classId" is passed as an empty
        // string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeInformationActivity.class)
                .putExtra("id", id).putExtra("classId", "");
        HomeInformationActivity detail = Robolectric.buildActivity(HomeInformationActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.txt_news_title);
        // Waits for the title to load before clicking collect, so the click acts on a loaded
        // story. The selected state then shows that the server accepted the collect.
        AppHost.await(() -> title.getText().length() > 0, 5000);
        View collect = detail.findViewById(R.id.ic_comment_sc);
        click(collect);
        AppHost.await(collect::isSelected, 5000);
    }

    private static String rowTitle(RecyclerView list, int row) {
        // Uses the child index as the row index, which holds only while every row is laid out from
        // the top, as in these short lists.
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void collectedStoriesAreListedCancelledAndOpened() {
        collectOnDetail("n10010-01");
        collectOnDetail("n10010-03");
        drainStarted();

        MineCollectActivity mine = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        SwipeRecyclerView list = mine.findViewById(R.id.rv_mine_collect);
        AppHost.await(() -> list.getChildCount() == 2, 5000);
        // Rows are newest first. n10010-01 and then n10010-03 were collected, so row 0 is the
        // later story and row 1 is the earlier one.
        assertEquals("汾河湿地迎来越冬候鸟", rowTitle(list, 0));
        assertEquals("文水县冬季旅游节开幕", rowTitle(list, 1));

        // The row's swipe menu holds the delete item.
        ViewGroup menu = list.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        // The first child of the swipe menu is the delete item. Deleting row 0 removes n10010-03,
        // so the server keeps only n10010-01, with classId "1".
        click(menu.getChildAt(0));
        AppHost.await(() -> list.getChildCount() == 1, 5000);
        assertEquals("文水县冬季旅游节开幕", rowTitle(list, 0));
        assertEquals("[{\"classId\":\"1\",\"domainId\":\"n10010-01\"}]", AppHost.server().data().getAsJsonObject("collects").getAsJsonArray("u1001").toString());

        // Clicking the remaining row opens the news detail with that story's id as the "id" extra.
        click(list.getChildAt(0));
        Intent opened = nextStarted();
        assertEquals(HomeInformationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("n10010-01", opened.getStringExtra("id"));
    }

    @Test
    public void aCollectedTipOffOpensItsDetailWhereUncollectingTakesItOffTheList() {
        // u1002's collects already hold one tip-off in the stub data. It replaces u1001 here, and
        // drainStarted clears any intents left over from that switch.
        Account.login("token-u1002", "u1002", "13800000002", "文水网友", "", "", "", "", "", "", "", "", "");
        drainStarted();
        MineCollectActivity mine = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        SwipeRecyclerView list = mine.findViewById(R.id.rv_mine_collect);
        AppHost.await(() -> list.getChildCount() == 1, 5000);
        assertEquals("农贸市场门口早上堵车严重，建议增加引导。", rowTitle(list, 0));

        click(list.getChildAt(0));
        // The tip-off detail is built from the intent that AppHost.opened returns for
        // BrokeDetailActivity.
        BrokeDetailActivity detail = Robolectric.buildActivity(BrokeDetailActivity.class, AppHost.opened(BrokeDetailActivity.class)).setup().get();
        TextView content = detail.findViewById(com.galmedex.news.appservice.R.id.tv_content_info);
        AppHost.await(() -> content.getText().toString().equals("农贸市场门口早上堵车严重，建议增加引导。"), 5000);
        click(detail.findViewById(com.galmedex.news.appservice.R.id.iv_more));
        // The share dialog is added under the activity's class name as its tag; its collect item
        // toggles the collect off.
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(BrokeDetailActivity.class.getName());
        click(share.getView().findViewById(com.lk.robin.commonlibrary.R.id.share_shou_chang));
        AppHost.await(() -> AppHost.server().data().getAsJsonObject("collects").getAsJsonArray("u1002").size() == 0, 5000);

        SmartRefreshLayout refresh = mine.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // After a refresh returns an empty list, the screen hides the list and shows the
        // empty-content text.
        AppHost.await(() -> list.getVisibility() == View.GONE && !refresh.isRefreshing(), 5000);
        assertEquals("暂无内容", ((TextView) mine.findViewById(R.id.txt_bc_empty_content)).getText().toString());
    }

    @Test
    public void aVideoStoryIsCollectedAndUncollected() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeVideoRoomActivity.class)
                .putExtra("id", "n10010-09").putExtra("video", "http://static.media.example/live/lianhuan.m3u8");
        HomeVideoRoomActivity story = Robolectric.buildActivity(HomeVideoRoomActivity.class, intent).setup().get();
        TextView title = story.findViewById(R.id.txt_news_title);
        AppHost.await(() -> title.getText().length() > 0, 5000);
        View collect = story.findViewById(R.id.ic_comment_sc);
        click(collect);
        // Clicking the same view a second time uncollects. The test waits for the view to lose its
        // selected state, and then the server list for u1001 is empty.
        AppHost.await(collect::isSelected, 5000);
        click(collect);
        AppHost.await(() -> !collect.isSelected(), 5000);
        assertEquals("[]", AppHost.server().data().getAsJsonObject("collects").getAsJsonArray("u1001").toString());
    }

    @Test
    public void aPictureStoryCollectedOnItsPageShowsAsCollectedInTheShareDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureInfoNewsActivity.class).putExtra("id", "n10010-05");
        PictureInfoNewsActivity story = Robolectric.buildActivity(PictureInfoNewsActivity.class, intent).setup().get();
        TextView count = story.findViewById(R.id.txt_count);
        // The image count text filling in marks the picture story as loaded.
        AppHost.await(() -> count.getText().length() > 0, 5000);
        View collect = story.findViewById(R.id.ic_cellect);
        click(collect);
        AppHost.await(collect::isSelected, 5000);
        click(story.findViewById(R.id.im_share));
        DialogFragment share = (DialogFragment) story.getSupportFragmentManager().findFragmentByTag("Pic_dialog");
        ImageView icon = share.getDialog().findViewById(R.id.image_share);
        // Reads which resource the icon's drawable came from; the entry name ending in collect_on
        // shows that the dialog reflects the collected state.
        int shown = shadowOf(icon.getDrawable()).getCreatedFromResId();
        assertTrue(icon.getResources().getResourceEntryName(shown).endsWith("collect_on"));
    }

    @Test
    public void cancellingTheLastCollectShowsTheEmptyList() {
        collectOnDetail("n10010-01");
        MineCollectActivity mine = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        SwipeRecyclerView list = mine.findViewById(R.id.rv_mine_collect);
        AppHost.await(() -> list.getChildCount() == 1, 5000);
        click(((ViewGroup) list.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0));
        // The success toast arrives after the server confirms. By then the adapter is empty and
        // the empty-content text is shown.
        AppHost.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("暂无内容", ((TextView) mine.findViewById(R.id.txt_bc_empty_content)).getText().toString());
    }

    @Test
    public void loadingMoreAppendsTheNextPage() {
        // Seeds 12 collects, n10010-11 to n10010-22, so the list spans two pages.
        JsonArray collects = new JsonArray();
        for (int i = 11; i <= 22; i++) {
            JsonObject collect = new JsonObject();
            collect.addProperty("classId", "1");
            collect.addProperty("domainId", "n10010-" + i);
            collects.add(collect);
        }
        AppHost.server().data().getAsJsonObject("collects").add("u1001", collects);
        MineCollectActivity mine = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        SwipeRecyclerView list = mine.findViewById(R.id.rv_mine_collect);
        // The first page shows 10 of the 12 collects; loading more appends the remaining 2 for 12
        // in all. A refresh then reloads from the start, back to 10.
        AppHost.await(() -> list.getAdapter().getItemCount() == 10, 5000);
        SmartRefreshLayout refresh = mine.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        AppHost.await(() -> list.getAdapter().getItemCount() == 12 && !refresh.isLoading(), 5000);
        refresh.autoRefresh();
        AppHost.await(() -> !refresh.isRefreshing(), 5000);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void pointsShowTasksThenTheDetail() {
        MineUserIntegralActivity points = Robolectric.buildActivity(MineUserIntegralActivity.class).setup().get();
        TextView title = points.findViewById(R.id.txt_title);
        TextView total = points.findViewById(R.id.txt_jf_all_count);
        RecyclerView tasks = points.findViewById(R.id.rv_day);
        // Four task rows are laid out; the total of 22 and the task texts come from the stub
        // server.
        AppHost.await(() -> tasks.getChildCount() == 4, 5000);
        assertEquals("我的积分", title.getText().toString());
        assertEquals("22", total.getText().toString());
        View read = tasks.getChildAt(1);
        assertEquals("阅读新闻", ((TextView) read.findViewById(R.id.tv_name)).getText().toString());
        // Row 1 shows a count of 0 out of a limit of 5, and a reward of 2 points for each read.
        assertEquals("已完成0/5次", ((TextView) read.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("+2/次", ((TextView) read.findViewById(R.id.tv_prize)).getText().toString());
        // Signing in has no button to go to (jumpFlag 0).
        assertEquals(View.INVISIBLE, tasks.getChildAt(0).findViewById(R.id.tv_finish).getVisibility());

        drainStarted();
        // The read task's button opens MainActivity with jumpKey 1. getIntExtra defaults to 0, so
        // a missing extra fails the assert.
        click(read.findViewById(R.id.tv_finish));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("jumpKey", 0));

        // The points detail opens inside the same activity: the title changes, the right-hand
        // title is hidden, and a second list loads 5 records.
        click(points.findViewById(R.id.txt_jf_mx));
        RecyclerView records = points.findViewById(R.id.rv);
        AppHost.await(() -> records.getAdapter().getItemCount() == 5, 5000);
        assertEquals("积分明细", title.getText().toString());
        assertEquals(View.INVISIBLE, points.findViewById(R.id.txt_right_title).getVisibility());
        View newest = records.getChildAt(0);
        assertEquals("每日签到", ((TextView) newest.findViewById(R.id.tv_detail)).getText().toString());
        assertEquals("+5", ((TextView) newest.findViewById(R.id.tv_num)).getText().toString());
        // Spent points show with a minus sign, as in the second record.
        assertEquals("-10", ((TextView) records.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());

        // Back from the detail returns to the task view instead of finishing the activity.
        click(points.findViewById(R.id.ic_back));
        assertEquals("我的积分", title.getText().toString());
        assertFalse(points.isFinishing());
    }

    @Test
    public void pointsWithoutLoginOpenTheLogin() {
        // setUp signed in, so the test logs out first. The toast and the login intent are produced
        // during setup, so they are checked with no wait.
        Account.logout(RuntimeEnvironment.getApplication());
        drainStarted();
        Robolectric.buildActivity(MineUserIntegralActivity.class).setup();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
