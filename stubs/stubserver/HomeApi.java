/*
 * Routes read the seeded columns, news and banners from server.data() and write each user's column
 * choice into its userColumns object, so a saved choice lasts only as long as that data. The
 * getAuthClassList route passes father class 11 on to CommunityApi instead of answering with
 * columns.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's paths on the stand-in server: the columns (each user's own choice once saved,
 * else the default ones), the column editor's two lists, saving a choice, and one column's news
 * paged by page and rows.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data();
        // The community's content classes (father class 11) come by the same path.
        server.route("appClassify/getAuthClassList", call -> "11".equals(call.param("fatherClassId", ""))
                ? CommunityApi.classes(data, call) : StubServer.ok(mapList(userColumns(server, call))));
        server.route("appClassify/getBpsClassList", call -> StubServer.ok(mapList(data.getAsJsonArray("columns"))));
        server.route("appClassify/getEditClassList", call -> {
            JsonArray mine = userColumns(server, call);
            JsonArray others = new JsonArray();
            for (JsonElement column : data.getAsJsonArray("columns")) {
                if (!mine.contains(column)) {
                    others.add(column);
                }
            }
            JsonObject lists = new JsonObject();
            lists.add("authClassList", group(mine));
            lists.add("noAuthClassList", group(others));
            return StubServer.ok(lists);
        });
        server.route("appClassify/saveUserClass", call -> saveColumns(server, call));
        server.route("appNews/list", call -> newsPage(data, call));
    }

    private static JsonObject mapList(JsonArray columns) {
        JsonObject result = new JsonObject();
        result.add("mapList", columns);
        return result;
    }

    /** The editor's lists come as one group with the column ids of the home page ("2020"). */
    private static JsonArray group(JsonArray columns) {
        JsonObject group = new JsonObject();
        group.addProperty("id", "2020");
        group.add("childClassList", columns);
        group.addProperty("count", columns.size());
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    private static JsonArray userColumns(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        JsonArray chosen = user == null ? null : server.data().getAsJsonObject("userColumns").getAsJsonArray(user.get("id").getAsString());
        JsonArray columns = new JsonArray();
        for (JsonElement element : server.data().getAsJsonArray("columns")) {
            JsonObject column = element.getAsJsonObject();
            if (chosen == null && column.get("default").getAsBoolean()) {
                columns.add(column);
            }
        }
        if (chosen != null) {
            for (JsonElement id : chosen) {
                JsonObject column = column(server.data(), id.getAsString());
                if (column != null) {
                    columns.add(column);
                }
            }
        }
        return columns;
    }

    private static JsonObject column(JsonObject data, String id) {
        return StubServer.byId(data.getAsJsonArray("columns"), id);
    }

    /** classListString: [{"id":"2020","childClassList":[{"id":...},...]}], in display order. */
    private static JsonObject saveColumns(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        JsonArray chosen = new JsonArray();
        try {
            for (JsonElement group : JsonParser.parseString(call.param("classListString", "[]")).getAsJsonArray()) {
                for (JsonElement child : group.getAsJsonObject().getAsJsonArray("childClassList")) {
                    String id = child.getAsJsonObject().get("id").getAsString();
                    if (column(server.data(), id) == null) {
                        return StubServer.answer(400, "没有栏目 " + id, null);
                    }
                    chosen.add(id);
                }
            }
        } catch (RuntimeException e) {
            return StubServer.answer(400, "栏目格式不对", null);
        }
        server.data().getAsJsonObject("userColumns").add(user.get("id").getAsString(), chosen);
        return StubServer.answer(200, "保存成功", null);
    }

    /** One page (page from 1, rows per page) of the column's news, newest first as seeded; banners with banner=1. */
    private static JsonObject newsPage(JsonObject data, StubServer.Call call) {
        String columnId = call.param("categoryId", "");
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement news : data.getAsJsonArray("news")) {
            if (news.getAsJsonObject().get("classId").getAsString().equals(columnId)) {
                matching.add(news);
            }
        }
        JsonArray pageItems = new JsonArray();
        StubServer.page(matching, call.page(), call.rows(20)).forEach(pageItems::add);
        JsonObject result = new JsonObject();
        result.add("newsList", pageItems);
        JsonArray banners = new JsonArray();
        if ("1".equals(call.param("banner", "0"))) {
            for (JsonElement banner : data.getAsJsonArray("banners")) {
                if (banner.getAsJsonObject().get("classId").getAsString().equals(columnId)) {
                    banners.add(banner);
                }
            }
        }
        result.add("bannerList", banners);
        return StubServer.ok(result);
    }
}
