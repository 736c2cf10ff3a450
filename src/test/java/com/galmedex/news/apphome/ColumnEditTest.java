/*
 * Tests the home column editor against the served data. Logged out, tapping the editor button
 * shows a toast and opens login. Logged in as u1001, the editor lists four own columns and two
 * others; one own column is swapped for another and the choice is saved. The saved order must then
 * be in the server's userColumns and become the home pager's titles. setUp waits for the four
 * default tabs and empties the started-activity queue. tearDown removes u1001's saved entry so the
 * other tests see the default columns.
 */
package com.galmedex.news.apphome;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.AppHost;
import com.galmedex.news.appmine.activity.LoginActivity;
import com.galmedex.news.apphome.activity.EditingClassificationActivity;
import com.galmedex.news.wenshui.MainActivity;
import com.google.gson.JsonArray;
import com.lk.robin.commonlibrary.config.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.galmedex.news.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColumnEditTest {

    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() {
        AppHost.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findFragmentByTag returns null if nothing is under this tag, and then getView() below
        // throws; the cast fails if another type is there.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("Frag_0");
        pager = home.getView().findViewById(R.id.view_pager);
        // The wait is 10000 ms because the tabs come from a server request; four pages is the
        // served default.
        AppHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4, 10000);
        // The start's permission request is not what these tests look at.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    @After
    public void tearDown() {
        // Gson's JsonObject.remove returns null for an absent key, so this is harmless after the
        // logged-out test, which stores nothing.
        AppHost.server().data().getAsJsonObject("userColumns").remove("u1001");
    }

    /**
     * Robolectric does not lay out a RecyclerView by itself, and findViewHolderForAdapterPosition
     * returns null for rows without views. Measuring exactly 720x800 and laying out creates
     * holders for the rows that fit. It is called again after each change, so positions are read
     * from a fresh layout.
     */
    private static RecyclerView grid(EditingClassificationActivity editor, int id) {
        RecyclerView grid = editor.findViewById(id);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 800);
        return grid;
    }

    @Test
    public void editingColumnsNeedsLogin() {
        click(main.findViewById(R.id.im_fen_lei));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // If no activity was started, getNextStartedActivity returns null and this line throws, so
        // the test requires that login was opened.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedColumnChoiceBecomesTheHomeTabs() {
        // u1001 is the key that the server's userColumns and tearDown use.
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
        click(main.findViewById(R.id.im_fen_lei));
        // Waits for the start instead of popping at once, because the editor is opened through the
        // looper rather than synchronously within the tap.
        AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditingClassificationActivity.class.getName(), opened.getComponent().getClassName());
        EditingClassificationActivity editor = Robolectric.buildActivity(EditingClassificationActivity.class, opened).setup().get();
        // Four own columns, the same four as the home tabs.
        AppHost.await(() -> grid(editor, R.id.recycler_view_wd_fl).getAdapter().getItemCount() == 4, 5000);
        assertEquals(2, grid(editor, R.id.recycler_view_qt_fl).getAdapter().getItemCount());

        // The top button is tapped twice: first to enter editing, where a tap moves a row between
        // the grids, then again below to save.
        click(editor.findViewById(R.id.txt_top_btn));
        // 政务 (last of mine) goes, 生活 (second of the others) comes
        click(grid(editor, R.id.recycler_view_wd_fl).findViewHolderForAdapterPosition(3).itemView);
        click(grid(editor, R.id.recycler_view_qt_fl).findViewHolderForAdapterPosition(1).itemView);
        click(editor.findViewById(R.id.txt_top_btn));
        // The editor finishing is the sign that the save round trip is done.
        AppHost.await(editor::isFinishing, 5000);

        JsonArray saved = AppHost.server().data().getAsJsonObject("userColumns").getAsJsonArray("u1001");
        // The first three ids are kept in place, the removed last one is gone, and the added
        // column is appended as the fourth.
        assertEquals("[\"10010\",\"10011\",\"10012\",\"10015\"]", saved.toString());
        // The pager retitles asynchronously. titles comes from HomeFeedTest and is
        // package-private, which is why both classes share a package.
        AppHost.await(() -> HomeFeedTest.titles(pager).equals(Arrays.asList("推荐", "文水", "视频", "生活")), 5000);
        // Still four pages: one column left and one came in.
        assertTrue(pager.getAdapter().getCount() == 4);
    }
}
