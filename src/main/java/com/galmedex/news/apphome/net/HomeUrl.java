/*
 * Declares the Retrofit service for the home module, where each method maps a path relative to the
 * Retrofit base URL to a Call whose body is parsed into an Rsp envelope around a module bean.
 * Every query parameter comes in a single map, so the parameter names and required keys are set by
 * the server, not by these signatures. HomeHelper, SearchHelper and SpecialHelper each get an
 * instance through NetWork.getRetrofit().create(HomeUrl.class).
 */
package com.galmedex.news.apphome.net;

import com.lk.robin.commonlibrary.bean.NewsListModel;
import com.lk.robin.commonlibrary.net.Rsp;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.galmedex.news.apphome.module.HotWordBean;
import com.galmedex.news.apphome.module.MainClassification;
import com.galmedex.news.apphome.module.MainClassificationEditBean;
import com.galmedex.news.apphome.module.NewsManuscriptsModule;
import com.galmedex.news.apphome.module.NewsManuscriptsRecommend;
import com.galmedex.news.apphome.module.SearchInfoBean;
import com.galmedex.news.apphome.module.SpecialDetailModule;
import com.galmedex.news.apphome.module.SpecialNewsModule;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description: 接口方法
 */
public interface HomeUrl {

    /**
     * 获取订阅编辑列表
     */
    @GET("appClassify/getEditClassList")
    Call<Rsp<MainClassificationEditBean>> onGetEditClassList(@QueryMap Map<String, String> map);

    /**
     * 保存用户订阅类别
     */
    @POST("appClassify/saveUserClass")
    Call<Rsp> onSaveAuthorClassList(@QueryMap Map<String, String> map);


    /**
     * 主页栏目分类信息
     */
    @GET("appClassify/getAuthClassList")
    Call<Rsp<MainClassification>> onGetAuthorClassList(@QueryMap Map<String, String> map);

    @POST("appClassify/getBpsClassList")
    Call<Rsp<MainClassification>> onGetAppClassList(@QueryMap Map<String, String> map);

    /**
     * HomeHelper.getNewsList unwraps this reply to a NewsListModel.
     */
    @GET("appNews/list")
    Call<Rsp<NewsListModel>> onGetInfoNewsList(@QueryMap Map<String, String> map);

    /**
     * 获取新闻详情
     */
    @GET("appNews/getInfoNewsDetail")
    Call<Rsp<NewsManuscriptsModule>> onGetInfoNewsDetail(@QueryMap Map<String, String> map);

    /**
     * 获取推荐新闻列表
     */
    @GET("appNews/getRecommendationNews")
    Call<Rsp<NewsManuscriptsRecommend>> onGetRecommendationNewsList(@QueryMap Map<String, String> map);

    /**
     * SearchHelper.onSpecialNews passes on only the mapList of the SpecialNewsModule data.
     */
    @GET("appSpecial/getSpecialListPaging")
    Call<Rsp<SpecialNewsModule>> onGetSpecialListPaging(@QueryMap Map<String, String> map);

    /**
     * SearchHelper.onSeacher reaches this endpoint and receives a SearchInfoBean.
     */
    @GET("appSearch/list")
    Call<Rsp<SearchInfoBean>> onGetMedia(@QueryMap Map<String, String> map);

    /**
     * 获取评论列表
     */
    @GET("appComment/getCommentList")
    Call<Rsp<CommentData>> onGetCommentList(@QueryMap Map<String, String> map);

    /**
     * 获取推荐热词
     */
    @GET("appSearch/hotWord")
    Call<Rsp<HotWordBean>> onGetHotWord(@QueryMap Map<String, String> map);

    /**
     * SpecialHelper.getSpecialDetail checks the body's code and passes on only the domain field of
     * this data.
     */
    @GET("appSpecial/getSpecialDetail")
    Call<Rsp<SpecialDetailModule>> onGetSpecialDetail(@QueryMap Map<String, String> map);
}
