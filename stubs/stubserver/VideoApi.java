package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The video tab's paths on the stand-in server: the video classes, short videos of a class and
 * live rooms (paged), TV (classifyType 1) and radio (2) channels, the last days for the programme
 * guide counted back from today, one channel's programmes on one day, and a live room's detail.
 */
final class VideoApi {

    private VideoApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data();
        server.route("appClassify/getClassStatus", call -> {
            JsonArray classes = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("videoClasses")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(call.param("classId", ""))) {
                    classes.add(element);
                }
            }
            JsonObject result = new JsonObject();
            result.add("mapList", classes);
            return StubServer.ok(result);
        });
        server.route("appShortVideo/getLiveVideoList", call -> list(data, "videos", "classId", call));
        server.route("appLiveRoom/getLiveRoomList", call -> list(data, "liveRooms", null, call));
        server.route("appChannel/getAppChannelList", call -> list(data, "channels", "classifyType", call));
        server.route("appProgram/getAppCalendarList", call -> {
            JsonArray programs = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("programs")) {
                JsonObject program = element.getAsJsonObject();
                if (program.get("channelId").getAsString().equals(call.param("channelId", ""))) {
                    JsonObject onDay = program.deepCopy();
                    onDay.addProperty("calendarDate", call.param("calendarDate", ""));
                    programs.add(onDay);
                }
            }
            JsonObject result = new JsonObject();
            result.add("mapList", programs);
            result.addProperty("listSize", programs.size());
            return StubServer.ok(result);
        });
        server.route("appProgram/getDateList", call -> {
            int days = Integer.parseInt(call.param("days", "7"));
            LocalDate today = LocalDate.now();
            JsonArray dates = new JsonArray();
            for (int i = days - 1; i >= 0; i--) {
                JsonObject date = new JsonObject();
                date.addProperty("code", String.valueOf(i));
                date.addProperty("dateName", today.minusDays(i).toString());
                date.addProperty("isToday", i == 0 ? 1 : 0);
                dates.add(date);
            }
            JsonObject result = new JsonObject();
            result.add("mapList", dates);
            return StubServer.ok(result);
        });
        server.route("appLiveRoom/getLiveRoomDetail", call -> {
            JsonObject room = StubServer.byId(data.getAsJsonArray("liveRooms"), call.param("id", ""));
            return room == null ? StubServer.answer(404, "没有这个直播间", null) : StubServer.ok(StubServer.domain(room));
        });
    }

    /**
     * The items of a collection whose field (if any) equals the request's, paged by page and rows;
     * a request that leaves the field empty gets every item.
     */
    private static JsonElement list(JsonObject data, String collection, String field, StubServer.Call call) {
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(collection)) {
            if (field == null || call.param(field, "").isEmpty() || element.getAsJsonObject().get(field).getAsString().equals(call.param(field, ""))) {
                matching.add(element);
            }
        }
        int page = call.page();
        int rows = call.rows(20);
        JsonArray pageItems = new JsonArray();
        StubServer.page(matching, page, rows).forEach(pageItems::add);
        JsonObject result = new JsonObject();
        result.add("mapList", pageItems);
        result.addProperty("listSize", matching.size());
        result.addProperty("page", page);
        result.addProperty("rows", rows);
        result.addProperty("totalPage", (matching.size() + rows - 1) / rows);
        return StubServer.ok(result);
    }
}
