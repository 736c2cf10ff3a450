package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "mine" tab's collection list on the stand-in server: the logged-in user's collected items
 * (kept by NewsApi's appCollect paths with the collect class the app sends: "1" a story, "9" a
 * tip-off, "11" a dynamic), newest collect first, paged by page and rows. Each row is the item
 * with its collect class as classId and its id as masterId; a tip-off's or dynamic's text and
 * time are the row's title and time.
 */
final class MineCollectApi {

    /** The seed collection that holds the items of each collect class. */
    private static final Map<String, String> COLLECTIONS = Map.of("1", "news", "9", "reports", "11", "dynamics");

    private MineCollectApi() {
    }

    static void register(StubServer server) {
        server.route("appCollect/getMyCollectList", call -> list(server, call));
    }

    private static JsonElement list(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        JsonObject data = server.data();
        JsonArray collects = data.getAsJsonObject("collects").getAsJsonArray(user.get("id").getAsString());
        List<JsonObject> collected = new ArrayList<>();
        for (int i = collects == null ? -1 : collects.size() - 1; i >= 0; i--) {
            JsonObject collect = collects.get(i).getAsJsonObject();
            String classId = collect.get("classId").getAsString();
            String collection = COLLECTIONS.get(classId);
            JsonObject item = collection == null ? null : StubServer.byId(data.getAsJsonArray(collection), collect.get("domainId").getAsString());
            if (item != null) {
                JsonObject row = item.deepCopy();
                if (!row.has("masterTitle")) {
                    row.add("masterTitle", item.get("content"));
                    row.add("publishTime", item.get("createTime"));
                }
                row.addProperty("classId", classId);
                row.addProperty("masterId", item.get("id").getAsString());
                collected.add(row);
            }
        }
        int page = call.page();
        int rows = call.rows(10);
        JsonArray pageItems = new JsonArray();
        StubServer.page(collected, page, rows).forEach(pageItems::add);
        JsonObject result = new JsonObject();
        result.add("mapList", pageItems);
        result.addProperty("listSize", collected.size());
        result.addProperty("page", page);
        result.addProperty("rows", rows);
        return StubServer.ok(result);
    }
}
