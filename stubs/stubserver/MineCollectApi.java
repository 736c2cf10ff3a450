package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" tab's collection list on the stand-in server: the logged-in user's collected stories
 * (kept by NewsApi's appCollect paths), newest collect first, paged by page and rows. Each row is
 * the story with classId "1" (the news collect class the app sends) and masterId its story id.
 */
final class MineCollectApi {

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
        JsonArray ids = data.getAsJsonObject("collects").getAsJsonArray(user.get("id").getAsString());
        List<JsonObject> stories = new ArrayList<>();
        for (int i = ids == null ? -1 : ids.size() - 1; i >= 0; i--) {
            JsonObject story = NewsApi.news(data, ids.get(i).getAsString());
            if (story != null) {
                JsonObject row = story.deepCopy();
                row.addProperty("classId", "1");
                row.addProperty("masterId", story.get("id").getAsString());
                stories.add(row);
            }
        }
        int page = call.page();
        int rows = call.rows(10);
        JsonArray pageItems = new JsonArray();
        StubServer.page(stories, page, rows).forEach(pageItems::add);
        JsonObject result = new JsonObject();
        result.add("mapList", pageItems);
        result.addProperty("listSize", stories.size());
        result.addProperty("page", page);
        result.addProperty("rows", rows);
        return StubServer.ok(result);
    }
}
