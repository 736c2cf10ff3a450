/*
 * Drives the feedback screen's image grid under Robolectric. The grid starts with a single add
 * tile. Picker results are delivered through the `openPicker` and `picked` helpers in
 * `ProfileTest`, and each check reads the adapter's item count or the visibility of an icon on a
 * given item.
 */
package com.galmedex.news.appmine;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.news.AppHost;
import com.galmedex.news.appmine.activity.MineFeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    private static View item(RecyclerView grid, int position) {
        // Robolectric does no layout by itself, so the grid is measured and laid out here. Without
        // it, `findViewHolderForAdapterPosition` would have no bound holder to return. The width
        // is exact and the height is capped at 2000, so the grid takes only its content's height.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickedImagesAreShownBehindTheAddTileAndCanBeTakenOff() throws IOException {
        MineFeedBackActivity feedback = Robolectric.buildActivity(MineFeedBackActivity.class).setup().get();
        RecyclerView grid = feedback.findViewById(R.id.rv_img_select);
        assertEquals(1, grid.getAdapter().getItemCount());

        // Opening the picker from the add tile's image, and answering with that same intent,
        // routes the result to the adapter's request.
        shadowOf(feedback).receiveResult(ProfileTest.openPicker(item(grid, 0).findViewById(R.id.iv_fiv)),
                Activity.RESULT_OK, ProfileTest.picked("image/png", "bug-1.png", "bug-2.png"));
        // Two picked images plus the add tile give 3. The images come first and the add tile is
        // last, which is why position 2 has no visible delete icon.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(grid, 0).findViewById(R.id.iv_del).getVisibility());
        assertEquals(View.INVISIBLE, item(grid, 2).findViewById(R.id.iv_del).getVisibility());

        item(grid, 0).findViewById(R.id.iv_del).performClick();
        // The main looper is idled so that work posted by the delete click runs before the count
        // is read. The count drops to 2, which is one image plus the add tile.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void aPickStartingWithAVideoShowsOnlyItsLastItemWithoutTheAddTile() throws IOException {
        MineFeedBackActivity feedback = Robolectric.buildActivity(MineFeedBackActivity.class).setup().get();
        RecyclerView grid = feedback.findViewById(R.id.rv_img_select);
        shadowOf(feedback).receiveResult(ProfileTest.openPicker(item(grid, 0).findViewById(R.id.iv_fiv)),
                Activity.RESULT_OK, ProfileTest.picked("video/mp4", "clip-1.mp4", "clip-2.mp4"));
        // With a video first in the pick, only one item remains and there is no add tile. That
        // item shows the play-time view.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(grid, 0).findViewById(R.id.iv_play_time).getVisibility());
    }
}
