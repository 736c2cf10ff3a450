/*
 * Drives the launch screen through its paths: the first-run guide, the served splash ad with its
 * skip countdown, and going straight to MainActivity when there is no usable ad. setUp reads the
 * first ad from the server's data, a test may overwrite its enabled or adImg property, and
 * tearDown writes both back. Later-run tests set the first-run flag to false before building the
 * activity so the guide is skipped, and success is judged by which class the next started intent
 * names.
 */
package com.galmedex.news.wenshui;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.AppHost;
import com.galmedex.news.appmine.activity.WebActivity;
import com.google.gson.JsonObject;
import com.lk.robin.commonlibrary.tools.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The live ad object from the server data, so changes made here are what StartActivity is
     * served.
     */
    private JsonObject ad;
    private String adImg;

    @Before
    public void setUp() {
        ad = AppHost.server().data().getAsJsonArray("ads").get(0).getAsJsonObject();
        adImg = ad.get("adImg").getAsString();
    }

    /**
     * Sets enabled to true whatever it held before, and restores the image read in setUp.
     */
    @After
    public void tearDown() {
        ad.addProperty("enabled", true);
        ad.addProperty("adImg", adImg);
    }

    /**
     * Peeks rather than pops, so it can be polled repeatedly inside await; an intent with no
     * component, such as one carrying only an action, never counts.
     */
    private static boolean opened(StartActivity activity, Class<?> target) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(target.getName());
    }

    @Test
    public void firstRunShowsGuideAndEntersMainFromLastPage() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_guide).getVisibility());
        ViewPager pager = activity.findViewById(R.id.vp_guide);
        // Three guide pages, so index 2 is the last one.
        assertEquals(3, pager.getAdapter().getCount());

        // The enter view does nothing before the last page.
        activity.findViewById(R.id.v_enter_app).performClick();
        assertFalse(opened(activity, MainActivity.class));

        // Jumps to the last page without animating, so the current item is 2 at once.
        pager.setCurrentItem(2, false);
        // Clicks closer together than the debounce delay count once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.v_enter_app).performClick();
        // With the ad from the server the splash shows first; its countdown then opens MainActivity.
        AppHost.await(() -> opened(activity, MainActivity.class), 10000);
        // Entering from the guide clears the first-run flag, so the next launch takes the splash
        // path.
        assertFalse(SPUtils.isFirst(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void laterRunShowsServedAdAndSkipOpensMain() {
        SPUtils.putIsFirst(RuntimeEnvironment.getApplication(), false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_splash).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_guide).getVisibility());

        View skip = activity.findViewById(R.id.time_text);
        // The skip view only becomes visible once the ad is ready to show.
        AppHost.await(() -> skip.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_splash).getVisibility());
        // The countdown text starts with "跳过" ("skip") once it is running; MainActivity must not
        // be open yet.
        AppHost.await(() -> String.valueOf(((android.widget.TextView) skip).getText()).startsWith("跳过"), 3000);
        assertFalse(opened(activity, MainActivity.class));

        skip.performClick();
        // The skip click opens MainActivity at once, with no waiting, and finishes the launch
        // screen.
        assertTrue(opened(activity, MainActivity.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunWithoutAdGoesStraightToMain() {
        ad.addProperty("enabled", false);
        SPUtils.putIsFirst(RuntimeEnvironment.getApplication(), false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        AppHost.await(() -> opened(activity, MainActivity.class), 5000);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
        // This pops the MainActivity intent that opened already peeked at.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anAdWithoutAnImageGoesStraightToMain() {
        // A blank image makes the ad unusable, so the flow takes the no-ad path.
        ad.addProperty("adImg", "");
        SPUtils.putIsFirst(RuntimeEnvironment.getApplication(), false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        AppHost.await(() -> opened(activity, MainActivity.class), 5000);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
    }

    @Test
    public void tappingTheAdOpensItsPage() {
        SPUtils.putIsFirst(RuntimeEnvironment.getApplication(), false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppHost.await(() -> activity.findViewById(R.id.time_text).getVisibility() == View.VISIBLE, 5000);
        // Drains every intent queued so far, so the next one observed comes from the tap below.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        activity.findViewById(R.id.iv_splash).performClick();
        AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The ad's address is passed to WebActivity as its "url" extra.
        assertEquals(ad.get("address").getAsString(), page.getStringExtra("url"));

        // Starts WebActivity with the very intent the tap produced, to check that the ad's title
        // reaches its title view.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(ad.get("title").getAsString(), ((android.widget.TextView) web.findViewById(com.galmedex.news.appmine.R.id.title)).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
