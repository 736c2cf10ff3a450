package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Special topics and search on the stand-in server: a topic with its sections' stories, a
 * section's stories or a column's topics paged, title search (all, news "1", video "5" or live "3") paged, and the hot
 * words, counted from the searches made.
 */
final class TopicApi {

    private TopicApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data();
        server.route("appSpecial/getSpecialDetail", call -> special(data, call.param("subjectId", call.param("listStyleId", ""))));
        server.route("appSpecial/getSpecialListPaging", call -> {
            List<JsonElement> specials = new ArrayList<>();
            for (JsonElement topic : data.getAsJsonArray("specials")) {
                for (JsonElement section : topic.getAsJsonObject().getAsJsonArray("sections")) {
                    if (section.getAsJsonObject().get("id").getAsString().equals(call.param("categoryId", ""))) {
                        for (JsonElement id : section.getAsJsonObject().getAsJsonArray("news")) {
                            specials.add(NewsApi.news(data, id.getAsString()));
                        }
                    }
                }
            }
            for (JsonElement news : data.getAsJsonArray("news")) {
                JsonObject story = news.getAsJsonObject();
                if ("special".equals(story.get("sourceClassify").getAsString())
                        && story.get("classId").getAsString().equals(call.param("categoryId", ""))) {
                    specials.add(story);
                }
            }
            JsonObject result = new JsonObject();
            result.add("mapList", page(specials, call));
            return StubServer.ok(result);
        });
        server.route("appSearch/list", call -> search(data, call));
        server.route("appSearch/hotWord", call -> {
            Map<Integer, List<String>> byCount = new TreeMap<>((a, b) -> b - a);
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("searchCounts").entrySet()) {
                byCount.computeIfAbsent(entry.getValue().getAsInt(), k -> new ArrayList<>()).add(entry.getKey());
            }
            int topN = Integer.parseInt(call.param("topN", "6"));
            JsonArray words = new JsonArray();
            for (List<String> sameCount : byCount.values()) {
                for (String word : sameCount) {
                    if (words.size() < topN) {
                        words.add(word);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("mapList", words);
            return StubServer.ok(result);
        });
    }

    private static JsonArray page(List<JsonElement> items, StubServer.Call call) {
        JsonArray pageItems = new JsonArray();
        StubServer.page(items, call.page(), call.rows(10)).forEach(pageItems::add);
        return pageItems;
    }

    private static JsonElement special(JsonObject data, String id) {
        for (JsonElement element : data.getAsJsonArray("specials")) {
            JsonObject special = element.getAsJsonObject();
            if (special.get("id").getAsString().equals(id)) {
                JsonObject domain = special.deepCopy();
                domain.remove("sections");
                JsonArray sections = new JsonArray();
                for (JsonElement sectionElement : special.getAsJsonArray("sections")) {
                    JsonObject section = sectionElement.getAsJsonObject().deepCopy();
                    JsonArray stories = new JsonArray();
                    for (JsonElement newsId : section.getAsJsonArray("news")) {
                        JsonObject story = NewsApi.news(data, newsId.getAsString());
                        if (story != null) {
                            stories.add(story);
                        }
                    }
                    section.remove("news");
                    JsonObject newsResult = new JsonObject();
                    newsResult.add("dataList", stories);
                    newsResult.addProperty("total", stories.size());
                    section.add("newsResult", newsResult);
                    sections.add(section);
                }
                domain.add("cmsSpecialSubjectList", sections);
                return StubServer.ok(StubServer.domain(domain));
            }
        }
        return StubServer.answer(404, "没有这个专题", null);
    }

    private static boolean ofKind(String kind, String source) {
        switch (kind) {
            case "1":
                return !"video".equals(source) && !"live".equals(source);
            case "5":
                return "video".equals(source);
            case "3":
                return "live".equals(source);
            default:
                return true;
        }
    }

    private static JsonElement search(JsonObject data, StubServer.Call call) {
        String key = call.param("title", "").trim();
        String kind = call.param("classId", "");
        List<JsonElement> found = new ArrayList<>();
        if (!key.isEmpty()) {
            JsonObject counts = data.getAsJsonObject("searchCounts");
            counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
            for (JsonElement news : data.getAsJsonArray("news")) {
                JsonObject story = news.getAsJsonObject();
                String source = story.get("sourceClassify").getAsString();
                if (!"template".equals(source) && ofKind(kind, source) && story.get("masterTitle").getAsString().contains(key)) {
                    found.add(story);
                }
            }
        }
        int rows = call.rows(10);
        JsonObject result = new JsonObject();
        result.add("mapList", page(found, call));
        result.addProperty("listSize", found.size());
        result.addProperty("totalPage", (found.size() + rows - 1) / rows);
        return StubServer.ok(result);
    }
}
