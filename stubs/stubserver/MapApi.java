/*
 * Unlike AMap's live service, every answer comes only from the arrays seeded in server.data(), so
 * nothing outside them is ever found and the traffic figures are fixed seed values rather than
 * current conditions. The key parameter that AMap's web service requires is never read here. The
 * routes read the data but never change it, and paging uses the offset parameter, clamped to
 * 1..50, as the page size.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AMap's web service paths (http://restapi.amap.com/v3/...) on the stand-in server, which the
 * stand-ins of AMap's searches call (AMap's service cannot be reached here). They answer from the
 * seeded places (mapPlaces), bus and metro lines (mapBusLines) and road sections with their
 * traffic (mapRoads), filtered by the query: places by keyword (in the name or type) and AMap
 * type codes in a city, or within a radius of a point, nearest first, with the cities that have
 * matches when the city asked has none; lines by name or id in a city; a road's sections by name,
 * area code and level. Answers take AMap's shape: status "1", or "0" with infocode 20000 for a
 * query without its required field.
 */
final class MapApi {

    private static final double EARTH_RADIUS = 6378137.0;

    private MapApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data();
        server.route("/v3/place/text", call -> placesByText(data, call));
        server.route("/v3/place/around", call -> placesAround(data, call));
        server.route("/v3/bus/linename", call -> {
            String keywords = call.param("keywords", "");
            if (keywords.isEmpty()) {
                return invalid("keywords");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("mapBusLines")) {
                JsonObject line = element.getAsJsonObject();
                if (string(line, "name").contains(keywords) && inCity(line, call.param("city", ""))) {
                    found.add(line);
                }
            }
            return page(call, found, "buslines");
        });
        server.route("/v3/bus/lineid", call -> {
            String id = call.param("id", "");
            if (id.isEmpty()) {
                return invalid("id");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("mapBusLines")) {
                JsonObject line = element.getAsJsonObject();
                if (id.equals(string(line, "id")) && inCity(line, call.param("city", ""))) {
                    found.add(line);
                }
            }
            return page(call, found, "buslines");
        });
        server.route("/v3/traffic/status/road", call -> roadTraffic(data, call));
    }

    private static JsonElement placesByText(JsonObject data, StubServer.Call call) {
        String keywords = call.param("keywords", "");
        String types = call.param("types", "");
        if (keywords.isEmpty() && types.isEmpty()) {
            return invalid("keywords");
        }
        String city = call.param("city", "");
        List<JsonObject> found = new ArrayList<>();
        Map<String, JsonObject> elsewhere = new LinkedHashMap<>();
        for (JsonElement element : data.getAsJsonArray("mapPlaces")) {
            JsonObject place = element.getAsJsonObject();
            if (!matches(place, keywords, types)) {
                continue;
            }
            if (inCity(place, city)) {
                found.add(place);
            } else {
                JsonObject other = elsewhere.computeIfAbsent(string(place, "citycode"), code -> {
                    JsonObject suggested = new JsonObject();
                    suggested.addProperty("name", string(place, "cityname"));
                    suggested.addProperty("citycode", code);
                    suggested.addProperty("adcode", string(place, "adcode"));
                    suggested.addProperty("num", 0);
                    return suggested;
                });
                other.addProperty("num", other.get("num").getAsInt() + 1);
            }
        }
        JsonObject answer = page(call, found, "pois");
        JsonObject suggestion = new JsonObject();
        JsonArray cities = new JsonArray();
        if (found.isEmpty()) {
            elsewhere.values().forEach(cities::add);
        }
        suggestion.add("keywords", new JsonArray());
        suggestion.add("cities", cities);
        answer.add("suggestion", suggestion);
        return answer;
    }

    private static JsonElement placesAround(JsonObject data, StubServer.Call call) {
        double[] centre = lonLat(call.param("location", ""));
        if (centre == null) {
            return invalid("location");
        }
        int radius = Math.max(0, Math.min(50000, Integer.parseInt(call.param("radius", "3000"))));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("mapPlaces")) {
            JsonObject place = element.getAsJsonObject();
            double[] at = lonLat(string(place, "location"));
            if (at == null || !matches(place, call.param("keywords", ""), call.param("types", ""))) {
                continue;
            }
            long distance = Math.round(distance(centre, at));
            if (distance <= radius) {
                JsonObject near = place.deepCopy();
                near.addProperty("distance", String.valueOf(distance));
                found.add(near);
            }
        }
        found.sort(Comparator.comparingLong(place -> Long.parseLong(string(place, "distance"))));
        return page(call, found, "pois");
    }

    private static JsonElement roadTraffic(JsonObject data, StubServer.Call call) {
        String name = call.param("name", "");
        if (name.isEmpty()) {
            return invalid("name");
        }
        String adcode = call.param("adcode", "");
        int level = Integer.parseInt(call.param("level", "5"));
        JsonArray roads = new JsonArray();
        int[] byStatus = new int[5];
        for (JsonElement element : data.getAsJsonArray("mapRoads")) {
            JsonObject road = element.getAsJsonObject();
            if (!name.equals(string(road, "name")) || road.get("level").getAsInt() > level
                    || !inArea(string(road, "adcode"), adcode)) {
                continue;
            }
            JsonObject section = new JsonObject();
            for (String field : new String[]{"name", "status", "direction", "polyline"}) {
                section.addProperty(field, string(road, field));
            }
            roads.add(section);
            byStatus[Math.max(0, Math.min(4, Integer.parseInt(string(road, "status"))))]++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("description", roads.size() == 0 ? "" : name + "：畅通" + byStatus[1] + "段，缓行"
                + byStatus[2] + "段，拥堵" + (byStatus[3] + byStatus[4]) + "段");
        info.add("roads", roads);
        JsonObject answer = status();
        answer.add("trafficinfo", info);
        return answer;
    }

    /** A place matches when its name or type holds the keyword and its type code falls under one of the types. */
    private static boolean matches(JsonObject place, String keywords, String types) {
        if (!keywords.isEmpty() && !string(place, "name").contains(keywords) && !string(place, "type").contains(keywords)) {
            return false;
        }
        if (types.isEmpty()) {
            return true;
        }
        String code = string(place, "typecode");
        for (String type : types.split("\\|")) {
            String prefix = type.endsWith("0000") ? type.substring(0, 2) : type.endsWith("00") ? type.substring(0, 4) : type;
            if (!type.isEmpty() && code.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** An empty city is the whole country; else the city code, area code or (part of) the city's name. */
    private static boolean inCity(JsonObject item, String city) {
        return city.isEmpty() || city.equals(string(item, "citycode")) || inArea(string(item, "adcode"), city)
                || (!string(item, "cityname").isEmpty() && string(item, "cityname").contains(city));
    }

    /** An area code names its own area and those inside it (370200 holds 370202). */
    private static boolean inArea(String itemCode, String asked) {
        if (asked.isEmpty()) {
            return true;
        }
        if (!asked.matches("\\d{6}")) {
            return false;
        }
        String prefix = asked.replaceAll("(00)+$", "");
        return itemCode.startsWith(prefix);
    }

    private static JsonObject page(StubServer.Call call, List<JsonObject> found, String key) {
        int offset = Math.max(1, Math.min(50, Integer.parseInt(call.param("offset", "20"))));
        JsonArray items = new JsonArray();
        StubServer.page(found, call.page(), offset).forEach(items::add);
        JsonObject answer = status();
        answer.addProperty("count", String.valueOf(found.size()));
        answer.add(key, items);
        return answer;
    }

    private static JsonObject status() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("info", "OK");
        answer.addProperty("infocode", "10000");
        return answer;
    }

    private static JsonObject invalid(String field) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        answer.addProperty("info", "INVALID_PARAMS");
        answer.addProperty("infocode", "20000");
        answer.addProperty("field", field);
        return answer;
    }

    /** "longitude,latitude" as {longitude, latitude}, or null. */
    private static double[] lonLat(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
