/*
 * Opens MainActivity, taps the radio bar item and waits for the video fragment, tagged Frag_1, to
 * attach an adapter to its ViewPager. Each test reads page fragments through the app's
 * PagerAdapter. count reports a list's item count, or -1 while the fragment's view or the list's
 * adapter is missing, so the awaits keep polling until data has loaded. The tests cover the tab
 * titles, paging of short videos, the TV guide and live lists, and the comment sheet of a short
 * video.
 */
package com.galmedex.news.appvideo;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.AppHost;
import com.galmedex.news.wenshui.MainActivity;
import com.google.gson.JsonArray;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.support.dialog.DialingCommentFragment;
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;
import com.lk.robin.commonlibrary.tools.PagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    private ViewPager pager;

    @Before
    public void setUp() {
        AppHost.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the radio bar item is what adds the video fragment under the tag Frag_1.
        main.findViewById(com.galmedex.news.wenshui.R.id.root_bar_radio).performClick();
        Fragment video = main.getSupportFragmentManager().findFragmentByTag("Frag_1");
        AppHost.await(() -> video.getView() != null && ((ViewPager) video.getView().findViewById(R.id.vp_video)).getAdapter() != null, 5000);
        pager = video.getView().findViewById(R.id.vp_video);
    }

    private Fragment page(int position) {
        return ((PagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static int count(Fragment fragment, int list) {
        // -1 can never equal an expected count, so an await polls on instead of failing on a null
        // view.
        if (fragment.getView() == null) {
            return -1;
        }
        RecyclerView view = fragment.getView().findViewById(list);
        return view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    @Test
    public void videoTabShowsItsFourKindsAndPagesShortVideos() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        assertEquals(Arrays.asList("短视频", "直播", "电视", "广播"), titles);
        // The first page holds 10 short videos. autoLoadMore fetches the next page, which adds 2
        // more for a total of 12.
        AppHost.await(() -> count(page(0), R.id.recycler) == 10, 5000);
        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.smart_re);
        refresh.autoLoadMore();
        AppHost.await(() -> count(page(0), R.id.recycler) == 12, 5000);
    }

    @Test
    public void tvShowsChannelsDatesAndTheProgrammeGuide() {
        // Switching without animation shows the TV page: 2 channels, 7 dates and 3 programmes. The
        // live page then lists 4 rooms.
        pager.setCurrentItem(2, false);
        AppHost.await(() -> count(page(2), R.id.rv_channel) == 2 && count(page(2), R.id.rv_date) == 7
                && count(page(2), R.id.rv_programs) == 3, 5000);
        pager.setCurrentItem(1, false);
        AppHost.await(() -> count(page(1), R.id.recycler) == 4, 5000);
    }

    @Test
    public void shortVideoCommentsOpenInASheetAndTakeAComment() {
        AppHost.await(() -> count(page(0), R.id.recycler) == 10, 5000);
        // Logs in only after the videos are listed, before the comment sheet is opened.
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
        RecyclerView videos = page(0).getView().findViewById(R.id.recycler);
        // Measuring and laying out the list creates its rows, so the holder at position 0 exists
        // and its comment icon can be clicked.
        videos.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 720, 5000);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_comment).performClick();
        // The sheet is added to the page's child FragmentManager under this tag.
        AppHost.await(() -> page(0).getChildFragmentManager().findFragmentByTag("dialog_fragment_comment") != null, 5000);
        DialingCommentFragment sheet = (DialingCommentFragment) page(0).getChildFragmentManager().findFragmentByTag("dialog_fragment_comment");
        View content = sheet.getDialog().findViewById(com.lk.robin.commonlibrary.R.id.comment_list_dialog);
        TextView total = content.findViewById(com.lk.robin.commonlibrary.R.id.txt_comment_count);
        AppHost.await(() -> total.getText().toString().equals("0条评论"), 5000);

        content.findViewById(com.lk.robin.commonlibrary.R.id.txt_comment).performClick();
        InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
        input.messageTextView.setText("拍得真好");
        input.findViewById(com.lk.robin.commonlibrary.R.id.input_send).performClick();
        // The count in the sheet goes from 0 to 1 once the comment is stored.
        AppHost.await(() -> total.getText().toString().equals("1条评论"), 5000);
        JsonArray comments = AppHost.server().data().getAsJsonArray("comments");
        // The comment belongs to the first video, v1. It is then removed, since this class has no
        // teardown that trims the stored comments.
        assertEquals("v1", comments.get(comments.size() - 1).getAsJsonObject().get("domainId").getAsString());
        comments.remove(comments.size() - 1);
    }
}
