package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The points paths on the stand-in server: the seeded tasks (type 0 daily, type 1 others) with the
 * logged-in user's total and how often each task was done today, and the user's points records
 * (seed "points", by user id, newest first) paged by page and rows.
 */
final class PointsApi {

    private PointsApi() {
    }

    static void register(StubServer server) {
        server.route("appTask/taskList", call -> tasks(server, call));
        server.route("appTask/integralDetailList", call -> records(server, call));
    }

    private static JsonArray recordsOf(StubServer server, JsonObject user) {
        JsonArray records = server.data().getAsJsonObject("points").getAsJsonArray(user.get("id").getAsString());
        return records == null ? new JsonArray() : records;
    }

    private static JsonElement tasks(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        JsonArray records = recordsOf(server, user);
        int total = 0;
        for (JsonElement record : records) {
            total += record.getAsJsonObject().get("integralAmount").getAsInt();
        }
        String today = LocalDate.now().toString();
        JsonObject domain = new JsonObject();
        domain.addProperty("integral", String.valueOf(total));
        domain.add("type0", new JsonArray());
        domain.add("type1", new JsonArray());
        for (JsonElement element : server.data().getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int done = 0;
            for (JsonElement record : records) {
                JsonObject entry = record.getAsJsonObject();
                if (task.get("id").equals(entry.get("taskId")) && entry.get("createDay").getAsString().startsWith(today)) {
                    done++;
                }
            }
            task.addProperty("completeCount", done);
            task.addProperty("completeFlag", done >= task.get("taskLimit").getAsInt() ? 1 : 0);
            domain.getAsJsonArray("type" + task.get("type").getAsInt()).add(task);
        }
        JsonObject result = new JsonObject();
        result.add("domain", domain);
        return StubServer.ok(result);
    }

    private static JsonElement records(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        JsonArray records = recordsOf(server, user);
        int page = call.page();
        int rows = call.rows(30);
        JsonArray pageItems = new JsonArray();
        for (int i = records.size() - 1 - (page - 1) * rows; i >= 0 && pageItems.size() < rows; i--) {
            pageItems.add(records.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("mapList", pageItems);
        result.addProperty("listSize", records.size());
        result.addProperty("page", page);
        result.addProperty("rows", rows);
        result.addProperty("totalPage", (records.size() + rows - 1) / rows);
        return StubServer.ok(result);
    }
}
