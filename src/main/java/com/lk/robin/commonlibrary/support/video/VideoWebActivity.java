/*
 * Shows one web page in a DWebView under a title bar, using the title, address and two flags read
 * from the launch bundle. The fields initArgs fills feed the title choice in initWidget and the
 * URL load in initData. A loading dialog shown before the load is hidden when the WebViewClient
 * reports the page finished, and the WebChromeClient may replace the bar text with the page's own
 * title. Page scripts can call the bridged callVideo with JSON; it is parsed into a WebUser and
 * then, on the UI thread, starts a runtime request for storage, audio and camera permissions.
 */
package com.lk.robin.commonlibrary.support.video;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.support.web.CompletionHandler;
import com.lk.robin.commonlibrary.support.web.DWebView;
import com.lk.robin.commonlibrary.support.web.JsApi;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GsonUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.WebViewUtils;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoWebActivity extends AppActivity {

    DWebView webView;
    ImageView title_back;
    TextView tv_title;
    //是否来自推送，是则返回时跳转主页
    private boolean isPush = false;
    private String showTitle;
    private String url;
    private boolean isRefreshTitle = true;//是否刷新标题

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dsbrige_webview;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Missing keys fall back to an empty title and URL, page titles on, and not-from-push; a
        // null bundle skips all reads, so the flags keep the same defaults while showTitle and url
        // stay null.
        if (bundle != null) {
            showTitle = bundle.getString("title","");
            url = bundle.getString("url","");
            isRefreshTitle = bundle.getBoolean("isRefreshTitle",true);
            isPush = bundle.getBoolean("isPush",false);
        }
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title_back = findViewById(R.id.title_back);
        tv_title = findViewById(R.id.title);
        webView = findViewById(R.id.webView);

        // The back icon goes through onBackPressed, so it follows the same in-page history rule as
        // the system back key.
        title_back.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View view) {
                VideoWebActivity.this.onBackPressed();
            }
        });

        // A bundle title is always shown. With none, "详情" is set only when page titles won't be
        // applied; otherwise the bar waits for onReceivedTitle to fill it.
        if(!TextUtils.isEmpty(showTitle)){
            tv_title.setText(showTitle);
        } else {
            if(!isRefreshTitle){
                tv_title.setText("详情");
            }
        }
        initWebViewSetting();
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog stays up until onPageFinished in the WebViewClient below calls
        // hideIsShowingDialog.
        showDialog("正在加载");
        WebViewUtils.loadUrlWithHeader(webView,url);
    }


    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history first, and the activity closes only when no
        // history is left. When it was opened from a push, the "/app/mainActivity" route is
        // started just before closing.
        if(webView.canGoBack()){
            webView.goBack();
        } else {
            if(isPush){
                ARouter.getInstance()
                        .build("/app/mainActivity")
                        .navigation();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the null check covers a teardown that
        // happens before initWidget assigned the view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    private void initWebViewSetting() {
        WebSettings webSetting = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Only the last layer type set takes effect, so the view renders with a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebViewUtils.removeHideJavaSrciptInterface(webView);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // JavaScript must be on for page scripts to reach the callVideo bridge registered at the
        // end of this method.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setUseWideViewPort(true);
        // This mode replaces the LOAD_CACHE_ELSE_NETWORK set above, so pages are loaded from the
        // network rather than from cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        /*支持内容重新布局,一共有四种方式
         * 默认的是NARROW_COLUMNS
         * 可能的值：NARROW_COLUMNS 列自适应，使内容适应webView的宽度，不需要横向滚动,需要很多次的重新排列（reflows）
         * NORMAL 正常显示在页面上，不做任何渲染，效率更高
         * SINGLE_COLUMN 把所有内容放大webview等宽的一列中  ----》所以内容充满后就直接在并且自带了横向滚动使用这个属性的结果是不需要双击和手动缩放，页面的内容就占满了网页的宽度。
         * */

        webSetting.setDatabaseEnabled(true);

        webSetting.setDomStorageEnabled(true);


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideIsShowingDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {

                // A null URL returns false and leaves loading to the WebView.
                if (url == null) return false;
                Factory.LogE("web_view", url);

                // http and https links load inside this same WebView. Any other scheme, such as a
                // "tel:" link, is handed to the system as an ACTION_VIEW intent, and when no app
                // takes it a toast says so. Returning true in every non-null case stops the
                // WebView from loading the URL on its own.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    web.loadUrl(url);
                    return true;
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Factory.toast("暂无应用打开此链接");
                }
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // When isRefreshTitle is true, a non-empty page title overwrites the bar text,
                // including a title that came from the bundle. An empty page title leaves the
                // previous text in place.
                if(isRefreshTitle){
                    if(!TextUtils.isEmpty(title))
                        tv_title.setText(title);
                }
            }
        });

        // JavascriptInterface methods run on a WebView background thread, not the UI thread. The
        // argument's text form is parsed as WebUser JSON, and only a non-null result is posted to
        // the UI thread for the permission request. Null or empty input does nothing, and parse
        // exceptions are printed and dropped.
        webView.addJavascriptObject(new JsApi() {
            @JavascriptInterface
            @Override
            public void callVideo(Object object, final CompletionHandler handler) {
                super.callVideo(object, handler);
                try {
                    if(object != null){
                        String json = object.toString();
                        if(!TextUtils.isEmpty(json)){
                            final WebUser webUser = GsonUtils.fromJson(json,WebUser.class);
                            if(webUser!=null){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initVideoPermission(webUser);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, null);
    }



    private void initVideoPermission(final WebUser webUser) {
        // On Android 6.0 and above, storage read and write, audio recording and camera are asked
        // for in one request. On older versions nothing is requested, because those permissions
        // are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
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
    }
}
