/*
 * All routes share and change the JSON in server.data(): comments, likes, collects and shares grow
 * or shrink in place, and CommunityApi and MineCollectApi read the same likes, comments and
 * collects through the package-level helpers here. Likes are keyed on a reader, which is the
 * logged-in user's id or else "device:" plus the phone code, so liking works without a login.
 * Comments, replies, deletions and collections all need a user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;

/**
 * News detail paths on the stand-in server: the story with this reader's like and collect state,
 * the column's other stories, comments and replies (stored, paged newest first), likes (once per
 * reader), collections (per logged-in user, each item with its collect class), deleting one's own comments and
 * replies, shares, and the county weather.
 */
final class NewsApi {

    private NewsApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data();
        server.route("appNews/getInfoNewsDetail", call -> detail(server, call));
        server.route("appNews/getRecommendationNews", call -> recommended(data, call));
        server.route("appComment/getCommentList", call -> comments(data, call));
        server.route("appComment/addComment", call -> addComment(server, call));
        server.route("appComment/addCommentReplay", call -> addReply(server, call));
        server.route("appComment/delComment", call -> deleteComments(server, call));
        server.route("appComment/delCommentReplay", call -> deleteReply(server, call));
        server.route("appThumpsUp/giveThumpsUp", call -> like(data, call));
        server.route("appCollect/addCollect", call -> collect(server, call, true));
        server.route("appCollect/cancelCollect", call -> collect(server, call, false));
        server.route("appCollect/cancelCollectList", call -> collect(server, call, false));
        server.route("appShare/addShare", call -> {
            JsonObject shares = data.getAsJsonObject("shares");
            String id = call.param("domainId", "");
            shares.addProperty(id, shares.has(id) ? shares.get(id).getAsInt() + 1 : 1);
            return StubServer.answer(200, "分享成功", null);
        });
        server.route("appService/getWeather", call -> {
            JsonObject weather = new JsonObject();
            weather.add("weatherDTO", data.getAsJsonObject("weather"));
            return StubServer.ok(weather);
        });
    }

    static JsonObject news(JsonObject data, String id) {
        return StubServer.byId(data.getAsJsonArray("news"), id);
    }

    /** Who the reader is: the logged-in user, else the device. */
    static String reader(StubServer.Call call) {
        return call.userId.isEmpty() ? "device:" + call.param("phoneUniqueCode", "") : call.userId;
    }

    static JsonArray set(JsonObject data, String collection, String key) {
        JsonObject sets = data.getAsJsonObject(collection);
        if (!sets.has(key)) {
            sets.add(key, new JsonArray());
        }
        return sets.getAsJsonArray(key);
    }

    /** A copy of a post (a tip-off, a dynamic) with its comment and like counts and whether the reader liked it. */
    static JsonObject withCounts(JsonObject data, StubServer.Call call, JsonObject post) {
        String id = post.get("id").getAsString();
        JsonObject item = post.deepCopy();
        item.addProperty("replayCount", commentsOf(data, id).size());
        JsonArray likes = set(data, "likes", id);
        item.addProperty("like", likes.size());
        item.addProperty("isLike", likes.contains(new JsonPrimitive(reader(call))) ? 1 : 0);
        return item;
    }

    static JsonArray commentsOf(JsonObject data, String domainId) {
        JsonArray found = new JsonArray();
        for (JsonElement comment : data.getAsJsonArray("comments")) {
            if (comment.getAsJsonObject().get("domainId").getAsString().equals(domainId)) {
                found.add(comment);
            }
        }
        return found;
    }

    private static JsonElement detail(StubServer server, StubServer.Call call) {
        JsonObject data = server.data();
        String id = call.param("listStyleId", "");
        JsonObject news = news(data, id);
        if (news == null) {
            return StubServer.answer(404, "没有这条新闻", null);
        }
        JsonObject domain = news.deepCopy();
        if (!domain.has("documentContent")) {
            domain.addProperty("documentContent", "<p>" + news.get("masterTitle").getAsString() + "</p>");
        }
        // Whether a story takes comments follows its column.
        for (JsonElement column : data.getAsJsonArray("columns")) {
            if (column.getAsJsonObject().get("id").equals(news.get("classId")) && !domain.has("isComment")) {
                domain.add("isComment", column.getAsJsonObject().get("isComment"));
                domain.add("commentStatus", column.getAsJsonObject().get("commentStatus"));
            }
        }
        domain.addProperty("commentCount", commentsOf(data, id).size());
        JsonArray likes = set(data, "likes", id);
        domain.addProperty("thumbsupCount", likes.size());
        domain.addProperty("isThumbsup", likes.contains(new JsonPrimitive(reader(call))) ? 1 : 0);
        JsonObject user = server.user(call);
        boolean collected = user != null && set(data, "collects", user.get("id").getAsString()).contains(collectOf("1", id));
        domain.addProperty("isCollect", collected ? 1 : 0);
        JsonObject result = new JsonObject();
        result.add("domain", domain);
        result.addProperty("success", true);
        return StubServer.ok(result);
    }

    private static JsonElement recommended(JsonObject data, StubServer.Call call) {
        JsonObject news = news(data, call.param("listStyleId", ""));
        int rows = Integer.parseInt(call.param("rows", "5"));
        JsonArray list = new JsonArray();
        if (news != null) {
            for (JsonElement other : data.getAsJsonArray("news")) {
                JsonObject story = other.getAsJsonObject();
                if (list.size() < rows && story != news && !"template".equals(story.get("sourceClassify").getAsString())
                        && story.get("classId").equals(news.get("classId"))) {
                    list.add(story);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("page", 1);
        result.addProperty("rows", rows);
        result.add("mapList", list);
        return StubServer.ok(result);
    }

    private static JsonElement comments(JsonObject data, StubServer.Call call) {
        JsonArray all = commentsOf(data, call.param("domainId", ""));
        int page = call.page();
        int rows = call.rows(10);
        JsonArray pageItems = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * rows; i >= 0 && pageItems.size() < rows; i--) {
            pageItems.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("mapList", pageItems);
        result.addProperty("listSize", all.size());
        return StubServer.ok(result);
    }

    private static JsonElement addComment(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        String content = call.param("content", "");
        if (content.trim().isEmpty()) {
            return StubServer.answer(400, "评论内容不能为空", null);
        }
        JsonArray comments = server.data().getAsJsonArray("comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c" + StubServer.nextNumber(comments));
        comment.addProperty("domainId", call.param("domainId", ""));
        comment.addProperty("classId", call.param("classifyId", call.param("classId", "")));
        comment.addProperty("userId", user.get("id").getAsString());
        comment.addProperty("userName", call.param("userName", user.get("nickname").getAsString()));
        comment.addProperty("userPic", call.param("userPic", ""));
        comment.addProperty("content", content);
        comment.addProperty("mediaType", call.param("mediaType", "0"));
        JsonArray pictures = new JsonArray();
        for (String url : call.param("picUrl", "").split(",")) {
            if (!url.isEmpty()) {
                pictures.add(url);
            }
        }
        comment.add("picUrls", pictures);
        comment.addProperty("videoUrl", call.param("videoUrl", ""));
        comment.addProperty("videoImageUrl", call.param("videoImageUrl", ""));
        comment.addProperty("createTime", System.currentTimeMillis());
        comment.addProperty("like", 0);
        comment.addProperty("isLike", 0);
        comment.add("replayList", new JsonArray());
        comments.add(comment);
        return StubServer.answer(200, "评论成功", null);
    }

    private static JsonElement addReply(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        for (JsonElement element : server.data().getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("id").getAsString().equals(call.param("commentId", ""))) {
                JsonArray replies = comment.getAsJsonArray("replayList");
                // One past the last reply's number, so that no id comes back after a deletion.
                String last = replies.size() == 0 ? "-r0" : replies.get(replies.size() - 1).getAsJsonObject().get("id").getAsString();
                JsonObject reply = new JsonObject();
                reply.addProperty("id", comment.get("id").getAsString() + "-r" + (Integer.parseInt(last.substring(last.lastIndexOf("-r") + 2)) + 1));
                reply.addProperty("userId", user.get("id").getAsString());
                reply.addProperty("content", call.param("content", ""));
                reply.addProperty("userNickname", call.param("userNickname", user.get("nickname").getAsString()));
                replies.add(reply);
                return StubServer.ok(StubServer.domain(reply));
            }
        }
        return StubServer.answer(404, "没有这条评论", null);
    }

    /** Deletes each comment named in ids (joined by commas) that is the user's own. */
    private static JsonElement deleteComments(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        List<String> ids = Arrays.asList(call.param("ids", "").split(","));
        JsonArray comments = server.data().getAsJsonArray("comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            if (ids.contains(comment.get("id").getAsString()) && comment.get("userId").equals(user.get("id"))) {
                comments.remove(i);
            }
        }
        return StubServer.answer(200, "删除成功", null);
    }

    /** Deletes the reply with this id from its comment when it is the user's own. */
    private static JsonElement deleteReply(StubServer server, StubServer.Call call) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        for (JsonElement comment : server.data().getAsJsonArray("comments")) {
            JsonArray replies = comment.getAsJsonObject().getAsJsonArray("replayList");
            JsonObject reply = StubServer.byId(replies, call.param("id", ""));
            if (reply != null && reply.get("userId").equals(user.get("id"))) {
                replies.remove(reply);
                return StubServer.answer(200, "删除成功", null);
            }
        }
        return StubServer.answer(404, "没有这条回复", null);
    }

    /** A like counts once per reader and story. */
    private static JsonElement like(JsonObject data, StubServer.Call call) {
        JsonArray likes = set(data, "likes", call.param("domainId", ""));
        JsonPrimitive reader = new JsonPrimitive(reader(call));
        if (likes.contains(reader)) {
            return StubServer.answer(400, "已经点过赞了", null);
        }
        likes.add(reader);
        return StubServer.answer(200, "点赞成功", null);
    }

    /** One collected item as a user's collects keep it: its collect class and its id. */
    static JsonObject collectOf(String classId, String domainId) {
        JsonObject collect = new JsonObject();
        collect.addProperty("classId", classId);
        collect.addProperty("domainId", domainId);
        return collect;
    }

    private static JsonElement collect(StubServer server, StubServer.Call call, boolean add) {
        JsonObject user = server.user(call);
        if (user == null) {
            return StubServer.answer(500404, "请先登录", null);
        }
        JsonArray collects = set(server.data(), "collects", user.get("id").getAsString());
        String classId = call.param("classId", "");
        if (add) {
            JsonObject collect = collectOf(classId, call.param("domainId", ""));
            if (!collects.contains(collect)) {
                collects.add(collect);
            }
        } else {
            // cancelCollectList names its items in ids, joined by commas.
            for (String id : call.param("ids", call.param("domainId", "")).split(",")) {
                collects.remove(collectOf(classId, id));
            }
        }
        return StubServer.answer(200, add ? "收藏成功" : "取消收藏", null);
    }
}
