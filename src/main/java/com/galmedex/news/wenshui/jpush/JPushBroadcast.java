/*
 * The receiver gets a DataManager from DataServer.init() in its constructor, and only onMessage
 * uses it, storing each custom message as a MsgRsp with code MSG_APP_J_PUSH. onRegister passes a
 * non-empty registration id to Account. onNotifyMessageOpened unwraps the notification's extras
 * JSON to pick an implicit intent action and its extras, then starts that activity in a new task
 * before calling the superclass.
 */
package com.galmedex.news.wenshui.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.msgbuslibrary.DataManager;
import com.lk.robin.msgbuslibrary.DataServer;
import com.lk.robin.msgbuslibrary.MsgCodeConfig;
import com.lk.robin.msgbuslibrary.MsgRsp;
import com.lk.robin.msgbuslibrary.data.JPushData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives JPush callbacks. Most of them only log; a custom message goes on to the message bus, and
 * opening a notification routes to a screen chosen from its extras.
 */
public class JPushBroadcast extends JPushMessageReceiver {

    private DataManager dataManager;
    public JPushBroadcast() {
        dataManager = DataServer.init();
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Factory.LogE("JP_onCommandResult",jPushMessage.toString());
    }

     @Override
     public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
         super.onAliasOperatorResult(context, jPushMessage);
         Factory.LogE("JP_onCommandResult",jPushMessage.toString());
     }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
       Factory.LogE("JP_onCommandResult",cmdMessage.msg);

    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        String message = customMessage.message;
        Factory.LogE("JP_onMessage",customMessage.appId+ message);
        // Handed on to the message bus; MainActivity turns it into a notification.
        JPushData data = new JPushData();
        data.code = MsgCodeConfig.MSG_APP_J_PUSH;
        data.msg = message;
        MsgRsp<JPushData> rsp = new MsgRsp<>();
        rsp.code = MsgCodeConfig.MSG_APP_J_PUSH;
        rsp.data = data;
        dataManager.save(rsp);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Factory.LogE("JP_onRegister",registrationId);
        // An empty registration id is only logged, not stored.
        if(!TextUtils.isEmpty(registrationId)){
            Account.JPushRegister(registrationId);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Nothing opens when the notification has no extras, and the superclass is not called in
        // that case either.
        String notificationExtras = message.notificationExtras;
        if(TextUtils.isEmpty(notificationExtras)){
            return;
        }
        Factory.LogE("JP_Notify","intent"+notificationExtras);
        try {
            JSONObject json = new JSONObject(notificationExtras);
            // optString gives an empty string for a missing key, so iosExtras is preferred and
            // androidExtras is the fallback. If both are missing, the empty string fails to parse
            // and the caught JSONException leaves no screen opened.
            String jsonExtra = json.optString("iosExtras");
            if(TextUtils.isEmpty(jsonExtra)){
                jsonExtra = json.optString("androidExtras");
            }
            // The regex matches one literal backslash, removing the escaping from a JSON object
            // stored as a string, so {\"type\":1} becomes {"type":1}.
            String cleanExtra = jsonExtra.replaceAll("\\\\","");
            Intent intent;
            json = new JSONObject(cleanExtra);
            // optInt returns 0 for a missing type, which opens MainActivity, as does any type not
            // listed below. For example, type 6 with domainId 15 opens HomeInformationActivity
            // with id 15 and classId 2020.
            int type = json.optInt("type");
            String domainId = json.optString("domainId");
            String linkUrl = json.optString("linkUrl");
            Factory.LogE("JP_Notify_ss","intent  "+type+"  "+jsonExtra);
            if (type == 0){
                intent = new Intent("app.xcy.MainActivity");

            }
            else if (type == 1){
                intent = new Intent("app.xcy.SpecialSubjectActivity");
                intent.putExtra("nativeId",domainId);
            }
            else if (type == 6  ){
                intent = new Intent("app.xcy.HomeInformationActivity");
                intent.putExtra("id",domainId);
                intent.putExtra("classId","2020");
            }
            else if (type == 7 ){
               //外链新闻--
                intent = new Intent("app.xcy.WebActivity");
                intent.putExtra("url",linkUrl);
                intent.putExtra("title","外链新闻");
            }
            else
                intent = new Intent("app.xcy.MainActivity");

            // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onNotifyMessageOpened(context, message);
    }
}
