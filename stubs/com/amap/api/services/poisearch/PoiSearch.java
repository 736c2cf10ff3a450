package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.core.WebService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for AMap's place search (AMap's SDK is not served): it asks AMap's web service (see
 * WebService) for the places that match the query's keyword and types in its city
 * (v3/place/text), or within the bound's radius of its centre (v3/place/around), one page of the
 * query's size, and reports them with any suggested cities to the listener on the main thread.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query asked = query;
        final SearchBound within = bound;
        final OnPoiSearchListener target = listener;
        if (asked == null) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keywords", asked.getQueryString());
        params.put("types", asked.getCategory());
        params.put("city", asked.getCity());
        params.put("offset", String.valueOf(asked.getPageSize()));
        params.put("page", String.valueOf(asked.getPageNum()));
        String path = "/v3/place/text";
        if (within != null) {
            path = "/v3/place/around";
            params.put("location", within.getCenter().toString());
            params.put("radius", String.valueOf(within.getRange()));
        }
        WebService.get(path, params, (answer, code) -> {
            if (target == null) {
                return;
            }
            target.onPoiSearched(answer == null ? null : result(asked, answer), code);
        });
    }

    private static PoiResult result(Query query, JSONObject answer) {
        ArrayList<PoiItem> items = new ArrayList<>();
        JSONArray pois = answer.optJSONArray("pois");
        for (int i = 0; pois != null && i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            PoiItem item = new PoiItem(poi.optString("id"), LatLonPoint.parse(poi.optString("location")),
                    poi.optString("name"), poi.optString("address"));
            items.add(item);
        }
        List<SuggestionCity> cities = new ArrayList<>();
        JSONObject suggestion = answer.optJSONObject("suggestion");
        JSONArray suggested = suggestion == null ? null : suggestion.optJSONArray("cities");
        for (int i = 0; suggested != null && i < suggested.length(); i++) {
            JSONObject city = suggested.optJSONObject(i);
            cities.add(new SuggestionCity(city.optString("name")));
        }
        return new PoiResult(query, items, cities);
    }

    /** A keyword, types (AMap type codes joined by '|') and a city (name, city code or area code; empty for the whole country). */
    public static class Query {

        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        /** 1 to 50 places a page. */
        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, Math.min(50, pageSize));
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return 1;
        }
    }

    /** A circle: its centre and its radius in metres. */
    public static class SearchBound {

        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
