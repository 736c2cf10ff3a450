/*
 * Loads three parts of a news detail screen, namely the detail itself, its comments and a Tuijian
 * list, through SpecialHelper and CommentHelper. Each request method makes one call and forwards a
 * success to the matching show method on the view. No state is shared between the three methods,
 * so they can be called separately or together. Failures only hide loading, and the code and
 * message are not passed on.
 */
package com.galmedex.news.apphome.presenter;

import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.helper.CommentHelper;
import com.lk.robin.commonlibrary.presenter.BasePresenter;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.galmedex.news.apphome.module.NewsManuscriptsModule;
import com.galmedex.news.apphome.module.NewsManuscriptsRecommend;
import com.galmedex.news.apphome.net.SpecialHelper;

import java.util.Map;

public class HomeInformationPresenter extends BasePresenter<HomeInformationContract.ListView>
        implements HomeInformationContract.Presenter {
    public HomeInformationPresenter(HomeInformationContract.ListView view) {
        super(view);
    }

    @Override
    public void onGetList(Map<String, String> data) {
        // This is the same detail request that PictureInfoNewsPresenter makes; here the result is
        // shown through showWeb.
        SpecialHelper.getInfoNewsDetail(data, new DataSource.CallTypeBack<NewsManuscriptsModule>() {
            @Override
            public void onSuccess(NewsManuscriptsModule newsModelNewsListModel) {
                HomeInformationContract.ListView view = getView();
                if (view == null) {
                    return;
                }

                // hideLoading is called once for each finished request, whichever of the three
                // requests it is.
                view.hideLoading();
                view.showWeb(newsModelNewsListModel);
            }

            @Override
            public void onMsg(int code, String msg) {
                HomeInformationContract.ListView view = getView();
                if (view == null) {
                    return;
                }

                // ListView declares no error method, so a failed detail load only ends the loading
                // state.
                view.hideLoading();
            }
        });
    }

    @Override
    public void onGetCommentList(Map<String, String> data) {
        // Comments come from the common library's CommentHelper rather than from the app's own
        // helpers.
        CommentHelper.getCommentList(data, new DataSource.CallTypeBack<CommentData>() {
            @Override
            public void onSuccess(CommentData commentData) {
                HomeInformationContract.ListView view = getView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                view.showComment(commentData);
            }

            @Override
            public void onMsg(int code, String msg) {
                HomeInformationContract.ListView view = getView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
            }
        });
    }

    @Override
    public void onGetTuijianList(Map<String, String> data) {
        // Tuijian results have their own type, NewsManuscriptsRecommend, and go to showTuijian.
        SpecialHelper.getTuijianList(data, new DataSource.CallTypeBack<NewsManuscriptsRecommend>() {
            @Override
            public void onSuccess(NewsManuscriptsRecommend newsManuscriptsRecommend) {
                HomeInformationContract.ListView view = getView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                view.showTuijian(newsManuscriptsRecommend);
            }

            @Override
            public void onMsg(int code, String msg) {
                HomeInformationContract.ListView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
            }
        });
    }
}
