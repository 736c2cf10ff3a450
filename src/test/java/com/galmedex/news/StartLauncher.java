package com.galmedex.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.wenshui.MainActivity;
import com.galmedex.news.wenshui.R;
import com.galmedex.news.wenshui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app (README: start command). It starts the stand-in server,
 * points the app at it, and lets Robolectric start the manifest's launcher activity twice: a first
 * run (guide) and a later run (splash ad). Each screen reached is written to target/screens/.
 * Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLauncher {

    private final File screens = new File("target/screens");

    @Test
    public void launch() throws IOException {
        AppHost.server();
        screens.mkdirs();

        // First run: the guide, then the app.
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        shot(first, "1-guide");
        ((ViewPager) first.findViewById(R.id.vp_guide)).setCurrentItem(2, false);
        settle();
        shot(first, "2-guide-last");
        first.findViewById(R.id.v_enter_app).performClick();
        AppHost.await(() -> first.findViewById(R.id.time_text).getVisibility() == View.VISIBLE
                || shadowOf(first).peekNextStartedActivity() != null, 5000);
        settle();
        shot(first, "3-first-run-ad");
        AppHost.await(() -> shadowOf(first).peekNextStartedActivity() != null, 10000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        AppHost.await(() -> false, 2000, true);
        shot(main, "4-main");
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            shot(agreement.getWindow().getDecorView(), "5-main-agreement");
            agreement.findViewById(R.id.tv_sure).performClick();
        }
        main.findViewById(R.id.root_bar_radio).performClick();
        settle();
        shot(main, "6-main-second-tab");

        // A later run: the splash with the served ad and its countdown, then the app.
        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppHost.await(() -> later.findViewById(R.id.time_text).getVisibility() == View.VISIBLE, 5000);
        AppHost.await(() -> false, 1500, true);
        shot(later, "7-later-run-splash-ad");
        later.findViewById(R.id.time_text).performClick();
        Intent next = shadowOf(later).getNextStartedActivity();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppHost.await(() -> false, 2000, true);
        shot(again, "8-main-again");

        // A story of the home feed, opened by its route.
        Intent story = new Intent(again, com.galmedex.news.apphome.activity.HomeInformationActivity.class)
                .putExtra("id", "n10010-01").putExtra("classId", "");
        Activity detail = Robolectric.buildActivity(com.galmedex.news.apphome.activity.HomeInformationActivity.class, story).setup().get();
        AppHost.await(() -> false, 2000, true);
        shot(detail, "9-news-detail");

        // The video tab, and its TV guide.
        again.findViewById(R.id.root_bar_radio).performClick();
        AppHost.await(() -> false, 2000, true);
        shot(again, "10-video-tab");
        androidx.viewpager.widget.ViewPager videoPages = again.findViewById(com.galmedex.news.appvideo.R.id.vp_video);
        videoPages.setCurrentItem(2, false);
        AppHost.await(() -> false, 2000, true);
        shot(again, "11-video-tab-tv");

        // The service and mine tabs.
        again.findViewById(R.id.root_bar_live).performClick();
        AppHost.await(() -> false, 2000, true);
        shot(again, "12-service-tab");
        again.findViewById(R.id.root_bar_mine).performClick();
        AppHost.await(() -> false, 1000, true);
        shot(again, "13-mine-tab");
        System.out.println("screens written to " + screens.getAbsolutePath());
    }

    private static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void shot(Activity activity, String name) throws IOException {
        shot(activity.getWindow().getDecorView(), name);
    }

    private void shot(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
