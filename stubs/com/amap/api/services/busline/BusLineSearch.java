package com.amap.api.services.busline;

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
 * Stand-in for AMap's bus line search (AMap's SDK is not served): it asks AMap's web service (see
 * WebService) for the lines whose name holds the query's text (v3/bus/linename, one page) or the
 * line with the query's id (v3/bus/lineid), in the query's city, and reports them to the listener
 * on the main thread with the query they answer.
 */
public class BusLineSearch {

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int code);
    }

    private BusLineQuery query;
    private OnBusLineSearchListener listener;

    /**
     * The Context is neither kept nor used in this stub, unlike AMap's BusLineSearch, which needs
     * it to run the search.
     */
    public BusLineSearch(Context context, BusLineQuery query) {
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusLineAsyn() {
        final BusLineQuery asked = query;
        final OnBusLineSearchListener target = listener;
        if (asked == null) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        String path;
        if (asked.getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
            path = "/v3/bus/lineid";
            params.put("id", asked.getQueryString());
        } else {
            path = "/v3/bus/linename";
            params.put("keywords", asked.getQueryString());
            params.put("offset", String.valueOf(asked.getPageSize()));
            params.put("page", String.valueOf(asked.getPageNumber() + 1));
        }
        params.put("city", asked.getCity());
        WebService.get(path, params, (answer, code) -> {
            if (target != null) {
                target.onBusLineSearched(answer == null ? null : result(asked, answer), code);
            }
        });
    }

    private static BusLineResult result(BusLineQuery query, JSONObject answer) {
        List<BusLineItem> lines = new ArrayList<>();
        JSONArray found = answer.optJSONArray("buslines");
        for (int i = 0; found != null && i < found.length(); i++) {
            JSONObject line = found.optJSONObject(i);
            List<LatLonPoint> route = new ArrayList<>();
            for (String point : line.optString("polyline").split(";")) {
                LatLonPoint parsed = LatLonPoint.parse(point);
                if (parsed != null) {
                    route.add(parsed);
                }
            }
            List<BusStationItem> stations = new ArrayList<>();
            JSONArray stops = line.optJSONArray("busstops");
            for (int s = 0; stops != null && s < stops.length(); s++) {
                JSONObject stop = stops.optJSONObject(s);
                stations.add(new BusStationItem(stop.optString("name"),
                        LatLonPoint.parse(stop.optString("location"))));
            }
            lines.add(new BusLineItem(line.optString("id"), line.optString("name"),
                    line.optString("citycode"), line.optString("start_stop"), line.optString("end_stop"),
                    route, stations));
        }
        int count = answer.optInt("count", lines.size());
        int pageCount = (count + query.getPageSize() - 1) / query.getPageSize();
        return new BusLineResult(query, lines, pageCount);
    }
}
