/*
 * Exercises the profile screen under Robolectric: editing avatar, nickname, birthday and area,
 * then saving to the stub server and reopening. It also checks refusing an empty nickname, logging
 * out on a stale token and logging out explicitly. `setUp` snapshots the first server user and the
 * upload count, then logs in as that user. `tearDown` restores the user's keys, trims uploads back
 * to the saved count and logs out, so no test sees another's edits. `openPicker` and `picked` are
 * shared with other screen tests for faking the picture selector.
 */
package com.galmedex.news.appmine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galmedex.news.AppHost;
import com.galmedex.news.appmine.activity.LoginActivity;
import com.galmedex.news.appmine.activity.MineInfoActivity;
import com.galmedex.news.appmine.fragment.CityPickerDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lk.robin.commonlibrary.config.Account;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.zyyoona7.picker.DatePickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.galmedex.news.AppHost.click;
import static com.galmedex.news.AppHost.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private StubServer server;
    /**
     * A deep copy of the first user as it was before the test, since saving edits the live record.
     */
    private JsonObject savedUser;
    /**
     * The length of the server's uploads array before the test. Uploads are appended, so anything
     * past this index came from the test.
     */
    private int savedUploads;

    @Before
    public void setUp() {
        server = AppHost.server();
        savedUser = user().deepCopy();
        savedUploads = server.data().getAsJsonArray("uploads").size();
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
    }

    @After
    public void tearDown() {
        JsonObject user = user();
        // Keys are read from a copy because removing entries while iterating the live object's key
        // set would throw `ConcurrentModificationException`.
        for (String key : user.deepCopy().keySet()) {
            user.remove(key);
        }
        for (Map.Entry<String, JsonElement> entry : savedUser.entrySet()) {
            user.add(entry.getKey(), entry.getValue());
        }
        JsonArray uploads = server.data().getAsJsonArray("uploads");
        // Removes from the end until the saved length is reached. For example, a saved length of 4
        // and a current length of 6 removes indexes 5 and then 4.
        while (uploads.size() > savedUploads) {
            uploads.remove(uploads.size() - 1);
        }
        Account.logout(RuntimeEnvironment.getApplication());
    }

    private JsonObject user() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view until the picture selector is started (it ignores taps within 800 ms of the last one) and returns its intent. */
    static Intent openPicker(View view) {
        // A one-slot array lets the lambda hand the started intent back out, since captured locals
        // must be effectively final.
        Intent[] started = new Intent[1];
        AppHost.await(() -> {
            view.performClick();
            // Reading the next started activity consumes it. A null result means the tap was
            // ignored, and the loop taps again.
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        }, 3000);
        // Lets anything the tap posted finish before the caller delivers the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PictureSelectorActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** What the picture selector hands back: the files (written here) with their mime types. */
    static Intent picked(String mimeType, String... names) throws IOException {
        List<LocalMedia> list = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Every file gets the same few bytes, whatever the mime type, so each path exists
                // and is non-empty.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setMimeType(mimeType);
            list.add(media);
        }
        // Packs the list into the intent the selector would return, for use with `receiveResult`.
        return PictureSelector.putIntentResult(list);
    }

    @Test
    public void aReaderChangesAvatarNicknameBirthdayAndAreaAndSeesThemOnReopening() throws IOException {
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals("文水读者", text(info, R.id.et_nick));
        assertEquals("13800000001", text(info, R.id.tv_account_info));

        Intent selector = openPicker(info.findViewById(R.id.head));
        shadowOf(info).receiveResult(selector, Activity.RESULT_OK, picked("image/png", "avatar.png"));
        ((EditText) info.findViewById(R.id.et_nick)).setText("汾河边的读者");

        click(info.findViewById(R.id.rl_birth));
        DatePickerView date = info.findViewById(R.id.date_picker_view);
        // Wheel positions are zero-based offsets. Year 1990 - 1900 = 90, month index 4 and day
        // index 2 together yield the 1990年5月3日 checked next.
        pick(date.getYearWv(), 1990 - 1900);
        pick(date.getMonthWv(), 4);
        pick(date.getDayWv(), 2);
        click(info.findViewById(R.id.tv_birth_ok));
        assertEquals("1990年5月3日", text(info, R.id.tv_birth));

        click(info.findViewById(R.id.rl_area));
        // The area dialog is found by the tag it is shown under, its class name.
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag(CityPickerDialogFragment.class.getName());
        View picker = dialog.requireView().findViewById(R.id.opv_city);
        // The picker's children at indexes 1 and 2 are the city and district lists that get picked
        // here.
        ListView cities = (ListView) ((ViewGroup) picker).getChildAt(1);
        ListView districts = (ListView) ((ViewGroup) picker).getChildAt(2);
        pick(cities, 2);
        pick(districts, 1);
        click(dialog.requireView().findViewById(R.id.tv_ok));
        assertEquals("山西省 吕梁市 文水县", text(info, R.id.tv_area));

        click(info.findViewById(R.id.title_right));
        AppHost.await(info::isFinishing, 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("汾河边的读者", user().get("nickname").getAsString());
        // The server stores the birthday without zero padding. The reopened screen shows it
        // padded, as 05月03日.
        assertEquals("1990-5-3", user().get("birthday").getAsString());
        String avatar = user().get("headPic").getAsString();
        // The upload assigns a URL under the static host ending in the picked file's name, and the
        // message shows the actual value if this fails.
        assertTrue(avatar, avatar.startsWith("http://static.media.example/upload/") && avatar.endsWith("-avatar.png"));

        MineInfoActivity again = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals("汾河边的读者", text(again, R.id.et_nick));
        assertEquals("1990年05月03日", text(again, R.id.tv_birth));
        assertEquals("山西省 吕梁市 文水县", text(again, R.id.tv_area));
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals(avatar, Account.getAvatar());
    }

    @Test
    public void anEmptyNicknameIsRefusedAndAnEndedSessionLogsOutToTheLoginScreen() {
        // A stale token that the server rejects, with a birthday already set in the eighth
        // argument.
        Account.login("token-stale", "u1001", "13800000001", "文水读者", "", "男", "", "1990-05-03", "", "", "", "", "");
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals("1990年05月03日", text(info, R.id.tv_birth));
        ((EditText) info.findViewById(R.id.et_nick)).setText("");
        click(info.findViewById(R.id.title_right));
        // An empty nickname is refused locally with a toast, before any request.
        assertEquals("请设置昵称", ShadowToast.getTextOfLatestToast());

        ((EditText) info.findViewById(R.id.et_nick)).setText("别人");
        click(info.findViewById(R.id.title_right));
        // The save with the stale token ends the session and opens the login screen. The server's
        // nickname stays as it was.
        AppHost.await(() -> !Account.isLogin(), 5000);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("文水读者", user().get("nickname").getAsString());
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() {
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        click(info.findViewById(R.id.tv_login_out));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.await(info::isFinishing, 5000);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Account.isLogin());
        // Logging out blanks the user's token on the server, not only on the device.
        assertEquals("", user().get("token").getAsString());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
