package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receipt (发票摇奖) paths on the stand-in server: the logged-in user enters a receipt (its code,
 * number, amount, date as yyyy-MM-dd, title type and place, all required; the amount a positive
 * number; a receipt of the same code and number is taken once), kept per user in receipts as not
 * yet drawn (state 0); and reads the receipts entered, newest first, one page at a time.
 */
final class ReceiptApi {

    private static final String[] FIELDS = {"invoiceCode", "invoiceNumber", "invoiceAmount", "invoiceDate", "invoiceType", "invoicePlace"};

    private ReceiptApi() {
    }

    static void register(StubServer server) {
        server.route("appInvoice/inputInvoice", call -> input(server, call));
        server.route("appInvoice/inputHistory", call -> {
            JsonObject user = server.user(call);
            if (user == null) {
                return StubServer.answer(500404, "请先登录", null);
            }
            List<JsonObject> receipts = new ArrayList<>();
            for (JsonElement receipt : receiptsOf(server.data(), user.get("id").getAsString())) {
                receipts.add(receipt.getAsJsonObject());
            }
            receipts.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            int page = call.page();
            int rows = call.rows(10);
            JsonArray items = new JsonArray();
            StubServer.page(receipts, page, rows).forEach(items::add);
            JsonObject result = new JsonObject();
            result.add("mapList", items);
            result.addProperty("page", page);
            result.addProperty("rows", rows);
            result.addProperty("listSize", receipts.size());
            return StubServer.ok(result);
        });
    }

    private static JsonElement input(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        for (String field : FIELDS) {
            if (call.param(field, "").trim().isEmpty()) {
                return StubServer.answer(400, "信息不完整", null);
            }
        }
        try {
            if (new BigDecimal(call.param("invoiceAmount", "")).signum() <= 0) {
                return StubServer.answer(400, "发票金额不正确", null);
            }
        } catch (NumberFormatException e) {
            return StubServer.answer(400, "发票金额不正确", null);
        }
        try {
            LocalDate.parse(call.param("invoiceDate", ""));
        } catch (DateTimeParseException e) {
            return StubServer.answer(400, "开票日期不正确", null);
        }
        JsonObject all = server.data().getAsJsonObject("receipts");
        int next = 1;
        for (String owner : all.keySet()) {
            for (JsonElement element : all.getAsJsonArray(owner)) {
                JsonObject kept = element.getAsJsonObject();
                if (kept.get("invoiceCode").getAsString().equals(call.param("invoiceCode", ""))
                        && kept.get("invoiceNumber").getAsString().equals(call.param("invoiceNumber", ""))) {
                    return StubServer.answer(400, "该发票已录入", null);
                }
                next = Math.max(next, Integer.parseInt(kept.get("id").getAsString().substring(2)) + 1);
            }
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("id", "rc" + next);
        for (String field : FIELDS) {
            receipt.addProperty(field, call.param(field, "").trim());
        }
        receipt.addProperty("state", 0);
        receipt.addProperty("createTime", System.currentTimeMillis());
        receiptsOf(server.data(), user.get("id").getAsString()).add(receipt);
        return StubServer.answer(200, "录入成功", null);
    }

    /** The user's receipts as kept (a new list for a user with none). */
    static JsonArray receiptsOf(JsonObject data, String userId) {
        JsonObject all = data.getAsJsonObject("receipts");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }
}
