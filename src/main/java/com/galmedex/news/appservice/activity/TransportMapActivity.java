/*
 * Shows a map for one transport category passed in by the caller, runs the AMap search that suits
 * that category, and draws the results on the map. initArgs reads the category item and an
 * optional location, and initData switches on the item id to start a nearby or city-wide POI
 * search, a metro line lookup or a road traffic query. Each async callback dismisses the shared
 * progress dialog, clears the map and draws overlays. Fixes from AMapLocationClient fill
 * currentLocation, which later searches read for their city code and search centre, falling back
 * to DEFAULT_CITY_CODE while it is null. Tapping the button in a marker's info window hands the
 * destination to an external navigation app, with a web URL as the last fallback.
 */
package com.galmedex.news.appservice.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.traffic.RoadTrafficQuery;
import com.amap.api.services.traffic.TrafficSearch;
import com.amap.api.services.traffic.TrafficStatusInfo;
import com.amap.api.services.traffic.TrafficStatusResult;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.bean.GPS;
import com.galmedex.news.appservice.bean.TransMainItem;
import com.galmedex.news.appservice.support.BusLineOverlay;
import com.galmedex.news.appservice.support.GPSConverterUtils;
import com.galmedex.news.appservice.support.PoiOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location source, location listener, info window adapter and listener for POI,
 * traffic and bus line searches, so every callback runs on this instance and shares its fields.
 */
public class TransportMapActivity extends AppActivity implements LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, TrafficSearch.OnTrafficSearchListener, AMap.InfoWindowAdapter, BusLineSearch.OnBusLineSearchListener {

    /**
     * Fetched once from mapView in onCreate; each result callback clears it before drawing, so
     * only the latest search result stays on screen.
     */
    private AMap aMap;
    /**
     * Besides showing the screen name, this view's postDelayed schedules the nearby searches in
     * getNearbyData.
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * 地图控件
     */
    @BindView(R.id.mapView)
    MapView mapView;
    private UiSettings mUiSettings;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Set by activate when the map turns on its location layer and cleared by deactivate;
     * onLocationChanged forwards fixes to the blue dot only while this is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    /**
     * Created lazily and reused; each search shows it and each search callback dismisses it.
     */
    private ProgressDialog progDialog = null;
    /**
     * Category from the extras; its id picks the search in initData. When it is null, the title
     * falls back to the default text and no search runs.
     */
    private TransMainItem transMainItem;
    /**
     * Read by showProgressDialog to build its message, so each initData case sets it before
     * showing the dialog; the metro case leaves it unchanged.
     */
    private String searchKeywords = "";
    private TrafficSearch trafficSearch;
    private BusLineSearch busLineSearch;
    /**
     * Comes from the extras at first, then from every fix with error code 0. Null means searches
     * use DEFAULT_CITY_CODE and no search radius.
     */
    private AMapLocation currentLocation;
    /**
     * 记录当前选择的地铁线路号：2、3、11、13
     */
    private int currentRailwayNum;
    @BindView(R.id.railway_choice)
    LinearLayout railway_choice;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_guide_1)
    TextView tv_guide_1;
    @BindView(R.id.tv_guide_2)
    TextView tv_guide_2;
    @BindView(R.id.tv_guide_3)
    TextView tv_guide_3;
    @BindView(R.id.tv_guide_4)
    TextView tv_guide_4;
    /**
     * Used as the city code when there is no location; onBusLineSearched also keeps only lines
     * whose city code equals this same literal.
     */
    private final static String DEFAULT_CITY_CODE = "0532";
    /**
     * Holds the most recent bus line query; onBusLineSearched ignores any result whose query does
     * not equal it, so a reply to an outdated query only produces the no-data toast.
     */
    private BusLineQuery busLineQuery;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_transport_map;
    }

    /**
     * Items that arrive with id 0 get an id from their name. A name containing the bus text gets
     * 2, and one containing the parking text gets 17; if a name contains both, the second check
     * runs last and the id ends as 17.
     */
    @Override
    protected boolean initArgs(Bundle bundle) {
        if (bundle != null) {
            transMainItem = (TransMainItem) bundle.getSerializable("transMainItem");
            currentLocation = bundle.getParcelable("currentLocation");
            if (transMainItem != null && transMainItem.getId() == 0) {
                String name = transMainItem.getName();
                if (name.contains("公交")) {
                    transMainItem.setId(2);
                }
                if (name.contains("停车场")) {
                    transMainItem.setId(17);
                }
            }
        }
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText(transMainItem == null ? "出行" : transMainItem.getName());
    }

    /**
     * Ids 2, 3, 15, 16, 17, 19 and the default case search near the current location; ids 6, 7,
     * 12, 13 and 18 search the whole city. Id 4 looks up a metro line and id 1 queries road
     * traffic. Ids 5, 8, 9, 10, 11 and 14 start no search, so the map only shows the location
     * layer.
     */
    @Override
    protected void initData() {
        if (transMainItem == null) {
            return;
        }
        switch (transMainItem.getId()) {
            case 2:
                showProgressDialog();
                searchKeywords = "公交站";
                getNearbyData("公交", "150700");
                break;
            case 3:
                showProgressDialog();
                searchKeywords = "出租车";
                getNearbyData("出租车", "151100");
                break;
            case 4:
                currentRailwayNum = 3;
                railway_choice.setVisibility(View.VISIBLE);
                tv_guide_2.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice_selected));
                showProgressDialog();
                searchBusLine("地铁3号线");
                break;
            case 6:
                showProgressDialog();
                searchKeywords = "服务区";
                searchAddress("服务区", "180300");
                break;
            case 7:
                showProgressDialog();
                searchKeywords = "收费站";
                searchAddress("收费站", "180200");
                break;
            case 12:
                showProgressDialog();
                searchKeywords = "轮渡站";
                searchAddress("轮渡站", "151200");
                break;
            case 13:
                showProgressDialog();
                searchKeywords = "长途汽车站";
                // The empty type string leaves only the keyword to filter the city-wide search.
                searchAddress("长途汽车站", "");
                break;
            case 15:
                showProgressDialog();
                searchKeywords = "加油站";
                getNearbyData("加油站", "010100");
                break;
            case 16:
                showProgressDialog();
                searchKeywords = "汽车维修";
                getNearbyData("汽车维修", "030000");
                break;
            case 17:
                showProgressDialog();
                searchKeywords = "停车场";
                getNearbyData("停车场", "150900");
                break;
            case 18:
                showProgressDialog();
                searchKeywords = "风景名胜";
                searchAddress("风景名胜", "110200");
                break;
            case 19:
                showProgressDialog();
                searchKeywords = "公共厕所";
                getNearbyData("公共厕所", "200300");
                break;
            // The listener is registered before the location check. Without currentLocation the
            // method returns before showing the dialog, and no query is sent.
            case 1:
                trafficSearch = new TrafficSearch(this);
                trafficSearch.setTrafficSearchListener(this);
                if (currentLocation == null) {
                    return;
                }
                showProgressDialog();
                // The query uses a fixed road name, an empty second argument and the highway road
                // level; results arrive in onRoadTrafficSearched.
                RoadTrafficQuery query = new RoadTrafficQuery("青银高速", "", TrafficSearch.ROAD_LEVEL_HIGH_WAY);
                trafficSearch.loadTrafficByRoadAsyn(query);
                break;
            case 5:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 14:
                break;
            default:
                // An unknown id uses the item name as the keyword with no type code, so any
                // category name can still produce a nearby search.
                showProgressDialog();
                searchKeywords = transMainItem.getName();
                getNearbyData(searchKeywords, "");
                break;
        }
    }

    /**
     * 按线路名称检索公交/地铁线路
     *
     * @param key
     */
    private void searchBusLine(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The city code comes from the last fix, or DEFAULT_CITY_CODE without one; storing the
        // query in busLineQuery lets the callback recognise its result.
        busLineQuery = new BusLineQuery(key, BusLineQuery.SearchType.BY_LINE_NAME, currentLocation == null ? DEFAULT_CITY_CODE : currentLocation.getCityCode());
        // Only these first ten matches reach onBusLineSearched, so a wanted line ranked lower is
        // never examined.
        busLineQuery.setPageSize(10);// 设置每页返回多少条数据
        busLineQuery.setPageNumber(0);// 设置查询第几页
        busLineSearch = new BusLineSearch(this, busLineQuery);
        busLineSearch.setOnBusLineSearchListener(this);
        busLineSearch.searchBusLineAsyn();
    }

    /**
     * 按线路ID检索公交/地铁线路
     *
     * @param id
     */
    private void searchBusLineByLineId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Overwriting busLineQuery means the later by-id result passes the equality check in
        // onBusLineSearched, while any reply still pending for the earlier name query no longer
        // matches.
        busLineQuery = new BusLineQuery(id, BusLineQuery.SearchType.BY_LINE_ID, currentLocation == null ? DEFAULT_CITY_CODE : currentLocation.getCityCode());
        BusLineSearch lineIdSearch = new BusLineSearch(this, busLineQuery);
        lineIdSearch.setOnBusLineSearchListener(this);
        lineIdSearch.searchBusLineAsyn();
    }

    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int resCode) {
        // Dismissed before anything else, including when a by-name match starts the follow-up
        // by-id search, so that second request runs without the dialog.
        dissmissProgressDialog();
        if (resCode == 1000) {
            boolean success = false;
            // Only result code 1000 with a query equal to busLineQuery is handled; every other
            // case ends in the no-data toast.
            if (busLineResult != null && busLineResult.getQuery() != null && busLineResult.getQuery().equals(busLineQuery)) {
                if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
                    // When the page count is zero this branch ends with no toast and no drawing.
                    if (busLineResult.getPageCount() > 0) {
                        List<BusLineItem> busLineItems = busLineResult.getBusLines();
                        int size = busLineItems == null ? 0 : busLineItems.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                BusLineItem busLineItem = busLineItems.get(i);
                                String busLineName = busLineItem.getBusLineName();
                                String originatingStation = busLineItem.getOriginatingStation();
                                String terminalStation = busLineItem.getTerminalStation();
                                // Skips lines whose city code differs from the literal that
                                // DEFAULT_CITY_CODE also holds, even when the query used the
                                // current location's city code.
                                if (!"0532".equals(busLineItem.getCityCode())) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(busLineName) || TextUtils.isEmpty(originatingStation) || TextUtils.isEmpty(terminalStation)) {
                                    continue;
                                }
                                if (currentRailwayNum == 2) {
                                    if (busLineName.contains("李村公园") && busLineName.contains("泰山路")) {
                                        searchBusLineByLineId(busLineItem.getBusLineId());
                                        success = true;
                                        break;
                                    }
                                    // The pair is tested in both orders because each direction of
                                    // a metro line can come back as a separate item with the
                                    // terminals swapped.
                                    if (("李村公园".equals(originatingStation) && "泰山路".equals(terminalStation)) || ("泰山路".equals(originatingStation) && "李村公园".equals(terminalStation))) {
                                        success = true;
                                        searchBusLineByLineId(busLineItem.getBusLineId());
                                        break;
                                    }
                                } else if (currentRailwayNum == 3) {
                                    if (busLineName.contains("青岛站") && busLineName.contains("青岛北站")) {
                                        searchBusLineByLineId(busLineItem.getBusLineId());
                                        success = true;
                                        break;
                                    }
                                    if (("青岛站".equals(originatingStation) && "青岛北站".equals(terminalStation)) || ("青岛北站".equals(originatingStation) && "青岛站".equals(terminalStation))) {
                                        success = true;
                                        searchBusLineByLineId(busLineItem.getBusLineId());
                                        break;
                                    }
                                } else if (currentRailwayNum == 11) {
                                    if (("苗岭路".equals(originatingStation) && "钱谷山".equals(terminalStation)) || ("钱谷山".equals(originatingStation) && "苗岭路".equals(terminalStation))) {
                                        success = true;
                                        searchBusLineByLineId(busLineItem.getBusLineId());
                                        break;
                                    }
                                } else if (currentRailwayNum == 13) {
                                    if (("董家口火车站".equals(originatingStation) && "井冈山路".equals(terminalStation)) || ("井冈山路".equals(originatingStation) && "董家口火车站".equals(terminalStation))) {
                                        success = true;
                                        searchBusLineByLineId(busLineItem.getBusLineId());
                                        break;
                                    }
                                }
                            }
                            // Shows the toast only when the loop finished without any item
                            // matching the selected line.
                            if (!success) {
                                Factory.toast("对不起，没有搜索到相关数据！");
                            }
                        } else {
                            Factory.toast("对不起，没有搜索到相关数据！");
                        }
                    }
                } else if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                    // The map is cleared even when no line comes back, so an empty by-id result
                    // leaves a blank map. Only the first returned line is drawn, and zoomToSpan
                    // fits the camera to it.
                    aMap.clear();
                    if (busLineResult.getBusLines() != null && busLineResult.getBusLines().size() > 0) {
                        BusLineOverlay overlay = new BusLineOverlay(this, aMap, busLineResult.getBusLines().get(0));
                        overlay.removeFromMap();
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    }
                }
            } else {
                Factory.toast("对不起，没有搜索到相关数据！");
            }
        } else {
            Factory.toast("对不起，没有搜索到相关数据！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setTranslucentStatus(this);
        // The MapView must receive onCreate with the saved state before getMap is called, and it
        // then gets the matching onResume, onPause, onSaveInstanceState and onDestroy calls below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        if (mUiSettings == null) {
            mUiSettings = aMap.getUiSettings();
        }
        // With this source set, setMyLocationEnabled(true) below makes the map call activate,
        // which stores mListener and starts location.
        aMap.setLocationSource(this);
        //设置是否显示定位按钮
        mUiSettings.setMyLocationButtonEnabled(true);
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000); //连续定位间隔（毫秒）
        aMap.setMyLocationStyle(myLocationStyle);
        //设置显示定位层和是否可触发定位,默认是flase
        aMap.setMyLocationEnabled(true);
        //设置Logo位置
        mUiSettings.setLogoPosition(0);
        //显示比例尺
        mUiSettings.setScaleControlsEnabled(true);
        // Sets a starting zoom of 12 before any result exists; later overlays and the traffic
        // bounds move the camera themselves.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
        aMap.setInfoWindowAdapter(this);
        // Starts location here as well; startLocation reuses the client if activate has already
        // created it.
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client and drops mListener; onResume does not call
        // startLocation.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing for a pending search so it does not stay attached to a
        // finishing activity.
        dissmissProgressDialog();
        mapView.onDestroy();
    }

    /**
     * An empty keyword is ignored; otherwise the city-wide search uses a page size of 30.
     */
    private void searchAddress(String keyword, String type) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        searchAddress(keyword, type, 30);
    }

    private void searchAddress(String keyword, String type, int pageSize) {
        // No bound is set, so this search covers the whole city given by the city code.
        PoiSearch.Query query = new PoiSearch.Query(keyword, type, currentLocation == null ? DEFAULT_CITY_CODE : currentLocation.getCityCode());
        query.setPageSize(pageSize);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 检索当前位置附近的POI数据，无定位时按城市检索
     *
     * @param keywords
     */
    private void getNearbyData(String keywords, String type) {
        // The choice between a nearby and a city-wide search is made when the runnable runs 500 ms
        // later, not at call time, so a fix that arrives within that delay is used as the centre.
        if (title != null) {
            title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentLocation == null) {
                        searchAddress(keywords, type);
                        return;
                    }
                    PoiSearch.Query query = new PoiSearch.Query(keywords, type, currentLocation.getCityCode());
                    query.setPageSize(30);
                    PoiSearch poiSearch = new PoiSearch(TransportMapActivity.this, query);
                    // 设置搜索区域为以当前位置为圆心，其周围2000米范围
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude()), 2000));
                    // 设置搜索监听
                    poiSearch.setOnPoiSearchListener(TransportMapActivity.this);
                    // 发起异步查询
                    poiSearch.searchPOIAsyn();
                }
            }, 500);
        }
    }

    /**
     * POI搜索结果
     *
     * @param poiResult
     * @param errorCode
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {
        dissmissProgressDialog();
        // For any code other than 1000, the toast shows the raw error code as text.
        if (errorCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                List<PoiItem> poiItems = poiResult.getPois();
                List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                if (poiItems != null && poiItems.size() > 0) {
                    // Clears earlier overlays, then draws one marker per POI and zooms to fit
                    // them; the marker titles feed render when an info window opens.
                    aMap.clear();
                    PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                    poiOverlay.removeFromMap();
                    poiOverlay.addToMap();
                    poiOverlay.zoomToSpan();
                } else if (suggestionCities != null && suggestionCities.size() > 0) {
                } else {
                    Factory.toast("对不起，没有搜索到相关数据！");
                }
            } else {
                Factory.toast("对不起，没有搜索到相关数据！");
            }
        } else {
            Factory.toast(String.valueOf(errorCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRoadTrafficSearched(TrafficStatusResult trafficStatusResult, int resultCode) {
        dissmissProgressDialog();
        // A failed code, a null result, or a missing or empty road list ends with the toast and
        // leaves the map untouched.
        if (resultCode != 1000 || trafficStatusResult == null || trafficStatusResult.getRoads() == null || trafficStatusResult.getRoads().isEmpty()) {
            Factory.toast("对不起，没有搜索到相关数据！");
            return;
        }
        aMap.clear();
        // Collects every coordinate of every road so the camera can fit all the drawn lines at
        // once.
        LatLngBounds.Builder bcc = new LatLngBounds.Builder();
        boolean hasPoints = false;
        final List<TrafficStatusInfo> trafficStatusInfos = trafficStatusResult.getRoads();
        for (TrafficStatusInfo info : trafficStatusInfos) {
            List<LatLonPoint> points = info.getCoordinates();
            if (points != null) {
                // Each road is labelled at its first coordinate with its name and direction.
                LatLonPoint startPoint = points.get(0);
                TextOptions textOptions = new TextOptions().position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()))
                        .text(info.getName() + " " + info.getDirection());
                aMap.addText(textOptions);
                List<LatLng> polypoints = new ArrayList<>();
                for (LatLonPoint latLonPoint : points) {
                    LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    bcc.include(latLng);
                    hasPoints = true;
                    polypoints.add(latLng);
                }
                //画线
                int color = -16711936;
                // The status arrives as a string and is parsed to an int here before the switch.
                switch (Integer.parseInt(info.getStatus())) {
                    case 0:
                        color = -7829368;
                        break;
                    case 1:
                        color = -16711936;
                        break;
                    case 2:
                        color = -256;
                        break;
                    case 3:
                        color = -65536;
                        break;
                }
                aMap.addPolyline(new PolylineOptions().
                        addAll(polypoints).color(color));
            }
        }
        // The camera moves only if at least one point was included, with 10 px of padding around
        // the bounds.
        if (hasPoints) {
            LatLngBounds bounds = bcc.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 are stored. The blue dot is only moved for
        // error code 0, and only while the map has the layer activated.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Later searches and the web fallback in render read this value as the user's
            // position.
            currentLocation = aMapLocation;
            if (mListener != null && aMapLocation != null) {
                if (aMapLocation != null
                        && aMapLocation.getErrorCode() == 0) {
                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                }
            }
        }
    }

    /**
     * 开始定位。
     */
    private void startLocation() {
        // The client is built once and reused while it is non-null; deactivate sets it to null, so
        // the next call builds a new client with the same high-accuracy option.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        mlocationClient.startLocation();//启动定位
    }

    /**
     * Called by the map when the location layer is enabled; keeping the listener lets
     * onLocationChanged move the blue dot.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        startLocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // The dialog is reused and cannot be cancelled, so it stays until a search callback or
        // onDestroy dismisses it. For example, with searchKeywords set to the fuel station text,
        // the message becomes the searching prefix, a full-width colon, then that keyword; an
        // empty keyword leaves only the prefix.
        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索" + (TextUtils.isEmpty(searchKeywords) ? "" : ("：" + searchKeywords)));
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * Inflates a fresh view on every call and fills it from the marker through render.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_map_infowindow, null);
        render(marker, infoWindow);
        return infoWindow;//返回自定义窗口信息
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = getLayoutInflater().inflate(R.layout.custom_map_infowindow, null);
        render(marker, infoContent);
        return infoContent;//返回自定义内容信息
    }

    /**
     * 自定义信息窗体
     *
     * @param marker  标记
     * @param convertView 视图
     */
    public void render(final Marker marker, View convertView) {
        final String title = marker.getTitle();
        TextView tvInfo = convertView.findViewById(R.id.tv_info);
        if (!TextUtils.isEmpty(title)) {
            tvInfo.setText(title);
        } else {
            tvInfo.setText("");
        }
        TextView tvGo = convertView.findViewById(R.id.tv_go);
        tvGo.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                LatLng position = marker.getPosition();
                try {
                    String uri = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=0", position.latitude, position.longitude, title);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(uri));
                    // Restricting the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that app is missing, which moves control to
                    // the next fallback.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    //启动百度地图
                    try {
                        GPS bd09 = GPSConverterUtils.gcj02_To_Bd09(position.latitude, position.longitude);
                        if (bd09 == null) {
                            // A null conversion is turned into an exception so that the catch
                            // below opens the web URL.
                            throw new NullPointerException();
                        }
                        Uri uri = Uri.parse("baidumap://map/marker?location=" + bd09.getLat() + "," + bd09.getLon() + "&title=" + title + "&content=" + title + "&traffic=on&src=andr.baidu.openAPIdemo");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // This URL takes longitude before latitude for both the start and
                        // destination. The start point is read from currentLocation and left empty without a fix.
                        Uri uri = Uri.parse("https://m.amap.com/navigation/carmap/saddr=" + (currentLocation == null ? "" : currentLocation.getLongitude() + "," + currentLocation.getLatitude() + ",我的位置") + "&daddr=" + position.longitude
                                + "," + position.latitude + "," + title + "&saddr_lonlat=&daddr_lonlat=" + position.longitude + "," + position.latitude + "," + title
                                + "&saddr_typecode=&daddr_typecode=&saddr_poiid=&daddr_poiid=&maddr=&sort=&addPassing=remove&src=mypage");
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Each tab highlights itself and resets the other three. It then returns early if its line is
     * already selected; otherwise it records the line number before starting the by-name search,
     * because onBusLineSearched matches results against currentRailwayNum.
     */
    @OnClick({R.id.title_back, R.id.tv_guide_1, R.id.tv_guide_2, R.id.tv_guide_3, R.id.tv_guide_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_guide_1:
                tv_guide_1.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice_selected));
                tv_guide_2.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                tv_guide_3.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                tv_guide_4.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                if (currentRailwayNum == 2) {
                    return;
                }
                showProgressDialog();
                currentRailwayNum = 2;
                searchBusLine("地铁2号线");
                break;
            case R.id.tv_guide_2:
                tv_guide_1.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                tv_guide_2.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice_selected));
                tv_guide_3.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                tv_guide_4.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                if (currentRailwayNum == 3) {
                    return;
                }
                showProgressDialog();
                currentRailwayNum = 3;
                searchBusLine("地铁3号线");
                break;
            case R.id.tv_guide_3:
                tv_guide_1.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                tv_guide_2.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                tv_guide_3.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice_selected));
                tv_guide_4.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                if (currentRailwayNum == 11) {
                    return;
                }
                showProgressDialog();
                currentRailwayNum = 11;
                searchBusLine("地铁11号线");
                break;
            case R.id.tv_guide_4:
                tv_guide_1.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                tv_guide_2.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                tv_guide_3.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice));
                tv_guide_4.setBackground(getResources().getDrawable(R.drawable.bg_map_guide_choice_selected));
                if (currentRailwayNum == 13) {
                    return;
                }
                showProgressDialog();
                currentRailwayNum = 13;
                searchBusLine("地铁13号线");
                break;
        }
    }
}
