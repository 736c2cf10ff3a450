package com.galmedex.news.wenshui.net;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 应用外观配置：主题色与底部栏。
 */
public interface AppApi {

    /**
     * 应答 {"result":{"appOptions":{"themeColor":...},"tabBarOptions":{"tabBarItemsArray":[...]}}}
     */
    @GET("appOptions/getAppOptions")
    Call<String> onGetInfoNewsList();
}
