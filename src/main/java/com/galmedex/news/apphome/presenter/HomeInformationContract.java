/*
 * Declares a view that renders a news detail, its comments and a Tuijian list, and a presenter
 * with one request method for each part. Each request method takes a string map of parameters.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.presenter.BaseContract;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.galmedex.news.apphome.module.NewsManuscriptsModule;
import com.galmedex.news.apphome.module.NewsManuscriptsRecommend;

import java.util.Map;

public interface HomeInformationContract {
    interface ListView extends BaseContract.View<HomeInformationContract.Presenter> {
        void showWeb(NewsManuscriptsModule data);
        void showComment(CommentData data);
        void showTuijian(NewsManuscriptsRecommend data);
    }

    interface Presenter extends BaseContract.Presenter {
        void onGetList(Map<String, String> data);
        void onGetCommentList(Map<String, String> data);
        void onGetTuijianList(Map<String, String> data);
    }
}
