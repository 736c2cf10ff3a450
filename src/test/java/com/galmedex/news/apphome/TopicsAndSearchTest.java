package com.galmedex.news.apphome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.AppHost;
import com.galmedex.news.apphome.activity.SpecialListActivity;
import com.galmedex.news.apphome.activity.PictureInfoNewsActivity;
import com.galmedex.news.apphome.activity.SearchActivity;
import com.galmedex.news.apphome.activity.SpecialSubjectActivity;
import com.galmedex.news.apphome.fragment.search.SearchInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TopicsAndSearchTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        return list;
    }

    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void hotWordSearchesAndTheKindTabsFilterTheResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.recycler_view_hot);
        AppHost.await(() -> count(hot) == 3, 5000);
        TextView first = laidOut(hot).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_hot_word);
        assertEquals("旅游节", first.getText().toString());
        int searched = AppHost.server().data().getAsJsonObject("searchCounts").get("旅游节").getAsInt();

        first.performClick();
        AppHost.await(() -> count(resultsOf(search)) == 1, 5000);
        assertEquals(searched + 1, AppHost.server().data().getAsJsonObject("searchCounts").get("旅游节").getAsInt());

        // no video has it in its title: the empty view replaces the list
        search.findViewById(R.id.root_video).performClick();
        View info = (View) resultsOf(search).getParent().getParent();
        AppHost.await(() -> "暂无内容".equals(((TextView) info.findViewById(R.id.txt_bc_empty_content)).getText().toString()), 5000);
        assertFalse(resultsOf(search).isShown());
    }

    private static RecyclerView resultsOf(SearchActivity search) {
        for (androidx.fragment.app.Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchInfoFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    @Test
    public void specialTopicShowsItsSections() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectActivity.class).putExtra("nativeId", "s-1");
        SpecialSubjectActivity topic = Robolectric.buildActivity(SpecialSubjectActivity.class, intent).setup().get();
        AppHost.await(() -> ((TextView) topic.findViewById(R.id.txt_title)).getText().toString().equals("乡村振兴在文水"), 5000);
        RecyclerView sections = laidOut(topic.findViewById(R.id.recycler_view_list));
        assertEquals(2, count(sections));

        sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_more).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("s-1-b", more.getStringExtra("categoryId"));
        SpecialListActivity list = Robolectric.buildActivity(SpecialListActivity.class, more).setup().get();
        AppHost.await(() -> count(list.findViewById(R.id.recycler_view)) == 2, 5000);
    }

    @Test
    public void pictureStoryShowsItsPicturesWithCaptions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureInfoNewsActivity.class).putExtra("id", "n10010-05");
        PictureInfoNewsActivity pictures = Robolectric.buildActivity(PictureInfoNewsActivity.class, intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        AppHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4, 5000);
        assertEquals("1/4", ((TextView) pictures.findViewById(R.id.txt_count)).getText().toString());
        pager.setCurrentItem(2, false);
        assertEquals("3/4", ((TextView) pictures.findViewById(R.id.txt_count)).getText().toString());
        assertEquals("武则天故里一景（3）", ((TextView) pictures.findViewById(R.id.txt_info)).getText().toString());
    }
}
