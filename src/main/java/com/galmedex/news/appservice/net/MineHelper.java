/*
 * Looks up a user's account and password by phone number over HTTP and reports the outcome through
 * the OnUserInfo callback. getUserInfoFP sends an asynchronous request through
 * ServiceApi.getUserByPhone and parses the raw string body as JSON. It then walks result, domain
 * and reliefInfo in that order. A complete path calls onUser; a missing level, an HTTP error, a
 * parse error or a network failure calls onMsg with a code and a message.
 */
package com.galmedex.news.appservice.net;

import android.text.TextUtils;

import com.lk.robin.commonlibrary.net.NetWork;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineHelper {

    public static void getUserInfoFP(String phone, OnUserInfo onUserInfo) {
        // An empty or null phone returns at once, so neither callback fires and no request is
        // sent.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // The String-converting Retrofit instance is used because getUserByPhone declares a raw
        // String body; enqueue runs the call asynchronously and delivers the result to the
        // Callback.
        NetWork.getRetrofitString().create(ServiceApi.class).getUserByPhone(phone)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONObject result = object.optJSONObject("result");
                                String message = object.optString("message");
                                // code and message come from the JSON body rather than the HTTP
                                // status, and are what onMsg receives when result or domain is
                                // absent.
                                int code = object.optInt("code");
                                if (result != null) {
                                    JSONObject domain = result.optJSONObject("domain");
                                    if (domain != null) {
                                        JSONObject reliefInfo = domain.optJSONObject("reliefInfo");
                                        if (reliefInfo != null) {
                                            reliefInfo.optString("phone");
                                            String password = reliefInfo.optString("password");
                                            String account = reliefInfo.optString("account");
                                            if (null != onUserInfo) {
                                                onUserInfo.onUser(account, password);
                                            }
                                        } else {
                                            if (null != onUserInfo) {
                                                // When result and domain exist but reliefInfo does
                                                // not, a fixed notice replaces the server's message,
                                                // while the body's code is still passed along.
                                                onUserInfo.onMsg(code, "未配置扶贫账号！");
                                            }
                                        }
                                    } else {
                                        if (null != onUserInfo) {
                                            onUserInfo.onMsg(code, message);
                                        }
                                    }
                                } else {
                                    if (null != onUserInfo) {
                                        onUserInfo.onMsg(code, message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (null != onUserInfo) {
                                    // A body that is not valid JSON is reported with the HTTP
                                    // status code and the parser's message.
                                    onUserInfo.onMsg(response.code(), e.getMessage());
                                }
                            }
                        } else if (null != onUserInfo) {
                            onUserInfo.onMsg(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (null != onUserInfo) {
                            // Network or conversion failures have no HTTP status, so -1 is passed
                            // as the code.
                            onUserInfo.onMsg(-1, t.getMessage());
                        }
                    }
                });
    }

    /**
     * For a non-empty phone, each request ends in exactly one of these two callbacks; a null
     * listener is allowed and simply receives nothing.
     */
    public interface OnUserInfo {

        void onUser(String account, String pwd);

        void onMsg(int code, String msg);
    }
}
