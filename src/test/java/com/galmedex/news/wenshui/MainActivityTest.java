package com.galmedex.news.wenshui;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmedex.news.AppHost;
import com.lk.robin.commonlibrary.config.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    private static int titleColor(MainActivity activity, int slot) {
        LinearLayout item = activity.findViewById(slot);
        return ((TextView) item.getChildAt(1)).getCurrentTextColor();
    }

    @Test
    public void bottomBarComesFromServerAndTapSwitchesTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.await(() -> Account.getBottomBarJson().contains("视听"), 5000);

        TextView video = (TextView) ((LinearLayout) activity.findViewById(R.id.root_bar_radio)).getChildAt(1);
        assertEquals("视听", video.getText().toString());
        assertEquals(Color.parseColor("#D81E06"), titleColor(activity, R.id.root_bar_home));
        assertEquals(Color.parseColor("#666666"), titleColor(activity, R.id.root_bar_radio));

        activity.findViewById(R.id.root_bar_radio).performClick();
        AppHost.await(() -> titleColor(activity, R.id.root_bar_radio) == Color.parseColor("#D81E06"), 2000);
        assertEquals(Color.parseColor("#666666"), titleColor(activity, R.id.root_bar_home));
        assertTrue(activity.findViewById(R.id.root_bar_mine).isShown());
    }
}
