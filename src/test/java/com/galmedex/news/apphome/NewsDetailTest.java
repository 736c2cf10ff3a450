/*
 * Tests the detail screen of story n10010-01: liking, commenting once logged in, toggling the
 * collect mark, and each share button. setUp opens the story with an empty classId and waits until
 * the title and a comment count of 1 are shown, then empties the started-activity queue. tearDown
 * undoes what the tests wrote to the shared server data: it drops the story's likes entry and
 * trims comments back to the first one, which is the count the next setUp expects. The local click
 * idles the looper for one second of clock time, so that callbacks posted with delays also run.
 */
package com.galmedex.news.apphome;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galmedex.news.AppHost;
import com.galmedex.news.appmine.activity.LoginActivity;
import com.galmedex.news.apphome.activity.HomeInformationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    private HomeInformationActivity detail;

    @Before
    public void setUp() {
        AppHost.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeInformationActivity.class)
                .putExtra("id", "n10010-01").putExtra("classId", "");
        detail = Robolectric.buildActivity(HomeInformationActivity.class, intent).setup().get();
        // Both conditions are awaited, so the separate comment-count response has arrived too, not
        // only the story itself.
        AppHost.await(() -> text(R.id.txt_news_title).equals("文水县冬季旅游节开幕") && text(R.id.txt_tao_lun_count).equals("1"), 5000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    @After
    public void tearDown() {
        // Likes are keyed by story id; removing the key sets the count back to 0 for the next
        // test.
        AppHost.server().data().getAsJsonObject("likes").remove("n10010-01");
        JsonArray comments = AppHost.server().data().getAsJsonArray("comments");
        // Keeps only the first comment, so setUp's wait for a count of "1" holds in each test.
        while (comments.size() > 1) {
            comments.remove(comments.size() - 1);
        }
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static void click(android.view.View view) {
        view.performClick();
        // idleFor advances the looper clock by one second, unlike AppHost.click's idle(), which
        // runs only what is due now.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void likeCountsOncePerReader() {
        assertEquals("0", text(R.id.txt_thumb));
        click(detail.findViewById(R.id.root_dian_zan));
        // The count goes from "0" to "1" after one tap.
        AppHost.await(() -> text(R.id.txt_thumb).equals("1"), 5000);
        click(detail.findViewById(R.id.root_dian_zan));
        // This is a quiet wait: it idles for the full second so a second like request would have
        // time to land, then the count must still read "1".
        AppHost.await(() -> false, 1000, true);
        assertEquals("1", text(R.id.txt_thumb));
    }

    @Test
    public void commentingNeedsLoginAndPostsToTheStory() {
        click(detail.findViewById(R.id.txt_comment));
        Dialog shown = ShadowDialog.getLatestDialog();
        // getLatestDialog may be null or an earlier dialog; instanceof is false for null, so the
        // check only rules out a shown comment input.
        assertFalse(shown instanceof InputTextMsgDialog && shown.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
        click(detail.findViewById(R.id.txt_comment));
        // The cast throws if the latest dialog is of another type, so the test requires that the
        // input dialog opened once logged in.
        InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
        input.messageTextView.setText("祝旅游节红红火火");
        click(input.findViewById(R.id.input_send));
        AppHost.await(() -> text(R.id.txt_tao_lun_count).equals("2"), 5000);

        // The new comment is at index 1, because tearDown leaves exactly one comment before it.
        JsonElement stored = AppHost.server().data().getAsJsonArray("comments").get(1);
        assertEquals("祝旅游节红红火火", stored.getAsJsonObject().get("content").getAsString());
        assertEquals("u1001", stored.getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void collectingToggles() {
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
        android.view.View collect = detail.findViewById(R.id.ic_comment_sc);
        click(collect);
        AppHost.await(collect::isSelected, 5000);
        assertEquals("[{\"classId\":\"1\",\"domainId\":\"n10010-01\"}]", AppHost.server().data().getAsJsonObject("collects").getAsJsonArray("u1001").toString());
        click(collect);
        AppHost.await(() -> !collect.isSelected(), 5000);
        // After the second tap, u1001's array stays present but empty.
        assertEquals("[]", AppHost.server().data().getAsJsonObject("collects").getAsJsonArray("u1001").toString());
    }

    @Test
    public void eachShareButtonOfTheDialogHandsTheStoryOn() {
        int[] buttons = {com.lk.robin.commonlibrary.R.id.share_wechat, com.lk.robin.commonlibrary.R.id.share_wechat_momnet,
                com.lk.robin.commonlibrary.R.id.share_qq, com.lk.robin.commonlibrary.R.id.share_qq_kongjiang,
                com.lk.robin.commonlibrary.R.id.share_weibo};
        for (int button : buttons) {
            // The share dialog is opened again before each button and looked up by its class-name
            // tag, so each button is tapped on a dialog that is showing.
            click(detail.findViewById(R.id.im_share));
            DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getName());
            click(dialog.getDialog().findViewById(button));
        }
        // The two WeChat buttons give at least 2 sendReq entries (>= allows more), the two QQ
        // buttons exactly 2 and the one Weibo button exactly 1.
        AppHost.await(() -> logged("MicroMsg.SDK.WXApiImplV10", "sendReq") >= 2 && logged("share_qq", "QQ is not installed") == 2
                && logged("WbShareHandler", "Weibo is not installed") == 1, 5000);
    }

    private static long logged(String tag, String text) {
        // Counts the entries logged under the tag whose message contains the text.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }
}
