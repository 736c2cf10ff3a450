/*
 * Covers the community screens under Robolectric. The tabs are the user's communities. Each
 * community's page holds a pager of content classes, and each class shows a dynamics list with
 * load-more paging and an empty view. The tests also post a dynamic with a picture and then like
 * and comment on it, refuse a post without text, gate posting behind login, and edit the community
 * choice. The helpers walk from the activity to the fragment in the container, then the pager
 * adapter, the class page and its list. Each returns null or 0 while a step is missing, so all of
 * them can be polled inside `AppHost.await`.
 */
package com.galmedex.news.appservice;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.AppHost;
import com.galmedex.news.appmine.activity.LoginActivity;
import com.galmedex.news.appservice.activity.CommunityActivity;
import com.galmedex.news.appservice.activity.CommunityAddActivity;
import com.galmedex.news.appservice.activity.CommunityDetailActivity;
import com.galmedex.news.appservice.activity.EditCommunityClassifyActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.support.BaseFragmentPagerAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

import static com.galmedex.news.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    /** u1001's dynamics (with their likes and comments) and choice of communities are this test's own. */
    @After
    public void tearDown() {
        AppHost.removePostsOf("u1001", "dynamics");
        // Dropping the user's entry means the next test starts from whatever community choice the
        // server gives without one.
        server.data().getAsJsonObject("userCommunities").remove("u1001");
        Account.logout(app);
    }

    private static void login() {
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int count(RecyclerView list) {
        // A list or adapter that does not exist yet counts as 0, so waits can poll before the page
        // is built.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at position of the list. */
    private static View item(RecyclerView recycler, int position) {
        // A 20000 px exact height lays out and binds every row of a page, including row 11 after
        // loading more. Rows outside the laid-out area would have no holder to return.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the row at position of the list. */
    private static View row(RecyclerView recycler, int position, int id) {
        return item(recycler, position).findViewById(id);
    }

    private static String tabs(TabLayout tabs) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The names are joined with commas and no leading one, so three tabs read "a,b,c".
            names.append(i == 0 ? "" : ",").append(tabs.getTabAt(i).getText());
        }
        return names.toString();
    }

    /** The shown community's page. */
    private static View mainPage(CommunityActivity activity) {
        // Returns null until a fragment has been attached to the container.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_community_container);
        return page == null ? null : page.getView();
    }

    /** The page of the content class at position on the shown community's page, once it is there. */
    private static View classPage(CommunityActivity activity, int position) {
        View page = mainPage(activity);
        if (page == null) {
            return null;
        }
        BaseFragmentPagerAdapter adapter = (BaseFragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_content)).getAdapter();
        // Returns null while the pager has too few pages, for example a count of 2 with position
        // 2, or while the class fragment has no view yet.
        return adapter == null || adapter.getCount() <= position ? null : adapter.getItem(position).getView();
    }

    /** The dynamics list of the content class at position, once it is there. */
    private static RecyclerView dynamics(CommunityActivity activity, int position) {
        View page = classPage(activity, position);
        return page == null ? null : page.findViewById(R.id.rv_broke);
    }

    private CommunityActivity openCommunities() {
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        // The screen counts as open only once the first class's list has rows.
        AppHost.await(() -> count(dynamics(activity, 0)) > 0, 5000);
        return activity;
    }

    @Test
    public void theUsersCommunitiesAreTabsWithEachOnesDynamicsPagedFromTheServer() {
        CommunityActivity activity = openCommunities();
        assertEquals("凤城镇,开栅镇,孝义镇", tabs(activity.findViewById(R.id.tab_community)));
        View page = mainPage(activity);
        // The publish count arrives separately from the list, so the test waits for it.
        AppHost.await(() -> text(page.findViewById(R.id.tv_publish_num)).equals("14"), 5000);
        assertEquals("凤城镇", text(page.findViewById(R.id.tv_nickname)));
        assertEquals("简介：县城所在地，街坊邻里的事在这里说。", text(page.findViewById(R.id.tv_desc)));
        assertEquals("邻里互助,生活分享,活动通知", tabs(page.findViewById(R.id.tab)));

        RecyclerView list = dynamics(activity, 0);
        // The first page holds 10 rows. The load-more below brings the total to 12, so the second
        // page has 2.
        assertEquals(10, count(list));
        assertEquals("谁家丢了一只黄色的小狗？在胜利街菜市场门口，已经带回家了，请失主联系。", text(row(list, 0, R.id.tv_content_info)));
        assertEquals(View.VISIBLE, row(list, 0, R.id.iv_single_img).getVisibility());
        assertEquals(3, count((RecyclerView) row(list, 2, R.id.rv_imagelist)));
        assertEquals(View.VISIBLE, row(list, 5, R.id.rl_vedio_layout).getVisibility());
        // A row whose video was started shows its cover and play button again when it is bound
        // to a video anew, as a reused row is.
        RecyclerView.ViewHolder video = list.findViewHolderForAdapterPosition(5);
        video.itemView.findViewById(R.id.iv_video_play).performClick();
        assertEquals(View.INVISIBLE, video.itemView.findViewById(R.id.iv_video_play).getVisibility());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(video, 5);
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.iv_video_play).getVisibility());
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.iv_video_img).getVisibility());
        ((SmartRefreshLayout) classPage(activity, 0).findViewById(R.id.refreshLayout)).autoLoadMore();
        AppHost.await(() -> count(list) == 12, 5000);
        assertEquals("求助：电动车充电桩在哪里有？", text(row(list, 11, R.id.tv_content_info)));

        // A class without dynamics shows the empty view.
        ((ViewPager) page.findViewById(R.id.vp_content)).setCurrentItem(2);
        AppHost.await(() -> classPage(activity, 2) != null
                && classPage(activity, 2).findViewById(R.id.root_empty).getVisibility() == View.VISIBLE, 5000);
        assertEquals(0, count(dynamics(activity, 2)));

        ((TabLayout) activity.findViewById(R.id.tab_community)).getTabAt(1).select();
        // Selecting another community replaces the container's fragment. The wait requires a
        // different page object whose first list has that community's single row.
        AppHost.await(() -> mainPage(activity) != page && count(dynamics(activity, 0)) == 1, 5000);
        assertEquals("开栅中学门口早上堵车，家长们错开时间接送吧。", text(row(dynamics(activity, 0), 0, R.id.tv_content_info)));
        AppHost.await(() -> text(mainPage(activity).findViewById(R.id.tv_nickname)).equals("开栅镇"), 5000);
    }

    @Test
    public void aLoggedInUserPostsADynamicWithAPictureThenLikesAndCommentsOnIt() throws IOException {
        login();
        CommunityActivity activity = openCommunities();
        click(activity.findViewById(R.id.iv_community_add));
        // The add screen is started for a result. This intent builds it here and later carries the
        // result back.
        Intent addIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        CommunityAddActivity add = Robolectric.buildActivity(CommunityAddActivity.class, addIntent).setup().get();
        // The post's address is preset to the community being shown.
        assertEquals("凤城镇", text(add.findViewById(R.id.tv_address)));
        ((EditText) add.findViewById(R.id.et_broke_input)).setText("东关街的早市今天开张了");

        click(add.findViewById(R.id.iv_choose_pic));
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "market.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setMimeType("image/png");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // One picked picture plus the add tile give 2 items.
        assertEquals(2, count(add.findViewById(R.id.rv_img_select)));

        click(add.findViewById(R.id.title_right));
        AppHost.await(add::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonArray stored = server.data().getAsJsonArray("dynamics");
        // New dynamics are appended, so the last one stored is this post.
        JsonObject dynamic = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("u1001", dynamic.get("userId").getAsString());
        assertEquals("m1", dynamic.get("communityId").getAsString());
        assertEquals("1101", dynamic.get("classId").getAsString());
        assertTrue(dynamic.getAsJsonArray("picUrls").get(0).getAsString().endsWith("-market.png"));

        // Returning the add screen's result through the original request makes the list reload. It
        // stays at one page of 10, with the new post first.
        shadowOf(activity).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        AppHost.await(() -> count(dynamics(activity, 0)) == 10
                && text(row(dynamics(activity, 0), 0, R.id.tv_content_info)).equals("东关街的早市今天开张了"), 5000);

        click(row(dynamics(activity, 0), 0, R.id.rl_broke_root));
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, detailIntent).setup().get();
        assertEquals("社区详情", text(detail.findViewById(R.id.title)));
        assertEquals("东关街的早市今天开张了", text(detail.findViewById(R.id.tv_content_info)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_single_img).getVisibility());
        // Before the like, `tv_support` reads 0. The like count checked after the tap is shown by
        // `tv_broke_support`.
        assertEquals("0", text(detail.findViewById(R.id.tv_support)));

        click(detail.findViewById(R.id.iv_support));
        AppHost.await(() -> text(detail.findViewById(R.id.tv_broke_support)).equals("1"), 5000);
        // Likes are kept per dynamic id as a list of user ids, holding one entry for this user.
        assertEquals("[\"u1001\"]", server.data().getAsJsonObject("likes").getAsJsonArray(dynamic.get("id").getAsString()).toString());
        click(detail.findViewById(R.id.iv_broke_support));
        // A second tap is refused with a toast rather than sending another like.
        assertEquals("您已点过赞", ShadowToast.getTextOfLatestToast());

        EditText field = detail.findViewById(R.id.et_broke_comment);
        field.setText("几点收摊？");
        click(detail.findViewById(R.id.tv_send));
        AppHost.await(() -> text(detail.findViewById(R.id.tv_comment)).equals("1"), 5000);
        // After sending, the field is emptied and its hint is reset.
        assertEquals("", field.getText().toString());
        assertEquals("说两句...", field.getHint().toString());
        JsonArray comments = server.data().getAsJsonArray("comments");
        // The stored comment points at the dynamic through its `domainId`.
        assertEquals(dynamic.get("id"), comments.get(comments.size() - 1).getAsJsonObject().get("domainId"));
        click(detail.findViewById(R.id.iv_more));
        // The more button shows a fragment tagged with the detail activity's class name.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag(CommunityDetailActivity.class.getName()));
    }

    /** Text is required; nothing is sent without it. */
    @Test
    public void aDynamicWithoutTextIsRefused() {
        login();
        int before = server.data().getAsJsonArray("dynamics").size();
        CommunityAddActivity add = Robolectric.buildActivity(CommunityAddActivity.class).setup().get();
        click(add.findViewById(R.id.title_right));
        // The condition never holds, so this call only lets 500 ms pass. The test then checks that
        // no dynamic reached the server.
        AppHost.await(() -> false, 500, true);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.data().getAsJsonArray("dynamics").size());
    }

    @Test
    public void postingAsksForALoginFirst() {
        CommunityActivity activity = openCommunities();
        click(activity.findViewById(R.id.iv_community_add));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        login();
        // Logging in and firing the shared login callback by hand lets the deferred post action
        // continue and start the add screen for a result.
        AppApplication.loginInterface.onLogin(true);
        assertEquals(CommunityAddActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The fixed community stays; the others are added and removed, and the saved choice becomes the tabs. */
    @Test
    public void editingTheCommunitiesChangesTheTabs() {
        login();
        CommunityActivity activity = openCommunities();
        click(activity.findViewById(R.id.iv_community_edit));
        Intent editIntent = shadowOf(activity).getNextStartedActivity();
        EditCommunityClassifyActivity edit = Robolectric.buildActivity(EditCommunityClassifyActivity.class, editIntent).setup().get();
        RecyclerView mine = edit.findViewById(R.id.recycler_view_wd_fl);
        RecyclerView others = edit.findViewById(R.id.recycler_view_qt_fl);
        AppHost.await(() -> count(mine) == 3 && count(others) == 2, 5000);

        // The top button switches editing on here, and pressing it again saves.
        click(edit.findViewById(R.id.txt_top_btn));
        // In edit mode, tapping the first community does nothing since it is fixed. Tapping the
        // second removes it and tapping the first other one adds it, so the count stays 3 with the
        // fixed community still first.
        click(item(mine, 0));
        click(item(mine, 1));
        click(item(others, 0));
        assertEquals("凤城镇", text(row(mine, 0, R.id.txt_name)));
        assertEquals(3, count(mine));
        click(edit.findViewById(R.id.txt_top_btn));
        AppHost.await(edit::isFinishing, 5000);
        // The saved choice lists only the non-fixed communities. The tabs then show the fixed one
        // followed by these two.
        assertEquals("[\"m3\",\"m4\"]", server.data().getAsJsonObject("userCommunities").getAsJsonArray("u1001").toString());
        AppHost.await(() -> tabs(activity.findViewById(R.id.tab_community)).equals("凤城镇,孝义镇,刘胡兰镇"), 5000);
    }
}
