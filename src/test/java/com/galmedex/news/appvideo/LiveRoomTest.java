/*
 * Drives live room r2 as user u1001: a comment is typed into InputTextMsgDialog, and a file may be
 * attached through the picker the dialog's album or video button starts. What the app posted is
 * read from the comments array in AppHost.server().data(). That array holds one entry before each
 * test, and tearDown trims it back to that, so tests can assert a count of 1 when nothing was
 * stored and 2 after one post. Failing videos, a refused token and deleting own comments are
 * checked against that same count.
 */
package com.galmedex.news.appvideo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.news.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static com.galmedex.news.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @After
    public void tearDown() {
        // Removes entries from the end until only the first is left, undoing whatever the finished
        // test posted.
        JsonArray comments = AppHost.server().data().getAsJsonArray("comments");
        while (comments.size() > 1) {
            comments.remove(comments.size() - 1);
        }
    }

    @Test
    public void roomShowsItsDetailAndTakesAPictureComment() throws IOException {
        VideoRoomsActivity room = room("token-u1001");
        // The title turning into the room's name shows that the room's detail has loaded.
        AppHost.await(() -> ((TextView) room.findViewById(R.id.txt_title)).getText().toString().equals("直播间2"), 5000);
        assertEquals("100人围观", ((TextView) room.findViewById(R.id.txt_w_g_count)).getText().toString());

        room.findViewById(R.id.txt_comment).performClick();
        InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
        View emojiPanel = input.findViewById(com.lk.robin.commonlibrary.R.id.input_emoji_panel);
        // The keyword button toggles the emoji panel: the first tap shows it, the second hides it
        // again.
        input.btnKeyword.performClick();
        assertEquals(View.VISIBLE, emojiPanel.getVisibility());
        input.btnKeyword.performClick();
        assertEquals(View.GONE, emojiPanel.getVisibility());
        attach(room, input, com.lk.robin.commonlibrary.R.id.input_album, "photo.png");
        input.messageTextView.setText("现场图片");
        // Lets a second of queued main-looper work run after the pick before send is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        input.findViewById(com.lk.robin.commonlibrary.R.id.input_send).performClick();

        JsonArray comments = AppHost.server().data().getAsJsonArray("comments");
        // The upload and post may take up to 10 s before the second entry appears.
        AppHost.await(() -> comments.size() == 2, 10000);
        JsonObject stored = comments.get(1).getAsJsonObject();
        // The stored comment is tied to room r2, and its picture URL ends with the picked file's
        // name after a hyphen.
        assertEquals("r2", stored.get("domainId").getAsString());
        assertEquals("现场图片", stored.get("content").getAsString());
        assertTrue(stored.getAsJsonArray("picUrls").get(0).getAsString().endsWith("-photo.png"));
    }

    /** Opens live room r2 for user u1001, logged in with this token. */
    private static VideoRoomsActivity room(String token) {
        AppHost.server();
        // The token decides how the server treats requests. token-expired is used where the server
        // must refuse the upload.
        Account.login(token, "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRoomsActivity.class).putExtra("id", "r2");
        return Robolectric.buildActivity(VideoRoomsActivity.class, intent).setup().get();
    }

    /** Picks a small file under this name through the picker that the input's button opens. */
    private static void attach(VideoRoomsActivity room, InputTextMsgDialog input, int button, String name) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The button may start other activities for result first, so started intents are skipped
        // until a GET_CONTENT pick appears. pick is null only when none was started.
        input.findViewById(button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
        while (pick != null && !Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction())) {
            pick = shadowOf(room).getNextStartedActivityForResult();
        }

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes just the first four bytes of the PNG signature. Every attached file,
            // including the .mp4 ones, therefore holds these bytes.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Answers the pick with RESULT_OK and a content URI for the file, made through the app's
        // FileProvider authority.
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(
                FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.galmedex.news.wenshui.provider", file)));
    }

    /** Sends this text with a small file under this name, picked through the input's button. */
    private static void sendWith(VideoRoomsActivity room, int button, String name, String text) throws IOException {
        room.findViewById(R.id.txt_comment).performClick();
        InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
        attach(room, input, button, name);
        input.messageTextView.setText(text);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        input.findViewById(com.lk.robin.commonlibrary.R.id.input_send).performClick();
    }

    @Test
    public void aVideoWhoseFrameCannotBeTakenIsReportedAsAFailedUpload() throws IOException {
        VideoRoomsActivity room = room("token-u1001");
        // clip.mp4 holds PNG bytes, so no video frame can be taken from it and the upload must be
        // reported as failed.
        sendWith(room, com.lk.robin.commonlibrary.R.id.input_video, "clip.mp4", "现场视频");
        AppHost.await(() -> "视频上传失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // nor can one that cannot be read at all
        ShadowToast.reset();
        // The URI is built before the file exists. attach writes broken.mp4 under the same name,
        // so the URI the room receives matches this one.
        Uri broken = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.galmedex.news.wenshui.provider",
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.mp4"));
        // The shadow retriever throws IllegalArgumentException when given this data source, so the
        // video cannot be read at all.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), broken), new IllegalArgumentException());
        sendWith(room, com.lk.robin.commonlibrary.R.id.input_video, "broken.mp4", "现场视频");
        AppHost.await(() -> "视频上传失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Neither failed video left a stored comment.
        assertEquals(1, AppHost.server().data().getAsJsonArray("comments").size());
    }

    @Test
    public void aPictureThatTheServerRefusesClosesTheLoadingDialog() throws IOException {
        VideoRoomsActivity room = room("token-expired");
        sendWith(room, com.lk.robin.commonlibrary.R.id.input_album, "photo.png", "现场图片");
        // Right after send, the latest dialog is the loading dialog. It must close even though the
        // server refuses the picture.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppHost.await(() -> !loading.isShowing(), 5000);
        // The refused upload stored nothing.
        assertEquals(1, AppHost.server().data().getAsJsonArray("comments").size());
    }

    @Test
    public void theUserDeletesAnOwnComment() {
        VideoRoomsActivity room = room("token-u1001");
        RecyclerView list = room.findViewById(R.id.recycler);
        for (String text : new String[]{"主持人辛苦了", "节目很好看"}) {
            room.findViewById(R.id.txt_comment).performClick();
            InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
            input.messageTextView.setText(text);
            click(input.findViewById(com.lk.robin.commonlibrary.R.id.input_send));
            // Each wait needs the newest comment to appear as the list's first row, so the second
            // post ends up on top.
            AppHost.await(() -> list.getChildCount() > 0
                    && text.equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString()), 10000);
        }

        // Both rows are on the screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        // Deletes the top row, the second comment, and confirms with the alert's positive button.
        click(list.getChildAt(0).findViewById(R.id.iv_del));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Two items are left: the remaining comment and the list's footer.
        AppHost.await(() -> list.getAdapter().getItemCount() == 2, 5000);
        // The row that moved up deletes its own comment, not the one at its old position.
        click(list.getChildAt(0).findViewById(R.id.iv_del));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The room's last comment goes, and the list's footer with it.
        AppHost.await(() -> list.getAdapter().getItemCount() == 0, 5000);
        // The store is back to its single starting entry, so both comments were deleted on the
        // server and not only from the list.
        assertEquals(1, AppHost.server().data().getAsJsonArray("comments").size());
    }
}
