package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK's entry point (no QQ app or QQ service is available here). It keeps the
 * app id it was created with; every share request answers at once, on the caller's thread, with
 * onError and a UiError saying QQ is not installed, as the SDK does on a phone without QQ.
 */
public class Tencent {

    /** Error code of this stand-in's "QQ is not installed" report. */
    private static final int ERROR_NOT_INSTALLED = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled("shareToQQ", listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled("shareToQzone", listener);
    }

    private void notInstalled(String request, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed",
                    request + " (appId " + appId + ") was not sent"));
        }
    }
}
