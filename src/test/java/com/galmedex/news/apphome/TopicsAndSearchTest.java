/*
 * Tests search, special topics and picture stories against the served data. One search test taps a
 * hot word, checks that the server's count for that word rises by one, and switches to the video
 * kind, which shows the empty view. The other adds partial news items so rows missing details,
 * links or durations still bind. A topic test opens a topic's sections and a section's full list.
 * Two picture-story tests check the page counter and caption, comments that survive a recreated
 * screen, and deleting one's own comments one by one. Tests that change the shared server data
 * undo it in finally blocks.
 */
package com.galmedex.news.apphome;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.AppHost;
import com.galmedex.news.apphome.activity.SpecialListActivity;
import com.galmedex.news.apphome.activity.PictureInfoNewsActivity;
import com.galmedex.news.apphome.activity.SearchActivity;
import com.galmedex.news.apphome.activity.SpecialSubjectActivity;
import com.galmedex.news.apphome.fragment.search.SearchInfoFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.galmedex.news.AppHost.click;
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
        // Exactly 720x5000 px, taller than any list here, so all rows used get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        return list;
    }

    private static int count(RecyclerView list) {
        // -1 while the list or its adapter is missing, so awaits can tell that apart from an empty
        // list.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void hotWordSearchesAndTheKindTabsFilterTheResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.recycler_view_hot);
        // Three hot words are served.
        AppHost.await(() -> count(hot) == 3, 5000);
        TextView first = laidOut(hot).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_hot_word);
        assertEquals("旅游节", first.getText().toString());
        // The count is read before the tap because the server lives for the whole process and its
        // counts carry over between tests; the check is then +1 whatever the start value.
        int searched = AppHost.server().data().getAsJsonObject("searchCounts").get("旅游节").getAsInt();

        first.performClick();
        // The hot word matches exactly one result.
        AppHost.await(() -> count(resultsOf(search)) == 1, 5000);
        assertEquals(searched + 1, AppHost.server().data().getAsJsonObject("searchCounts").get("旅游节").getAsInt());

        // no video has it in its title: the empty view replaces the list
        search.findViewById(R.id.root_video).performClick();
        // The empty view is found two parents above the list, because the list itself is hidden;
        // this depends on the layout's nesting.
        View info = (View) resultsOf(search).getParent().getParent();
        AppHost.await(() -> "暂无内容".equals(((TextView) info.findViewById(R.id.txt_bc_empty_content)).getText().toString()), 5000);
        assertFalse(resultsOf(search).isShown());
    }

    @Test
    public void resultsWithoutTopicDetailsLinksOrDurationsStillShow() {
        // The items are appended to the live news array, and finally removes the same number from
        // its end.
        JsonArray news = AppHost.server().data().getAsJsonArray("news");
        String[] items = {
                "{\"id\":\"q1\",\"sourceClassify\":\"special\",\"listStyle\":\"4\",\"masterTitle\":\"秋收专题\"}",
                "{\"id\":\"q2\",\"sourceClassify\":\"video\",\"listStyle\":\"4\",\"masterTitle\":\"秋收短片\"}",
                "{\"id\":\"q3\",\"sourceClassify\":\"video\",\"listStyle\":\"0\",\"masterTitle\":\"秋收视频\","
                        + "\"cmsAllLink\":{\"linkUrl\":\"http://static.media.example/video/q3.mp4\",\"duration\":\"\"}}",
                "{\"id\":\"q4\",\"sourceClassify\":\"video\",\"listStyle\":\"0\",\"masterTitle\":\"秋收回看\"}"};
        for (String item : items) {
            news.add(JsonParser.parseString(item));
        }
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            ((TextView) search.findViewById(R.id.edit_search)).setText("秋收");
            search.findViewById(R.id.im_search).performClick();
            // All four added titles share the query, and the test expects no other item to match
            // it.
            AppHost.await(() -> count(resultsOf(search)) == 4, 5000);
            RecyclerView results = laidOut(resultsOf(search));
            // An item without a duration leaves the duration text empty instead of failing to
            // bind.
            assertEquals("", ((TextView) results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_duration)).getText().toString());

            // The linked video's row, bound anew to the video without a link, shows that one's
            // title and no player.
            RecyclerView.ViewHolder row = results.findViewHolderForAdapterPosition(2);
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) results.getAdapter()).bindViewHolder(row, 3);
            assertEquals("秋收回看", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
            assertFalse(row.itemView.findViewById(R.id.video_cover).isShown());
        } finally {
            for (String item : items) {
                news.remove(news.size() - 1);
            }
            // The search for the new word made its own counter entry on the server, so it is
            // removed too.
            AppHost.server().data().getAsJsonObject("searchCounts").remove("秋收");
        }
    }

    private static RecyclerView resultsOf(SearchActivity search) {
        for (androidx.fragment.app.Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchInfoFragment && fragment.getView() != null) {
                // The first SearchInfoFragment with a view wins. Before one exists this returns
                // null, which count maps to -1; laidOut must only get a list that exists.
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
        // The topic served for s-1 has two sections.
        assertEquals(2, count(sections));

        // The second section's "more" button opens the list screen with that section's id as
        // categoryId.
        sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_more).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("s-1-b", more.getStringExtra("categoryId"));
        SpecialListActivity list = Robolectric.buildActivity(SpecialListActivity.class, more).setup().get();
        AppHost.await(() -> count(list.findViewById(R.id.recycler_view)) == 2, 5000);
    }

    @Test
    public void pictureStoryShowsItsPicturesWithCaptions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureInfoNewsActivity.class).putExtra("id", "n10010-05");
        ActivityController<PictureInfoNewsActivity> controller = Robolectric.buildActivity(PictureInfoNewsActivity.class, intent).setup();
        PictureInfoNewsActivity pictures = controller.get();
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        // The story served for n10010-05 has four pictures.
        AppHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4, 5000);
        // The counter is position + 1 over the total: page 0 of 4 reads "1/4", and page 2 reads
        // "3/4".
        assertEquals("1/4", ((TextView) pictures.findViewById(R.id.txt_count)).getText().toString());
        pager.setCurrentItem(2, false);
        // No wait here: the counter and caption must change within setCurrentItem itself.
        assertEquals("3/4", ((TextView) pictures.findViewById(R.id.txt_count)).getText().toString());
        assertEquals("武则天故里一景（3）", ((TextView) pictures.findViewById(R.id.txt_info)).getText().toString());

        // The opened comments come back with the story's comments when the screen is made anew,
        // as on turning the phone.
        JsonArray comments = AppHost.server().data().getAsJsonArray("comments");
        // deepCopy keeps the new id and domainId off the first comment, which other tests expect
        // unchanged.
        JsonObject comment = comments.get(0).getAsJsonObject().deepCopy();
        comment.addProperty("id", "c905");
        comment.addProperty("domainId", "n10010-05");
        comments.add(comment);
        try {
            pictures.findViewById(R.id.root_comment).performClick();
            // recreate destroys and rebuilds the activity as a rotation does. The panel is then
            // looked up through controller.get(), because the old activity instance is gone.
            controller.recreate();
            AppHost.await(() -> {
                Fragment list = controller.get().getSupportFragmentManager().findFragmentById(R.id.root_content);
                return list != null && list.getView() != null
                        && "1条评论".equals(((TextView) list.getView().findViewById(com.lk.robin.commonlibrary.R.id.txt_comment_count)).getText().toString());
            }, 5000);
        } finally {
            comments.remove(comments.size() - 1);
        }
    }

    @Test
    public void aPictureStorysOwnCommentsAreDeletedOneAfterTheOther() {
        // The logout in finally makes sure later tests start logged out even if this one fails.
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureInfoNewsActivity.class).putExtra("id", "n10010-05");
            PictureInfoNewsActivity pictures = Robolectric.buildActivity(PictureInfoNewsActivity.class, intent).setup().get();
            click(pictures.findViewById(R.id.root_comment));
            // The comment panel is the fragment placed in root_content by the tap above.
            View panel = pictures.getSupportFragmentManager().findFragmentById(R.id.root_content).getView();
            RecyclerView list = panel.findViewById(com.lk.robin.commonlibrary.R.id.rv_comment);
            for (String text : new String[]{"图片真美", "想去看看"}) {
                panel.findViewById(com.lk.robin.commonlibrary.R.id.txt_comment).performClick();
                InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
                input.messageTextView.setText(text);
                click(input.findViewById(com.lk.robin.commonlibrary.R.id.input_send));
                // The newest comment is expected in the top row, so each wait checks child 0 for
                // the text just sent.
                AppHost.await(() -> list.getChildCount() > 0
                        && text.equals(((TextView) list.getChildAt(0).findViewById(com.lk.robin.commonlibrary.R.id.tv_content)).getText().toString()), 5000);
            }

            // Lays the list out so that child 0 exists and carries its delete button.
            laidOut(list);
            click(list.getChildAt(0).findViewById(com.lk.robin.commonlibrary.R.id.iv_del));
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            // Two rows are left here: the remaining comment and the footer row.
            AppHost.await(() -> count(list) == 2, 5000);
            // The row that moved up deletes its own comment, and the footer goes with the last one.
            click(list.getChildAt(0).findViewById(com.lk.robin.commonlibrary.R.id.iv_del));
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            // Deleting the last comment removes the footer too, so both the row count and the
            // child count reach 0.
            AppHost.await(() -> count(list) == 0 && list.getChildCount() == 0, 5000);
            // Only the one comment that was in the server data before this test remains.
            assertEquals(1, AppHost.server().data().getAsJsonArray("comments").size());
        } finally {
            Account.logout(RuntimeEnvironment.getApplication());
        }
    }
}
