/*
 * Exercises the service tab of the main screen under Robolectric. `setUp` builds `MainActivity`,
 * switches to the tab and waits until there is one module row for each entry of the stub server's
 * `serviceModules`. The tests find items by their displayed name. `press` lays out each module's
 * list, advances the clock past the tap throttle and clicks the matching item. `tap` does the
 * same, then lets queued work run for 300 ms. The tests check what each item opens, which items
 * need a login, and how the platform app is downloaded, installed and opened. They also check that
 * replies arriving after the screen is destroyed do nothing.
 */
package com.galmedex.news.appservice;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.news.AppHost;
import com.galmedex.news.apphome.activity.SpecialSubjectActivity;
import com.galmedex.news.appmine.activity.WebActivity;
import com.galmedex.news.appservice.activity.BrokeActivity;
import com.galmedex.news.appservice.activity.CommunityActivity;
import com.galmedex.news.appservice.activity.ReceiptActivity;
import com.galmedex.news.appservice.activity.TransportMapActivity;
import com.galmedex.news.appservice.fragment.ServiceFragment;
import com.galmedex.news.wenshui.MainActivity;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.config.BuildConfig;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.galmedex.news.AppHost.opened;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    /**
     * The controller is kept so the second test can destroy the screen mid-request. `main` and
     * `tab` are replaced when that test calls `setUp` again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        AppHost.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The bottom bar item is clicked only once it is shown, because the tab switch does not
        // happen before the screen has laid out its bar.
        AppHost.await(() -> main.findViewById(com.galmedex.news.wenshui.R.id.root_bar_live).isShown(), 5000);
        main.findViewById(com.galmedex.news.wenshui.R.id.root_bar_live).performClick();
        // Waiting for every module row, and not just the fragment's view, means that `press` never
        // searches a half-built list.
        AppHost.await(() -> service(main) != null && service(main).getView() != null
                && ((ViewGroup) service(main).getView().findViewById(R.id.ll_container)).getChildCount() == AppHost.server().data().getAsJsonArray("serviceModules").size(), 5000);
        tab = service(main).getView();
    }

    @After
    public void tearDown() {
        Account.logout(RuntimeEnvironment.getApplication());
        // Restores RxJava's default error handler, which the second test replaces to collect
        // errors.
        RxJavaPlugins.reset();
    }

    private static Fragment service(MainActivity main) {
        // Returns the first `ServiceFragment` the activity holds, or null while the tab has not
        // been added yet, which the wait in `setUp` relies on.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServiceFragment) {
                return fragment;
            }
        }
        return null;
    }

    /** Taps the module item with this name. */
    private void tap(String name) {
        press(name);
        // The condition never holds, so this wait lasts its full 300 ms. That gives the click's
        // work time to run before the test checks what opened.
        AppHost.await(() -> false, 300, true);
    }

    /** Taps the module item with this name and lets nothing run after the tap. */
    private void press(String name) {
        ViewGroup modules = tab.findViewById(R.id.ll_container);
        for (int m = 0; m < modules.getChildCount(); m++) {
            RecyclerView items = modules.getChildAt(m).findViewById(R.id.rv_module);
            // Only laid-out children exist to search, so each module list gets an exact 720 by 800
            // size. An item outside that area would not be found.
            items.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            items.layout(0, 0, 720, 800);
            for (int i = 0; i < items.getChildCount(); i++) {
                View item = items.getChildAt(i);
                if (name.equals(((TextView) item.findViewById(R.id.name)).getText().toString())) {
                    // the items take one tap per 200 ms of the clock
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    item.findViewById(R.id.ll_container).performClick();
                    return;
                }
            }
        }
        // No module has an item with this label, so the test fails with the name it was looking
        // for.
        throw new AssertionError("no item " + name);
    }

    @Test
    public void eachItemOpensWhatItsTypeSays() {
        assertEquals("文水县", ((TextView) tab.findViewById(R.id.tv_city)).getText().toString());
        // The tab header shows the county name and, once the weather reply arrives, the current
        // temperature.
        AppHost.await(() -> "3 °".equals(((TextView) tab.findViewById(R.id.tv_temperature_current)).getText().toString()), 5000);
        // Items of native types open their activities. Web items pass their page in the "url"
        // extra, and the special-subject item passes its "nativeId".
        tap("社区");
        opened(CommunityActivity.class);
        tap("报料");
        opened(BrokeActivity.class);
        tap("发票摇奖");
        opened(ReceiptActivity.class);
        tap("公交站");
        opened(TransportMapActivity.class);
        tap("文水政务");
        assertEquals("http://www.media.example/qgos-html/view/gov.html", opened(WebActivity.class).getStringExtra("url"));
        tap("乡村振兴");
        assertEquals("s-1", opened(SpecialSubjectActivity.class).getStringExtra("nativeId"));

        // The mall item needs a login: first it raises a toast, and after `Account.login` its url
        // carries the user's id, token, picture, name and phone as query parameters.
        tap("积分商城");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
        tap("积分商城");
        assertEquals("http://www.media.example/qgos-html/view/mall.html?userId=u1001&token=token-u1001&userPic=&userName=文水读者&phone=13800000001",
                opened(WebActivity.class).getStringExtra("url"));

        // With `checkActivities(true)`, starting an intent that no registered activity resolves
        // throws. The payment item therefore meets a missing app and answers with its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap("生活缴费");
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlatformAppIsDownloadedWhenAbsentAndOpenedWithItsAccountWhenPresent() throws IOException {
        // Storage permissions let the download write the package to external storage without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap("扶贫平台");
        File apk = new File(BuildConfig.EXTRENAL_FILEPATH_APK, "fp.apk");
        byte[] release = AppHost.server().release("/authApi/feign/download");
        // Waits until the file has the served length, then compares every byte with what the
        // server's download path returns.
        AppHost.await(() -> apk.length() == release.length, 10000);
        assertArrayEquals(release, Files.readAllBytes(apk.toPath()));
        // Installing other apps is not allowed yet: once the user allows it in the settings
        // screen and comes back, the package goes to the installer.
        AppHost.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // The settings screen is answered with `RESULT_CANCELED`. The installer intent follows all
        // the same, because package installs have been allowed in the meantime.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());

        IntentFilter fupin = new IntentFilter(Intent.ACTION_VIEW);
        fupin.addDataScheme("fupin");
        fupin.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName platform = new ComponentName("cn.example.fupin", "cn.example.fupin.LoginActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(platform);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(platform, fupin);
        // u1002 has no platform account on the server, so the item shows the not-configured toast
        // and opens nothing.
        Account.login("token-u1002", "u1002", "13800000002", "文水网友", "", "男", "", "", "", "", "", "", "");
        tap("扶贫平台");
        AppHost.await(() -> "未配置扶贫账号！".equals(ShadowToast.getTextOfLatestToast()), 5000);

        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
        tap("扶贫平台");
        AppHost.await(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return started != null && started.getData() != null && "fupin".equals(started.getData().getScheme());
        }, 5000);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // For u1001 the platform is opened with a "fupin" URI whose `userId` query parameter is
        // that user's platform account id.
        assertEquals("fp-wenshui-1001", open.getData().getQueryParameter("userId"));

        // Replies that come after the screen is gone open nothing and fail nothing: the
        // platform's account, then, with the platform gone, a download and a reload of the tab
        // for another user.
        press("扶贫平台");
        // The screen is destroyed right after the press, before the account reply arrives. The 500
        // ms wait then delivers that reply to a dead screen.
        controller.pause().stop().destroy();
        AppHost.await(() -> false, 500, true);
        // A fresh `MainActivity` for the second case; `setUp` reassigns `controller`, `main` and
        // `tab`.
        setUp();
        // With the platform removed and the old file deleted, the next press takes the download
        // path again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(platform);
        apk.delete();
        List<Throwable> errors = new ArrayList<>();
        // RxJava errors that no subscriber handles are collected here, so any failure from the
        // late replies shows up in the final assert.
        RxJavaPlugins.setErrorHandler(errors::add);
        press("扶贫平台");
        // Switching user reloads the tab, and destroying the screen right away leaves both the
        // download and the reload replying to a dead screen. The download still completes its
        // file.
        Account.login("token-u1002", "u1002", "13800000002", "文水网友", "", "男", "", "", "", "", "", "", "");
        controller.pause().stop().destroy();
        AppHost.await(() -> apk.length() == release.length, 10000);
        AppHost.await(() -> false, 500, true);
        assertEquals(Collections.emptyList(), errors);
    }
}
