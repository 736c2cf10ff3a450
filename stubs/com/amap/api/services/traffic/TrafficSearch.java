package com.amap.api.services.traffic;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.WebService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for AMap's traffic search (AMap's SDK is not served): it asks AMap's web service (see
 * WebService, v3/traffic/status/road) for the traffic on the sections of the named road, in the
 * query's area and of its level or above, and reports them to the listener on the main thread.
 */
public class TrafficSearch {

    public static final int ROAD_LEVEL_HIGH_WAY = 1;

    public interface OnTrafficSearchListener {
        void onRoadTrafficSearched(TrafficStatusResult result, int code);
    }

    private OnTrafficSearchListener listener;

    public TrafficSearch(Context context) {
    }

    public void setTrafficSearchListener(OnTrafficSearchListener listener) {
        this.listener = listener;
    }

    public void loadTrafficByRoadAsyn(RoadTrafficQuery query) {
        final OnTrafficSearchListener target = listener;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", query.getName());
        params.put("adcode", query.getAdCode());
        params.put("level", String.valueOf(query.getLevel()));
        WebService.get("/v3/traffic/status/road", params, (answer, code) -> {
            if (target != null) {
                target.onRoadTrafficSearched(answer == null ? null : result(answer), code);
            }
        });
    }

    private static TrafficStatusResult result(JSONObject answer) {
        JSONObject info = answer.optJSONObject("trafficinfo");
        List<TrafficStatusInfo> roads = new ArrayList<>();
        JSONArray found = info == null ? null : info.optJSONArray("roads");
        for (int i = 0; found != null && i < found.length(); i++) {
            JSONObject road = found.optJSONObject(i);
            List<LatLonPoint> points = new ArrayList<>();
            for (String point : road.optString("polyline").split(";")) {
                LatLonPoint parsed = LatLonPoint.parse(point);
                if (parsed != null) {
                    points.add(parsed);
                }
            }
            roads.add(new TrafficStatusInfo(road.optString("name"), road.optString("status"),
                    road.optString("direction"), points));
        }
        return new TrafficStatusResult(roads);
    }
}
