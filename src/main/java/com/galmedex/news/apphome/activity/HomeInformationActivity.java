/*
 * Shows one news item, either an HTML article or a video, with its comment thread, recommended
 * items, likes, collecting and sharing. initData reads the item id from the intent, wires both
 * lists and the WebView, then asks the presenter for the item, the first comment page and the
 * recommendations; the presenter answers through showWeb, showComment and showTuijian. The fields
 * id_2, page, isCollect, isComment, isReply, commentData and commentPosition are state shared by
 * click handlers, network callbacks and the comment input dialog. After each page load, injected
 * scripts send image, link and video clicks to the Java object registered as imagelistener. HTML5
 * fullscreen video is shown in a black overlay added to the window decor view.
 */
package com.galmedex.news.apphome.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.ActivityPresenter;
import com.lk.robin.commonlibrary.bean.CmsAllLink;
import com.lk.robin.commonlibrary.bean.NewsModel;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.net.helper.CommentHelper;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.lk.robin.commonlibrary.support.comment.CommonReply;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.DeviceUtil;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.lk.robin.commonlibrary.tools.RecyclerViewLoaderTool;
import com.lk.robin.commonlibrary.tools.SPUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.VersionUtils;
import com.lk.robin.commonlibrary.tools.comment.CommentListAdapter;
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.lk.robin.commonlibrary.tools.webimage.MediaJsInterface;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.lk.robin.langlibrary.ReachTextUtils;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.R2;
import com.galmedex.news.apphome.adapter.HomepageNewsAdapter;
import com.galmedex.news.apphome.module.NewsManuscriptsModule;
import com.galmedex.news.apphome.module.NewsManuscriptsRecommend;
import com.galmedex.news.apphome.presenter.HomeInformationContract;
import com.galmedex.news.apphome.presenter.HomeInformationPresenter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered under this route path so other modules can open it through ARouter; callers pass the
 * item id as the "id" extra and may pass "classId".
 */
@Route(path = "/apphome/HomeInformationActivity")
public class HomeInformationActivity extends ActivityPresenter<HomeInformationContract.Presenter> implements HomeInformationContract.ListView {
    /**
     * Video player used only when the item's sourceClassify is "video" and it carries a link; it
     * stays hidden for articles.
     */
    @BindView(R2.id.scv)
    SampleCoverVideo scv;

    /**
     * Renders the article HTML for "news" items and is hidden for video items.
     */
    @BindView(R2.id.webView)
    WebView webView;
    @BindView(R2.id.txtTitle)
    TextView txtTitle;
    @BindView(R2.id.txtTitle_time)
    TextView txtTitleTime;
    @BindView(R2.id.txtAuthor)
    TextView txtAuthor;
    @BindView(R2.id.txt_author2)
    TextView txt_author2;
    @BindView(R2.id.txtThumb)
    TextView txtThumb;
    @BindView(R2.id.txtLiulan)
    TextView txtLiulan;
    /**
     * Comment count, set from the item on load and overwritten by the comment list size each time
     * a comment page arrives.
     */
    @BindView(R2.id.txtCount)
    TextView txtCount;
    /**
     * The two views and two labels below are tinted with the account theme colour in
     * setThemeColor.
     */
    @BindView(R2.id.v_color_1)
    View v_color_1;
    @BindView(R2.id.v_color_2)
    View v_color_2;

    @BindView(R2.id.txt_color_1)
    TextView txt_color_1;
    @BindView(R2.id.txt_color_2)
    TextView txt_color_2;

    /**
     * Bound but never written in this class; likes are shown through txtThumb.
     */
    @BindView(R2.id.txtDianZanCount)
    TextView txtDianZanCount;


    /**
     * Bound to the moments-share icon; clicks on it are handled through the id in onClicks rather
     * than through this field.
     */
    @BindView(R2.id.im_share_wechat_pyq)
    ImageView im;

    /**
     * Recommended items list, filled by showTuijian and backed by recommendationList.
     */
    @BindView(R2.id.tuijian_recycler)
    RecyclerView tuijianRecycler;
    private HomepageNewsAdapter recommendationAdapter;

    /**
     * Comment list; its adapter is replaced on page 1 and appended to on later pages.
     */
    @BindView(R2.id.com_rv_list)
    RecyclerView commentRvList;
    private CommentListAdapter commentAdapter;
    /**
     * Collect icon; its selected state always mirrors isCollect after any change to the flag.
     */
    @BindView(R2.id.ic_comment_sc)
    ImageView im_shou_cang;

    /**
     * Empty view bound to the comment list; it shows loading, failure or the "no comments yet"
     * prompt, and clicking it opens the comment dialog.
     */
    @BindView(R2.id.root_comment_qsf)
    EmptyView epQSF;
    @BindView(R2.id.root_comment)
    View rootComment;
    /**
     * Recommendations section, made invisible when the server returns no recommendations.
     */
    @BindView(R2.id.root_jctj)
    View rootJctj;


    /**
     * One ShareInfo is reused for every share action; initShare fills it when the item loads and
     * the click branches only change platform and type.
     */
    private ShareInfo shareInfo = new ShareInfo();

    /**
     * Item id from the intent; it is sent as listStyleId or domainId in every request, and
     * initData stops early if it is empty.
     */
    private String id_2;//id 信息流使用id_2
    private String domainTitle;
    private String classId;
    /**
     * The comment being replied to, captured in onReply and used when the reply is sent and merged
     * back into the list.
     */
    private CommentData.Comment commentData;
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Whether the item accepts comments; showInputTextMsgDialog refuses to open the dialog when
     * this is 0.
     */
    private int isComment = 1;

    private List<NewsModel> recommendationList = new ArrayList<>();

    /**
     * Chooses in onTextSend between posting a reply to commentData (true) and a new top-level
     * comment (false).
     */
    private boolean isReply = false;
    private boolean isLiked = true;
    private boolean isCollect = false;

    /**
     * 1-based comment page; the loader increments it and a new comment resets it to 1 so the list
     * is reloaded from the start.
     */
    private int page = 1;
    /**
     * Page size; a page shorter than this marks the comment list as having no more data.
     */
    private int rows = 10;
    /**
     * Adapter position of commentData, used to refresh that one row after a reply succeeds.
     */
    private int commentPosition = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_information;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ScreenUtils.setFitSystemWindow(this);
        StatusBarUtil.StatusBarLightMode(this, true);

        // The empty view is bound to the comment list and registered as the activity's iemptyView,
        // which showComment later switches between ok, failed and the "no comments yet" state.
        epQSF.bind(commentRvList);
        epQSF.setVisibility(View.VISIBLE);
        setIemptyView(epQSF);
        iemptyView.triggerLoading();
        setThemeColor();

    }

    /**
     * Color.parseColor throws IllegalArgumentException if the stored theme string is not a colour
     * it can parse, such as "#RRGGBB".
     */
    private void setThemeColor() {
        v_color_1.setBackgroundColor(Color.parseColor(Account.getThemeColor()));
        v_color_2.setBackgroundColor(Color.parseColor(Account.getThemeColor()));
        txt_color_1.setTextColor(Color.parseColor(Account.getThemeColor()));
        txt_color_2.setTextColor(Color.parseColor(Account.getThemeColor()));
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            id_2 = intent.getStringExtra("id");
            classId = intent.getStringExtra("classId");
        }

        // Without an id none of the lists, the WebView or the requests are set up, so the screen
        // stays in its initial loading state.
        if (TextUtils.isEmpty(id_2)) {
            return;
        }


        recommendationAdapter = new HomepageNewsAdapter(recommendationList);
        tuijianRecycler.setLayoutManager(new LinearLayoutManager(this));
        tuijianRecycler.setAdapter(recommendationAdapter);


        commentAdapter = new CommentListAdapter();
        commentRvList.setLayoutManager(new LinearLayoutManager(this));
        commentRvList.setAdapter(commentAdapter);

        //评论回复监听
        commentAdapter.addCommentListener(new CommentListAdapter.OnCommentListener() {

            @Override
            public void onLike(CommentData.Comment comment, int position) {

            }

            // Replying needs a login; on success the comment and its position are saved so
            // onTextSend can build the reply request and refresh that row.
            @Override
            public void onReply(CommentData.Comment comment, int position) {
                if (Account.isLogin()) {
                    isReply = true;
                    commentData = comment;
                    commentPosition = position;

                    initInputTextMsgDialog("回复：" + commentData.getUserName());
                } else {
                    ARouter.getInstance().build("/appmine/info/login").navigation();
                }

            }

            @Override
            public void onDelComment(CommentData.Comment comment, int position) {

                // The dialog is non-cancelable, so it closes only through one of its two buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeInformationActivity.this);
                builder.setTitle("");
                builder.setMessage("确定要删除吗？");
                builder.setCancelable(false);
                builder.setNegativeButton("取消", (dialog, which) -> {

                });
                builder.setPositiveButton("确定", (dialog, which) -> {
                });
                builder.show();
            }


        });

        // Each time the list is scrolled to its end, the loader moves to the next page before
        // asking for it; showComment appends that page to the list.
        RecyclerViewLoaderTool.initLoading(commentRvList, new RecyclerViewLoaderTool.OnRvLoader() {
            @Override
            public void onLoading() {
                page++;
                onGetComment();
            }
        }, 0);
        // The WebView is configured before onGet so its clients and JavaScript bridge are in place
        // when showWeb loads the HTML.
        initWebView();

        onGet();
        onGetComment();
        onGetTuijian();
    }



    /**
     * Asks for the item itself with its collect and like states; the result arrives in showWeb.
     */
    private void onGet() {
        Map<String, String> map = new ArrayMap<>();
        map.put("listStyleId", id_2);
        map.put("isCollect", "1");
        map.put("isThumbsup", "1");
        mPersenter.onGetList(map);
    }

    /**
     * Requests page `page` of `rows` comments for this item; the result arrives in showComment.
     */
    private void onGetComment() {
        Map<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        map.put("domainId", id_2);
        map.put("fatherClassId", "1");
        mPersenter.onGetCommentList(map);
    }

    /**
     * Requests up to five recommendations related to this item; the result arrives in showTuijian.
     */
    private void onGetTuijian() {
        Map<String, String> map = new ArrayMap<>();
        map.put("listStyleId", id_2);

        //  请求推荐数据
        map.put("rows", "5");
        mPersenter.onGetTuijianList(map);
    }

    //加入收藏
    private void onAddCollect() {
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", Account.getId());
        map.put("phoneUniqueCode", VersionUtils.getPhoneUniqueCode(this));
        map.put("domainId", id_2);
        map.put("classId", "1");

        ArticleNewsHelper.onAddCollect(map, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean isSuccess, String remark, int code) {
                if (code == 200) {
                    isCollect = !isCollect;
                    im_shou_cang.setSelected(isCollect);
                    Factory.myToastSuccess(HomeInformationActivity.this, "收藏成功");

                } else {
                    // A failure with no remark is dropped silently, with no toast and no state
                    // change.
                    if (TextUtils.isEmpty(remark)) {
                        return;
                    }
                    Factory.toast(remark);
                    // A duplicate-collect reply means the item is already collected on the server.
                    // The local flag is set to collected so the icon matches.
                    if ("收藏重复".equals(remark)) {
                        isCollect = true;
                        im_shou_cang.setSelected(true);
                    }
                }
            }
        });

    }

    //取消收藏
    private void onCancelCollect() {
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", Account.getId());
        map.put("productCode", "gd.county-news");
        map.put("phoneUniqueCode", VersionUtils.getPhoneUniqueCode(this));
        map.put("domainId", id_2);
        map.put("classId", "1");

        ArticleNewsHelper.onCancelCollect(map, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean isSuccess, String remark, int code) {
                if (code == 200) {
                    isCollect = !isCollect;
                    im_shou_cang.setSelected(isCollect);
                } else {
                    Factory.toast(remark);
                }
            }
        });
    }


    @OnClick({R2.id.im_share, R2.id.im_share_wechat, R2.id.im_share_wechat_pyq,
            R2.id.im_share_kong_jian, R2.id.im_share_weibo, R2.id.ic_comment_share,
            R2.id.root_dian_zan, R2.id.txt_comment, R2.id.root_comment_qsf
            , R2.id.ic_comment_sc, R2.id.im_back})
    void onClicks(View view) {
        int id = view.getId();

        // The header share icon and the bottom-bar share icon both open the same share dialog.
        if (id == R.id.im_share || id == R.id.ic_comment_share) {
            showShareDialog();
        } else if (id == R.id.im_share_wechat) {
            // The platform-specific branches set shareInfo.platform and, except the Qzone branch,
            // type 1, then share straight away without the dialog.
            shareInfo.platform = ShareBundleTool.WechatShare;
            shareInfo.type = 1;
            ShareBundleTool.share(shareInfo, this);
        } else if (id == R.id.im_share_wechat_pyq) {
            shareInfo.platform = ShareBundleTool.WechatMomentShare;
            shareInfo.type = 1;
            ShareBundleTool.share(shareInfo, this);
        } else if (id == R.id.im_share_kong_jian) {
            // This branch leaves shareInfo.type as it already was, which after initShare is
            // ShareInfo.S_T_URL.
            shareInfo.platform = ShareBundleTool.QQ_KongjianShare;
            ShareBundleTool.share(shareInfo, this);
        } else if (id == R.id.im_share_weibo) {
            shareInfo.platform = ShareBundleTool.WeiBoShare;
            shareInfo.type = 1;
            ShareBundleTool.share(shareInfo, this);
        } else if (id == R.id.root_dian_zan) {
            //点赞
            onThumbsUp();

        } else if (id == R.id.txt_comment) {
            // The comment entry and the empty-comment prompt both start a new top-level comment,
            // with emoji-only key mode, and send anonymous users to login.
            if (Account.isLogin()) {
                isReply = false;

                initInputTextMsgDialog("欢迎发表你的观点", "KEY_ONLY_EMOJI");
            } else {
                ARouter.getInstance().build("/appmine/info/login").navigation();
            }

        } else if (id == R.id.root_comment_qsf) {
            if (Account.isLogin()) {
                isReply = false;
                initInputTextMsgDialog("欢迎发表你的观点", "KEY_ONLY_EMOJI");
            } else {
                ARouter.getInstance().build("/appmine/info/login").navigation();
            }

        } else if (id == R.id.ic_comment_sc) {

            if (Account.isLogin()) {
                // Chooses the request from the local flag, which came from the server in showWeb
                // and changes on each successful toggle.
                if (!isCollect) {//未收藏
                    //收藏需要参数
                    onAddCollect();
                } else {
                    onCancelCollect();
                }
            } else {
                ARouter.getInstance().build("/appmine/info/login").navigation();
            }
        } else if (id == R.id.im_back) {
            finish();
        }
    }

    @Override
    protected HomeInformationContract.Presenter initPresenter() {
        return new HomeInformationPresenter(this);
    }

    @Override
    public void showWeb(NewsManuscriptsModule data) {
        if (data.domain == null) {
            return;
        }
        if ("news".equals(data.domain.sourceClassify)) {
            scv.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            // The content is wrapped by ReachTextUtils and loaded with a null base URL, so page
            // finish later triggers the script injections in onPageFinished.
            String html = ReachTextUtils.initHtml(data.domain.documentContent);
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

            //基本参数赋值
            setDianZan(data.domain.thumbsupCount);
            // initShare fills shareInfo here, so the share buttons work only after the item has
            // loaded.
            initShare(data.domain);
            txtCount.setText(String.valueOf(data.domain.commentCount));


            //收藏
            isCollect = data.domain.isCollect != 0;
            im_shou_cang.setSelected(isCollect);

            domainTitle = data.domain.masterTitle;

            //文章标题
            txtTitle.setText(data.domain.masterTitle);

            //发布时间和来源
            txtTitleTime.setText(data.domain.documentSource + "  |  " + DateTimeTool.longToStr(data.domain.publishTime, "yyyy-MM-dd HH:mm"));

            if (!TextUtils.isEmpty(data.domain.authorName)) {
                txtAuthor.setVisibility(View.VISIBLE);
                txtAuthor.setText("责任编辑：" + data.domain.authorName);
            } else {
                txtAuthor.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.domain.reporterName)) {
                txt_author2.setVisibility(View.VISIBLE);
                txt_author2.setText("记者  " + data.domain.reporterName);
            } else {
                txt_author2.setVisibility(View.GONE);
            }

            //点赞数
            txtThumb.setText(String.valueOf(data.domain.thumbsupCount));
            //浏览量
            txtLiulan.setText(String.valueOf(data.domain.browseQuantity));

            //是否可评论
            isComment = data.domain.isComment;

        } else if ("video".equals(data.domain.sourceClassify)) {
            // The video branch fills the same header fields as the news branch but hides the
            // WebView and uses the player instead.
            webView.setVisibility(View.GONE);
            CmsAllLink cmsAllLink = data.domain.cmsAllLink;
            //基本参数赋值
            setDianZan(data.domain.thumbsupCount);
            initShare(data.domain);
            txtCount.setText(String.valueOf(data.domain.commentCount));

            //收藏
            isCollect = data.domain.isCollect != 0;
            im_shou_cang.setSelected(isCollect);

            domainTitle = data.domain.masterTitle;
            //文章标题
            txtTitle.setText(data.domain.masterTitle);
            //发布时间和来源
            txtTitleTime.setText(data.domain.documentSource + "  |  " + DateTimeTool.longToStr(data.domain.publishTime, "yyyy-MM-dd HH:mm"));

            if (!TextUtils.isEmpty(data.domain.authorName)) {
                txtAuthor.setVisibility(View.VISIBLE);
                txtAuthor.setText("责任编辑：" + data.domain.authorName);
            } else {
                txtAuthor.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.domain.reporterName)) {
                txt_author2.setVisibility(View.VISIBLE);
                txt_author2.setText("记者  " + data.domain.reporterName);
            } else {
                txt_author2.setVisibility(View.GONE);
            }
            //点赞数

            txtThumb.setText(String.valueOf(data.domain.thumbsupCount));
            //浏览量

            txtLiulan.setText(String.valueOf(data.domain.browseQuantity));
            //是否可评论

            isComment = data.domain.isComment;

            // With no link the player stays in its layout visibility and no video is prepared.
            if (cmsAllLink != null) {
                scv.setVisibility(View.VISIBLE);
                //封面、url
                exVideo(data.domain.surfaceImageUrl, cmsAllLink.linkUrl);
            }
        }
    }

    @Override
    public void showTuijian(NewsManuscriptsRecommend list) {
        // A null result or list leaves the recommendations untouched.
        if (list == null || list.mapList == null) {
            return;
        }

        if (list.mapList.size() == 0) {
            // INVISIBLE keeps the section's space in the layout, unlike GONE.
            rootJctj.setVisibility(View.INVISIBLE);
        } else {
            rootJctj.setVisibility(View.VISIBLE);
        }


        // Results are appended, so a second call would add to the items already shown.
        recommendationList.addAll(list.mapList);
        recommendationAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the shared payload from the item: cover image, summary as text, title and a web page
     * URL that carries id_2.
     */
    private void initShare(NewsManuscriptsModule.Domain domain) {
        if (domain == null) {
            return;
        }
        String imageUrl = domain.surfaceImageUrl;
        // An empty cover URL, or one shorter than 5 characters, is replaced by the fixed default
        // image.
        if (TextUtils.isEmpty(imageUrl) || imageUrl.length() < 5) {
            imageUrl = "http://static.media-portal.example/public/image/20210111/1635141929881820.png";
        }

        // For list style "3" the field holds several URLs joined by commas; only the first is
        // shared, e.g. "a.png,b.png,c.png" gives "a.png".
        if (domain.listStyle.equals("3")) {//三图新闻
            String[] images = imageUrl.split(",");
            if (images.length > 0) {
                imageUrl = images[0];
            }
        }
        String finalImageUrl = imageUrl;
        // The bitmap is fetched on a background thread while the rest is set at once, so a share
        // made before it finishes may have no image yet.
        Factory.runOnAsync(() -> {
            shareInfo.image = ShareBundleTool.getImg(finalImageUrl);
        });
        shareInfo.type = ShareInfo.S_T_URL;
        shareInfo.imageUrl = imageUrl;
        shareInfo.textContent = domain.remark;
        shareInfo.title = domain.masterTitle;
        shareInfo.url = "http://www.media-portal.example/qgos-html/view/appShareHtml/news/news.html?id=" + id_2;
        shareInfo.classId = "1";
        shareInfo.userId = Account.getId();
        shareInfo.productCode = "";
        shareInfo.domainId = domain.id;
    }

    @Override
    public void showComment(CommentData data) {
        if (data == null) {
            iemptyView.triggerLoadingFailed();
            return;
        }
        // Page 1 replaces the adapter's data, and later pages append; an empty page 1 shows the
        // "no comments yet" prompt instead.
        if (page == 1) {
            if (data.getMapList() == null || data.getMapList().size() == 0) {
                iemptyView.triggerQiangShafa();
                epQSF.setVisibility(View.VISIBLE);
            } else {
                iemptyView.triggerOk();
                commentAdapter.setData(data.getMapList());
                epQSF.setVisibility(View.GONE);

                // The count shown is the list size reported by the server, not the number of rows
                // loaded so far.
                txtCount.setText(String.valueOf((data.getListSize())));
            }
        } else {
            iemptyView.triggerOk();
            epQSF.setVisibility(View.GONE);
            commentAdapter.addData(data.getMapList());
            txtCount.setText(String.valueOf((data.getListSize())));
        }
        // A short page ends paging, e.g. 7 comments with rows 10 calls setNoMore(true); a null
        // list also counts as short.
        if (data.getMapList() == null || data.getMapList().size() < rows) {
            commentAdapter.setNoMore(true);
        }
    }


    /**
     * Marker searched for in each WebView request URL; whatever follows it in the URL is served
     * from the app's assets.
     */
    String INJECTION_TOKEN = "fonts/SourceHanSerifCN-Medium.otf";

    //初始化webView
    private void initWebView() {
        // JavaScript must be enabled for the injected scripts and the imagelistener bridge to
        // work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The scripts injected after page load call window.imagelistener, so this name must match
        // the one used in those scripts.
        webView.addJavascriptInterface(new MediaJsInterface(this), "imagelistener");

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // Text zoom grows by 10% per font-size step from 110%, e.g. setting 1 gives 110 and
        // setting 3 gives 130.
        int fontSize = SPUtils.getTextSize(this);
        int size = 110 + (fontSize - 1) * 10;
        webView.getSettings().setTextZoom(size);

        webView.setWebViewClient(new WebViewClient() {

            // Always returns true, so the WebView never navigates itself; http and https links
            // open in a separate web page route and others are dropped.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.trim().startsWith("http")) {
                        ARouter.getInstance().build("/appmine/info/webActivity").withString("url", url.trim())
                                .withBoolean("isRefreshTitle", true)
                                .navigation();

                    }
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // For a URL containing the token, the text after it becomes the asset path, e.g.
                // ".../fonts/SourceHanSerifCN-Medium.otfextra/b.ttf" gives "extra/b.ttf".
                if (url != null && url.contains(INJECTION_TOKEN)) {
                    try {

                        String assetPath = url.substring(url.indexOf(INJECTION_TOKEN) + INJECTION_TOKEN.length(), url.length());

                        // Paths with a ".." segment are refused and fall through to the default
                        // handling; a failure to open the asset is printed and also falls through.
                        if (isInsideAssets(assetPath)) {
                            return new WebResourceResponse(
                                    "application/octet-stream", "UTF8", getAssets()
                                    .open(assetPath));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                addImageClickListener();
                videoReset();
                textPaddingReset();
                aLinkReset();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                //隐藏loading
                hideLoading();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Splits on both slash styles and rejects the path if any segment is exactly "..", e.g.
     * "a\\..\\b" becomes "a/../b" and returns false, while "a/..b" returns true.
     */
    private static boolean isInsideAssets(String path) {
        for (String segment : path.replace('\\', '/').split("/")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 定义图片点击的后的处理方法
     */
    private void addImageClickListener() {

        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    var image = objs[i];\n" +
                "      image.style.width = '100%'; " +
                "image.style.height = 'auto'; " +
                "image.style.hspace='0.0'; image.style.vspace='0';\n" +
                "      objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.showImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * 定义链接跳转点击的后的处理方法
     */
    private void aLinkReset() {

        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('a'); " +
                "for(var i = 0 ; i < objs.length ; i++) {" +
                "    var link = objs[i].href;" +
                "   if(link !== null & link !== '' & link.length > 0 ) " +
                " {" +
                "     objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.clickLink(this.href);  " +
                "    }  " +
                "}" +
                " }" +
                "})()");
    }

    /**
     * 视频栏设置宽高
     */
    private void videoReset() {
        webView.loadUrl("javascript:(function(){ var vids = document.getElementsByTagName('video');\n" +
                "    for (var i = 0; i < vids.length; i++) {\n" +
                "        var video = vids[i];\n" +
                "        video.vidIndex = i;\n" +
                "        video.style.width = '100%'; video.style.minWidth = '100%'; video.style.height = 'auto'; \n" +
                "        video.onclick = function () {\n" +
                "            if (this.paused) {\n" +
                "                window.imagelistener.playVideo(this.vidIndex);\n" +
                "                this.play();\n" +
                "            } else {\n" +
                "                window.imagelistener.pauseVideo(this.vidIndex);\n" +
                "                this.pause();\n" +
                "            }\n" +
                "        }\n" +
                "    }" +
                "})()");
    }

    /**
     * Adds 6px left and right padding to every paragraph element on the page.
     */
    private void textPaddingReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('p'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var pObj " +
                "= objs[i];" +
                "       pObj.style.paddingLeft = '6px'; pObj.style.paddingRight = '6px'; \n" +
                "}" +
                "})()");
    }


    /**
     * Black full-screen container for a video that the page shows in fullscreen.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        //重写此方法用来拦截触摸事件，避免影响WebView的缩放
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so none reaches the WebView underneath while the overlay is
            // shown.
            return true;
        }

    }

    /**
     * -1 is MATCH_PARENT, so the overlay and the view inside it fill the whole decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    /**
     * customView is non-null exactly while the overlay is shown; showCustomView, hideCustomView
     * and onBackPressed all rely on this.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one custom view is allowed; a second request is ended at once through its own
            // callback.
            callback.onCustomViewHidden();
            return;
        }
        // Enters landscape, puts the view in a FullscreenHolder added on top of the decor, and
        // hides the status bar.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.getWindow().getDecorView();

        FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Reverses showCustomView: portrait, status bar back, overlay removed, state cleared, and the
     * WebView told through the saved callback that the view is gone.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);

        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();

        webView.setVisibility(View.VISIBLE);

    }

    /**
     * FLAG_FULLSCREEN is the mask, so a value of 0 clears the flag and a value of FLAG_FULLSCREEN
     * sets it.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 点赞
     */
    private void onThumbsUp() {
        // The like is keyed to the device id rather than the user, and nothing checks login before
        // sending it.
        Map<String, String> map = new ArrayMap<>();
        map.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        map.put("domainId", id_2);
        map.put("classId", "1");
        ArticleNewsHelper.onThumbsUp(map, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean isSuccess, String remark, int code) {
                if (code == 200) {
                    // The new count is the displayed number plus one, e.g. "12" becomes 13; it
                    // relies on txtThumb holding a plain integer.
                    int thumb = Integer.parseInt(txtThumb.getText().toString()) + 1;
                    setDianZan(thumb);
                    Factory.myToastSuccess(HomeInformationActivity.this, "点赞成功");
                }
            }
        });
    }

    private void setDianZan(int num) {
        txtThumb.setText(String.valueOf(num));

    }

    @Override
    public void onBackPressed() {

        if (customView != null) {
            Log.e("onBackPressed", "1");
            hideCustomView();

        } else {
            if (webView != null && webView.canGoBack()) {
                Log.e("onBackPressed", "2");
                webView.goBack();
            } else {
                Log.e("onBackPressed", "5");
                finish();


            }
        }
    }

    /**
     * The optional key words go to the dialog to choose its input mode, e.g. "KEY_ONLY_EMOJI" for
     * new comments.
     */
    private void initInputTextMsgDialog(String hint, String... showKeyWord) {
        dismissInputDialog();
        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.setShowKey(showKeyWord);
            inputTextMsgDialog.setHint(hint);
        }
        // dismissInputDialog has just set the field to null, so this branch builds a new dialog,
        // with the given hint and keys, every time.
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this, com.lk.robin.commonlibrary.R.style.dialog_center, showKeyWord);
            inputTextMsgDialog.setHint(hint);
            inputTextMsgDialog.setOnShowAlbum(new InputTextMsgDialog.OnShowAlbumListener() {
                @Override
                public void onShowAlbum(int i) {
                    // Codes 3 and 4 switch between the emoji panel and the soft keyboard; 1 and 2
                    // only get logged.
                    if (1 == i
                            || 2 == i) {
                        // 1、2 不做处理
                    } else if (3 == i) {
                        InputKeyTool.hideKeyboard(inputTextMsgDialog.btnKeyword);
                        inputTextMsgDialog.setEmoji(View.VISIBLE);
                    } else if (4 == i) {
                        inputTextMsgDialog.setEmoji(View.GONE);
                        InputKeyTool.showKeyboard(inputTextMsgDialog.messageTextView);
                    }
                    Factory.LogE("code", "" + i);

                }
            });

            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // Login is checked again at send time because the dialog can outlive the check
                    // made when it was opened.
                    if (TextUtils.isEmpty(Account.getId())) {
                        Factory.toast("请先登录");
                        return;
                    }
                    if (isReply) {

                        Map map = new ArrayMap<>();
                        map.put("classId", "3");
                        // A reply needs the saved commentData; on success the new reply is merged
                        // into it and only that row is refreshed.
                        map.put("commentId", commentData.getId());
                        map.put("parentUserId", commentData.getUserId());
                        map.put("userNickname", Account.getNickname());
                        map.put("userPic", Account.getAvatar());
                        map.put("content", msg);
                        CommentHelper.commentReply(map, (b, r) -> {
                            if (b) {
                                CommonReply commonReply = (CommonReply) r;
                                List<CommonReply> mapList = new ArrayList<>();
                                mapList.add(commonReply);
                                commentData.addReplayList(mapList);
                                commentAdapter.notifyOn(commentData, commentPosition);
                                Factory.myToastSuccess(HomeInformationActivity.this, "回复成功");
                            } else {
                                Factory.myToastError(HomeInformationActivity.this, "回复失败");
                            }
                        });
                    } else {
                        // A new comment resets paging to page 1 and reloads, so showComment
                        // replaces the list and the count.
                        CommentHelper.addComment(id_2, "1", "1", "短视频", msg, (b, r) -> {
                            if (b) {
                                Factory.myToastSuccess(HomeInformationActivity.this, "评论成功");
                                page = 1;
                                onGetComment();
                            } else {
                                Factory.myToastError(HomeInformationActivity.this, "评论失败");
                            }
                        });
                    }
                }

                @Override
                public void dismiss() {

                }
            });

            inputTextMsgDialog.setEmojiListener(new InputTextMsgDialog.OnEmojiClickListener() {
                @Override
                public void onEmojiDelete() {
                    // The delete key removes the last emoji or character through EmojiUtil, so
                    // emoji text is not cut in half.
                    EmojiUtil.onBackKey(inputTextMsgDialog.messageTextView);
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    try {
                        // The emoji's text is appended to the current message and the whole text
                        // is re-rendered with emoji images; an IOException is only printed.
                        EmojiUtil.handlerEmojiText(inputTextMsgDialog.messageTextView,
                                inputTextMsgDialog.messageTextView.getText().toString() + emoji.getContent(), HomeInformationActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        showInputTextMsgDialog();
    }

    /**
     * Dismisses a visible dialog, cancels it and drops the reference, so the next
     * initInputTextMsgDialog starts with a fresh one.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }


    private void showInputTextMsgDialog() {

        // The dialog is still built but is not shown when the item disallows comments; a toast is
        // shown instead.
        if (isComment == 0) {
            Factory.toast("不可评论");
            return;
        }

        inputTextMsgDialog.show();

    }


    /**
     * Returns the display height in pixels from the resource display metrics.
     */
    private int getWindowHeight() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    @Override
    protected void onDestroy() {
        // Video playback is paused and released, and the WebView destroyed, before the activity is
        // torn down.
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The dialog gets the current collect state, and its callbacks keep isCollect and the collect
     * icon in step with any change made from inside it.
     */
    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(shareInfo, isCollect);
        shareDialog.setCollectCallback(new ShareDialog.CollectCallback() {
            @Override
            public void onCollected() {
                isCollect = true;
                im_shou_cang.setSelected(true);
            }

            @Override
            public void onCancelCollect() {
                isCollect = false;
                im_shou_cang.setSelected(false);
            }
        });

        shareDialog.show(getSupportFragmentManager(), ShareDialog.class.getName());
    }

    /**
     * 封面、url
     */
    private void exVideo(String image, String url) {
        scv.setVisibility(View.VISIBLE);

        scv.loadCoverImage(image, R.drawable.icon_load_error);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption
                .setIsTouchWiget(false)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setPlayTag("VideoRoom")
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(0)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is turned on once the video is prepared, unless it is playing in
                        // fullscreen at that point; entering or leaving fullscreen also turns it
                        // on.
                        if (!scv.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                        GSYVideoManager.instance().setNeedMute(false);
                        // The fullscreen title is taken from the first callback argument, cast to
                        // String.
                        scv.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(scv);
        // Title and back button are hidden in the inline player.
        scv.getTitleTextView().setVisibility(View.GONE);
        scv.getBackButton().setVisibility(View.GONE);

        scv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button opens the player's own fullscreen window, separate from
                // the WebView overlay above.
                scv.startWindowFullscreen(HomeInformationActivity.this, true, true);
            }
        });


    }


}
