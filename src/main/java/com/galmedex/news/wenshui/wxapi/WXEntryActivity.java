/*
 * Receives WeChat SDK callbacks: the intent is handed to the shared IWXAPI with this activity as
 * the handler, then the activity closes at once. A successful login authorization posts its code
 * as a WXCode event; every other response, including share results and failed authorizations, is
 * ignored.
 */
package com.galmedex.news.wenshui.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.wxapi.WXCode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权成功时把 code 经 EventBus 交给登录页，分享结果只关闭本页。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareBundleTool.getIwxapi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both the response type and ERR_OK must match before the code is posted.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WXCode(((SendAuth.Resp) resp).code));
        }
    }
}
