/*
 * Each route reads and changes the JSON held in server.data() in place, so a saved community
 * choice or a posted dynamic appears in later calls while that data lives. Release, like and
 * comment counts are worked out again on every request from the dynamics, likes and comments
 * arrays rather than stored with the community.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Community (社区) paths on the stand-in server: each user's communities (the fixed ones first,
 * then the user's saved choice, else the preset ones) and the editor's two lists, saving a choice;
 * the content classes under a father class; one community's dynamics (all classes or one), paged
 * newest first, with the community's introduction, post and like counts, each dynamic's comment
 * and like counts (comments and likes are NewsApi's, kept by the dynamic's id) and whether this
 * reader has liked it; posting a dynamic (logged in, with text, in a community; its pictures or
 * video are the addresses that file/upload answered).
 */
final class CommunityApi {

    private CommunityApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data();
        server.route("appCommunity/getUserCommunityList", call -> {
            JsonObject result = new JsonObject();
            result.add("mapList", userCommunities(server, call));
            return StubServer.ok(result);
        });
        server.route("appCommunity/getEditCommunityList", call -> {
            JsonArray mine = userCommunities(server, call);
            JsonArray others = new JsonArray();
            for (JsonElement community : data.getAsJsonArray("communities")) {
                if (!mine.contains(community)) {
                    others.add(editItem(data, community.getAsJsonObject()));
                }
            }
            JsonArray all = new JsonArray();
            for (JsonElement community : mine) {
                all.add(editItem(data, community.getAsJsonObject()));
            }
            JsonObject lists = new JsonObject();
            lists.add("allAuthList", all);
            lists.add("noAuthList", others);
            return StubServer.ok(lists);
        });
        server.route("appCommunity/saveUserCommunities", call -> save(server, call));
        server.route("appCommunity/list", call -> page(data, call));
        server.route("appCommunity/save", call -> add(server, call));
    }

    /** appClassify/getAuthClassList for the community's father class: its content classes. */
    static JsonElement classes(JsonObject data, StubServer.Call call) {
        JsonArray classes = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("communityClasses")) {
            if (element.getAsJsonObject().get("fatherClassId").getAsString().equals(call.param("fatherClassId", ""))) {
                classes.add(element);
            }
        }
        JsonObject result = new JsonObject();
        result.add("mapList", classes);
        return StubServer.ok(result);
    }

    static JsonObject community(JsonObject data, String id) {
        return StubServer.byId(data.getAsJsonArray("communities"), id);
    }

    /** The fixed communities (always 1), then the user's saved choice, or the preset ones before any. */
    private static JsonArray userCommunities(StubServer server, StubServer.Call call) {
        JsonObject data = server.data();
        JsonObject user = server.user(call);
        JsonArray chosen = user == null ? null : data.getAsJsonObject("userCommunities").getAsJsonArray(user.get("id").getAsString());
        JsonArray communities = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("communities")) {
            JsonObject community = element.getAsJsonObject();
            if (community.get("always").getAsInt() == 1 || (chosen == null && community.get("preset").getAsBoolean())) {
                communities.add(community);
            }
        }
        if (chosen != null) {
            for (JsonElement id : chosen) {
                JsonObject community = community(data, id.getAsString());
                if (community != null && !communities.contains(community)) {
                    communities.add(community);
                }
            }
        }
        return communities;
    }

    /** One community as the editor lists it. */
    private static JsonObject editItem(JsonObject data, JsonObject community) {
        JsonObject item = new JsonObject();
        item.add("id", community.get("id"));
        item.add("name", community.get("name"));
        item.add("always", community.get("always"));
        item.addProperty("releaseCount", dynamics(data, community.get("id").getAsString(), "").size());
        item.add("time", community.get("time"));
        return item;
    }

    /** communityListString: [{"id":...},...], the user's communities besides the fixed ones, in order. */
    private static JsonElement save(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        JsonArray chosen = new JsonArray();
        try {
            for (JsonElement element : JsonParser.parseString(call.param("communityListString", "[]")).getAsJsonArray()) {
                String id = element.getAsJsonObject().get("id").getAsString();
                JsonObject community = community(server.data(), id);
                if (community == null) {
                    return StubServer.answer(400, "没有社区 " + id, null);
                }
                if (community.get("always").getAsInt() != 1 && !chosen.contains(new JsonPrimitive(id))) {
                    chosen.add(id);
                }
            }
        } catch (RuntimeException e) {
            return StubServer.answer(400, "社区格式不对", null);
        }
        server.data().getAsJsonObject("userCommunities").add(user.get("id").getAsString(), chosen);
        return StubServer.answer(200, "保存成功", null);
    }

    /** A community's dynamics, of one class or (classId empty) all, newest first. */
    private static List<JsonObject> dynamics(JsonObject data, String communityId, String classId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("dynamics")) {
            JsonObject dynamic = element.getAsJsonObject();
            if (dynamic.get("communityId").getAsString().equals(communityId)
                    && (classId.isEmpty() || classId.equals(dynamic.get("classId").getAsString()))) {
                found.add(dynamic);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return found;
    }

    private static JsonElement page(JsonObject data, StubServer.Call call) {
        JsonObject community = community(data, call.param("communityId", ""));
        if (community == null) {
            return StubServer.answer(404, "没有这个社区", null);
        }
        String id = community.get("id").getAsString();
        List<JsonObject> all = dynamics(data, id, "");
        int likes = 0;
        for (JsonObject dynamic : all) {
            likes += NewsApi.set(data, "likes", dynamic.get("id").getAsString()).size();
        }
        JsonObject info = community.deepCopy();
        info.addProperty("releaseCount", all.size());
        info.addProperty("likeCount", likes);

        List<JsonObject> matching = dynamics(data, id, call.param("classId", ""));
        JsonArray items = new JsonArray();
        for (JsonObject dynamic : StubServer.page(matching, call.page(), call.rows(10))) {
            items.add(withCounts(data, call, community, dynamic));
        }
        JsonObject result = new JsonObject();
        result.add("community", info);
        result.add("brokeItemList", items);
        result.addProperty("listSize", matching.size());
        return StubServer.ok(result);
    }

    private static JsonObject withCounts(JsonObject data, StubServer.Call call, JsonObject community, JsonObject dynamic) {
        JsonObject item = NewsApi.withCounts(data, call, dynamic);
        item.add("updateTime", dynamic.get("createTime"));
        item.add("communityName", community.get("name"));
        return item;
    }

    private static JsonElement add(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        String content = call.param("content", "");
        if (content.trim().isEmpty()) {
            return StubServer.answer(400, "内容不能为空", null);
        }
        JsonObject community = community(server.data(), call.param("communityId", ""));
        if (community == null) {
            return StubServer.answer(400, "请选择社区", null);
        }
        JsonArray dynamics = server.data().getAsJsonArray("dynamics");
        int next = StubServer.nextNumber(dynamics);
        JsonArray pictures = new JsonArray();
        for (String url : call.param("picUrl", "").split("[;,]")) {
            if (!url.isEmpty()) {
                pictures.add(url);
            }
        }
        String videoUrl = call.param("videoUrl", "");
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("id", "d" + next);
        dynamic.add("communityId", community.get("id"));
        dynamic.addProperty("classId", call.param("classId", ""));
        dynamic.addProperty("userId", user.get("id").getAsString());
        dynamic.addProperty("userName", call.param("userName", user.get("nickname").getAsString()));
        dynamic.addProperty("userPic", call.param("userPic", ""));
        dynamic.addProperty("content", content);
        // As the app shows media: 1 a video, 0 one picture, 4 several, -1 none.
        dynamic.addProperty("mediaType", !videoUrl.isEmpty() ? 1 : pictures.size() == 1 ? 0 : pictures.size() > 1 ? 4 : -1);
        dynamic.add("picUrls", pictures);
        dynamic.addProperty("videoUrl", videoUrl);
        dynamic.addProperty("videoImageUrl", call.param("videoImageUrl", ""));
        dynamic.addProperty("videoWidth", call.param("videoWidth", ""));
        dynamic.addProperty("videoHeight", call.param("videoHeight", ""));
        dynamic.addProperty("location", "");
        dynamic.addProperty("createTime", System.currentTimeMillis());
        dynamics.add(dynamic);
        return StubServer.answer(200, "发布成功", null);
    }
}
