/*
 * Exercises the tip-off screens under Robolectric against the stub server's "reports", "comments",
 * "likes" and "uploads" data. The screens covered are the public list with paging, sending, the
 * detail view with likes and comments, deleting one's own tip-off or reply, and the login gate on
 * sending. Tests that need their own data add it straight to `server.data()`: `ownTipOff` adds a
 * tip-off, and some tests copy a seeded comment. `tearDown` removes all of u1001's tip-offs along
 * with their likes and comments, and logs out. `started` turns the last started intent into a
 * running activity, `row` lays out a list before reading a row, and `picker` finds the
 * PictureSelector launch among the started-for-result intents.
 */
package com.galmedex.news.appservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galmedex.news.AppHost;
import com.galmedex.news.appmine.activity.LoginActivity;
import com.galmedex.news.appmine.activity.MineBrokeActivity;
import com.galmedex.news.appservice.activity.BrokeActivity;
import com.galmedex.news.appservice.activity.BrokeAddActivity;
import com.galmedex.news.appservice.activity.BrokeDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

import static com.galmedex.news.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TipOffTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test reads and seeds data through this server; it is fetched again before each
        // test.
        server = AppHost.server();
    }

    /** u1001's tip-offs are this test's own: they go, with their likes and comments. */
    @After
    public void tearDown() {
        AppHost.removePostsOf("u1001", "reports");
        Account.logout(app);
    }

    private static void login() {
        // All the tests that need a logged-in user use u1001, the user whose tip-offs `tearDown`
        // removes.
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
    }

    /** A tip-off of u1001's, as the server keeps one. */
    private void ownTipOff(String id, String content, String pictures) {
        // The JSON is built by concatenation. `content` is inserted inside quotes as it is, and
        // `pictures` must be a JSON array literal such as "[]". A `createTime` of now makes this
        // the latest entry among the stored tip-offs.
        server.data().getAsJsonArray("reports").add(JsonParser.parseString("{\"id\":\"" + id + "\",\"userId\":\"u1001\","
                + "\"userName\":\"文水读者\",\"userPic\":\"\",\"content\":\"" + content + "\",\"location\":\"凤城镇\","
                + "\"mediaType\":\"0\",\"picUrls\":" + pictures + ",\"videoUrl\":\"\",\"videoImageUrl\":\"\","
                + "\"createTime\":" + System.currentTimeMillis() + "}"));
    }

    private <T extends Activity> T started(Class<T> type) {
        // The intent is consumed here. Building the activity with that same intent hands it the
        // extras, such as the id set through ARouter.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // Before the first reply the list may have no adapter, and counting it as zero keeps the
        // `await` polls going.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A view of the row at position of the list. */
    private static View row(Activity activity, int list, int position, int id) {
        RecyclerView recycler = activity.findViewById(list);
        // Holders exist only for rows that are laid out. The 20000-pixel height gives rows as far
        // as index 11 a holder, where a shorter list would leave
        // `findViewHolderForAdapterPosition` null and throw here.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theListShowsTheServersTipOffsNewestFirstAndPages() {
        // The controller is kept so the comment-sheet check later can recreate the screen.
        ActivityController<BrokeActivity> controller = Robolectric.buildActivity(BrokeActivity.class).setup();
        BrokeActivity list = controller.get();
        AppHost.await(() -> count(list, R.id.rv_broke) == 10, 5000);
        assertEquals("胜利街口的路灯坏了好几天，晚上走路看不清，希望尽快修好。", text(row(list, R.id.rv_broke, 0, R.id.tv_content_info)));
        assertEquals("胜利街", text(row(list, R.id.rv_broke, 0, R.id.tv_location)));
        // Row 0 has a single picture, row 2 has a grid of three pictures, row 6 has a video and
        // row 5 has no location, so it shows the placeholder text.
        assertEquals(View.VISIBLE, row(list, R.id.rv_broke, 0, R.id.iv_single_img).getVisibility());
        assertEquals(3, ((RecyclerView) row(list, R.id.rv_broke, 2, R.id.rv_imagelist)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, R.id.rv_broke, 6, R.id.rl_vedio_layout).getVisibility());
        // A row whose video was started shows its cover and play button again when it is bound
        // to a video anew, as a reused row is.
        RecyclerView recycler = list.findViewById(R.id.rv_broke);
        RecyclerView.ViewHolder video = recycler.findViewHolderForAdapterPosition(6);
        // Playing hides the play button. The same holder is then bound to position 6 again, and
        // the cast lets `bindViewHolder` accept a plain `ViewHolder`.
        video.itemView.findViewById(R.id.iv_video_play).performClick();
        assertEquals(View.INVISIBLE, video.itemView.findViewById(R.id.iv_video_play).getVisibility());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) recycler.getAdapter()).bindViewHolder(video, 6);
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.iv_video_play).getVisibility());
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.iv_video_img).getVisibility());
        assertEquals("无位置信息", text(row(list, R.id.rv_broke, 5, R.id.tv_location)));

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        AppHost.await(() -> count(list, R.id.rv_broke) == 12, 5000);
        assertEquals("路边停车收费标准不清楚，希望公示。", text(row(list, R.id.rv_broke, 11, R.id.tv_content_info)));

        // A tip-off's comment sheet comes back with that tip-off's comments when the screen is
        // made anew, as on turning the phone.
        JsonArray comments = server.data().getAsJsonArray("comments");
        // A copy of a seeded comment with a new id, whose `domainId` r1 ties it to the tip-off in
        // row 0. Once the sheet is restored, it must count exactly that one comment.
        JsonObject comment = comments.get(0).getAsJsonObject().deepCopy();
        comment.addProperty("id", "c904");
        comment.addProperty("domainId", "r1");
        comments.add(comment);
        try {
            // a row takes one tap per 500 ms of the clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            click(row(list, R.id.rv_broke, 0, R.id.tv_comment));
            // `recreate` destroys the activity and builds a new one. The sheet is therefore looked
            // up by its tag in the new activity's fragment manager.
            controller.recreate();
            AppHost.await(() -> {
                DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dialog_fragment_comment");
                return sheet != null && sheet.getDialog() != null
                        && "1条评论".equals(text(sheet.getDialog().findViewById(com.lk.robin.commonlibrary.R.id.txt_comment_count)));
            }, 5000);
        } finally {
            // The added comment is removed even when an assert fails, so later tests see only the
            // seeded comments.
            comments.remove(comments.size() - 1);
        }
    }

    @Test
    public void aLoggedInUserSendsATipOffWithTextAndAPicture() throws IOException {
        // A login is done first, so the add button opens the sending screen and not the login
        // screen, as in the last test.
        login();
        BrokeActivity list = Robolectric.buildActivity(BrokeActivity.class).setup().get();
        AppHost.await(() -> count(list, R.id.rv_broke) == 10, 5000);
        click(list.findViewById(R.id.iv_broke_add));
        Intent addIntent = shadowOf(app).getNextStartedActivity();
        // `addIntent` is kept because it is the request whose result is later forwarded to the
        // list.
        BrokeAddActivity add = Robolectric.buildActivity(BrokeAddActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.et_broke_input)).setText("西关桥的护栏被撞坏了");

        click(row(add, R.id.rv_img_select, 0, R.id.iv_add_media_tip));
        Intent pick = picker(add);
        File photo = new File(app.getCacheDir(), "bridge.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setMimeType("image/png");
        // `PictureSelector.putIntentResult` packs the chosen media into a result intent in the
        // form the picker library returns, and after it the picture grid holds two items.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        assertEquals(2, count(add, R.id.rv_img_select));

        click(add.findViewById(R.id.title_right));
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Sending asks for confirmation in a dialog, and only its confirm button sends the tip-off
        // and finishes the screen with `RESULT_OK`.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        JsonArray reports = server.data().getAsJsonArray("reports");
        // The last stored report is the one just sent. Its picture URL ends with the uploaded
        // file's name after a prefix.
        JsonObject stored = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals("u1001", stored.get("userId").getAsString());
        assertEquals("0", stored.get("mediaType").getAsString());
        assertTrue(stored.getAsJsonArray("picUrls").get(0).getAsString().endsWith("-bridge.png"));

        // Forwarding the result makes the list reload its first page, which still has ten rows,
        // now with the new tip-off at the top.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        AppHost.await(() -> count(list, R.id.rv_broke) == 10 && text(row(list, R.id.rv_broke, 0, R.id.tv_content_info)).equals("西关桥的护栏被撞坏了"), 5000);

        MineBrokeActivity mine = Robolectric.buildActivity(MineBrokeActivity.class).setup().get();
        // The "mine" list shows only u1001's tip-offs, and `tearDown` leaves none from earlier
        // tests, so the one just sent is the only row.
        AppHost.await(() -> count(mine, R.id.rv_mine_broke) == 1, 5000);
        assertEquals("西关桥的护栏被撞坏了", text(row(mine, R.id.rv_mine_broke, 0, R.id.tv_content_info)));
    }

    @Test
    public void theDetailShowsTheTipOffAndTakesOneLikeAndComments() {
        login();
        // Two picture URLs, so the detail's image list has two items.
        ownTipOff("r901", "城东供暖管道漏水", "[\"http://static.media.example/upload/1-a.png\",\"http://static.media.example/upload/2-b.png\"]");
        // The detail is opened by route path with the id extra. `started` then builds the activity
        // from the intent that ARouter launched.
        ARouter.getInstance().build("/appservice/broke/detail").withString("id", "r901").navigation();
        BrokeDetailActivity detail = started(BrokeDetailActivity.class);
        AppHost.await(() -> text(detail.findViewById(R.id.tv_content_info)).equals("城东供暖管道漏水"), 5000);
        assertEquals("报料详情", text(detail.findViewById(R.id.title)));
        assertEquals(2, count(detail, R.id.rv_imagelist));
        assertEquals("0", text(detail.findViewById(R.id.tv_support)));

        // Liking raises the count and stores u1001 under r901 in the server's "likes". A second
        // like through the other button only raises a toast, and the stored list stays at one
        // user.
        click(detail.findViewById(R.id.iv_support));
        AppHost.await(() -> text(detail.findViewById(R.id.tv_broke_support)).equals("1"), 5000);
        assertEquals("[\"u1001\"]", server.data().getAsJsonObject("likes").getAsJsonArray("r901").toString());
        click(detail.findViewById(R.id.iv_broke_support));
        assertEquals("您已点过赞", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data().getAsJsonObject("likes").getAsJsonArray("r901").size());

        ((EditText) detail.findViewById(R.id.et_broke_comment)).setText("已经报修了");
        click(detail.findViewById(R.id.tv_send));
        // The comment count goes to one once the server has stored the comment under r901's id.
        AppHost.await(() -> text(detail.findViewById(R.id.tv_comment)).equals("1"), 5000);
        JsonArray comments = server.data().getAsJsonArray("comments");
        JsonObject comment = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("r901", comment.get("domainId").getAsString());
        assertEquals("已经报修了", comment.get("content").getAsString());

        click(detail.findViewById(R.id.iv_more));
        // The more button shows a fragment tagged with the detail activity's class name.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag(BrokeDetailActivity.class.getName()));
    }

    @Test
    public void theUserDeletesAnOwnTipOff() {
        login();
        ownTipOff("r902", "垃圾站异味大", "[]");
        MineBrokeActivity mine = Robolectric.buildActivity(MineBrokeActivity.class).setup().get();
        AppHost.await(() -> count(mine, R.id.rv_mine_broke) == 1, 5000);
        View close = row(mine, R.id.rv_mine_broke, 0, R.id.iv_close);
        // The close button is shown on the user's own row. Confirming the dialog deletes the
        // tip-off on the server, empties the list and shows the empty view.
        assertEquals(View.VISIBLE, close.getVisibility());
        click(close);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.await(() -> count(mine, R.id.rv_mine_broke) == 0, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(storedReport("r902"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.root_empty).getVisibility());
    }

    @Test
    public void theUserDeletesAnOwnReplyOnATipOff() {
        login();
        ownTipOff("r903", "小区门口积水", "[]");
        JsonArray comments = server.data().getAsJsonArray("comments");
        // The copy is seeded as a comment of r903. The `comment` object itself sits in the server
        // data, so the `replayList` read from it below reflects what the server stores.
        JsonObject comment = comments.get(0).getAsJsonObject().deepCopy();
        comment.addProperty("id", "c903");
        comment.addProperty("domainId", "r903");
        comments.add(comment);
        ARouter.getInstance().build("/appservice/broke/detail").withString("id", "r903").navigation();
        BrokeDetailActivity detail = started(BrokeDetailActivity.class);
        AppHost.await(() -> count(detail, R.id.rv_comment) == 1, 5000);

        // The reply button on the comment row makes the next send a reply to that comment instead
        // of a new comment.
        click(row(detail, R.id.rv_comment, 0, R.id.tv_replay));
        ((EditText) detail.findViewById(R.id.et_broke_comment)).setText("已经通知物业");
        click(detail.findViewById(R.id.tv_send));
        JsonArray replies = comment.getAsJsonArray("replayList");
        AppHost.await(() -> replies.size() == 1 && shownReplies(detail).getAdapter() != null
                && shownReplies(detail).getAdapter().getItemCount() == 1, 5000);

        // A long press on the reply asks for confirmation, and confirming removes the reply both
        // from the server's list and from the shown list.
        shownReplies(detail).getChildAt(0).findViewById(R.id.tv_content).performLongClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, replies.size());
        assertEquals(0, shownReplies(detail).getAdapter().getItemCount());
    }

    /** The replies under the first comment, looked up afresh: a changed comment row gets a new holder. */
    private static RecyclerView shownReplies(Activity detail) {
        return (RecyclerView) row(detail, R.id.rv_comment, 0, R.id.rv_comment_reply);
    }

    /** PictureSelector's screen, started after any permission request. */
    private static Intent picker(Activity activity) {
        // Each call consumes one started-for-result intent, so earlier ones, such as a permission
        // request, are skipped until the picker's screen turns up.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent() != null
                    && PictureSelectorActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                return started.intent;
            }
        }
        // Runs out of started intents without finding the picker, so the test fails.
        throw new AssertionError("PictureSelector was not started");
    }

    private JsonElement storedReport(String id) {
        // Linear scan of the stored reports by id; a return of null means the report has been
        // deleted.
        for (JsonElement report : server.data().getAsJsonArray("reports")) {
            if (report.getAsJsonObject().get("id").getAsString().equals(id)) {
                return report;
            }
        }
        return null;
    }

    /** Text is required, with or without a picture; nothing is uploaded or sent without it. */
    @Test
    public void aTipOffWithoutTextIsRefused() throws IOException {
        login();
        // Counts taken before the attempts, so the asserts at the end show that nothing was added.
        int reports = server.data().getAsJsonArray("reports").size();
        int uploads = server.data().getAsJsonArray("uploads").size();
        BrokeAddActivity add = Robolectric.buildActivity(BrokeAddActivity.class).setup().get();
        click(add.findViewById(R.id.title_right));
        assertEquals("请输入报料内容", ShadowToast.getTextOfLatestToast());

        File photo = new File(app.getCacheDir(), "empty.png");
        Files.write(photo.toPath(), new byte[]{1});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setMimeType("image/png");
        click(row(add, R.id.rv_img_select, 0, R.id.iv_add_media_tip));
        shadowOf(add).receiveResult(picker(add), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        ShadowToast.reset();
        click(add.findViewById(R.id.title_right));
        // A never-true condition waits the full 500 ms, so any upload or send would have reached
        // the server before the counts are compared.
        AppHost.await(() -> false, 500, true);
        assertEquals("请输入报料内容", ShadowToast.getTextOfLatestToast());
        assertEquals(reports, server.data().getAsJsonArray("reports").size());
        assertEquals(uploads, server.data().getAsJsonArray("uploads").size());
    }

    @Test
    public void sendingATipOffAsksForALoginFirst() {
        BrokeActivity list = Robolectric.buildActivity(BrokeActivity.class).setup().get();
        click(list.findViewById(R.id.iv_broke_add));
        // Without a login, the add button starts the login screen instead of the sending screen.
        started(LoginActivity.class);

        login();
        // Calls the registered login callback as a finished login would. The list then starts the
        // sending screen for a result.
        AppApplication.loginInterface.onLogin(true);
        assertEquals(BrokeAddActivity.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
