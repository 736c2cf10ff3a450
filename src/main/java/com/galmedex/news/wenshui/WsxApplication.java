/*
 * Process-wide setup at application start: after the base class, it starts JPush with debug
 * logging, initializes the IM manager, and registers WeChat, QQ and Weibo sharing credentials
 * through ShareBundleTool.
 */
package com.galmedex.news.wenshui;

import cn.jpush.android.api.JPushInterface;

import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.support.callkit.IMManager;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;

public class WsxApplication extends AppApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        IMManager.getInstance().init(this);
        ShareBundleTool.regWeChat(this, "WX_APP_ID_PLACEHOLDER", "WX_APP_SECRET_PLACEHOLDER");
        ShareBundleTool.regQQ(this, "QQ_APP_ID_PLACEHOLDER");
        ShareBundleTool.regWeiBo(this, "WEIBO_APP_KEY_PLACEHOLDER", "WEIBO_REDIRECT_URL_PLACEHOLDER", "all");
    }


}
