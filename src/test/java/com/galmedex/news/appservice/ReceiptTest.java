/*
 * Exercises receipt entry and the receipt record list under Robolectric, with the screens talking
 * to the in-process stub server. Each test runs logged in as u1001, and the camera permission is
 * granted up front, so scanning leads straight to the scanner activity. The tests drive the UI,
 * then check two things: the receipts the server stored under u1001, and the rows the record list
 * shows. `scan` stands in for the scanner's reply. `rows` and `rowText` read the record list,
 * laying it out first. `tearDown` removes u1001's receipts, so each test starts with none.
 */
package com.galmedex.news.appservice;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.news.AppHost;
import com.galmedex.news.appservice.activity.ReceiptActivity;
import com.galmedex.news.appservice.activity.ReceiptRecordActivity;
import com.galmedex.news.appmine.fragment.CityPickerDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lk.robin.commonlibrary.config.Account;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zyyoona7.picker.DatePickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.galmedex.news.AppHost.click;
import static com.galmedex.news.AppHost.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The tests read and change this server's `data()` JSON directly, both to seed receipts
        // and to check what the screens sent.
        server = AppHost.server();
        // `scan()` expects the scanner to be the very next started activity, so the permission
        // must already be held when the scan button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Account.login("token-u1001", "u1001", "13800000001", "文水读者", "", "男", "", "", "", "", "", "", "");
    }

    /** u1001's receipts are this test's own. */
    @After
    public void tearDown() {
        // Dropping the whole u1001 entry means the next test's `receipts()` falls back to an empty
        // array.
        server.data().getAsJsonObject("receipts").remove("u1001");
        Account.logout(app);
    }

    private JsonArray receipts() {
        JsonObject all = server.data().getAsJsonObject("receipts");
        // A user with no entry yet gets a new empty array, so callers can call `size()` or `get()`
        // without a null check.
        return all.has("u1001") ? all.getAsJsonArray("u1001") : new JsonArray();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the scan button and hands back what the scanner read, as the device would. */
    private void scan(ReceiptActivity receipt, String content) {
        click(receipt.findViewById(R.id.iv_scan));
        // `getNextStartedActivity` consumes the intent, and the same intent is then passed to
        // `receiveResult` as the request being answered.
        Intent scanner = shadowOf(app).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanned text is delivered under the extra key "codedContent" with `RESULT_OK`, as
        // the scanner library returns it to `onActivityResult`.
        shadowOf(receipt).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
    }

    private static int rows(Activity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.rv_receipt_record)).getAdapter();
        // Before the first server reply the list may have no adapter yet; counting that as zero
        // lets the `await` polls keep waiting instead of throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String rowText(Activity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_receipt_record);
        // A RecyclerView creates holders only for rows it has laid out, so the list is measured
        // and laid out at a fixed, tall size first. Without that step,
        // `findViewHolderForAdapterPosition` would return null and the cast below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aScannedReceiptWithDateTitleAndPlaceIsEnteredAndListedInTheRecords() {
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class).setup().get();
        // Comma-separated scan content: the third to sixth fields fill the code, number and amount
        // fields and the date label, as the asserts below check. A string with only three fields
        // is refused in the last test.
        scan(receipt, "01,04,014001900333,00098765,88.50,20251215,12345678901234567890,A1B2");
        assertEquals("014001900333", text(receipt, R.id.et_code));
        assertEquals("00098765", text(receipt, R.id.et_num));
        assertEquals("88.50", text(receipt, R.id.et_money));
        assertEquals("2025年12月15日", text(receipt, R.id.tv_date));

        click(receipt.findViewById(R.id.rl_date));
        DatePickerView date = receipt.findViewById(R.id.date_picker_view);
        // The year wheel counts from 1900, so its index is the year minus 1900. The month and day
        // wheels start at zero, so indexes 2 and 4 select the third month and the fifth day. The
        // label shows these unpadded, while the value sent (checked below) has two-digit month and
        // day.
        pick(date.getYearWv(), 2025 - 1900);
        pick(date.getMonthWv(), 2);
        pick(date.getDayWv(), 4);
        click(receipt.findViewById(R.id.tv_birth_ok));
        assertEquals("2025年3月5日", text(receipt, R.id.tv_date));

        click(receipt.findViewById(R.id.tv_type));
        click(receipt.findViewById(R.id.tv_type_company));
        click(receipt.findViewById(R.id.tv_type_sure));
        assertEquals("公司", text(receipt, R.id.tv_type));
        // Reopening the type chooser and confirming without picking anything keeps the earlier
        // choice instead of clearing it.
        click(receipt.findViewById(R.id.tv_type));
        click(receipt.findViewById(R.id.tv_type_sure));
        assertEquals("公司", text(receipt, R.id.tv_type));

        click(receipt.findViewById(R.id.tv_adress));
        // The area picker is a DialogFragment found under its class name as tag. Only the lists at
        // child positions 1 and 2 of its `opv_city` view are moved. The label joins the three
        // parts with spaces, while the value sent joins them with commas.
        DialogFragment area = (DialogFragment) receipt.getSupportFragmentManager().findFragmentByTag(CityPickerDialogFragment.class.getName());
        ViewGroup picker = area.requireView().findViewById(R.id.opv_city);
        pick((ListView) picker.getChildAt(1), 2);
        pick((ListView) picker.getChildAt(2), 1);
        click(area.requireView().findViewById(R.id.tv_ok));
        assertEquals("山西省 吕梁市 文水县", text(receipt, R.id.tv_adress));

        click(receipt.findViewById(R.id.tv_receipt_shake));
        // Submitting finishes the screen once the server accepts; the wait allows up to 5000 ms
        // for that reply.
        AppHost.await(receipt::isFinishing, 5000);
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        // The first receipt stored under u1001 is the one this form sent, since `tearDown` leaves
        // that user with none.
        JsonObject sent = receipts().get(0).getAsJsonObject();
        assertEquals("014001900333", sent.get("invoiceCode").getAsString());
        assertEquals("00098765", sent.get("invoiceNumber").getAsString());
        assertEquals("88.50", sent.get("invoiceAmount").getAsString());
        assertEquals("2025-03-05", sent.get("invoiceDate").getAsString());
        assertEquals("公司", sent.get("invoiceType").getAsString());
        assertEquals("山西省,吕梁市,文水县", sent.get("invoicePlace").getAsString());

        ReceiptRecordActivity records = Robolectric.buildActivity(ReceiptRecordActivity.class).setup().get();
        // A freshly built record screen loads from the server, so it must show exactly the one
        // receipt entered above, in its undrawn state.
        AppHost.await(() -> rows(records) == 1, 5000);
        assertEquals("发票代码 014001900333", rowText(records, 0, R.id.iv_receipt_code));
        assertEquals("发票号码 00098765", rowText(records, 0, R.id.iv_receipt_num));
        assertEquals("未开奖", rowText(records, 0, R.id.tv_receipt_state));
    }

    @Test
    public void theRecordsComeTenAtATimeNewestFirstWithTheirDrawState() {
        // Twelve stored receipts, one more than a page of ten. `createTime` grows with `i`, so
        // item 12 is the newest. Only item 12 has state 1; the rest have state 2.
        JsonArray mine = new JsonArray();
        for (int i = 1; i <= 12; i++) {
            JsonObject kept = new JsonObject();
            kept.addProperty("id", "rc9" + i);
            // Pads `i` to two digits: `i` = 3 gives a code ending "0903", and `i` = 12 gives one
            // ending "0912".
            kept.addProperty("invoiceCode", "0140019009" + (i < 10 ? "0" + i : String.valueOf(i)));
            kept.addProperty("invoiceNumber", "000000" + (i < 10 ? "0" + i : String.valueOf(i)));
            kept.addProperty("state", i == 12 ? 1 : 2);
            kept.addProperty("createTime", 1760000000000L + i);
            mine.add(kept);
        }
        server.data().getAsJsonObject("receipts").add("u1001", mine);

        ReceiptRecordActivity records = Robolectric.buildActivity(ReceiptRecordActivity.class).setup().get();
        AppHost.await(() -> rows(records) == 10, 5000);
        // Newest first: row 0 is item 12, shown as won because of its state 1, and row 1 has state
        // 2 and is shown as not won.
        assertEquals("发票代码 014001900912", rowText(records, 0, R.id.iv_receipt_code));
        assertEquals("已中奖", rowText(records, 0, R.id.tv_receipt_state));
        assertEquals("未中奖", rowText(records, 1, R.id.tv_receipt_state));

        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        // Loading more appends the remaining two, so row 11 is item 1, the oldest. Refreshing then
        // drops back to the first page of ten.
        refresh.autoLoadMore();
        AppHost.await(() -> rows(records) == 12 && !refresh.isLoading(), 5000);
        assertEquals("发票代码 014001900901", rowText(records, 11, R.id.iv_receipt_code));

        refresh.autoRefresh();
        AppHost.await(() -> rows(records) == 10 && !refresh.isRefreshing(), 5000);
    }

    @Test
    public void missingFieldsABadScanAndAReceiptAlreadyEnteredAreRefused() {
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class).setup().get();
        // An empty form is refused before anything is sent.
        click(receipt.findViewById(R.id.tv_receipt_shake));
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());

        // Three fields are too few: the scan is rejected and the code field stays empty.
        scan(receipt, "01,04,014001900111");
        assertEquals("无效扫码", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(receipt, R.id.et_code));

        scan(receipt, "01,04,014001900111,00012345,128.00,20251102");
        click(receipt.findViewById(R.id.tv_type));
        click(receipt.findViewById(R.id.tv_type_sure));
        // Resetting the toast record makes the next assert see a toast raised by this submit, not
        // the earlier identical one. Place is still unset here, so the form is still incomplete.
        ShadowToast.reset();
        click(receipt.findViewById(R.id.tv_receipt_shake));
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());

        ((TextView) receipt.findViewById(R.id.tv_adress)).setText("山西省 吕梁市 文水县");
        click(receipt.findViewById(R.id.tv_receipt_shake));
        AppHost.await(() -> "录入失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(receipt.isFinishing());
        assertEquals(0, receipts().size());
        assertEquals("00012345", ((EditText) receipt.findViewById(R.id.et_num)).getText().toString());
    }
}
