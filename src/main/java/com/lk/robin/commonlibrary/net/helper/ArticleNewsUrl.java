package com.lk.robin.commonlibrary.net.helper;

import com.lk.robin.commonlibrary.bean.StartPageModel;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.support.comment.CommonReplyData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 新闻的网络请求
 */
public interface ArticleNewsUrl {
    //获取开屏广告
    @GET("first/page")
    Call<BaseResult<StartPageModel>> startPage();

    //点赞
    @POST("appThumpsUp/giveThumpsUp")
    Call<String> onThumpsUp(@QueryMap Map<String, String> map);

    //分享
    @POST("appShare/addShare")
    Call<String> onAddShare(@QueryMap Map<String, String> map);

    //收藏
    @POST("appCollect/addCollect")
    Call<String> onAddCollect(@QueryMap Map<String, String> map);

    //取消收藏
    @POST("appCollect/cancelCollect")
    Call<String> onCancelCollect(@QueryMap Map<String, String> map);

    //取消收藏,列表描述不同
    @POST("appCollect/cancelCollectList")
    Call<String> onCancelCollectList(@QueryMap Map<String, String> map);

    //添加评论
    @FormUrlEncoded
    @POST("appComment/addComment")
    Call<BaseResult> addComment(@FieldMap Map<String, String> body);

    //评论回复
    @FormUrlEncoded
    @POST("appComment/addCommentReplay")
    Call<BaseResult<CommonReplyData>> commentReply(@FieldMap Map<String, String> body);

    //视频点击量
    @POST("appService/addClick")
    Call<BaseResult> addVideoClick(@QueryMap Map<String, String> body);
}
