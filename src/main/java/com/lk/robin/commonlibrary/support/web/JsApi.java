/*
 * A base bridge object whose JavaScript-callable callVideo does nothing; subclasses override it.
 */
package com.lk.robin.commonlibrary.support.web;

import android.webkit.JavascriptInterface;

public class JsApi {

    @JavascriptInterface
    public void callVideo(Object object, CompletionHandler handler) {
    }
}
