/*
 * Builds the service tab: a list of service modules fetched from the server, each shown as a
 * titled four-column grid whose item clicks open web pages, mini programs, external links, native
 * screens or the app checked by TalkTool.hasFB, plus a weather header and a location fix.
 * initWidget sets up views and listeners, and initData runs the module and weather requests, whose
 * results are drawn on the main thread; onRefresh and onChanged run it again. When that app is
 * missing, a storage-permission download runs with a progress notification. The saved APK path
 * goes into a static field and is handed to the system installer once installs from unknown
 * sources are allowed, either at once or after the settings screen returns. Location, account and
 * page-list callbacks are released in onDestroy.
 */
package com.galmedex.news.appservice.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.config.BuildConfig;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.common.CommonApi;
import com.lk.robin.commonlibrary.support.common.Weather;
import com.lk.robin.commonlibrary.support.common.WeatherData;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.TalkTool;
import com.lk.robin.commonlibrary.tools.download.DownloadManager;
import com.lk.robin.commonlibrary.tools.download.DownloadObserver;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.views.LoadingDialog;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
import com.galmedex.news.appservice.activity.BrokeActivity;
import com.galmedex.news.appservice.activity.CommunityActivity;
import com.galmedex.news.appservice.activity.ReceiptActivity;
import com.galmedex.news.appservice.activity.TransportMapActivity;
import com.galmedex.news.appservice.adapter.ServiceModuleItemAdapter;
import com.galmedex.news.appservice.bean.ServiceInfo;
import com.galmedex.news.appservice.bean.ServiceModule;
import com.galmedex.news.appservice.bean.ServiceModuleItem;
import com.galmedex.news.appservice.bean.TransMainItem;
import com.galmedex.news.appmine.net.MineHelper;
import com.galmedex.news.appservice.net.ServiceApi;
import com.galmedex.news.maplibrary.MapController;
import com.galmedex.news.maplibrary.MapHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Registered with ARouter under this path, so other modules can create the fragment by path rather
 * than by class.
 */
@Route(path = "/appservice/serviceFragment")
public class ServiceFragment extends AppFragment implements MapController.OnLocationListener, OnRefreshListener, Account.OnUpdateUsers {

    @BindView(R2.id.ll_service_banner)
    RelativeLayout ll_service_banner;

    @BindView(R2.id.ll_container)
    LinearLayout ll_container;

    @BindView(R2.id.iv_weather)
    ImageView iv_weather;
    @BindView(R2.id.tv_temperature_current)
    TextView tv_temperature_current;
    @BindView(R2.id.tv_temperature_range)
    TextView tv_temperature_range;

    @BindView(R2.id.tv_city)
    TextView tv_city;
    @BindView(R2.id.tv_weather)
    TextView tv_weather;
    @BindView(R2.id.tv_air)
    TextView tv_air;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //温度范围数据格式
    private String temperatureRange = "%s ° ~ %s °";
    //当前温度数据格式
    private String temperatureCurrent = "%s °";


    //定位回调监听器
    private MapHelper mapHelper;
    /**
     * Holds the page-list subscription so onDestroy can cancel it; a disposed CompositeDisposable
     * also disposes anything added to it later, so a subscription made after destroy is cancelled
     * at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Written only by onLocationChanged, which sets it to a fixed county name before showing it in
     * tv_city.
     */
    private String city;

    /**
     * Set in initNotification and null until the first download starts, which is why the success
     * and failure callbacks check it before cancelling.
     */
    private NotificationManager nm;
    /**
     * Last built notification, rebuilt from builder on every progress tick.
     */
    private Notification notification;
    /**
     * Absolute path of the last downloaded APK. It is static so the static install method can read
     * it, and it stays null until a download succeeds, in which case install does nothing.
     */
    public static String downloadUpdateApkFilePath;

    /**
     * When true on Android N or later, install passes the APK through FileProvider with a read
     * grant; if set false there, a plain file URI is sent instead, which those versions reject
     * when it leaves the app.
     */
    public static boolean needFitAndroidN = true;

    /**
     * Created by initNotification, which realUpdate calls before starting the download, so
     * onProgress can use it without a null check.
     */
    private NotificationCompat.Builder builder;

    /**
     * The same id is used to post, update and cancel, so every progress update replaces one single
     * notification.
     */
    private static int NOTIFICATION_ID = 1;

    /**
     * Request code for the unknown-sources settings screen; onActivityResult checks it before
     * installing.
     */
    public static final int REQUEST_INSTALL_APP = 1006;//安装权限

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        //获取状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusHeight(getContext());
        // Top padding equal to the status bar height keeps the banner's content below the status
        // bar.
        ll_service_banner.setPadding(0, statusBarHeight, 0, 0);

        // Location tracking starts here, so onLocationChanged may fire before the page data
        // arrives.
        initMapHelper();
        //初始化温度显示
        tv_temperature_current.setText(String.format(temperatureCurrent, "-"));
        // With "-" filled in, the placeholders read "- °" and "- ° ~ - °" until weather data
        // replaces the current value.
        tv_temperature_range.setText(String.format(temperatureRange, "-","-"));

        refreshLayout.setOnRefreshListener(this);

        // Registers for account updates; onChanged reloads the page, and onDestroy removes this
        // listener again.
        Account.setOnUpdateUsers(this);
    }



    /**
     * Rebuilds the module list from scratch: one inflated block per module, titled with its class
     * name, holding a four-column grid of its items. A null list counts as empty, so the container
     * is only cleared. Clicks are dispatched on getModelType, item.getUrl means something
     * different per type (web address, mini program id, external URI, special-topic id or domain),
     * and types outside 0 to 9 do nothing.
     */
    private void showServiceModule(List<ServiceModule> systemModuleList) {
        //清空确保没有多余的布局
        ll_container.removeAllViews();
        int size = systemModuleList == null ? 0 : systemModuleList.size();
        for (int i = 0; i < size; i++) {
            // Inflated without a parent, so the root's own layout params are dropped; the
            // MATCH_PARENT by WRAP_CONTENT params given to addView below replace them.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_service_module, null);
            TextView tv = view.findViewById(R.id.tv_module_name);
            tv.setText(systemModuleList.get(i).getClassName());
            RecyclerView rv = view.findViewById(R.id.rv_module);
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            rv.setAdapter(new ServiceModuleItemAdapter(getActivity(), systemModuleList.get(i).getServiceList(),
                    new ServiceModuleItemAdapter.ModuleItemClickInterface() {
                        @Override
                        public void onClick(ServiceModuleItem item) {
                            switch (item.getModelType()) {
                                case 0://链接跳转
                                    // The web page opens only for a non-empty URL; an empty one is
                                    // ignored without a message.
                                    String url = item.getUrl();
                                    if (!TextUtils.isEmpty(url)) {
                                        ARouter.getInstance().build("/appmine/info/webActivity")
                                                .withString("url", url)
                                                .withString("title", item.getProgramName())
                                                .withString("urlImage", item.getIcon())
                                                .withBoolean("isRefreshTitle", false)
                                                .navigation();

                                    }
                                    break;
                                case 1://小程序跳转
                                    // Here the url field holds the mini program's id; an empty one
                                    // ends the click before the API held by ShareBundleTool is
                                    // touched.
                                    String orginId = item.getUrl();
                                    if (TextUtils.isEmpty(orginId)) {
                                        return;
                                    }
                                    IWXAPI api = ShareBundleTool.getIwxapi();
                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    req.userName = orginId; // 填小程序原始id
                                    //小程序路径,原
                                    req.path = "";                 // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                                    // 可选打开 开发版，体验版和正式版
                                    req.miniprogramType = 0;
                                    api.sendReq(req);
                                    break;
                                case 2://外链跳转
                                    String urlWX = item.getUrl();
                                    if (TextUtils.isEmpty(urlWX)) {
                                        return;
                                    }

                                    // startActivity throws when no installed app handles the URI;
                                    // the catch logs it and shows an error toast instead of
                                    // letting the fragment crash.
                                    try {
                                            Uri uri = Uri.parse(urlWX);
                                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Factory.myToastError(getActivity(), "请先安装支付宝");
                                    }
                                    break;
                                case 3://爆料
                                    Intent intentbus = new Intent(getActivity(), BrokeActivity.class);
                                    startActivity(intentbus);
                                    break;

                                case 4://专题
                                    // The item's url field is passed on as the special-topic id
                                    // under the key nativeId.
                                    ARouter.getInstance()
                                            .build("/apphome/SpecialSubjectActivity")
                                            .withString("nativeId", item.getUrl())
                                            .navigation();
                                    break;
                                case 5://领款补贴
                                    Intent intentReceipt = new Intent(getActivity(), ReceiptActivity.class);
                                    startActivity(intentReceipt);
                                    break;

                                case 6://交通地图
                                    Intent intentMap = new Intent(getActivity(), TransportMapActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The map screen gets a TransMainItem built from 0 and the
                                    // item name, plus whatever fix onLocationChanged last stored
                                    // in AppApplication.location.
                                    bundle.putSerializable("transMainItem", new TransMainItem(0, item.getProgramName()));
                                    bundle.putParcelable("currentLocation", AppApplication.location);
                                    intentMap.putExtras(bundle);
                                    startActivity(intentMap);
                                    break;

                                case 7://扶贫平台跳转
                                    // If the app is absent it gets downloaded: on Android 8.0 and
                                    // later without the unknown-sources grant the settings screen
                                    // opens first, yet toUpdate runs either way, so the download
                                    // proceeds while the user decides. If present, the user's id
                                    // and token are fetched by phone number and the app is opened
                                    // with them. requireNonNull throws if the fragment is
                                    // detached.
                                    if (!TalkTool.hasFB(Objects.requireNonNull(getActivity()), TalkTool.FB_APP_SCHEME)) {//更新
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //在Android 8.0以上要使用REQUEST_INSTALL_PACKAGES权限
                                            if (!getActivity().getPackageManager().canRequestPackageInstalls()) {//判断是否可以安装未知来源的应用
                                                //如果没有权限，就设置获取权限
                                                startInstallPermissionSettingActivity( getContext());
                                            }
                                        }
                                        toUpdate();
                                    } else {
                                        showDialog("启动扶贫平台");
                                        // A loading dialog covers the request; both callbacks
                                        // close it, the error path after toasting the server's
                                        // message.
                                        MineHelper.getUserInfoFP(Account.getUserPhone(), new MineHelper.OnUserInfo() {
                                            @Override
                                            public void onMsg(int errCode, String message) {
                                                Factory.toast(message);
                                                hideIsShowingDialog();
                                            }

                                            @Override
                                            public void onUser(String userId, String token) {
                                                hideIsShowingDialog();
                                                // The fragment may have detached while the request
                                                // ran, in which case nothing is opened; an empty
                                                // userId shows a no-access toast instead.
                                                if (getActivity() == null) return;
                                                if (!TextUtils.isEmpty(userId)) {
                                                    TalkTool.openFB(getActivity(), userId, token);
                                                } else {
                                                    Factory.toast("无权限");
                                                }
                                            }
                                        });
                                    }

                                    break;
                                case 8://社区
                                    Intent intent = new Intent(getActivity(), CommunityActivity.class);
                                    startActivity(intent);
                                    break;
                                case 9://带用户信息的网页跳转
                                    // Needs a logged-in user: an empty token shows a login prompt
                                    // and ends the click.
                                    if (TextUtils.isEmpty(Account.getToken())) {
                                        Factory.toast("请先登录");
                                        return;
                                    }
                                    String urlDomain = item.getUrl();
                                    // The user fields are appended as query parameters: for a
                                    // domain D, id 7 and token t the page opens
                                    // D?userId=7&token=t&userPic=…&userName=…&phone=…. Since a "?"
                                    // is always added, D is expected to carry no query of its own.
                                    if (!TextUtils.isEmpty(urlDomain)) {
                                        //整理数据组装URL
                                        String webUrl = urlDomain + "?userId=" + Account.getId() + "&"
                                                + "token" + "=" + Account.getToken() + "&"
                                                + "userPic" + "=" + Account.getAvatar() + "&"
                                                + "userName" + "=" + Account.getNickname() + "&"
                                                + "phone" + "=" + Account.getUserPhone();
                                        ARouter.getInstance().build("/appmine/info/webActivity")
                                                .withString("url", webUrl)
                                                .withString("title", item.getProgramName())
                                                .withString("urlImage", item.getIcon())
                                                .withBoolean("isRefreshTitle", false)
                                                .navigation();
                                    }
                                    break;

                            }
                        }
                    }));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_container.addView(view, layoutParams);
        }
    }

    /**
     * Runs both requests; onRefresh and onChanged call it too, so each run rebuilds the module
     * list and overwrites the weather views.
     */
    @Override
    protected void initData() {
        super.initData();
        requestPageData();
        requestWeather();
    }

    /**
     * Fetches the service list on the IO thread and handles it on the main thread. finishRefresh
     * runs first, so the pull-to-refresh spinner stops after a failure as well as a success; a
     * null or unsuccessful result only shows an error toast and leaves the current modules in
     * place.
     */
    private void requestPageData() {

        Request.createApi(ServiceApi.class).getServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<ServiceInfo>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        // Kept in disposables so onDestroy cancels a request still in flight
                        // before onPmNext can touch released views.
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult<ServiceInfo> o) {
                        refreshLayout.finishRefresh();
                        if (o == null || !o.isSuccess()) {
                            Factory.myToastError(getActivity(), "获取失败");
                            return;
                        }
                        //获取成功
                        ServiceInfo serviceInfo = o.getResult();
                        //显示可以页面内容
                        showServiceModule(serviceInfo.getMapList());
                    }
                });

    }

    /**
     * 获取天气信息
     */
    private void requestWeather() {
        // The weather query always uses the same city and county names, independent of the
        // location fix.
        Map<String, String> map = new HashMap<>();
        map.put("cityName", "吕梁市");
        map.put("areaName", "文水县");

        Request.createApi(CommonApi.class).getWeather(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<WeatherData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }

                    @Override
                    public void onPmNext(BaseResult<WeatherData> o) {
                        // Each missing level (result, data, weather object) ends the update
                        // quietly, leaving the current weather views as they were.
                        if (null == o) return;
                        WeatherData weatherData = o.getResult();
                        if (null == weatherData) return;

                        Weather weather = weatherData.getWeatherDTO();
                        if (weather == null) {
                            return;
                        }

                        // The bundled weather drawable serves as placeholder for the icon. The
                        // wind line is direction and power joined with no separator, and the
                        // temperature is put into its format, so a temp of 18 shows "18 °".
                        GlideUtils.loadImgPlaceholder(getActivity(),weather.getImgUrl(),iv_weather,R.drawable.icon_service_weather);
                        tv_city.setText(weather.getAreaName());
                        tv_weather.setText(weather.getWinddirect() + weather.getWindpower());
                        tv_temperature_current.setText(String.format(temperatureCurrent, weather.getTemp()));
                    }
                });
    }

    /**
     * 支付宝
     */
    private void handleAlipayJump(String type) {
        // Maps the type code to a sub-business name: "41" to WATER, "42" to ELECTRIC, "43" to GAS;
        // any other code leaves it null and the method returns before building a URI. A null type
        // throws from the string switch.
        String subBiz = null;
        switch (type) {
            case "41":
                subBiz = "WATER";
                break;
            case "42":
                subBiz = "ELECTRIC";
                break;
            case "43":
                subBiz = "GAS";
                break;
            default:
                subBiz = null;
                break;
        }
        if (TextUtils.isEmpty(subBiz)) {
            return;
        }
        // For "42" the URI ends in subBizType=ELECTRIC; if no installed app handles the scheme,
        // startActivity throws and the catch shows an error toast.
        try {
            //支付宝
            String strUri = "alipays://platformapi/startapp?appId=20000193&url=/www/setNewAccount.htm?subBizType=" + subBiz;
            Uri alipayUri = Uri.parse(strUri);
            startActivity(new Intent(Intent.ACTION_VIEW, alipayUri));

        } catch (Exception e) {
            e.printStackTrace();
            Factory.myToastError(getActivity(), "请先安装支付宝");
        }
    }


    /**
     * 定位监听
     */
    private void initMapHelper() {
        // Creates a fresh helper on each call and registers this fragment before asking for a
        // location, so the first callback cannot be missed.
        mapHelper = MapHelper.init(getActivity(), 0);
        mapHelper.addLocationListener(this).getLocation();
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // The fix is stored application-wide, where the map item reads it; tv_city then gets a
        // fixed county name, not anything taken from the fix.
        AppApplication.location = location;

        city = "文水县";
        if (!TextUtils.isEmpty(city)) {
            tv_city.setText(city);
        }

    }

    @Override
    public void onDestroy() {
        // mapHelper is null if initWidget never ran. Unregistering from the helper and from
        // Account and disposing the page request keeps those callbacks away from this fragment
        // after it is destroyed.
        if(mapHelper != null) {
            mapHelper.removeLocationListener(this);
        }
        Account.removeUpdateListener(this);
        disposables.dispose();
        super.onDestroy();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads both requests and restarts location; the spinner is stopped by requestPageData's
        // result handler.
        initData();
        initMapHelper();
    }

    /**
     * True while a permission request or download is running, so a second tap only shows a wait
     * toast; cleared on permission denial, download success and download failure.
     */
    private boolean isDown = false;

    /**
     * Fixed source of the APK that realUpdate downloads.
     */
    private String apkDownloadUrl = "http://203.0.113.10:8081/authApi/feign/download";
    /**
     * 申请存储权限后下载更新安装包
     */
    private void toUpdate() {
        if (isDown) {
            Factory.toast("下载中，稍后");
            return;
        }

        isDown = true;
        // Asks for read and write storage together; RxPermissions emits one combined boolean, true
        // only when both are granted, and only then does the download start. requireNonNull throws
        // if the fragment is detached.
        new RxPermissions(Objects.requireNonNull(getActivity())).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            realUpdate();
                        } else {
                            isDown = false;
                            Factory.myToastError(getContext(), "缺少权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 真实的更新步骤
     */
    private void realUpdate() {
        //开始下载
        initNotification(getActivity(), "");
        // The notification is created first because onProgress uses builder and nm without null
        // checks. The file is saved as fp.apk under the configured APK directory.
        DownloadManager.download(apkDownloadUrl, BuildConfig.EXTRENAL_FILEPATH_APK, "fp.apk", new DownloadObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(File file) {//下载成功啦~
                isDown = false;
                // The path is stored before installing because install, and later
                // onActivityResult, read it from this static field.
                downloadUpdateApkFilePath = file.getAbsolutePath();
                if (nm != null) {
                    nm.cancel(NOTIFICATION_ID);
                }
                // The screen may be gone by the time the download ends: the file is kept, unused.
                if (getActivity() == null) return;
                // On Android 8.0 and later without the unknown-sources grant, the settings screen
                // opens and installing waits for onActivityResult; otherwise the installer starts
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //在Android 8.0以上要使用REQUEST_INSTALL_PACKAGES权限
                    if (!getActivity().getPackageManager().canRequestPackageInstalls()) {//判断是否可以安装未知来源的应用
                        //如果没有权限，就设置获取权限
                        startInstallPermissionSettingActivity( getContext());
                    } else {
                        //安装app
                        install(getContext());
                    }
                } else {
                    //安装app
                    install(getContext());
                }

            }

            @Override
            public void onFail(Throwable t) {//下载失败
                // Clears the busy flag so the user can tap again, and removes the progress
                // notification.
                isDown = false;
                if (nm != null) {
                    nm.cancel(NOTIFICATION_ID);
                }
            }

            @Override
            public void onProgress(int progress, long total) {//下载中
                // progress is taken as a percentage: 40 gives a bar at 40 of 100 and the text
                // 下载进度:40%. Reposting under the same id replaces the notification, and
                // setOnlyAlertOnce keeps it from vibrating on each tick.
                builder.setProgress(100, progress, false);//更新进度
                builder.setContentText("下载进度:"+progress+"%");
                notification = builder.build();
                nm.notify(NOTIFICATION_ID, notification);
            }

        });
    }



    /**
     * Starts the system package installer for the APK at downloadUpdateApkFilePath and does
     * nothing while that path is null. FLAG_ACTIVITY_NEW_TASK lets the start work from any
     * context, not just an activity.
     */
    public static void install(Context context) {
        if (downloadUpdateApkFilePath != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            File apkfile = new File(downloadUpdateApkFilePath);
            if (needFitAndroidN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared as the package name plus
                // ".provider", and the file must lie inside its configured paths or getUriForFile
                // throws; the read grant lets the installer open the content URI.
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apkfile);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            }
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }


    }

    /**
     * Builds the download notification and posts it at 0%. The builder's channel id matches the
     * channel created below on Android 8.0 and later, where a notification needs an existing
     * channel to show; that channel has no sound and no vibration.
     */
    private void initNotification(Context context, String title) { //进行更新操作
        String channelId = "com.galmedex.news.wenshuixian";
        //兼容android 8.0
        builder = new NotificationCompat.Builder(context.getApplicationContext(), channelId)
                .setContentTitle("正在下载 " + title)
                .setSmallIcon(com.lk.robin.commonlibrary.R.mipmap.ic_app_xc_logo)
                .setProgress(100, 0, false) //设置进度条。这里也可以设置为弹性的进度条，就是一个来回移动的进度条，到达某个地方又来回移动
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE) //设置Notification的风格模式，这里是震动的方式
                .setChannelId(channelId)
                .setOnlyAlertOnce(true);
        notification = builder.build();
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //兼容android 8.0
            NotificationChannel mChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mChannel = new NotificationChannel(
                        channelId, "智荟文水", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setSound(null, null);
                mChannel.enableVibration(false);
                mChannel.enableLights(true);
                nm.createNotificationChannel(mChannel);
            }

        nm.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Opens the per-app unknown-sources settings page for this package. startActivityForResult
     * makes onActivityResult receive REQUEST_INSTALL_APP when the user returns, and both callers
     * only reach it on Android 8.0 and later, where this settings action exists.
     */
    private void startInstallPermissionSettingActivity(Context context) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        startActivityForResult(intent, REQUEST_INSTALL_APP);
    }


    /**
     * Shows the shared loading dialog with the given hint; hideIsShowingDialog closes the same
     * singleton.
     */
    protected void showDialog(String hint) {
        LoadingDialog.getInstance().show(getActivity(), hint);
    }

    protected void hideIsShowingDialog() {
        LoadingDialog.getInstance().closeDialog();
    }

    /**
     * Called through the Account listener set in initWidget; reloads the page list and weather so
     * the items follow the changed account.
     */
    @Override
    public void onChanged() {
        initData();
    }

    /**
     * Installs only when the grant is now present and the result belongs to the settings request;
     * with no downloaded file, install does nothing. requireActivity throws if the fragment is
     * detached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen gives no result code, so the grant itself is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity().getPackageManager().canRequestPackageInstalls()) {
            if (requestCode == REQUEST_INSTALL_APP) {//安装权限回调
                //安装app
                install(getContext());
            }
        }
    }

}
