package com.galmedex.news.appmine;

import android.Manifest;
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
        assertEquals(40, seekBar.getProgress());
        seekBar.setProgress(120f);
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

        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        try {
            java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
            call.setAccessible(true);
            call.invoke(bridge, "callVideo", "{\"data\":{\"id\":\"B12\"},\"_dscbstub\":\"cb1\"}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppHost.await(() -> shadowOf(web).getLastRequestedPermission() != null, 2000);
        assertTrue(java.util.Arrays.asList(shadowOf(web).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }
}
