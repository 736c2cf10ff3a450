package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tip-off (报料) paths on the stand-in server: everyone's tip-offs and one user's own, paged
 * newest first, each with its comment and like counts (comments and likes are NewsApi's, kept by
 * the tip-off's id) and whether this reader has liked it; one tip-off; sending one (logged in,
 * with text; its pictures or video are the addresses that file/upload answered) and deleting one's
 * own, which takes its likes and comments with it.
 */
final class BrokeApi {

    private BrokeApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data();
        server.route("appReport/list", call -> page(data, call, reports(data, null)));
        server.route("appReport/getMyReportList", call -> {
            JsonObject user = server.user(call);
            if (user == null) {
                return StubServer.answer(500404, "请先登录", null);
            }
            return page(data, call, reports(data, user.get("id").getAsString()));
        });
        server.route("appReport/getReport", call -> {
            JsonObject report = report(data, call.param("reportId", ""));
            if (report == null) {
                return StubServer.answer(404, "没有这条报料", null);
            }
            return StubServer.ok(StubServer.domain(NewsApi.withCounts(data, call, report)));
        });
        server.route("appReport/addReport", call -> add(server, call));
        server.route("appReport/delReport", call -> delete(server, call));
    }

    static JsonObject report(JsonObject data, String id) {
        return StubServer.byId(data.getAsJsonArray("reports"), id);
    }

    /** All tip-offs, or one user's, newest first. */
    private static List<JsonObject> reports(JsonObject data, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("reports")) {
            JsonObject report = element.getAsJsonObject();
            if (userId == null || userId.equals(report.get("userId").getAsString())) {
                found.add(report);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return found;
    }

    private static JsonElement page(JsonObject data, StubServer.Call call, List<JsonObject> reports) {
        JsonArray items = new JsonArray();
        for (JsonObject report : StubServer.page(reports, call.page(), call.rows(10))) {
            items.add(NewsApi.withCounts(data, call, report));
        }
        JsonObject result = new JsonObject();
        result.add("brokeItemList", items);
        result.addProperty("listSize", reports.size());
        return StubServer.ok(result);
    }

    private static JsonElement add(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        String content = call.param("content", "");
        if (content.trim().isEmpty()) {
            return StubServer.answer(400, "报料内容不能为空", null);
        }
        JsonArray reports = server.data().getAsJsonArray("reports");
        int next = StubServer.nextNumber(reports);
        JsonObject report = new JsonObject();
        report.addProperty("id", "r" + next);
        report.addProperty("userId", user.get("id").getAsString());
        report.addProperty("userName", call.param("userName", user.get("nickname").getAsString()));
        report.addProperty("userPic", call.param("userPic", ""));
        report.addProperty("phone", call.param("phone", user.get("phone").getAsString()));
        report.addProperty("content", content);
        report.addProperty("location", call.param("location", ""));
        report.addProperty("source", call.param("source", ""));
        report.addProperty("mediaType", call.param("mediaType", ""));
        JsonArray pictures = new JsonArray();
        for (String url : call.param("picUrl", "").split("[;,]")) {
            if (!url.isEmpty()) {
                pictures.add(url);
            }
        }
        report.add("picUrls", pictures);
        report.addProperty("videoUrl", call.param("videoUrl", ""));
        report.addProperty("videoImageUrl", call.param("videoImageUrl", ""));
        report.addProperty("videoWidth", call.param("videoWidth", ""));
        report.addProperty("videoHeight", call.param("videoHeight", ""));
        report.addProperty("createTime", System.currentTimeMillis());
        reports.add(report);
        return StubServer.answer(200, "报料成功", null);
    }

    private static JsonElement delete(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        JsonObject data = server.data();
        String id = call.param("reportId", "");
        JsonObject report = report(data, id);
        if (report == null) {
            return StubServer.answer(404, "没有这条报料", null);
        }
        if (!report.get("userId").getAsString().equals(user.get("id").getAsString())) {
            return StubServer.answer(403, "只能删除自己的报料", null);
        }
        data.getAsJsonArray("reports").remove(report);
        data.getAsJsonObject("likes").remove(id);
        JsonArray comments = data.getAsJsonArray("comments");
        for (JsonElement comment : NewsApi.commentsOf(data, id)) {
            comments.remove(comment);
        }
        return StubServer.answer(200, "删除成功", null);
    }
}
