/*
 * Shows a web page in a WebView under a title bar with back, close and share buttons, set up from
 * the route arguments read in initArgs. initWidget wires the buttons, picks the title and share
 * image, and configures the WebView. initData then opens a loading dialog and loads the URL, and
 * the WebViewClient hides that dialog when a page finishes. Web links stay inside the WebView,
 * while other schemes are handed to other apps. A page's file input is served in three steps:
 * onShowFileChooser stores the page's callback, an image or video picker is launched, and
 * onActivityResult answers the stored callback.
 */
package com.galmedex.news.appmine.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.WebViewUtils;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;

@Route(path = "/appmine/info/webActivity")
public class WebActivity extends AppActivity {

    /**
     * When true, backing out of the first page also navigates to the main activity route before
     * this screen closes.
     */
    private boolean isPush = false;

    WebView webView;
    private String url;
    private String showTitle;
    private String urlImage;
    /**
     * When true, the page's own title replaces the bar text as it arrives; when false, the bar
     * keeps the passed title or a fixed fallback text.
     */
    private boolean isRefreshTitle = true;
    /**
     * Pending file-input callback from onShowFileChooser; onActivityResult answers it and sets it
     * back to null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code for the image picker, while 18 below is used by the video picker;
     * onActivityResult tells the two results apart by these values.
     */
    private final int FILE_CHOOSER_RESULT_CODE = 17;
    private final int FILE_CAMERA_RESULT_CODE = 18;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview_common;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A null bundle leaves every field at its declared default, for example isRefreshTitle
        // true and isPush false.
        if (bundle != null) {
            showTitle = bundle.getString("title", "");
            url = bundle.getString("url", "");
            urlImage = bundle.getString("urlImage", "");
            isRefreshTitle = bundle.getBoolean("isRefreshTitle", true);
            isPush = bundle.getBoolean("isPush", false);
        }
        return super.initArgs(bundle);
    }

    ImageView title_back, imShare;
    TextView tv_title;
    ImageView imClose;

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title_back = findViewById(R.id.title_back);
        imShare = findViewById(R.id.image_share);
        tv_title = findViewById(R.id.title);
        webView = findViewById(R.id.webView);
        imClose = findViewById(R.id.im_close);
        imShare.setVisibility(View.VISIBLE);

        // Missing or very short image URLs (under 5 characters, e.g. "abc") are replaced by a
        // fixed share image, so urlImage is non-empty from here on.
        if (TextUtils.isEmpty(urlImage) || urlImage.length() < 5) {
            urlImage = "http://static.media-client.example/public/image/20210111/1635141929881820.png";
        }

        // The lambda reads urlImage when clicked, so it sees the value after the fallback above.
        imShare.setOnClickListener(view -> showShare(urlImage));

        title_back.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                onBackPressed();
            }
        });

        imClose.setVisibility(View.VISIBLE);
        imClose.setOnClickListener(view -> finish());

        // An explicit title wins. With no title and refreshing disabled, a fixed text is shown.
        // With no title and refreshing enabled, the bar stays empty until onReceivedTitle fills
        // it.
        if (!TextUtils.isEmpty(showTitle)) {
            tv_title.setText(showTitle);
        } else if (!isRefreshTitle) {
            tv_title.setText("详情");
        }

        initWebViewSetting();
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog opened here is closed by hideIsShowingDialog in onPageFinished.
        showDialog("正在加载");
        WebViewUtils.loadUrlWithHeader(webView, url);
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView history first, so the back button closes the screen only
        // when there is no earlier page; the close button finishes at once.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (isPush) {
                // Navigation is requested before super.onBackPressed finishes this activity.
                ARouter.getInstance().build("/app/mainActivity")
                        .navigation();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initWebViewSetting() {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Of the two layer-type calls, this hardware one is the one in effect.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebViewUtils.removeHideJavaSrciptInterface(webView);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//显示缩放按钮
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        settings.setUseWideViewPort(true);//调整到适合webwiew的大小
        settings.setUseWideViewPort(true);//尺寸调整到适合webwiew
        // This no-cache mode replaces the cache-else-network mode set above, so pages are loaded
        // from the network rather than the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        //就是让网页自适应屏幕宽度
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideIsShowingDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the WebView's default handling by returning false.
                if (url == null) return false;
                //处理intent协议
                Factory.LogE("web_view", url);
                // http and https links load in this same WebView. Every other scheme, for example
                // tel:, is offered to other apps through ACTION_VIEW. Returning true stops the
                // WebView from trying to load it itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ignored) {
                    Factory.toast("暂无应用打开此链接");
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the bar keeps its previous text.
                if (isRefreshTitle && !TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResult answers it.
                uploadMessageAboveL = filePathCallback;
                if (fileChooserParams != null) {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    int length = acceptTypes == null ? 0 : acceptTypes.length;
                    if (length > 0) {
                        boolean isVideo = false;
                        for (int i = 0; i < length; i++) {
                            String type = acceptTypes[i];
                            if (!TextUtils.isEmpty(type) && type.contains("video")) {
                                isVideo = true;
                                break;
                            }
                        }
                        if (isVideo) {
                            takeVideo();
                        } else {
                            takePhoto();
                        }
                    }
                }
                Factory.LogE("take", fileChooserParams.getAcceptTypes().toString());
                // Returning true tells the WebView that this method handles the file request and
                // will answer the callback.
                return true;
            }
        });
    }

    /**
     * Builds URL-type share info from the passed title and URL plus a fixed text, starts fetching
     * the share image, and shows the share dialog.
     */
    private void showShare(String imageUrl) {
        ShareInfo info = new ShareInfo();
        info.type = ShareInfo.S_T_URL;
        info.imageUrl = imageUrl;
        info.textContent = "更多精彩请下载示例传媒官方客户端【示例资讯】";
        info.title = showTitle;
        info.url = url;

        // The image fetch runs through Factory.runOnAsync and sets info.image on the same
        // ShareInfo object that the dialog below is given.
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                info.image = ShareBundleTool.getImg(imageUrl);
            }
        });

        ShareDialog shareDialog = new ShareDialog(info, false);
        shareDialog.setShareType(1);
        shareDialog.show(getSupportFragmentManager(), "pis_shaaar");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On cancel or failure, the pending callback is answered with null, which the WebView
        // needs before it will open another file chooser for the page.
        if (resultCode != RESULT_OK) {
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            return;
        }
        Uri result = null;
        // Video picker result: a single URI, or an array holding one null element when no data
        // came back.
        if (requestCode == FILE_CAMERA_RESULT_CODE) {
            //选择视频的结果
            result = data == null || data.getData() == null ? null : data.getData();
            Factory.LogE("uri", result == null ? "null" : result.toString());
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            //选择图片的结果
            result = data == null ? null : data.getData();
            if (null != uploadMessageAboveL) {
                Uri[] results = null;
                // Multi-select results arrive as clip data, and each item is copied into the
                // array. A non-null data string then replaces that array with a single element, so
                // two clip items plus a data string yield one URI. With data null, results stays
                // null.
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            }
        }
        // super is reached only for OK results, after the callback has been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a system chooser for openable image content; the result returns under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void takePhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Works like takePhoto but for video content, and returns under FILE_CAMERA_RESULT_CODE; the
     * chooser title text is the same.
     */
    private void takeVideo() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("video/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CAMERA_RESULT_CODE);
    }
}
