/*
 * Sends article actions (thumbs-up, share, add or cancel a collect, cancel a collect from a list)
 * and fetches the start-page ad, each as one asynchronous Retrofit call. The action methods use
 * the string-returning Retrofit instance, parse the raw body as JSON by hand, and pass the success
 * flag, message and code to an OnExecuteBack. The start-page method uses the typed Retrofit
 * instance and hands the parsed result to a DataSource.CallTypeBack. Each method creates its own
 * ArticleNewsUrl service proxy, and the methods share no state, so they can be called in any
 * order.
 */
package com.lk.robin.commonlibrary.net.helper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.bean.StartPageModel;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.NetWork;
import com.lk.robin.commonlibrary.tools.Factory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新闻助手
 */
public class ArticleNewsHelper {

    /**
     * 点赞
     *
     * @param map
     */
    public static void onThumbsUp(Map<String, String> map, OnExecuteBack back) {
        // The ArticleNewsUrl action endpoints are declared as Call<String>, so this instance
        // yields the raw body text, which is parsed below with JSONObject rather than mapped to a
        // bean.
        retrofit2.Retrofit retrofit = NetWork.getRetrofitString();
        ArticleNewsUrl articleNewsUrl = retrofit.create(ArticleNewsUrl.class);
        Call<String> call = articleNewsUrl.onThumpsUp(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null back does not stop the request; it has already been enqueued, and only
                // the response is dropped.
                if (back == null) return;
                // A non-2xx status or an empty body calls nothing, so the caller gets no result in
                // that case.
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body();
                    try {
                        JSONObject o = new JSONObject(body);
                        String message = o.optString("message");
                        boolean success = o.optBoolean("success");
                        // getInt makes code mandatory: a body without a numeric code throws
                        // JSONException and back reports failure with code 0. If absent, message
                        // falls back to "" and success to false.
                        int code = o.getInt("code");
                        // The server code 500404 is treated as "not logged in": the user sees a
                        // toast and is routed to the login page, and back is still told false with
                        // the server's message and code.
                        if (code == 500404) {
                            Factory.toast("请先登录");
                            ARouter.getInstance().build("/appmine/info/login").navigation();
                            back.onExecuted(false, message, code);
                        } else
                            back.onExecuted(success, message, code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that cannot be parsed is reported like a transport failure, with
                        // code 0 and the parser's message.
                        back.onExecuted(false, e.getMessage(), 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (back == null) return;
                // Code 0 marks a failure that never reached a server code, such as no connection
                // or a timeout.
                back.onExecuted(false, t.getMessage(), 0);
            }
        });
    }

    /**
     * 新闻分享，自己传过来的是分享回调。
     *
     * @param map
     */
    public static void onAddShare(Map<String, String> map, OnExecuteBack back) {
        retrofit2.Retrofit retrofit = NetWork.getRetrofitString();
        ArticleNewsUrl articleNewsUrl = retrofit.create(ArticleNewsUrl.class);
        Call<String> call = articleNewsUrl.onAddShare(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (back == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body();
                    try {
                        JSONObject o = new JSONObject(body);
                        String message = o.optString("message");
                        boolean success = o.optBoolean("success");
                        int code = o.getInt("code");
                        // Sharing has no 500404 branch; any code, including 500404, goes straight
                        // to back together with the server's success flag.
                        back.onExecuted(success, message, code);
                    } catch (JSONException e) {
                        // A parse failure here is only logged, and back is not called.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (back == null) return;
                back.onExecuted(false, t.getMessage(), 0);
            }
        });
    }


    /**
     * 新闻收藏
     *
     * @param map
     */
    public static void onAddCollect(Map<String, String> map, OnExecuteBack back) {
        retrofit2.Retrofit retrofit = NetWork.getRetrofitString();
        ArticleNewsUrl articleNewsUrl = retrofit.create(ArticleNewsUrl.class);
        Call<String> call = articleNewsUrl.onAddCollect(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (back == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body();
                    try {
                        JSONObject o = new JSONObject(body);
                        String message = o.optString("message");
                        boolean success = o.optBoolean("success");
                        int code = o.getInt("code");
                        // Unlike onThumbsUp, this not-logged-in branch shows the toast and opens
                        // the login page without calling back, so the caller gets no result for a
                        // 500404.
                        if (code == 500404) {
                            Factory.toast("请先登录");
                            ARouter.getInstance().build("/appmine/info/login").navigation();
                        } else
                            back.onExecuted(success, message, code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (back == null) return;
                back.onExecuted(false, t.getMessage(), 0);
            }
        });
    }

    /**
     * 取消新闻收藏
     *
     * @param map
     */
    public static void onCancelCollect(Map<String, String> map, OnExecuteBack back) {
        retrofit2.Retrofit retrofit = NetWork.getRetrofitString();
        ArticleNewsUrl articleNewsUrl = retrofit.create(ArticleNewsUrl.class);
        Call<String> call = articleNewsUrl.onCancelCollect(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (back == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body();
                    try {
                        JSONObject o = new JSONObject(body);
                        String message = o.optString("message");
                        boolean success = o.optBoolean("success");
                        int code = o.getInt("code");
                        // The server's success, message and code are passed through unchanged,
                        // with no login redirect for any code.
                        back.onExecuted(success, message, code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (back == null) return;
                back.onExecuted(false, t.getMessage(), 0);
            }
        });
    }

    /**
     * 列表页面，描述有差异
     *
     * @param map
     * @param back
     */
    public static void onCancelCollectList(Map<String, String> map, OnExecuteBack back) {
        retrofit2.Retrofit retrofit = NetWork.getRetrofitString();
        ArticleNewsUrl articleNewsUrl = retrofit.create(ArticleNewsUrl.class);
        // The flow matches onCancelCollect; only the endpoint differs
        // (appCollect/cancelCollectList).
        Call<String> call = articleNewsUrl.onCancelCollectList(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (back == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body();
                    try {
                        JSONObject o = new JSONObject(body);
                        String message = o.optString("message");
                        boolean success = o.optBoolean("success");
                        int code = o.getInt("code");
                        // Codes are passed through as in onCancelCollect, and a parse failure
                        // below also skips back.
                        back.onExecuted(success, message, code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (back == null) return;
                back.onExecuted(false, t.getMessage(), 0);
            }
        });
    }


    //开屏广告
    public static void startPage(DataSource.CallTypeBack<StartPageModel.Domain> back) {
        // This uses getRetrofit instead of getRetrofitString because the reply is converted
        // straight into BaseResult<StartPageModel>.
        retrofit2.Retrofit retrofit = NetWork.getRetrofit();
        ArticleNewsUrl articleNewsUrl = retrofit.create(ArticleNewsUrl.class);
        Call<BaseResult<StartPageModel>> call = articleNewsUrl.startPage();
        call.enqueue(new Callback<BaseResult<StartPageModel>>() {
            @Override
            public void onResponse(Call<BaseResult<StartPageModel>> call, Response<BaseResult<StartPageModel>> response) {
                // When the HTTP status is not 2xx, or the body is null, neither onSuccess nor
                // onMsg is called.
                if (response.isSuccessful() && back != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // Only the domain field of the result reaches the caller; the rest of
                            // StartPageModel is dropped.
                            back.onSuccess(response.body().getResult().domain);
                        } else
                            back.onMsg(response.code(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResult<StartPageModel>> call, Throwable t) {
                // Every transport failure is reported with the fixed code 500, whatever the cause
                // was.
                if (back != null) back.onMsg(500, "");
            }
        });
    }

    //视频点击量
    public static void onAddVideoClick(Map<String, String> map, OnExecuteBack back) {
        retrofit2.Retrofit retrofit = NetWork.getRetrofit();
        ArticleNewsUrl articleNewsUrl = retrofit.create(ArticleNewsUrl.class);
        Call<BaseResult> call = articleNewsUrl.addVideoClick(map);
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {

            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {

            }
        });
    }

    /**
     * 执行结果回调
     */
    public interface OnExecuteBack {
        /**
         * code is the server's code from the JSON body, or 0 when the request failed in transport
         * or the body could not be parsed; success is false in those cases.
         */
        void onExecuted(boolean success, String message, int code);
    }
}
