/*
 * Connects page scripts to registered Java objects through one string-based call method. A call
 * names a target as namespace.method and passes JSON. The bridge finds the object, reflects on a
 * public method taking an Object and a CompletionHandler, and invokes it with the data and a
 * handler. Results return by evaluating the named page callback on the UI thread, and a final
 * result also deletes that callback from window.
 */
package com.lk.robin.commonlibrary.support.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 带 JS 桥的 WebView。页面调用 window._dsbridge.call("命名空间.方法", "{\"data\":…, \"_dscbstub\":\"回调名\"}")，
 * 桥按名字找到 addJavascriptObject 登记的对象上带 @JavascriptInterface、参数为 (Object, CompletionHandler)
 * 的方法并调用；handler 的结果交回页面的回调函数。
 */
public class DWebView extends WebView {

    /**
     * Keyed by namespace, with the empty string meaning no prefix; registering a namespace again
     * replaces the earlier object. The bridge reads this map from the JavaScript thread.
     */
    private final Map<String, Object> javaScriptObjects = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript must be enabled for the page to reach the bridge at all.
        getSettings().setJavaScriptEnabled(true);
        // Only Bridge.call carries the annotation, so it is the only method the page can reach
        // under this name.
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /**
     * 登记页面可调用的对象；namespace 为 null 时方法名不带前缀。
     */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptObjects.put(namespace == null ? "" : namespace, object);
    }

    private void callBack(String callback, Object value, boolean complete) {
        // Without a callback name, the value is dropped.
        if (callback == null || callback.isEmpty()) {
            return;
        }
        // Example: callback cb1, value 42 and complete true give cb1("42");delete window.cb1;
        // every value arrives as a quoted string, and null arrives as "null".
        String script = callback + "(" + JSONObject.quote(String.valueOf(value)) + ");"
                + (complete ? "delete window." + callback + ";" : "");
        // post moves evaluateJavascript onto the UI thread, as WebView requires, because handlers
        // may be called from other threads.
        post(() -> evaluateJavascript(script, null));
    }

    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argument) {
            // Only the last segment is the method: "a.b.run" looks up namespace "a.b" and method
            // run. With no dot, the namespace is "" and the whole name is the method.
            int dot = methodName.lastIndexOf('.');
            Object target = javaScriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            // An unknown namespace returns an empty string and calls no callback.
            if (target == null) {
                return "";
            }
            try {
                // A null argument is read as an empty object, which gives null data and an empty
                // callback name.
                JSONObject args = new JSONObject(argument == null ? "{}" : argument);
                Object data = args.opt("data");
                String callback = args.optString("_dscbstub");
                // Needs a public method with exactly (Object, CompletionHandler) parameters;
                // otherwise getMethod throws NoSuchMethodException, which is handled below.
                Method method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                // A method without the annotation is refused, with an empty return and no
                // callback.
                if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                    return "";
                }
                // The registered object is often an anonymous class, whose methods are not accessible by default.
                method.setAccessible(true);
                method.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void setProgressData(Object value) {
                        // A progress value keeps the page callback alive for later values.
                        callBack(callback, value, false);
                    }

                    @Override
                    public void complete(Object retValue) {
                        callBack(callback, retValue, true);
                    }

                    @Override
                    public void complete() {
                        // Completion without a value sends an empty string.
                        callBack(callback, "", true);
                    }
                });
            } catch (JSONException | ReflectiveOperationException e) {
                e.printStackTrace();
                // On a parse or reflection failure, the page callback still gets an empty final
                // result, as long as its name can be read from the argument.
                try {
                    callBack(new JSONObject(argument == null ? "{}" : argument).optString("_dscbstub"), "", true);
                } catch (JSONException ignored) {
                    // No callback name can be read from a malformed argument.
                }
            }
            // Always returns an empty string; results reach the page only through the callback.
            return "";
        }
    }
}
