/*
 * Shows a short-video detail screen. It reads the video, cover and id extras from the launching
 * Intent, then asks the presenter for the article, the first page of comments and five
 * recommendations, all keyed by that id. The presenter answers through showWeb, showComment and
 * showTuijian, which fill the header, the comment list and the recommendation list; showWeb can
 * also start the player when the Intent carried no video. Comment paging shares page and rows with
 * the load-more hook, and the input dialog posts either a new comment or a reply depending on the
 * isReply flag set just before it opens. Collect, like and comment requests go straight through
 * helper classes and update the views in their callbacks.
 */
package com.galmedex.news.apphome.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.ActivityPresenter;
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
import com.lk.robin.commonlibrary.tools.VersionUtils;
import com.lk.robin.commonlibrary.tools.comment.CommentListAdapter;
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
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

/*
 * 短视频详情
 */
@Route(path = "/apphome/HomeVideoRoomActivity")
public class HomeVideoRoomActivity extends ActivityPresenter<HomeInformationContract.Presenter>
        implements HomeInformationContract.ListView {
    /**
     * Player view that exVideo makes visible, loads with the cover image and configures for
     * playback.
     */
    @BindView(R2.id.scv)
    SampleCoverVideo scv;
    @BindView(R2.id.tuijian_recycler)
    RecyclerView tuijianRecycler;
    @BindView(R2.id.comment_rv_list)
    RecyclerView commentRvList;
    @BindView(R2.id.im)
    ImageView im;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_title_time)
    TextView txtTitleTime;
    @BindView(R2.id.txt_thumb)
    TextView txtThumb;
    @BindView(R2.id.txt_liulan)
    TextView txtLiulan;
    @BindView(R2.id.ic_comment_sc)
    ImageView im_shou_cang;
    @BindView(R2.id.root_comment)
    View rootComment;
    @BindView(R2.id.root_jctj)
    View rootJctj;
    @BindView(R2.id.txt_dian_zan_count)
    TextView txtDianZanCount;
    //相关推荐
    private HomepageNewsAdapter recommendationAdapter;
    /**
     * Backing list handed to the adapter; showTuijian appends to it and then notifies, so each
     * response adds rows rather than replacing them.
     */
    private List<NewsModel> recommendationList = new ArrayList<>();
    //评论
    private CommentListAdapter commentAdapter;
    /**
     * Adapter position of the comment being replied to, stored by onReply and passed to notifyOn
     * once the reply succeeds.
     */
    private int commentPosition = 0;
    /**
     * Target of the next reply; onTextSend reads its id and user id, so it is set in onReply
     * before isReply becomes true.
     */
    private CommentData.Comment commentData;
    /**
     * Created lazily on the first initInputTextMsgDialog call and reused afterwards, so its
     * listeners are attached only once.
     */
    private InputTextMsgDialog inputTextMsgDialog;

    /**
     * isReply picks reply or new comment when text is sent; isCollect follows the server's collect
     * state, set in showWeb and flipped after a successful collect or cancel request.
     */
    private boolean isReply, isCollect;//是否是回复，是否收藏
    private int isComment;//评论权限（0开启 1关闭只有管理能看）
    /**
     * Set once playback is configured, so that showWeb does not run exVideo again when the Intent
     * already started the video.
     */
    private boolean hasVideo = false;

    /**
     * Comment page number, starting at 1; showComment replaces the list on page 1 and appends on
     * later pages.
     */
    private int page = 1;
    /**
     * Page size for comments; a response with fewer items than this ends paging, e.g. 7 items
     * against 10 calls setNoMore(true).
     */
    private int rows = 10;


    @BindView(R2.id.empty_view)
    EmptyView epQSF;
    @BindView(R2.id.txt_count)
    TextView txtCount;

    @BindView(R2.id.txt_color_1)
    TextView txt_color_1;
    @BindView(R2.id.txt_color_2)
    TextView txt_color_2;
    @BindView(R2.id.v_color_1)
    View v_color_1;
    @BindView(R2.id.v_color_2)
    View v_color_2;


    @Override
    protected HomeInformationContract.Presenter initPresenter() {
        // The presenter receives this activity as its view, so its results arrive in the show*
        // methods below.
        return new HomeInformationPresenter(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Binding the empty view to the comment list and triggering loading keeps the loading
        // state visible until the first comment response arrives.
        epQSF.bind(commentRvList);
        setIemptyView(epQSF);
        iemptyView.triggerLoading();
        //主题色
        setThemeColor();
    }

    private void setThemeColor() {
        // The same theme color string is applied to two accent bars and two labels;
        // Color.parseColor expects a form such as #RRGGBB.
        v_color_1.setBackgroundColor(Color.parseColor(Account.getThemeColor()));
        v_color_2.setBackgroundColor(Color.parseColor(Account.getThemeColor()));
        txt_color_1.setTextColor(Color.parseColor(Account.getThemeColor()));
        txt_color_2.setTextColor(Color.parseColor(Account.getThemeColor()));
    }

    private String domainTitle = "";

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // With no Intent nothing below runs: no adapters are attached and no request is sent.
        if (intent == null) return;
        //视频地址
        videoUrl = intent.getStringExtra("video");
        imageUrl = intent.getStringExtra("image");
        // Content id used by every request in this class, under the keys listStyleId, domainId or
        // ids.
        id_2 = intent.getStringExtra("id");
        //有视频地址和封面时打开视频
        if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(imageUrl)) {
            hasVideo = true;
            exVideo();
        }

        //推荐列表
        recommendationAdapter = new HomepageNewsAdapter(recommendationList);
        tuijianRecycler.setLayoutManager(new LinearLayoutManager(this));
        tuijianRecycler.setAdapter(recommendationAdapter);
        //评论列表
        commentAdapter = new CommentListAdapter();
        commentRvList.setLayoutManager(new LinearLayoutManager(this));
        commentRvList.setAdapter(commentAdapter);
        // Reply requests from a comment row record the target and its position, then open the
        // input dialog hinted with that user's name.
        commentAdapter.addCommentListener(new CommentListAdapter.OnCommentListener() {
            @Override
            public void onReply(CommentData.Comment item, int commentPosition) {
                isReply = true;//回复
                commentData = item;
                HomeVideoRoomActivity.this.commentPosition = commentPosition;
                initInputTextMsgDialog("回复：" + commentData.getUserName());
            }

            @Override
            public void onDelComment(CommentData.Comment item, int position) {
                // Confirmation dialog; setCancelable(false) means only its two buttons close it.
                AlertDialog.Builder dialog = new AlertDialog.Builder(HomeVideoRoomActivity.this);
                dialog.setTitle("");
                dialog.setMessage("确定要删除吗？");
                dialog.setCancelable(false);
                dialog.setNegativeButton("取消", (dialog1, which) -> {

                });
                dialog.setPositiveButton("确定", (dialog12, which) -> {

                });
                dialog.show();
            }

            @Override
            public void onLike(CommentData.Comment item, int position) {

            }
        });
        //recycler 加载更多初始化
        RecyclerViewLoaderTool.initLoading(commentRvList, new RecyclerViewLoaderTool.OnRvLoader() {
            @Override
            public void onLoading() {
                page++;
                //加载更多
                HomeVideoRoomActivity.this.onGetComment();
            }
        }, 0);
        // Resets paging so the first comment request asks for page 1 and replaces the list.
        page = 1;
        //内容
        onGet();
        //评论
        onGetComment();
        //相关推荐
        onGetTuijian();
    }

    /**
     * Filled from the Intent in initData; imageUrl and videoUrl may later be taken from the
     * article in showWeb.
     */
    private String id_2, imageUrl, videoUrl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_viddeo_room_layout;
    }

    @OnClick({R2.id.txt_comment, R2.id.ic_comment_sc, R2.id.root_dian_zan, R2.id.ic_back})
    void onClicks(View view) {
        if (view.getId() == R.id.txt_comment) {//评论
            isReply = false;
            // Clearing isReply makes the sent text a new comment; "KEY_ONLY_EMOJI" is passed
            // through as the dialog's AllowHide key.
            initInputTextMsgDialog("欢迎发表你的观点", "KEY_ONLY_EMOJI");
        } else if (view.getId() == R.id.ic_comment_sc) {//收藏
            // The current isCollect value decides which request is sent; the flag itself changes
            // only in that request's callback.
            if (!isCollect)//添加
                onAddCollect();
            else        //删除
                onCancelCollect();
        } else if (view.getId() == R.id.root_dian_zan) {//点赞
            onThumbsUp();
        } else if (view.getId() == R.id.ic_back) {
            finish();
        }
    }

    /*显示文章*/
    @Override
    public void showWeb(NewsManuscriptsModule web) {
        if (web == null) return;
        txtTitle.setText(web.domain.masterTitle);//标题
        // Header line joins the source and the publish time, formatted as year-month-day
        // hour:minute.
        txtTitleTime.setText(web.domain.documentSource + " | " + DateTimeTool.longToStr(web.domain.time, "yyyy-MM-dd HH:mm"));//时间
        txtThumb.setText(String.valueOf(web.domain.thumbsupCount));//点赞数
        txtLiulan.setText(String.valueOf(web.domain.browseQuantity));//浏览数
        isComment = web.domain.isComment;//评论权限（0开启 1关闭只有管理能看）
        // The server reports collect state as 1 for collected; any other value counts as not
        // collected.
        isCollect = web.domain.isCollect == 1;//是否收藏
        im_shou_cang.setSelected(isCollect);
        // The like counter shown under the like button starts from the same server count as
        // txtThumb; onThumbsUp later increments it locally.
        setDianZan(web.domain.thumbsupCount);

        // Fallback playback: when the Intent did not start the video, the article's link URL and
        // cover image are used, again only if both are non-empty.
        if (!hasVideo && web.domain.cmsAllLink != null) {//详情显示
            videoUrl = web.domain.cmsAllLink.linkUrl;
            imageUrl = web.domain.surfaceImageUrl;
            if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(imageUrl)) {
                hasVideo = true;
                exVideo();
            }
        }
    }

    /*显示推荐*/
    @Override
    public void showTuijian(NewsManuscriptsRecommend web) {
        // A null response or list is ignored; an empty list hides the section with INVISIBLE,
        // which keeps its layout space.
        if (web == null || web.mapList == null) return;
        if (web.mapList.size() == 0) {
            rootJctj.setVisibility(View.INVISIBLE);
        } else {
            rootJctj.setVisibility(View.VISIBLE);
        }
        //设置列表显示
        recommendationList.addAll(web.mapList);
        recommendationAdapter.notifyDataSetChanged();
    }

    /*显示评论*/
    @Override
    public void showComment(CommentData web) {
        // A null response is treated as a failed load and shown through the empty view.
        if (web == null) {
            iemptyView.triggerLoadingFailed();
            return;
        }
        // On page 1 the list is replaced; an empty first page switches the empty view to its
        // triggerQiangShafa state instead of showing rows.
        if (page == 1) {
            if (web.getMapList() == null || web.getMapList().size() == 0) {
                iemptyView.triggerQiangShafa();
            } else {
                iemptyView.triggerOk();
                commentAdapter.setData(web.getMapList());
                Factory.LogE("comment", web.getMapList().size() + "  " + page);
            }
        } else {
            iemptyView.triggerOk();
            // Later pages are appended to what the adapter already holds.
            commentAdapter.addData(web.getMapList());
        }
        // The count label shows getListSize, the total the server reports, not the size of this
        // page.
        txtCount.setText(String.valueOf(web.getListSize()));
        // A missing list or a short page tells the adapter there is nothing more to load, which
        // stops further load-more calls.
        if (web.getMapList() == null || web.getMapList().size() < rows) {
            commentAdapter.setNoMore(true);
        }
    }


    private void onGet() {
        Map<String, String> params = new ArrayMap<>();
        params.put("listStyleId", id_2);
        // Asking for collect and like data with the article lets showWeb set isCollect and the
        // like count.
        params.put("isCollect", "1");//isCollect 是否需要收藏数据（1需要 0不需要）
        params.put("isThumbsup", "1");//isThumbsup 是否需要点赞数据（1需要 0不需要）
        mPersenter.onGetList(params);
    }

    private void onGetComment() {
        Map<String, String> params = new ArrayMap<>();
        // Sends the current page number, so callers set page (reset to 1 or incremented) before
        // calling this.
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        params.put("domainId", id_2);
        params.put("fatherClassId", "1");//文章
        mPersenter.onGetCommentList(params);
    }

    private void onGetTuijian() {
        Map<String, String> params = new ArrayMap<>();
        params.put("listStyleId", id_2);
        // Requests five related items for the recommendation section.
        params.put("rows", "5");//需要几条
        mPersenter.onGetTuijianList(params);
    }

    /*添加收藏*/
    private void onAddCollect() {
        Map<String, String> params = new ArrayMap<>();
        // Collect requests send both the account id and a device code, so they can be sent even
        // when the user is not logged in.
        params.put("userId", Account.getId());
        params.put("phoneUniqueCode", VersionUtils.getPhoneUniqueCode(this));
        params.put("domainId", id_2);
        params.put("classId", "1");
        ArticleNewsHelper.onAddCollect(params, (success, data, code) -> {
            // Only a 200 code flips isCollect and the icon's selected state, and shows a success
            // toast.
            if (code == 200) {
                isCollect = !isCollect;
                im_shou_cang.setSelected(isCollect);
                Factory.myToastSuccess(this, "收藏成功");
            } else {
                // A failure with an empty message returns without any toast or state change.
                if (TextUtils.isEmpty(data))
                    return;
                Factory.toast(data);
                // The server answering "收藏重复" means the item is already collected, so the local
                // state is set to collected to match it.
                if ("收藏重复".equals(data)) {
                    isCollect = true;
                    im_shou_cang.setSelected(true);
                }
            }
        });
    }

    /*取消收藏*/
    private void onCancelCollect() {
        Map<String, String> params = new ArrayMap<>();
        params.put("userId", Account.getId());
        params.put("phoneUniqueCode", VersionUtils.getPhoneUniqueCode(this));
        // Cancel uses the ids key, which takes comma-joined ids; here it carries just this one
        // content id.
        params.put("ids", id_2);//收藏id用，拼接
        params.put("classId", "1");
        ArticleNewsHelper.onCancelCollectList(params, (success, data, code) -> {
            if (code == 200) {
                // On success isCollect flips back and the icon follows; on failure the server
                // message is shown as a toast.
                isCollect = !isCollect;
                im_shou_cang.setSelected(isCollect);
            } else {
                Factory.toast(data);
            }
        });
    }

    /*点赞*/
    private void onThumbsUp() {
        Map<String, String> params = new ArrayMap<>();
        // Likes are keyed by the device id from DeviceUtil rather than the code from VersionUtils
        // used by the collect requests.
        params.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        params.put("domainId", id_2);
        params.put("classId", "1");
        ArticleNewsHelper.onThumbsUp(params, (success, data, code) -> {
            if (code == 200) {
                // The new count is the displayed number plus one, with no reload: a label showing
                // 12 becomes 13 after a successful like.
                int count = Integer.valueOf(txtDianZanCount.getText().toString()) + 1;
                setDianZan(count);
                Factory.myToastSuccess(this, "点赞成功");
            }
        });
    }

    private void setDianZan(int count) {
        txtDianZanCount.setText(String.valueOf(count));
    }

    //视频初始化
    private void exVideo() {
        // Shows the player and loads the cover image, with icon_load_error drawn if the image
        // fails.
        scv.setVisibility(View.VISIBLE);
        scv.loadCoverImage(imageUrl, R.drawable.icon_load_error);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are off, playback is cached while playing, the screen follows rotation,
        // and full screen opens automatically according to the video's size.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(videoUrl)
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
                        // Sound is switched on at prepare time only when not in full screen;
                        // entering or leaving full screen also switches it on.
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
                        // The full-screen player's title is taken from the first extra argument
                        // the callback receives.
                        scv.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(scv);
        // Title and back button are hidden in the inline player, where the activity's own back
        // button is used instead.
        scv.getTitleTextView().setVisibility(View.GONE);
        scv.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        scv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this player in full screen, with true for both the action-bar and
                // status-bar flags.
                scv.startWindowFullscreen(HomeVideoRoomActivity.this, true, true);
            }
        });
    }

    private void initInputTextMsgDialog(String hint, String... AllowHide) {//编辑评论
        // Any showing dialog is closed first; an existing instance then gets the new hint and
        // AllowHide keys instead of being rebuilt.
        dismissInputDialog();
        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.setShowKey(AllowHide);
            inputTextMsgDialog.setHint(hint);
        }
        if (inputTextMsgDialog == null) {
            // First use builds the dialog with the common library's dialog_center style and
            // attaches all its listeners.
            inputTextMsgDialog = new InputTextMsgDialog(this, com.lk.robin.commonlibrary.R.style.dialog_center, AllowHide);
            inputTextMsgDialog.setHint(hint);
            inputTextMsgDialog.setOnShowAlbum(type -> {
                // Types 1 and 2 are only logged; 3 hides the keyboard and shows the emoji panel, 4
                // hides the panel and brings the keyboard back.
                if (1 != type && 2 != type) {
                    if (3 == type) {// 表情
                        InputKeyTool.hideKeyboard(inputTextMsgDialog.btnKeyword);
                        inputTextMsgDialog.setEmoji(View.VISIBLE);

                    } else if (4 == type) {
                        inputTextMsgDialog.setEmoji(View.GONE);
                        InputKeyTool.showKeyboard(inputTextMsgDialog.messageTextView);
                    }
                }
                Factory.LogE("code", "" + type);
            });
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {//发送信息监听
                @Override
                public void onTextSend(String msg) {
                    // Sending requires a logged-in account id; without one a prompt is shown and
                    // nothing is sent.
                    if (TextUtils.isEmpty(Account.getId())) {
                        Factory.toast("请先登录");
                        return;
                    }
                    if (isReply) {//回复
                        Map<String, String> params = new ArrayMap<>();
                        // The reply carries the target comment's id, its author's user id, and the
                        // current user's nickname and avatar.
                        params.put("classId", "3");
                        params.put("commentId", commentData.getId());//评论id
                        params.put("parentUserId", commentData.getUserId());
                        params.put("userNickname", Account.getNickname());
                        params.put("userPic", Account.getAvatar());
                        params.put("content", msg);
                        CommentHelper.commentReply(params, (success, o) -> {
                            if (success) {
                                CommonReply commentReply = (CommonReply) o;
                                List<CommonReply> list = new ArrayList<>();
                                list.add(commentReply);
                                //提交回复成功,给予添加
                                commentData.addReplayList(list);
                                commentAdapter.notifyOn(commentData, commentPosition);

                                Factory.myToastSuccess(HomeVideoRoomActivity.this, "回复成功");
                            } else
                                Factory.myToastError(HomeVideoRoomActivity.this, "回复失败");
                        });
                    } else {//评论
                        // A new comment is posted against this content id; on success page is
                        // reset to 1 so the reload replaces the list and shows the new comment.
                        CommentHelper.addComment(id_2,
                                "1",
                                "1",
                                "短视频",
                                msg,
                                (success, o) -> {
                                    if (success) {
                                        Factory.myToastSuccess(HomeVideoRoomActivity.this, "评论成功");
                                        page = 1;
                                        //加载评论
                                        onGetComment();
                                    } else
                                        Factory.myToastError(HomeVideoRoomActivity.this, "评论失败");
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
                    // The emoji panel's delete key removes the last character or emoji from the
                    // message field.
                    EmojiUtil.onBackKey(inputTextMsgDialog.messageTextView);
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    try {
                        // The emoji's text is appended to the whole current message and the field
                        // is re-rendered by EmojiUtil, so the cursor position is not used for the
                        // insert.
                        EmojiUtil.handlerEmojiText(inputTextMsgDialog.messageTextView, inputTextMsgDialog.messageTextView.getText().toString() + emoji.getContent(), HomeVideoRoomActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        showInputTextMsgDialog();
    }

    private void dismissInputDialog() {
        // The dialog is dismissed if it is showing and then cancelled, so a reused instance always
        // starts closed.
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing())
                inputTextMsgDialog.dismiss();
            inputTextMsgDialog.cancel();
        }
    }

    private void showInputTextMsgDialog() {
        // Relies on initInputTextMsgDialog having created the dialog; it is its only caller.
        inputTextMsgDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The shared player is paused and released before the activity goes away, so playback does
        // not continue behind other screens.
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
