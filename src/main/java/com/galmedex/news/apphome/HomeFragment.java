/*
 * Home screen fragment that asks its presenter for the top-level content classifications. It
 * caches them as JSON in Account and builds one HomeRecommendFragment page per classification in a
 * ViewPager with a tab strip. Alongside this it requests a device location through MapHelper,
 * which leads to a live-weather lookup whose result is stored in Account, while the header views
 * are filled from a separate server call. A floating action view posts click messages through
 * DataServer, and ActionCode pushes coming back from DataServer slide that view in or out. An
 * EventBus RxRefresh event re-requests the classifications.
 */
package com.galmedex.news.apphome;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.google.gson.Gson;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.app.FragmentPresenter;
import com.lk.robin.commonlibrary.bean.RxRefresh;
import com.lk.robin.commonlibrary.bean.WeatherModel;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.helper.CommentHelper;
import com.lk.robin.commonlibrary.tools.DpTool;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.PagerAdapter;
import com.lk.robin.commonlibrary.tools.TimerTool;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.views.RecyclerTabLayout;
import com.lk.robin.msgbuslibrary.DataServer;
import com.lk.robin.msgbuslibrary.MsgCodeConfig;
import com.lk.robin.msgbuslibrary.MsgRsp;
import com.lk.robin.msgbuslibrary.data.ActionCode;
import com.galmedex.news.apphome.adapter.Custom2RecyclerViewAdapter;
import com.galmedex.news.apphome.fragment.HomeRecommendFragment;
import com.galmedex.news.apphome.module.MainClassification;
import com.galmedex.news.apphome.presenter.HomeFragmentContract;
import com.galmedex.news.apphome.presenter.HomeFragmentPresenter;
import com.galmedex.news.maplibrary.MapController;
import com.galmedex.news.maplibrary.MapHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other modules can create it by route; its presenter
 * comes from initPersenter.
 */
@Route(path = "/apphome/HomeFragment")
public class HomeFragment extends FragmentPresenter<com.galmedex.news.apphome.presenter.HomeFragmentContract.Presenter>
        implements MapController.OnLocationListener,
        MapController.OnWeatherListener, HomeFragmentContract.HomeView, DataServer.ChangedListener<ActionCode> {

    @BindView(R2.id.root_empty)
    EmptyView mEmptyView;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.txt_temperature)
    TextView txtTemperature;
    @BindView(R2.id.txt_city_weather)
    TextView txtCityWeather;
    @BindView(R2.id.txt_air_quality)
    TextView txtAirQuality;
    @BindView(R2.id.rt_tab)
    RecyclerTabLayout tabLayout;
    @BindView(R2.id.ic_weather)
    ImageView imWeather;
    @BindView(R2.id.ic_to_top)
    View mAction;
    @BindView(R2.id.root_home_top_bar)
    LinearLayout rootTopBar;

    /**
     * Created in initData, either at once or when the timer finishes, so it can still be null at
     * teardown.
     */
    private MapHelper init;
    /**
     * Only assigned when a cached weather string exists, where it defers the first location
     * request.
     */
    private TimerTool timerTool;
    private String city;
    private int thePage = 0;

    @Override
    protected int getContentLayoutId() {
        return com.galmedex.news.apphome.R.layout.fragment_home;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Receives RxRefresh events in onEvent; the matching unregister happens in onDestroy.
        EventBus.getDefault().register(this);
        setIemptyView(mEmptyView);
        // Ties the empty view to the pager before the first request puts it into its loading
        // state.
        mEmptyView.bind(mViewPager);
        requestClassification();

        // One MsgRsp instance is reused for every click: each click overwrites code and data and
        // saves the same object.
        final MsgRsp msgRsp = new MsgRsp();
        mAction.setOnClickListener(v -> {
            msgRsp.code = MsgCodeConfig.MSG_HOMEPAGE_ACTION;
            // TKE_CODE_CLICK has no branch in onDataPush, so this message does not move the action
            // view here.
            msgRsp.data = new ActionCode(TKE_CODE_CLICK);
            DataServer.init().save(msgRsp);
        });
        // Paired with removeChangedListener in onDestroyView; pushes arrive in onDataPush.
        DataServer.addChangedListener(ActionCode.class, this);
    }

    /**
     * 请求分类
     */
    private void requestClassification() {
        // Without a presenter the request is skipped and the empty view is not put into loading.
        if (mPersenter == null) {
            return;
        }
        if (iemptyView != null) {
            iemptyView.triggerLoading();
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("fatherClassId", "1");
        map.put("getAllData", "0");
        // The reply arrives in showAppClass, which caches it and rebuilds the pager.
        mPersenter.onGetAppClass(map);
    }

    //初始化分类数据
    private void initViewPager() {
        // Reads back the JSON that showAppClass just stored, so the pager is built from the cached
        // copy rather than the presenter's object.
        String appClassification = Account.getAppClassification();
        MainClassification m = new Gson().fromJson(appClassification, MainClassification.class);
        // With a null or empty list nothing is rebuilt and the previous adapter stays in place.
        if (m.mapList != null && m.mapList.size() != 0) {
            String[] titles = new String[m.mapList.size()];
            final Fragment[] fragments = new Fragment[m.mapList.size()];
            List<MainClassification.Classification> mapList = m.mapList;
            // titles and fragments are parallel arrays where index i belongs to the same
            // classification; for example, three classifications yield three tabs and three pages.
            for (int i = 0; i < mapList.size(); i++) {
                titles[i] = mapList.get(i).className;
                Bundle bundlexSearch = new Bundle();
                bundlexSearch.putString("id", mapList.get(i).id);
                HomeRecommendFragment fragment = new HomeRecommendFragment();
                fragment.setArguments(bundlexSearch);
                fragments[i] = fragment;
            }
            // The child fragment manager makes the pages owned by this fragment rather than by the
            // host activity.
            PagerAdapter mPagerAdapter = new PagerAdapter(getChildFragmentManager(), titles, fragments);
            mViewPager.removeAllViews();
            mViewPager.setAdapter(mPagerAdapter);
            Custom2RecyclerViewAdapter adapter = new Custom2RecyclerViewAdapter(mViewPager);
            adapter.setStyle(R.layout.item_main_tab2_layout, ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_cccccc), ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.colorWhite), 16, 16, R.mipmap.ic_app_indicator_fff);
            tabLayout.setUpWithAdapter(adapter);
            // Tab clicks jump straight to the page without a smooth scroll.
            adapter.setOnTabClick(position -> tabLayout.setCurrentItem(position, false));

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Pausing the shared video manager on every page change stops a video on the
                    // previous page from playing off screen.
                    GSYVideoManager.onPause();
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // With a cached weather string, the location request waits until the timer finishes;
        // without one it starts at once.
        if (!TextUtils.isEmpty(Account.getAppWeather())) {
            timerTool = new TimerTool(3000, 999);
            timerTool.setOnTimer(new TimerTool.OnTimer() {
                @Override
                public void OnTick(long millisUntiFinshed) {

                }

                @Override
                public void OnFinish() {
                    init = MapHelper.init(getActivity(), 0);
                    // HomeFragment.this is needed because a plain this would refer to the
                    // anonymous OnTimer.
                    init.addLocationListener(HomeFragment.this).getLocation();
                }
            });
            timerTool.start();
        } else {
            init = MapHelper.init(getActivity(), 0);
            init.addLocationListener(this).getLocation();
        }

        // Placeholders and server weather are shown right away, whatever the location result.
        initWeather();
        // Falls back to #001966 when no theme color is saved; a saved value must be a format
        // Color.parseColor accepts, such as #RRGGBB, or the call throws.
        rootTopBar.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(Account.getThemeColor()) ? "#001966" : Account.getThemeColor()));
    }

    private void initWeather() {
        // The city text is set only here; the server response replaces only temperature, wind and
        // icon.
        txtCityWeather.setText("文水县");
        txtTemperature.setText("-");
        txtAirQuality.setText("--");
        CommentHelper.getWeather(new DataSource.CallTypeBack<WeatherModel>() {
            @Override
            public void onSuccess(WeatherModel data) {
                // A null model or DTO, like any onMsg reply, leaves the placeholder texts in
                // place.
                if (data != null && data.weatherDTO != null) {

                    WeatherModel.WeatherDTO weatherDTO = data.weatherDTO;
                    txtTemperature.setText(weatherDTO.temp);
                    // This view shows wind direction and wind power separated by a space.
                    txtAirQuality.setText(weatherDTO.winddirect + " " + weatherDTO.windpower);
                    GlideUtils.loadImageNoPlaceHolder(getActivity(), weatherDTO.imgUrl, imWeather);

                }
            }

            @Override
            public void onMsg(int code, String msg) {
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The location is published on AppApplication, while the weather query below uses the
        // fixed city string and not a value from aMapLocation.
        AppApplication.location = aMapLocation;
        city = "项城";
        // The live result comes back in onWeatherLiveSearched.
        init.addWeatherListener(this).getWeather(city, false);
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        Factory.LogE("weather", i + "");
        // A null result is only logged, and the stored weather and the views stay unchanged.
        if (localWeatherLiveResult != null) {
            Factory.LogE("weather", localWeatherLiveResult.getLiveResult().toString());
            try {
                // Key cw holds city plus weather text, t the temperature and aq the wind power
                // text; this stored string is what initData checks for being non-empty.
                JSONObject object = new JSONObject();
                object.put("cw", localWeatherLiveResult.getLiveResult().getCity() + " " + localWeatherLiveResult.getLiveResult().getWeather());
                object.put("t", localWeatherLiveResult.getLiveResult().getTemperature());
                object.put("aq", "风力  " + localWeatherLiveResult.getLiveResult().getWindPower() + "级");
                Account.setAppWeather(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Refreshes the header after saving, which fetches weather from the server again.
            initWeather();
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    @OnClick({R2.id.im_fen_lei, R2.id.root_search})
    void onClicks(View v) {
        // Butterknife binds this to two ids; the binding class wires the click listeners.
        int id = v.getId();
        if (id == R.id.im_fen_lei) {
            // An empty token means no login, so the user is sent to the login route instead of the
            // classification editor.
            if (TextUtils.isEmpty(Account.getToken())) {
                Factory.toast("请先登录");
                ARouter.getInstance().build("/appmine/info/login").navigation();
            } else {
                ARouter.getInstance().build("/apphome/EditingClassificationActivity").navigation();
            }
        } else if (id == R.id.root_search) {
            ARouter.getInstance().build("/apphome/SearchActivity").navigation();
        }

    }

    @Override
    public void onDestroy() {
        // The delayed location lookup must not start on a destroyed fragment.
        if (timerTool != null) {
            timerTool.cancel();
        }
        // init is only created once the delayed location timer has fired
        if (init != null) {
            init.removeLocationListener(this);
            init.removeWeatherListener(this);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RxRefresh msg) {
        if (msg != null && msg.isRefresh()) {
            requestClassification();
        }
    }

    @Override
    protected com.galmedex.news.apphome.presenter.HomeFragmentContract.Presenter initPersenter() {
        return new HomeFragmentPresenter(this);
    }

    @Override
    public void showError(String desc, int code) {

    }

    @Override
    public void showAppClass(MainClassification classification) {
        // Serialized and cached before initViewPager, which reads the cached copy back.
        String json = new Gson().toJson(classification);
        Account.setAppClassification(json);
        initViewPager();
    }

    /**
     * Shows by spinning -360 degrees back to translationY 0, or hides by spinning 360 degrees
     * while moving 120dp down, over 580 ms with overshoot.
     */
    private void showAction(boolean show) {
        float y;
        float rotation;
        if (show) {
            y = 0;
            rotation = -360f;
            mAction.animate().translationY(y).rotation(rotation).setInterpolator(new AnticipateOvershootInterpolator()).setDuration(580).start();
        } else {
            y = DpTool.DpToPx(Objects.requireNonNull(getContext()), 120);
            rotation = 360f;
            mAction.animate().translationY(y).rotation(rotation).setInterpolator(new AnticipateOvershootInterpolator()).setDuration(580).start();
        }
    }

    /**
     * Same slide as showAction but without rotation; this is the variant onDataPush uses.
     */
    private void showActionFrag(boolean show) {
        float y;
        if (show) {
            y = 0;
        } else {
            y = DpTool.DpToPx(Objects.requireNonNull(getContext()), 120);
        }
        mAction.animate().translationY(y).setInterpolator(new AnticipateOvershootInterpolator()).setDuration(580).start();
    }


    /**
     * Codes carried by ActionCode: UP and DOWN are handled in onDataPush, and CLICK is sent by the
     * action view.
     */
    public static final int TKE_CODE_UP = 1;
    public static final int TKE_CODE_DOWN = 2;
    public static final int TKE_CODE_CLICK = 3;


    @Override
    public void onDestroyView() {
        // Removed together with the view because the handled pushes animate mAction, which belongs
        // to the view.
        DataServer.removeChangedListener(ActionCode.class, this);
        super.onDestroyView();
    }

    @Override
    public void onDataPush(ActionCode... data) {
        // Only the first pushed code is used: UP shows the action view, DOWN hides it, and any
        // other code is ignored.
        if (data != null && data.length > 0) {
            ActionCode datum = data[0];
            if (datum.code == TKE_CODE_UP) {
                showActionFrag(true);
            } else if (datum.code == TKE_CODE_DOWN) {
                showActionFrag(false);
            }
        }
    }
}
