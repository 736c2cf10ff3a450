/*
 * Sets up WebViews. One method removes three named JavaScript interfaces, and the two
 * loadUrlWithHeader overloads load a URL with request headers built from Account and DeviceUtil.
 */
package com.lk.robin.commonlibrary.tools;

import android.text.TextUtils;
import android.webkit.WebView;

import com.lk.robin.commonlibrary.config.Account;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtils {
    public static void removeHideJavaSrciptInterface(WebView webView) {
        if (webView == null) return;
        try {
            // The removals run in order; an exception stops the ones after it and is only logged.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithHeader(WebView webView, String url) {
        // A null WebView or an empty URL returns without loading anything.
        if (webView == null) return;
        if (TextUtils.isEmpty(url)) return;
        Map<String, String> params = new HashMap<>();
        params.put("token", Account.getToken());
        params.put("userId", Account.getId());
        params.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        params.put("phoneType", "1");
        // phoneName is the brand and the model joined by one space.
        params.put("phoneName", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        webView.loadUrl(url, params);
    }


    /**
     * Writes the same five headers into the caller's map, so that map is changed in place. Any
     * entries it already has named token, userId, phoneUniqueCode, phoneType or phoneName are
     * overwritten, and a null map is replaced by a new one.
     */
    public static void loadUrlWithHeader(WebView webView, String url, Map<String, String> extraHeader) {
        if (webView == null) return;
        if (TextUtils.isEmpty(url)) return;
        if (extraHeader == null) {
            extraHeader = new HashMap<>();
        }
        extraHeader.put("token", Account.getToken());
        extraHeader.put("userId", Account.getId());
        extraHeader.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        extraHeader.put("phoneType", "1");
        extraHeader.put("phoneName", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        webView.loadUrl(url, extraHeader);
    }
}
