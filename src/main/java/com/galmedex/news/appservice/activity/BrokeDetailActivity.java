/*
 * Shows one report item: author, time, text that expands and collapses, media (one image, an image
 * grid or a video), location, like and comment counts, and an embedded comment list. initArgs
 * reads the item and its id from the launch bundle. initData first renders the passed item, then
 * fetches a fresh copy by id and renders again on success. Each render replaces the comment
 * fragment and rebuilds the share dialog. Commenting and liking need a login; when logged out, a
 * one-shot callback stored in AppApplication.loginInterface resumes the action after the login
 * screen reports success.
 */
package com.galmedex.news.appservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.CommonNetHelper;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.GridImageAdapter;
import com.lk.robin.commonlibrary.support.OnLoginInterface;
import com.lk.robin.commonlibrary.support.broke.BrokeApi;
import com.lk.robin.commonlibrary.support.broke.BrokeDetail;
import com.lk.robin.commonlibrary.support.broke.BrokeItem;
import com.lk.robin.commonlibrary.support.comment.CommentFragment;
import com.lk.robin.commonlibrary.tools.AndroidKeyboardAssistant;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.SoftkeyboardListener;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.lk.robin.commonlibrary.views.BrowseImgActivity;
import com.lk.robin.commonlibrary.views.GridSpacingItemDecoration;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.lk.robin.commonlibrary.views.RoundImageView;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tb.emoji.EmojiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path; the launch bundle may carry "brokeItem" (a serialized
 * BrokeItem), "id" and "isCollect", all read in initArgs.
 */
@Route(path = "/appservice/broke/detail")
public class BrokeDetailActivity extends AppActivity {
    @BindView(R2.id.title_back)
    ImageView title_back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.iv_more)
    ImageView iv_more;

    @BindView(R2.id.rl_vedio_player)
    RelativeLayout rl_vedio_player;
    @BindView(R2.id.videoPlayer)
    SampleCoverVideo videoPlayer;
    @BindView(R2.id.iv_video_img)
    ImageView iv_video_img;
    @BindView(R2.id.iv_video_play)
    ImageView iv_video_play;
    @BindView(R2.id.iv_single_img)
    ImageView iv_single_img;
    @BindView(R2.id.rv_imagelist)
    RecyclerView rv_imagelist;

    @BindView(R2.id.tv_location)
    TextView tv_location;

    @BindView(R2.id.iv_head)
    RoundImageView iv_head;
    @BindView(R2.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_content_info)
    TextView tv_content_info;
    @BindView(R2.id.tv_show_more)
    TextView tv_show_more;

    @BindView(R2.id.tv_support)
    TextView tv_support;
    @BindView(R2.id.tv_comment)
    TextView tv_comment;
    @BindView(R2.id.iv_support)
    ImageView iv_support;
    @BindView(R2.id.iv_broke_support)
    ImageView iv_broke_support;
    @BindView(R2.id.tv_broke_support)
    TextView tv_broke_support;
    @BindView(R2.id.tv_broke_comment)
    TextView tv_broke_comment;

    @BindView(R2.id.rl_comment_num)
    RelativeLayout rl_comment_num;
    @BindView(R2.id.tv_send)
    TextView tv_send;
    @BindView(R2.id.et_broke_comment)
    EditText et_broke_comment;

    /**
     * Null until an item is available; showPageDetail replaces it on every render, so
     * requestAddComment always talks to the newest instance.
     */
    private CommentFragment commentFragment;
    private BrokeItem brokeItem;

    /**
     * Values passed to setShowLayout, whose switch tests the literals 0, 1, 3 and 4, so these
     * numbers must stay in step with those cases; -1 reaches the default branch and leaves every
     * media view hidden.
     */
    int MEDIA_NONE = -1;
    int MEDIA_SINGLE_IMAGE = 0;
    int MEDIA_MULTI_IMAGE = 4;
    int MEDIA_VIDEO = 1;
    /**
     * Set by addReplyTip and cleared when the keyboard hides; requestAddComment uses it to choose
     * between a reply and a new top-level comment.
     */
    private boolean isReply = false;
    /**
     * Empty when the bundle has no "id", in which case requestBrokeDetail skips the network
     * refresh.
     */
    private String brokeId;
    /**
     * Held so onDestroy can cancel a detail request that is still in flight.
     */
    private Disposable detailDisposable;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_broke_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidKeyboardAssistant.assistActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText("报料详情");
        // The bottom bar swaps with the keyboard: counts hide and the send button shows while
        // typing. Closing the keyboard clears the draft, restores the hint and drops reply mode,
        // so a half-written reply is discarded.
        SoftkeyboardListener.setListener(this, new SoftkeyboardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rl_comment_num.setVisibility(View.GONE);
                tv_send.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                rl_comment_num.setVisibility(View.VISIBLE);
                tv_send.setVisibility(View.GONE);
                et_broke_comment.setText("");
                et_broke_comment.setHint("说两句...");
                isReply = false;
            }
        });
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Null when the caller passed no item; showPageDetail then renders nothing until
        // requestBrokeDetail returns.
        brokeItem = (BrokeItem) bundle.getSerializable("brokeItem");
        brokeId = bundle.getString("id", "");
        isCollect = bundle.getBoolean("isCollect", false);
        return super.initArgs(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // Rendering the passed item before the request lets the page fill at once; the response
        // then overwrites brokeItem and renders again.
        showPageDetail();
        requestBrokeDetail();
    }

    private void requestBrokeDetail() {
        // Without an id the page relies only on the item passed in the bundle.
        if (TextUtils.isEmpty(brokeId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", Account.getId());
        map.put("reportId", brokeId);
        Request.createApi(BrokeApi.class)
                .getBrokeDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<BrokeDetail>>() {
                    @Override
                    public void onPmNext(BaseResult<BrokeDetail> result) {
                        // Only a successful result with a non-null body replaces brokeItem; in any
                        // other case the item already on screen stays.
                        if (result.isSuccess()) {
                            BrokeDetail brokeDetail = result.getResult();
                            if (brokeDetail != null) {
                                brokeItem = brokeDetail.getDomain();
                                showPageDetail();
                            }
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable disposable) {
                        // Keeps the subscription handle for onDestroy.
                        detailDisposable = disposable;
                    }
                });
    }

    /**
     * Null until showPageDetail runs with an item, so a tap on iv_more does nothing before then.
     */
    private ShareDialog dialog;
    /**
     * One instance whose fields are overwritten on each render rather than a new object per
     * dialog.
     */
    private ShareInfo shareInfo = new ShareInfo();
    /**
     * Comes from the launch bundle and is handed to each new ShareDialog.
     */
    private boolean isCollect;

    /**
     * Runs up to twice, from initData and from the detail response; each run redraws the item,
     * swaps in a new CommentFragment through replace, and builds a new share dialog. The class id
     * "9" is used alike for the comment fragment, shareInfo.classId and requestAddSupport.
     */
    private void showPageDetail() {
        if (brokeItem != null) {
            showBrokeItem(brokeItem);
            commentFragment = CommentFragment.newInstance(brokeItem.getId(), "", "9");
            commentFragment.setCommentInterface(commentInterface);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_comment_container, commentFragment);
            transaction.commit();

            shareInfo.type = ShareInfo.S_T_URL;
            shareInfo.imageUrl = brokeItem.getUserPic();
            shareInfo.textContent = brokeItem.getContent();
            shareInfo.title = "报料";
            shareInfo.url = "http://www.baidu.com";
            shareInfo.classId = "9";
            shareInfo.userId = Account.getId();
            shareInfo.productCode = "";
            shareInfo.domainId = brokeItem.getId();

            dialog = new ShareDialog(shareInfo, isCollect);
        }
    }

    private CommentFragment.CommentInterface commentInterface = new CommentFragment.CommentInterface() {
        @Override
        public void addComment(boolean isSuccess) {
            if (isSuccess) {
                tv_send.setVisibility(View.GONE);
                rl_comment_num.setVisibility(View.VISIBLE);
                et_broke_comment.setText("");
                et_broke_comment.setHint("说两句...");
                InputKeyTool.hide(BrokeDetailActivity.this);
                try {
                    String textComment = tv_comment.getText().toString();
                    int commentNumInt = Integer.parseInt(textComment);
                    commentNumInt++;
                    tv_comment.setText(String.valueOf(commentNumInt));
                    tv_broke_comment.setText(String.valueOf(commentNumInt));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void addReplyTip(String replyTips) {
            if (TextUtils.isEmpty(replyTips)) {
                return;
            }
            isReply = true;
            et_broke_comment.setHint(replyTips);
            InputKeyTool.showKeyboard(et_broke_comment);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the detail request so its callback cannot render into a destroyed activity; the
        // like request started by requestSupport is not tracked here.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Playback is released only when the player reports a playing state.
        if (videoPlayer != null && videoPlayer.isInPlayingState()) {
            GSYVideoManager.releaseAllVideos();
        }
        finish();
    }

    @OnClick({R2.id.title_back, R2.id.iv_more, R2.id.tv_send, R2.id.iv_support, R2.id.iv_broke_support})
    public void onViewClicked(View view) {
        // Ids are bound through R2, the constant ids ButterKnife annotations need in a library
        // module, while the runtime comparison uses R ids.
        int i = view.getId();
        if (i == R.id.title_back) {
            onBackPressed();
        } else if (i == R.id.iv_more) {
            if (dialog != null) {
                dialog.show(getSupportFragmentManager(), BrokeDetailActivity.class.getName());
            }
        } else if (i == R.id.tv_send) {
            handleSubmitComment();
        } else if (i == R.id.iv_support || i == R.id.iv_broke_support) {
            // With a null item there is no liked check here, but requestSupport then returns at
            // once, so nothing is sent.
            if (brokeItem != null) {
                //已经点过赞则不处理
                if (brokeItem.getIsLike() == 1) {
                    Factory.toast("您已点过赞");
                    return;
                }
            }
            //点赞
            handleSupport();
        }
    }

    private void requestAddComment(String input) {
        // A top-level comment falls back to the default title when the item has no domain title; a
        // reply passes only the text. If commentFragment is still null, the input is dropped
        // silently.
        String title = brokeItem == null ? "" : brokeItem.getDomainTitle();
        if (commentFragment != null) {
            if (isReply) {
                commentFragment.requestCommentReply(input);
            } else {
                commentFragment.requestAddComment(TextUtils.isEmpty(title) ? "报料" : title, input);
            }
        }
    }

    private void handleSubmitComment() {
        String input = et_broke_comment.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so input made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(input)) {
            Factory.toast("请输入内容");
            return;
        }
        if (Account.isLogin()) {
            requestAddComment(input);
        } else {
            // The callback lives in a static field and clears itself before acting, so it runs at
            // most once; it overwrites any callback already pending and posts the text that was
            // typed when send was tapped.
            AppApplication.loginInterface = new OnLoginInterface() {
                @Override
                public void onLogin(boolean isSuccess) {
                    AppApplication.loginInterface = null;
                    if (isSuccess) {
                        requestAddComment(input);
                    }
                }
            };
            ARouter.getInstance().build("/appmine/info/login").navigation();
        }
    }

    private void requestSupport() {
        if (brokeItem == null) {
            return;
        }
        // On success the like count is taken from tv_support and raised by one ("3" becomes "4"),
        // both icons switch to liked, and the item is marked liked so the next tap only shows the
        // already-liked toast. An unparseable count is caught and leaves the views unchanged.
        CommonNetHelper.getInstance().requestAddSupport(this, "9", brokeItem.getId(), new CommonNetHelper.RequestInterface() {
            @Override
            public void requestResult(boolean isSuc, BaseResult baseResult) {
                if (isSuc) {
                    try {
                        String textComment = tv_support.getText().toString();
                        int commentNumInt = Integer.parseInt(textComment);
                        commentNumInt++;
                        tv_support.setText(String.valueOf(commentNumInt));
                        tv_broke_support.setText(String.valueOf(commentNumInt));
                        iv_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_like);
                        iv_broke_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_like);
                        if (brokeItem != null) {
                            brokeItem.setIsLike(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void handleSupport() {
        // Same deferred-login pattern as handleSubmitComment: a self-clearing callback, then the
        // login route.
        if (Account.isLogin()) {
            requestSupport();
        } else {
            AppApplication.loginInterface = new OnLoginInterface() {
                @Override
                public void onLogin(boolean isSuccess) {
                    AppApplication.loginInterface = null;
                    if (isSuccess) {
                        requestSupport();
                    }
                }
            };
            ARouter.getInstance().build("/appmine/info/login").navigation();
        }
    }

    /**
     * The parameter shadows the brokeItem field; every part of the page is redrawn from it on each
     * call.
     */
    private void showBrokeItem(BrokeItem brokeItem) {
        String nickname = brokeItem.getUserName();
        GlideUtils.loadImage(this, brokeItem.getUserPic(), iv_head);
        tv_nickname.setText(nickname);
        long time = brokeItem.getCreateTime();
        tv_time.setText(DateTimeTool.getTimeFormatText(time));

        //文字内容
        String content = brokeItem.getContent();
        if (!TextUtils.isEmpty(content)) {
            tv_content_info.setVisibility(View.VISIBLE);
            tv_show_more.setVisibility(View.VISIBLE);
            // Max lines are raised first so the text lays out in full and getLineCount reports its
            // real length. The pre-draw listener measures once, removes itself, shows the toggle
            // only above 4 lines and clamps to 4; returning false cancels that frame, so the full
            // text never flashes. Six lines show four plus the toggle; three lines hide the
            // toggle.
            tv_content_info.setMaxLines(1000);
            try {
                EmojiUtil.handlerEmojiText(tv_content_info, content, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_content_info.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tv_content_info.getViewTreeObserver().removeOnPreDrawListener(this);
                    boolean ellipsized = tv_content_info.getLineCount() > 4 ? true : false;
                    tv_show_more.setVisibility(ellipsized ? View.VISIBLE : View.GONE);
                    tv_content_info.setMaxLines(4);
                    return false;
                }
            });

            tv_show_more.setOnClickListener(new OnDelayCliclListener() {
                @Override
                public void singleClick(View v) {
                    // The current max-line value serves as the toggle state: exactly 4 means
                    // collapsed, so the tap expands; any other value collapses back to 4.
                    int maxline = tv_content_info.getMaxLines();
                    if (maxline == 4) {
                        tv_content_info.setMaxLines(1000);
                        tv_show_more.setText("收起");
                    } else {
                        tv_content_info.setMaxLines(4);
                        tv_show_more.setText("全文");
                    }
                }
            });
        } else {
            tv_content_info.setVisibility(View.GONE);
            tv_show_more.setVisibility(View.GONE);
        }

        // All media is hidden first; a media type of "1" picks video, otherwise the picture count
        // decides, and zero pictures leave every media view hidden.
        setShowLayout(MEDIA_NONE);
        if ("1".equals(brokeItem.getMediaType())) {
            setShowLayout(MEDIA_VIDEO);
            setVideoData(0, brokeItem.getVideoUrl(), brokeItem.getVideoImageUrl());
        } else {
            //图片内容
            List<String> picList = brokeItem.getPicUrls();
            int picNum = picList == null ? 0 : picList.size();
            if (picNum == 1) {
                setShowLayout(MEDIA_SINGLE_IMAGE);
                GlideUtils.loadImage(this, picList.get(0), iv_single_img);
                iv_single_img.setOnClickListener(new OnDelayCliclListener() {
                    @Override
                    public void singleClick(View v) {
                        Intent intent = new Intent(BrokeDetailActivity.this, BrowseImgActivity.class);
                        // The whole list is sent with index 0; the cast needs the list returned by
                        // getPicUrls to be Serializable at runtime.
                        intent.putExtra("tpll", (Serializable) picList);//图片地址
                        intent.putExtra("tpindex", 0);
                        startActivity(intent);
                    }
                });
            } else if (picNum > 1) {
                setShowLayout(MEDIA_MULTI_IMAGE);
                // Three columns; the spacing decoration is added only when none exists, so the
                // second render does not stack gaps, while the adapter is replaced every time.
                rv_imagelist.setLayoutManager(new GridLayoutManager(this, 3));
                if (rv_imagelist.getItemDecorationCount() == 0) {
                    rv_imagelist.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));
                }
                GridImageAdapter adapter = new GridImageAdapter(this, picList, 10, 5, false);
                rv_imagelist.setAdapter(adapter);
            }
        }

        //location
        String location = brokeItem.getLocation();
        if (TextUtils.isEmpty(location)) {
            tv_location.setText("无位置信息");
        } else {
            tv_location.setText(location);
        }

        //当前信息的评论数与点赞数
        int supportCount = 0;
        // Counts go to two pairs of views, tv_comment/tv_support and
        // tv_broke_comment/tv_broke_support, which are always set together; later increments parse
        // only tv_comment and tv_support.
        int commentCount = 0;
        int isLike = 0;

        if (brokeItem != null) {
            commentCount = brokeItem.getReplayCount();
            supportCount = brokeItem.getLike();
            isLike = brokeItem.getIsLike();
        }

        tv_comment.setText(String.valueOf(commentCount));
        tv_support.setText(String.valueOf(supportCount));

        tv_broke_comment.setText(String.valueOf(commentCount));
        tv_broke_support.setText(String.valueOf(supportCount));
        // Any isLike other than 0 shows the liked icon, while the click handler blocks a second
        // like only when isLike is exactly 1.
        if (isLike == 0) {
            iv_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_unlike);
            iv_broke_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_unlike);
        } else {
            iv_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_like);
            iv_broke_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_like);
        }
    }

    /**
     * Hides the three media containers, then shows at most one; type 3 also opens the video
     * container, though no constant here holds 3, and any value outside 0, 1, 3 and 4 leaves all
     * three hidden.
     */
    public void setShowLayout(int type) {
        iv_single_img.setVisibility(View.GONE);
        rv_imagelist.setVisibility(View.GONE);
        rl_vedio_player.setVisibility(View.GONE);
        switch (type) {
            case 0:
                iv_single_img.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 3:
                rl_vedio_player.setVisibility(View.VISIBLE);
                break;
            case 4:
                rv_imagelist.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * listPosition is only forwarded as the player's play position; this screen always passes 0.
     */
    public void setVideoData(int listPosition, String originUrl, String imageUrl) {
        configVideoPlayer(listPosition, videoPlayer, originUrl, imageUrl);
    }

    private void configVideoPlayer(int position, SampleCoverVideo standardGSYVideoPlayer, String originUrl, String imgUrl) {
        // With no player or an empty URL nothing is configured, yet the video container made
        // visible by setShowLayout stays shown.
        if (standardGSYVideoPlayer == null) {
            return;
        }
        if (TextUtils.isEmpty(originUrl)) {
            return;
        }

        //增加封面
        standardGSYVideoPlayer.loadCoverImage(imgUrl, R.drawable.icon_load_error);

        // Touch gestures on the inline player are off, the stream is cached while it plays, and
        // the player auto-rotates; the play tag and position are recorded with the shared player
        // manager. Each callback clears the global mute flag: on prepare only when not fullscreen,
        // and on entering or leaving fullscreen.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(originUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setPlayTag("BrokeDetail")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (!standardGSYVideoPlayer.isIfCurrentIsFullscreen()) {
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
                        standardGSYVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(standardGSYVideoPlayer);

        //隐藏标题和返回键
        standardGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        // Inline mode shows neither a title nor a back button.
        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        standardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player in window fullscreen with both boolean flags set, which in this
                // player library hide the action bar and the status bar.
                standardGSYVideoPlayer.startWindowFullscreen(BrokeDetailActivity.this, true, true);
            }
        });
    }
}
