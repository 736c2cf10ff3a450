/*
 * Starts MainActivity in Robolectric and checks three things: the bottom bar loaded from the
 * server with its selection colours, a delayed location lookup after the activity is destroyed,
 * and the update offer and APK download when the server serves a newer version. The version test
 * adds a copy of the first served version with a higher number to the shared server data. It
 * removes that copy in a finally block, so other tests see the data unchanged.
 */
package com.galmedex.news.wenshui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmedex.news.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.update.DownloaderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    /**
     * The second child of a bar item is its title. Its colour marks the selected tab: #D81E06 when
     * selected, #666666 otherwise.
     */
    private static int titleColor(MainActivity activity, int slot) {
        LinearLayout item = activity.findViewById(slot);
        return ((TextView) item.getChildAt(1)).getCurrentTextColor();
    }

    @Test
    public void bottomBarComesFromServerAndTapSwitchesTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Account holds the bottom bar JSON cached from the server. Its label 视听 must then appear
        // on the radio item.
        AppHost.await(() -> Account.getBottomBarJson().contains("视听"), 5000);

        TextView video = (TextView) ((LinearLayout) activity.findViewById(R.id.root_bar_radio)).getChildAt(1);
        assertEquals("视听", video.getText().toString());
        assertEquals(Color.parseColor("#D81E06"), titleColor(activity, R.id.root_bar_home));
        assertEquals(Color.parseColor("#666666"), titleColor(activity, R.id.root_bar_radio));

        activity.findViewById(R.id.root_bar_radio).performClick();
        AppHost.await(() -> titleColor(activity, R.id.root_bar_radio) == Color.parseColor("#D81E06"), 2000);
        assertEquals(Color.parseColor("#666666"), titleColor(activity, R.id.root_bar_home));
        // The mine item stays shown after switching tabs.
        assertTrue(activity.findViewById(R.id.root_bar_mine).isShown());
    }

    @Test
    public void leavingBeforeTheDelayedLocationLookupLeavesItUndone() {
        // With a cached weather, the home tab looks the location up 3 s after it opens.
        Account.setAppWeather("{\"cw\":\"文水县 晴\",\"t\":\"3\",\"aq\":\"风力  2级\"}");
        // The activity is destroyed straight after setup. The test passes if running the delayed
        // lookup afterwards throws nothing.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Four seconds covers the 3 s delay plus 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void newerServedVersionOffersUpdateAndSameVersionDoesNot() throws IOException {
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.await(() -> Account.getBottomBarJson().length() > 0, 5000);
        // The condition never holds, so this call only lets up to 500 ms of app work run before
        // the dialogs are checked.
        AppHost.await(() -> false, 500, true);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // With the versions as served, no showing dialog may carry the version text.
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.txt_version) != null);
        }

        JsonArray versions = AppHost.server().data().getAsJsonArray("versions");
        // The copy keeps every other field of the first entry. Only appVersion changes, to 1.2.0,
        // so the download it offers is the APK released at /download/wenshui-1.0.0.apk.
        JsonObject newer = versions.get(0).getAsJsonObject().deepCopy();
        newer.addProperty("appVersion", "1.2.0");
        versions.add(newer);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            AppHost.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.txt_version) != null, 5000);
            TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.txt_version);
            assertEquals("1.2.0", version.getText().toString());

            ShadowDialog.getLatestDialog().findViewById(R.id.icon_update).performClick();
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // The update tap only starts the service intent. The test builds the service from that
            // intent and runs one start command itself.
            DownloaderService service = Robolectric.buildService(DownloaderService.class, download).create().startCommand(0, 1).get();
            // The service stops itself once the download is written, which may take up to 10 s.
            AppHost.await(() -> shadowOf(service).isStoppedBySelf(), 10000);
            File apk = new File(Factory.getCachePath(), "wx_new_version.apk");
            // The cached wx_new_version.apk must match the released file byte for byte.
            assertArrayEquals(AppHost.server().release("/download/wenshui-1.0.0.apk"), Files.readAllBytes(apk.toPath()));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // After the download, an activity is started with the APK MIME type to install it.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // Removes the added version even when an assertion fails, so later tests see the
            // original list.
            versions.remove(newer);
        }
    }
}
