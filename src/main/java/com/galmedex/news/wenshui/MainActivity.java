/*
 * Hosts four tab fragments, fetched from the router by path, in one content container, and
 * switches tabs by showing one fragment and hiding the rest. The bottom bar comes from a tab JSON
 * array cached in Account. initBottomBar parses that array into BottomBarItem objects, ties each
 * one to a bar child view id and preloads its icons. setBottomBarIcon then repaints the bar and
 * calls change with the position picked from the selected item's itemId. initBottomBarData fetches
 * fresh options from the server; when the tab JSON differs from the cached copy, it saves the new
 * copy and rebuilds the bar. The activity also shows a first-run agreement dialog, requests
 * permissions, turns JPush messages into notifications, and resets the push alias when the
 * account's users change.
 */
package com.galmedex.news.wenshui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lk.robin.commonlibrary.app.ActivityPresenter;
import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.NetWork;
import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.PermissionCheckTool;
import com.lk.robin.commonlibrary.tools.SPUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.notification.NotificationManagerHelper;
import com.lk.robin.commonlibrary.tools.update.UpdateTool;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.lk.robin.commonlibrary.views.RxDialog;
import com.lk.robin.commonlibrary.views.ViewLayoutUtils;
import com.lk.robin.msgbuslibrary.DataServer;
import com.lk.robin.msgbuslibrary.data.JPushData;
import com.galmedex.news.wenshui.module.BottomBarItem;
import com.galmedex.news.wenshui.net.AppApi;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with ARouter under this path, so other modules can open the activity by path rather
 * than by class.
 */
@Route(path = "/app/mainActivity")
public class MainActivity extends ActivityPresenter implements DataServer.ChangedListener<JPushData> {
    /**
     * Filled by MainActivity_ViewBinding; clicks on each of the four bar views go to onClicks.
     */
    @BindView(R.id.root_bar_home)
    View barHome;
    @BindView(R.id.root_bar_radio)
    View barVideo;
    @BindView(R.id.root_bar_live)
    View barFuWu;
    @BindView(R.id.root_bar_mine)
    View barMine;

    /**
     * Its children are used by position: initBottomBar gives the i-th parsed item to the i-th
     * child, so the array must not have more items than the bar has children.
     */
    @BindView(R.id.root_group_bar)
    LinearLayout rootGroupBar;

    private FragmentManager manager;
    /**
     * Tab fragments in tab order; the index is both the tag suffix in "Frag_i" and the position
     * passed to change.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Kept as fields so that initData asks the router only for tabs that have not been created
     * yet.
     */
    private AppFragment fragmentHome;
    private AppFragment fragmentVideo;
    private AppFragment fragmentFuWu;
    private AppFragment fragmentMine;

    /**
     * Time of the last back press that only showed the exit hint; 0 until the first press.
     */
    private long lastTime = 0;
    private final static long KEY_DELAY_TIME = 2000;

    /**
     * Re-registers the push alias each time Account reports a user change; removed again in
     * onDestroy.
     */
    private Account.OnUpdateUsers onUpdateUsers = new Account.OnUpdateUsers() {
        @Override
        public void onChanged() {
            setAlias();
        }
    };

    public static void show(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Shows the agreement dialog and starts the permission request, then subscribes to JPush data
     * and account user changes; both subscriptions are undone in onDestroy.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        ScreenUtils.setFitSystemWindow(this);
        showAgreeDialog();
        requestPermissions();

        //添加监听
        DataServer.addChangedListener(JPushData.class, this);
        Account.setOnUpdateUsers(onUpdateUsers);
    }

    @Override
    protected void initData() {
        super.initData();
        manager = getSupportFragmentManager();
        // Emptied before refilling; only the fragment fields that are still null below are created
        // and appended.
        fragmentList.clear();
        if (fragmentHome == null) {
            // The router returns a plain Object, and only an AppFragment is accepted; any other
            // result leaves the field null and that tab out of the list.
            Object navigation = mRouter.build("/apphome/HomeFragment").navigation();
            if (navigation instanceof AppFragment) {
                fragmentHome = (AppFragment) navigation;
                fragmentList.add(fragmentHome);
            }
        }
        if (fragmentVideo == null) {
            Object navigation = mRouter.build("/appvideo/VideoHomeFragment").navigation();
            if (navigation instanceof AppFragment) {
                fragmentVideo = (AppFragment) navigation;
                fragmentList.add(fragmentVideo);
            }
        }
        if (fragmentFuWu == null) {
            Object navigation = mRouter.build("/appservice/serviceFragment").navigation();
            if (navigation instanceof AppFragment) {
                fragmentFuWu = (AppFragment) navigation;
                fragmentList.add(fragmentFuWu);
            }
        }
        if (fragmentMine == null) {
            Object navigation = mRouter.build("/appmine/mineFragment").navigation();
            if (navigation instanceof AppFragment) {
                fragmentMine = (AppFragment) navigation;
                fragmentList.add(fragmentMine);
            }
        }

        // After recreation the FragmentManager still holds the fragments added earlier under tags
        // Frag_0 to Frag_3. Those are put into the list in place of the newly built ones, so the
        // same tab is never added to the container twice.
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment restored = manager.findFragmentByTag("Frag_" + String.valueOf(i));
            if (restored != null) {
                fragmentList.set(i, restored);
                continue;
            }
            // Each new fragment is added under its index tag and starts visible until change hides
            // every fragment but one.
            FragmentTransaction frgTrans = manager.beginTransaction().add(R.id.root_content_frg, fragmentList.get(i),
                    "Frag_" + String.valueOf(i));
            frgTrans.commit();
        }
        Factory.LogE("frag", fragmentList.toString());

        // The bar is first built from the cache, then refreshed from the server; if the server
        // copy differs, the bar is built again.
        initBottomBar();
        initBottomBarData();

        UpdateTool.create(this)
                .checkVersion(null);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int anInt = intent.getIntExtra("jumpKey", 0);
            if (anInt == 1) {
                //切换到首页
                setBottomBarIcon(R.id.root_bar_home, barItemMap);
            }
        }
    }

    @OnClick({R.id.root_bar_home, R.id.root_bar_radio, R.id.root_bar_live, R.id.root_bar_mine})
    void onClicks(View view) {
        //修改状态栏文字颜色
        switch (view.getId()) {
            case R.id.root_bar_home:
                StatusBarUtil.setStatusBarTextStyle(this, 1);
                break;
            case R.id.root_bar_radio:
                StatusBarUtil.setStatusBarTextStyle(this, 1);
                break;
            case R.id.root_bar_live:
                StatusBarUtil.setStatusBarTextStyle(this, 1);
                break;
            case R.id.root_bar_mine:
                StatusBarUtil.setStatusBarTextStyle(this, 1);
                break;
        }
        setBottomBarIcon(view.getId(), barItemMap);
        GSYVideoManager.onPause();
    }

    /**
     * Shows the fragment at pos and hides every other one, each in its own committed transaction;
     * a pos outside the list hides them all.
     */
    private void change(int pos) {
        for (int i = 0; i < fragmentList.size(); i++) {
            if (pos == i) {
                manager.beginTransaction().show(fragmentList.get(pos)).commit();
            } else {
                manager.beginTransaction().hide(fragmentList.get(i)).commit();
            }
        }
    }

    /**
     * 隐私协议提示框
     */
    private void showAgreeDialog() {
        // Once agreement has been stored, the dialog is skipped and only the isMIUI check runs.
        if (SPUtils.isAgreement(this)) {
            PermissionCheckTool.isMIUI();
            return;
        }
        // The dialog cannot be cancelled by back or by an outside touch, so the user must press
        // one of the two buttons.
        RxDialog rxDialog = new RxDialog(this);
        rxDialog.setCancelable(false);
        rxDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_agreement_dialog, null);
        RelativeLayout rlContentDialog = view.findViewById(R.id.rl_content);
        // The dialog content is sized to 299 x 500 dp, converted to pixels for the current screen
        // density.
        ViewLayoutUtils.setLayoutParams(this, rlContentDialog, ScreenUtils.dip2px(this, 299), ScreenUtils.dip2px(this, 500));
        rxDialog.setContentView(view);
        rxDialog.show();
        WebView dWebView = view.findViewById(R.id.webView);
        // The agreement text is a web page shown in the dialog's WebView.
        dWebView.loadUrl("http://www.news-portal.example/qgos-html/view/index2.html");
        // Agree closes the dialog, destroys the WebView and stores the agreement so later launches
        // skip the dialog.
        view.findViewById(R.id.tv_sure).setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                if (rxDialog != null && rxDialog.isShowing()) {
                    rxDialog.dismiss();
                }
                if (dWebView != null) {
                    dWebView.destroy();
                }
                SPUtils.putIsAgreement(MainActivity.this, true);
            }
        });
        // Decline closes the dialog and finishes the activity; nothing is stored, so the dialog
        // appears again on the next launch.
        view.findViewById(R.id.tv_no).setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                if (rxDialog != null && rxDialog.isShowing()) {
                    rxDialog.dismiss();
                }
                if (dWebView != null) {
                    dWebView.destroy();
                }

                finish();
            }
        });
    }

    /**
     * Requests all listed permissions in one prompt sequence. Every observer callback is empty, so
     * the activity carries on the same way whether the permissions are granted or denied.
     */
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.RECEIVE_BOOT_COMPLETED,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.DISABLE_KEYGUARD)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // A full-screen video handles the back press first and keeps the activity open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        // The first press shows an exit hint and records the time; a second press less than 2000
        // ms later exits. For example, presses at t=10000 and t=11500 differ by 1500 and exit; a
        // press at t=12500 differs by 2500, so it only shows the hint again.
        if (System.currentTimeMillis() - lastTime < KEY_DELAY_TIME) {
            super.onBackPressed();
        } else {
            Factory.toast("再按一次退出！");
            lastTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        // Pauses video playback whenever the activity leaves the foreground.
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BaseContract.Presenter initPresenter() {
        return null;
    }

    @Override
    public void onDataPush(JPushData... datas) {
        if (datas == null)
            return;

        JPushData data = datas[0];
        Factory.LogE("jpush", data.msg);
        String msg = data.msg;
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(msg);
            int type = jsonObject.optInt("type");
            String domainId = jsonObject.optString("DomainId");
            String linkUrl = jsonObject.optString("LinkUrl");
            NotificationManagerHelper helper = new NotificationManagerHelper(this);
            //通知显示
            helper.notify("智荟文水", "最新消息", type, type == 7 ? linkUrl : domainId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both subscriptions made in initWidget so that neither keeps a reference to the
        // finished activity.
        DataServer.removeChangedListener(JPushData.class, this);
        Account.removeUpdateListener(onUpdateUsers);
        super.onDestroy();
    }

    private void setAlias() {
        // Uses the account phone as the JPush alias with sequence 0; the concatenation turns the
        // value into a String.
        JPushInterface.setAlias(getApplicationContext(), 0, Account.getUserPhone() + "");
    }

    /**
     * 检测是否开启了权限
     */
    private void checkXmPermission() {
        // When background start is not allowed, a dialog offers to open the system's per-app
        // permission editor for this package. If that screen cannot be found, the standard app
        // details settings page opens instead.
        if (!PermissionCheckTool.xiomiBackgroundStart(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("后台弹出界面权限！");
            builder.setMessage("未开启后台弹出界面权限，将影响通话!\n权限管理 > 后台弹出界面");
            builder.setCancelable(false);
            builder.setNegativeButton("不开启", (di, i) -> {
                di.dismiss();
            });
            builder.setPositiveButton("去开启", (di, i) -> {

                try {
                    Intent i1 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    i1.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    i1.putExtra("extra_pkgname", getPackageName());
                    startActivity(i1);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }

                di.dismiss();
            });
            builder.show();
        }
    }

    //------------底部栏信息--------------
    private List<BottomBarItem> barItems = new ArrayList<>();
    /**
     * All three maps are keyed by bar child view id: the parsed item, plus the normal and selected
     * icon bitmaps once Glide delivers them.
     */
    private Map<Integer, BottomBarItem> barItemMap = new ArrayMap<>();
    private Map<Integer, Bitmap> barItemImage = new ArrayMap<>();
    private Map<Integer, Bitmap> barItemSelectedImage = new ArrayMap<>();

    private void initBottomBar() {
        // A cached string shorter than 10 characters counts as absent, so the server is asked
        // instead and the bar stays as it is for now.
        String bottomBarJson = Account.getBottomBarJson();
        if (TextUtils.isEmpty(bottomBarJson) || bottomBarJson.length() < 10) {
            //无本地信息
            initBottomBarData();
            return;
        }

        //填充信息
        barItems.clear();
        try {
            JSONArray jsonArray = new JSONArray(bottomBarJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                BottomBarItem barItem = new BottomBarItem();
                barItem.itemId = jsonObject.optString("itemId");
                barItem.itemImageName = jsonObject.optString("androidItemImageName");
                barItem.itemSelectedImageName = jsonObject.optString("androidItemSelectedImageName");
                barItem.itemTitle = jsonObject.optString("itemTitle");
                barItem.itemTitleColor = jsonObject.optString("itemTitleColor");
                barItem.itemTitleSelectColor = jsonObject.optString("itemTitleSelectColor");
                barItems.add(barItem);
            }

            //修改布局信息
            barItemMap.clear();
            // Every child is hidden first; setBottomBarIcon makes visible only the children
            // present in barItemMap. For example, a three-item array leaves the fourth child
            // hidden.
            for (int i = 0, len = rootGroupBar.getChildCount(); i < len; i++) {
                rootGroupBar.getChildAt(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < barItems.size(); i++) {
                LinearLayout v = (LinearLayout) rootGroupBar.getChildAt(i);
                BottomBarItem item = barItems.get(i);
                item.id = v.getId();
                barItemMap.put(item.id, item);

                //加载图片到bitmap
                loadBarImage(item);
            }

            //设置默认选中
            setBottomBarIcon(R.id.root_bar_home, barItemMap);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadBarImage(BottomBarItem item) {
        // Starts two asynchronous full-size loads that fill the bitmap maps when they finish.
        // Until then, setBottomBarIcon loads the image straight into the ImageView instead.
        GlideUtils.loadImgTarget(this, item.itemImageName, new SimpleTarget<Bitmap>(
                Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                barItemImage.put(item.id, resource);
            }
        });
        GlideUtils.loadImgTarget(this, item.itemSelectedImageName, new SimpleTarget<Bitmap>(
                Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                barItemSelectedImage.put(item.id, resource);
            }
        });
    }

    private void setBottomBarIcon(int id, Map<Integer, BottomBarItem> barMap) {
        // Repaints every mapped entry: it is made visible, gets its title, and takes the selected
        // or normal icon and color depending on whether its view id equals id. Each entry's first
        // child must be an ImageView and its second a TextView.
        for (Map.Entry<Integer, BottomBarItem> item : barMap.entrySet()) {
            int key = item.getKey();
            BottomBarItem barItem = item.getValue();
            LinearLayout include = findViewById(key);
            include.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) include.getChildAt(0);
            TextView textView = (TextView) include.getChildAt(1);
            textView.setText(barItem.itemTitle);
            if (id == key) {
                //更换选中的图片
                if (barItemSelectedImage.get(key) == null) {
                    GlideUtils.loadImage(this, barItem.itemSelectedImageName, imageView);
                } else {
                    imageView.setImageBitmap(barItemSelectedImage.get(key));
                }
                // An empty color keeps the current text color; a non-empty one must be a format
                // that Color.parseColor accepts, such as #RRGGBB, or parseColor throws.
                if (!TextUtils.isEmpty(barItem.itemTitleSelectColor)) {
                    textView.setTextColor(Color.parseColor(barItem.itemTitleSelectColor));
                }
                // itemId "1" to "4" maps to fragment positions 0 to 3, so itemId "3" calls
                // change(2); any other itemId leaves the fragments as they are.
                switch (barItem.itemId) {
                    case "1":
                        change(0);
                        break;
                    case "2":
                        change(1);
                        break;
                    case "3":
                        change(2);
                        break;
                    case "4":
                        change(3);
                        break;
                }
            } else {
                if (barItemImage.get(key) == null) {
                    GlideUtils.loadImage(this, barItem.itemImageName, imageView);
                } else {
                    imageView.setImageBitmap(barItemImage.get(key));
                }
                if (!TextUtils.isEmpty(barItem.itemTitleColor)) {
                    textView.setTextColor(Color.parseColor(barItem.itemTitleColor));
                }
            }
        }
    }

    /**
     * Fetches the app options as raw text and reads them under result. appOptions.themeColor is
     * stored when it differs, ignoring case, from the saved one. tabBarOptions.tabBarItemsArray
     * replaces the cached bar JSON and rebuilds the bar when the cache is empty or the two texts
     * differ ignoring case. An unsuccessful or empty response, or a network failure, only shows a
     * toast.
     */
    private void initBottomBarData() {

        AppApi appApi = NetWork.getRetrofitString().create(AppApi.class);
        Call<String> stringCall = appApi.onGetInfoNewsList();
        stringCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                    //1.解析文本
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        JSONObject optJSONObject = jsonObject.optJSONObject("result");
                        if (optJSONObject != null) {
                            JSONObject optionsJSONObject = optJSONObject.optJSONObject("appOptions");
                            if (optionsJSONObject != null) {
                                // getString throws when themeColor is absent; the exception is
                                // caught below, which also skips the tab bar step.
                                String themeColor = optionsJSONObject.getString("themeColor");
                                //判断主题颜色是否更换
                                if (!Account.getThemeColor().equalsIgnoreCase(themeColor)) {
                                    //更换颜色
                                    Account.setThemeColor(themeColor);
                                }
                            }

                            JSONObject barJSONObject = optJSONObject.optJSONObject("tabBarOptions");
                            if (barJSONObject != null && !TextUtils.isEmpty(barJSONObject.optString("tabBarItemsArray"))) {
                                String jsonArray = barJSONObject.optString("tabBarItemsArray");
                                if (TextUtils.isEmpty(Account.getBottomBarJson())) {
                                    //重新load
                                    Account.setBottomBarJson(jsonArray);
                                    initBottomBar();
                                } else {
                                    //比较信息体是否更换
                                    if (!jsonArray.equalsIgnoreCase(Account.getBottomBarJson())) {
                                        Account.setBottomBarJson(jsonArray);
                                        initBottomBar();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Factory.toast("没有重新装载");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Factory.toast("重新装载-error-");
            }
        });
    }
}
