/*
 * Looks up the account linked to a phone number and reports it through a callback. getUserInfoFP
 * sends getUserByPhone asynchronously and walks the JSON reply through result, domain and
 * reliefInfo. When all three exist, onUser receives the account with an empty password. Every
 * other outcome goes to onMsg with a code and a text. A null listener makes every outcome be
 * dropped.
 */
package com.galmedex.news.appmine.net;

import android.text.TextUtils;

import com.lk.robin.commonlibrary.net.NetWork;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineHelper {

    /**
     * Exactly one of these methods is called for each finished request when a listener is given,
     * and neither is called when phone is empty.
     */
    public interface OnUserInfo{
        void onUser(String account , String password);
        void onMsg(int code ,String message);
    }

    public static void getUserInfoFP(String phone ,OnUserInfo onUserInfo){
        // A null or empty phone returns quietly, without calling the listener.
        if (TextUtils.isEmpty(phone))
            return;
        NetWork.getRetrofitString().create(MineApi.class)
                .getUserByPhone(phone)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A non-2xx response, a null body, a network failure or unparsable JSON
                        // are reported through onMsg.
                        if (response.isSuccessful() && null != response.body()){
                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONObject result = object.optJSONObject("result");
                                String message = object.optString("message");
                                // code and message are read from the top level and passed on in
                                // the failure branches below; optInt gives 0 if code is absent.
                                int code = object.optInt("code");
                                if (null != result) {
                                    JSONObject domain = result.optJSONObject("domain");
                                    if (null != domain){
                                        JSONObject reliefInfo = domain.optJSONObject("reliefInfo");
                                        if (null != reliefInfo){
                                            reliefInfo.optString("phone");
                                            String account = reliefInfo.optString("account");
                                            if (null != onUserInfo){
                                                // The password is always passed as empty; only the
                                                // account comes from the reply.
                                                onUserInfo.onUser(account,"");
                                            }
                                        }else{
                                            if (null != onUserInfo){
                                                // Here code is the server's own value, paired with a
                                                // fixed local message.
                                                onUserInfo.onMsg(code,"未配置扶贫账号！");
                                            }
                                        }
                                    }else{
                                        if (null != onUserInfo){
                                            onUserInfo.onMsg(code,message);
                                        }
                                    }
                                }else{
                                    if (null != onUserInfo){
                                        onUserInfo.onMsg(code,message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (null != onUserInfo){
                                    // The HTTP status is sent, because no server code could be
                                    // read.
                                    onUserInfo.onMsg(response.code(), e.getMessage());
                                }
                            }
                        } else if (null != onUserInfo){
                            // Reached for a non-2xx status or a null body, and reports the HTTP
                            // status and reason.
                            onUserInfo.onMsg(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (null != onUserInfo){
                            // -1 marks a transport failure, since there is no HTTP status to
                            // report.
                            onUserInfo.onMsg(-1, t.getMessage());
                        }
                    }
                });
    }
}
