/*
 * Sends a ShareInfo to one of three social SDKs: WeChat (chat or timeline), QQ (chat or Qzone) and
 * Weibo. The reg methods store the WeChat and QQ API objects in static fields and install the
 * Weibo SDK. The WeChat and QQ share methods read those fields through the getters, so regWeChat
 * and regQQ must run before them or the fields are still null. share() routes on info.platform,
 * and most platform methods then branch on info.type to build a webpage or video message. Bitmap
 * thumbnails are turned into bytes by bmpToByte, and a bundled logo is used when info.image is
 * null.
 */
package com.lk.robin.commonlibrary.tools.sharedialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.Factory;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

public class ShareBundleTool {


    /**
     * Platform keys that share() compares against ShareInfo.platform with equals, so callers must
     * pass these exact strings.
     */
    public static String WeiBoShare = "WeiBoShare";
    public static String WechatShare = "WechatShare";
    public static String QQ_Share = "QQShare";

    public static String WechatMomentShare = "WechatMomentShare";
    public static String QQ_KongjianShare = "QQKongjianShare";

    /**
     * S_T_URL has the same value, 1, as ShareInfo.S_T_URL, which is the constant the share methods
     * compare info.type against.
     */
    public static int S_T_URL = 1;
    public static int S_T_TXT = 0;
    public static int S_T_MUSIC = 2;

    /**
     * Process-wide SDK handles: iwxapi is set by regWeChat and mTencent by regQQ, and the share
     * methods reach them through the getters below.
     */
    private static WbShareHandler mWBAPI;
    private static IWXAPI iwxapi;
    private static Tencent mTencent;
    private static WbShareHandler handler;

    /**
     * Creates the WeChat API object and registers the app id. The receiver repeats registerApp
     * whenever WeChat broadcasts its refresh action, so the id is registered again without the
     * caller doing anything.
     */
    public static void regWeChat(Context context,String AppID,String appSecret) {
        //提前注册到微信
        iwxapi = WXAPIFactory.createWXAPI(context, AppID, true);
        iwxapi.registerApp(AppID);
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                iwxapi.registerApp(AppID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Creates the QQ SDK instance used by shareQQ and shareQQKongjian; until this runs
     * getmTencent() returns null.
     */
    public static void regQQ(Context context,String appId) {
        mTencent = Tencent.createInstance(appId, context);
    }

    /**
     * Installs the Weibo SDK with the given auth settings; shareWeibo builds its own handler on
     * each call rather than reading a field set here.
     */
    public static void regWeiBo(Context context,String appKey,String redirectUrl,String scope){
        WbSdk.install(context,new AuthInfo(context, appKey, redirectUrl,scope));
    }


    public static IWXAPI getIwxapi() {
        return iwxapi;
    }

    public static Tencent getmTencent() {
        return mTencent;
    }

    public static WbShareHandler getmWBAPI() {
        return mWBAPI;
    }

    /**
     * A null info or an empty platform shows a failure toast. A non-empty platform that matches
     * none of the five keys falls through every branch and returns without a message.
     */
    public static void share(ShareInfo info, Activity activity) {
        if (info == null || TextUtils.isEmpty(info.platform)) {
            Factory.toast("分享失败...");
            return;
        }
        if (QQ_Share.equals(info.platform)) {
            shareQQ(activity,info);
            return;
        }
        if (QQ_KongjianShare.equals(info.platform)) {
            shareQQKongjian(activity,info);
            return;
        }
        if (WechatShare.equals(info.platform)) {
            shareWechat(activity,info);
            return;
        }
        if (WechatMomentShare.equals(info.platform)){
            shareWxMoment(activity,info);
            return;
        }
        if (WeiBoShare.equals(info.platform)) {
            shareWeibo(activity,info);
            return;
        }
    }

    // 第三方分享微博
    public static void shareWeibo(Activity act, ShareInfo info) {
        // 初始化WbShareHandler对象
        WbShareHandler h = new WbShareHandler(act);
        WeiboMultiMessage message = new WeiboMultiMessage();
        // The literal 1 equals ShareInfo.S_T_URL, so URL shares become a webpage card and
        // S_T_VIDEO (2) attaches a video. Any other type leaves the message with no media object.
        if (info.type == 1){
            WebpageObject mediaObject = new WebpageObject();
            // A fresh random UUID gives each webpage object its own identify value on every call.
            mediaObject.identify = UUID.randomUUID().toString();
            mediaObject.title = info.title;
            mediaObject.description = info.textContent;
            Bitmap b = info.image;
            // Without a caller image, the ic_main_app_logo drawable supplies the thumbnail.
            if (b == null)
                b = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_main_app_logo);
            // 设置缩略图
            mediaObject.thumbData = bmpToByte(b);
            mediaObject.actionUrl = info.url;
            mediaObject.defaultText = info.title;
            message.mediaObject = mediaObject;
        }else if (info.type == ShareInfo.S_T_VIDEO){
            VideoSourceObject mediaObject = new VideoSourceObject();
            // For Weibo video, info.url is treated as a local file path and wrapped as a file Uri.
            // The WeChat video branches put the same field straight into videoUrl.
            mediaObject.videoPath = Uri.fromFile(new File(info.url));
            message.videoSourceObject = mediaObject;
        }
        // The handler is registered just before sending, and a new handler is built on each call.
        h.registerApp();
        h.shareMessage(message, false);
    }

    /**
     * Shares a webpage to Qzone, ignoring shareInfo.type. The SDK takes images as a list, so the
     * single imageUrl is wrapped in a one-element list.
     */
    public static void shareQQKongjian(Activity act,ShareInfo shareInfo) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.title);
        params.putString("summary", shareInfo.textContent);
        params.putString("targetUrl", shareInfo.url);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(shareInfo.imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        getmTencent().shareToQzone(act, params, new BaseUiListener());
    }

    /**
     * Only S_T_URL content is sent; for any other type, such as S_T_VIDEO, nothing happens. The
     * image is passed by URL, not as a bitmap, and BaseUiListener only logs the outcome.
     */
    public static void shareQQ(Activity act,ShareInfo shareInfo) {
        //分享类型
        if (shareInfo.type == ShareInfo.S_T_URL) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            //分享的标题。
            params.putString("title", shareInfo.title);
            //分享的消息摘要。
            params.putString("summary", shareInfo.textContent);
            //用于打开分享消息里跳转的页面。
            params.putString("targetUrl", shareInfo.url);
            //用于分享消息里面的图片。
            params.putString("imageUrl", shareInfo.imageUrl);
            //手Q客户端顶端，替换“打开”按钮位置的文字。
            params.putString("appName", act.getResources().getString(R.string.app_base_name));
            getmTencent().shareToQQ(act, params, new BaseUiListener());
        }
    }

    /**
     * Posts to the WeChat timeline. S_T_URL builds a webpage message, and every other type goes
     * down the video branch, using url as videoUrl.
     */
    public static void shareWxMoment(Activity act,ShareInfo shareInfo){
        //分享类型
        if (shareInfo.type == ShareInfo.S_T_URL) {
            // 初始化一个WXWebpageObject对象，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.url;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareInfo.title;
            msg.description = shareInfo.textContent;
            Bitmap b = shareInfo.image;
            // A null image falls back to the ic_main_app_logo drawable, while shareWechat falls
            // back to the raw ic_share_logo resource.
            if (b==null) b = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_main_app_logo);
            msg.thumbData = bmpToByte(b);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The tag is the type word followed by the current milliseconds; for example "webpage"
            // at 12345 ms gives "webpage12345".
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // WXSceneTimeline targets Moments; this is the only place where this method differs
            // from shareWechat, apart from the thumbnail fallback.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            // 调用api接口，发送数据到微信
            getIwxapi().sendReq(req);
        }else {
            // 初始化一个 WXvideoObject 对象
            WXVideoObject video = new WXVideoObject();
            video.videoUrl =shareInfo.url;
            // 用 WXvideoObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(video);
            msg.title =shareInfo.title;
            msg.description =shareInfo.textContent;
            Bitmap b = shareInfo.image;
            if (b==null) b = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_main_app_logo);
            msg.thumbData = bmpToByte(b);

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("video");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            // 调用api接口，发送数据到微信
            getIwxapi().sendReq(req);
        }
    }


    // 第三方分享微信
    public static void shareWechat(Activity act,ShareInfo shareInfo) {
        //分享类型
        if (shareInfo.type == ShareInfo.S_T_URL) {
            // 初始化一个WXWebpageObject对象，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            // Same flow as shareWxMoment, except that the message goes to a chat through
            // WXSceneSession and the fallback thumbnail comes from getRawBitmap.
            webpage.webpageUrl = shareInfo.url;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareInfo.title;
            msg.description = shareInfo.textContent;
            Bitmap bitmap = shareInfo.image == null? getRawBitmap(R.raw.ic_share_logo) :shareInfo.image;
            msg.thumbData = ShareBundleTool.bmpToByte(bitmap);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // 调用api接口，发送数据到微信
            getIwxapi().sendReq(req);
        }else {
            // 初始化一个 WXvideoObject 对象
            WXVideoObject video = new WXVideoObject();
            video.videoUrl =shareInfo.url;
            // 用 WXvideoObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(video);
            msg.title =shareInfo.title;
            msg.description =shareInfo.textContent;
            Bitmap bitmap = shareInfo.image == null? getRawBitmap(R.raw.ic_share_logo) :shareInfo.image;
            msg.thumbData = ShareBundleTool.bmpToByte(bitmap);

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("video");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;

            // 调用api接口，发送数据到微信
            getIwxapi().sendReq(req);
        }
    }

    /**
     * Encodes as PNG, a lossless format, so the quality of 100 has no effect. With needRecycle
     * true, the bitmap is recycled after compress has written its bytes, so the caller must not
     * use it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Encodes as JPEG at quality 85 to keep thumbnails small. Any exception, including the
     * NullPointerException from a null bmp, is printed and the method returns null.
     */
    public static byte[] bmpToByte(Bitmap bmp) {
        byte[] content = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
            content = outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Blocks the calling thread until Glide has loaded url at a 120x120 target size, so it belongs
     * on a background thread. Any exception, including a failed load, is logged and the result is
     * null.
     */
    public static Bitmap getImg(String url) {

        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(Factory.app())
                    .asBitmap()
                    .load(url)
                    .submit(120, 120)
                    .get();
        } catch (Exception e) {
            Factory.LogE("getImg",e.toString());
            e.printStackTrace();
        }
        return bitmap;
    }



    /**
     * A null type yields only the digits. Two calls with the same type in the same millisecond
     * produce the same string.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Reads the raw resource through the application's Resources, so no Activity is needed. The
     * stream is closed in finally even if decoding throws.
     */
    public static Bitmap getRawBitmap(int id) {
        Resources resources = Factory.app().getResources();
        InputStream is = resources.openRawResource(id);
        try {
            BitmapDrawable bmpDraw = new BitmapDrawable(resources, is);
            return bmpDraw.getBitmap();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs every QQ share outcome under the share_qq tag; nothing is passed back to the caller of
     * shareQQ or shareQQKongjian.
     */
    static class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            Factory.LogE("share_qq","onComplete"+o);
        }

        @Override
        public void onError(UiError uiError) {
            Factory.LogE("share_qq","onError"+uiError.toString());
        }

        @Override
        public void onCancel() {
            Factory.LogE("share_qq","onCancel");
        }
    }
}
