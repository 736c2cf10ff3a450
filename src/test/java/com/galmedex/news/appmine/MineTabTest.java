/*
 * Walks the "mine" tab and the screens it opens. It checks that the text size chosen in settings
 * becomes the story page's zoom and that a page's script bridge leads to a camera permission
 * request. It also covers logging in and changing the password against the stub server, calling an
 * anchor once an IM token exists, and clearing the cache, the about screen and the update check.
 * `mineTab` builds `MainActivity`, waits for the bar, taps the mine entry and waits for
 * `MineFragment`'s view. `opened` then rebuilds whichever screen the app started from the intent
 * `AppHost` gives for it.
 */
package com.galmedex.news.appmine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.news.appmine.activity.AboutUsActivity;
import com.galmedex.news.appmine.activity.AccountLoginActivity;
import com.galmedex.news.appmine.activity.AccountResetPasswordActivity;
import com.galmedex.news.appmine.activity.MineAnchorActivity;
import com.galmedex.news.appmine.fragment.MineFragment;
import com.galmedex.news.wenshui.MainActivity;
import com.google.gson.JsonObject;
import com.lk.robin.commonlibrary.config.Account;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import android.content.Intent;
import android.webkit.WebView;

import com.galmedex.news.AppHost;
import com.galmedex.news.apphome.activity.HomeInformationActivity;
import com.galmedex.news.appmine.activity.MineTextSettingActivity;
import com.lk.robin.commonlibrary.support.video.VideoWebActivity;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    @Test
    public void theChosenTextSizeIsKeptAndUsedByTheStoryScreen() {
        MineTextSettingActivity setting = Robolectric.buildActivity(MineTextSettingActivity.class).setup().get();
        IndicatorSeekBar seekBar = setting.findViewById(R.id.textSeekBar);
        // The seek bar is expected to start at 40 on a fresh setting.
        assertEquals(40, seekBar.getProgress());
        // Saving a progress of 120 is expected to reach the story screen as a text zoom of 130.
        seekBar.setProgress(120f);
        // Going back stores the choice and restarts `MainActivity`, as the following check shows.
        setting.onBackPressed();
        assertEquals(com.galmedex.news.wenshui.MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Intent story = new Intent(RuntimeEnvironment.getApplication(), HomeInformationActivity.class)
                .putExtra("id", "n10010-01").putExtra("classId", "");
        HomeInformationActivity detail = Robolectric.buildActivity(HomeInformationActivity.class, story).setup().get();
        WebView page = detail.findViewById(com.galmedex.news.apphome.R.id.web_view);
        assertEquals(130, page.getSettings().getTextZoom());
    }

    @Test
    public void aPageAsksForAVideoCallThroughTheBridge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoWebActivity.class)
                .putExtra("url", "http://www.news-portal.example/call.html").putExtra("isRefreshTitle", false);
        VideoWebActivity web = Robolectric.buildActivity(VideoWebActivity.class, intent).setup().get();
        WebView page = web.findViewById(com.lk.robin.commonlibrary.R.id.webView);
        assertEquals("http://www.news-portal.example/call.html", shadowOf(page).getLastLoadedUrl());

        // The bridge is fetched under the name the page's script uses. Its `call(String, String)`
        // is then invoked reflectively, with `setAccessible` in case the class is not public, just
        // as a page message would arrive.
        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        try {
            java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
            call.setAccessible(true);
            // The payload names the method `callVideo` and passes a data object with an id, plus
            // the callback stub `cb1` the bridge answers to.
            call.invoke(bridge, "callVideo", "{\"data\":{\"id\":\"B12\"},\"_dscbstub\":\"cb1\"}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The permission request can arrive after the bridge call returns, so the test polls for
        // up to 2 seconds before reading it.
        AppHost.await(() -> shadowOf(web).getLastRequestedPermission() != null, 2000);
        assertTrue(java.util.Arrays.asList(shadowOf(web).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }

    private static View mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom bar entry has to be shown before a click on it is handled. The fragment and
        // its view are also created only after the click, hence the two waits.
        AppHost.await(() -> main.findViewById(com.galmedex.news.wenshui.R.id.root_bar_mine).isShown(), 5000);
        main.findViewById(com.galmedex.news.wenshui.R.id.root_bar_mine).performClick();
        AppHost.await(() -> mine(main) != null && mine(main).getView() != null, 5000);
        return mine(main).getView();
    }

    /**
     * Returns null until a `MineFragment` has been added, so it can be polled from inside `await`.
     */
    private static Fragment mine(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T opened(Class<T> type) {
        // Builds and sets up the screen from the intent `AppHost.opened` returns for that type.
        // This carries whatever extras were used to start it.
        return Robolectric.buildActivity(type, AppHost.opened(type)).setup().get();
    }

    @Test
    public void theMineTabShowsTheUserAfterLoginAndChangesThePassword() {
        View tab = mineTab();
        assertEquals("未登录", text(tab, R.id.name));
        tab.findViewById(R.id.rl_head).performClick();
        AccountLoginActivity login = opened(AccountLoginActivity.class);
        // `txt_2` is tapped before the fields are filled, and idling lets what that tap posts run
        // first.
        login.findViewById(R.id.txt_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        login.findViewById(R.id.txt_btn).performClick();
        // The name and the video row update asynchronously after the login request, and both must
        // be in place before the menu is checked.
        AppHost.await(() -> text(tab, R.id.name).equals("文水读者") && tab.findViewById(R.id.ll_video).getVisibility() == View.VISIBLE, 5000);
        assertEquals("修改密码", text(tab, R.id.txt_user_pwd));

        // This is the live server record, which the password change edits in place. The `finally`
        // block puts the old password back so later logins with it still work.
        JsonObject user = AppHost.server().data().getAsJsonArray("users").get(0).getAsJsonObject();
        try {
            tab.findViewById(R.id.ll_pwd).performClick();
            AccountResetPasswordActivity reset = opened(AccountResetPasswordActivity.class);
            reset.findViewById(R.id.txt_btn_get_code).performClick();
            // The code exists only once the server has handled the request for that number, so the
            // test waits for it before typing it in.
            AppHost.await(() -> AppHost.server().smsCode("13800000001") != null, 5000);
            ((EditText) reset.findViewById(R.id.edit_code)).setText(AppHost.server().smsCode("13800000001"));
            ((EditText) reset.findViewById(R.id.edit_old_pwd)).setText("123456");
            ((EditText) reset.findViewById(R.id.edit_new_pwd)).setText("wenshui2026");
            reset.findViewById(R.id.txt_btn).performClick();
            AppHost.await(reset::isFinishing, 5000);
            assertEquals("wenshui2026", user.get("password").getAsString());
            // A successful change also ends the session, so the tab falls back to the logged-out
            // name.
            assertEquals("未登录", text(tab, R.id.name));
        } finally {
            user.addProperty("password", "123456");
        }
    }

    @Test
    public void anAnchorIsCalledOnceTheCallServiceIsConnected() {
        // This login leaves the eleventh argument empty. Tapping an anchor is then expected to
        // report that the call service is not connected.
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
        View tab = mineTab();
        AppHost.await(() -> tab.findViewById(R.id.ll_video).getVisibility() == View.VISIBLE, 5000);
        tab.findViewById(R.id.ll_video).performClick();
        MineAnchorActivity anchors = opened(MineAnchorActivity.class);
        RecyclerView list = anchors.findViewById(R.id.rv_mine_broke);
        AppHost.await(() -> list.getAdapter().getItemCount() == 2, 5000);
        // An exact 1000 px height lays out and binds both anchor rows, so row 0 has a holder to
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("视频通话服务未连接", ShadowToast.getTextOfLatestToast());

        // The same login, now with an IM token in the eleventh argument, lets the identical tap
        // proceed to calling the anchor.
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "im-token-u1001", "", "");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("正在呼叫 B12", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheEmptiesItsFolderAndAboutShowsTheVersion() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "story.html");
        // 2048 bytes in the cache folder appear as "2.00KB", that is 2048 / 1024 = 2 with two
        // decimals. This holds only if nothing else is cached.
        Files.write(cached.toPath(), new byte[2048]);
        View tab = mineTab();
        assertEquals("2.00KB", text(tab, R.id.tv_cache));
        tab.findViewById(R.id.ll_clear_cache).performClick();
        // Clearing asks first. The positive button confirms, and idling runs the deletion before
        // the size is read again as "0B".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0B", text(tab, R.id.tv_cache));
        assertFalse(cached.exists());

        tab.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity about = opened(AboutUsActivity.class);
        assertEquals("智荟文水", text(about.getWindow().getDecorView(), R.id.txt_app_name));
        assertEquals("版本 1.0.0", text(about.getWindow().getDecorView(), R.id.txt_version_name));
    }

    @Test
    public void checkingForUpdatesWithTheNewestInstalledSaysItIsUpToDate() {
        View tab = mineTab();
        tab.findViewById(R.id.ll_update).performClick();
        // The check's answer is a toast, so the test waits for that text rather than reading it at
        // once.
        AppHost.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
