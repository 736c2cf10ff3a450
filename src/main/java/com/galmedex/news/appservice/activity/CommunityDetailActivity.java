/*
 * Shows one community post passed in through the launch bundle. It renders the author header, the
 * text (collapsible to four lines) and one media block (a single image, an image grid or a video),
 * and keeps comment and like counts in two mirrored sets of views. The launch flow is initArgs
 * reading the bundle, then initData calling showPageDetail, which fills the views, embeds a
 * CommentFragment and builds the share dialog. Sending a comment and liking both require login
 * first; if the user is not logged in, a one-shot callback is parked in
 * AppApplication.loginInterface before routing to the login page. isReply is shared between the
 * fragment's reply callback, the keyboard listener and requestAddComment, and it picks reply
 * versus top-level comment.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.CommonNetHelper;
import com.lk.robin.commonlibrary.support.GridImageAdapter;
import com.lk.robin.commonlibrary.support.OnLoginInterface;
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
import com.galmedex.news.appservice.bean.CommunityDynamicItem;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tb.emoji.EmojiUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The layout comes from getContentLayoutId. The base class drives initArgs, initWidget and
 * initData, and the views are injected by ButterKnife from the R2 ids below.
 */
public class CommunityDetailActivity extends AppActivity {

    @BindView(R2.id.title_back)
    ImageView title_back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.tv_send)
    TextView tv_send;
    @BindView(R2.id.et_broke_comment)
    EditText et_broke_comment;

    @BindView(R2.id.iv_broke_support)
    ImageView iv_broke_support;
    @BindView(R2.id.iv_support)
    ImageView iv_support;
    @BindView(R2.id.iv_more)
    ImageView iv_more;

    @BindView(R2.id.rl_comment_num)
    RelativeLayout rl_comment_num;
    @BindView(R2.id.tv_comment)
    TextView tv_comment;
    @BindView(R2.id.tv_support)
    TextView tv_support;
    @BindView(R2.id.tv_broke_comment)
    TextView tv_broke_comment;
    @BindView(R2.id.tv_broke_support)
    TextView tv_broke_support;

    @BindView(R2.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_location)
    TextView tv_location;
    @BindView(R2.id.iv_head)
    RoundImageView iv_head;
    @BindView(R2.id.tv_content_info)
    TextView tv_content_info;
    @BindView(R2.id.tv_show_more)
    TextView tv_show_more;
    //video
    @BindView(R2.id.iv_video_img)
    ImageView iv_video_img;
    @BindView(R2.id.rl_video_player)
    RelativeLayout rl_video_player;
    @BindView(R2.id.videoPlayer)
    SampleCoverVideo videoPlayer;
    @BindView(R2.id.iv_video_play)
    ImageView iv_video_play;
    //img
    @BindView(R2.id.rv_imagelist)
    RecyclerView rv_imagelist;
    @BindView(R2.id.iv_single_img)
    ImageView iv_single_img;

    /**
     * Codes passed to setShowLayout. Its switch matches the literal numbers rather than these
     * fields, so changing a value here means changing the matching case there too.
     */
    int MEDIA_NONE = -1;
    int MEDIA_SINGLE_IMAGE = 0;
    int MEDIA_MULTI_IMAGE = 4;
    int MEDIA_VIDEO = 1;

    /**
     * Read from the bundle. When it is null, showPageDetail does nothing: no fragment, no share
     * dialog, and the views keep their layout defaults.
     */
    private CommunityDynamicItem communityItem;
    private CommentFragment commentFragment;
    /**
     * Set to true only by addReplyTip and back to false only when the keyboard hides, so a reply
     * stays pending while the keyboard is open.
     */
    private boolean isReply = false;
    private String contentId;
    private boolean isCollect;
    private ShareInfo shareInfo = new ShareInfo();
    /**
     * Stays null when there is no post, which makes the more button a no-op.
     */
    private ShareDialog dialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_community_detail;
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

        title.setText("社区详情");

        // Showing the keyboard swaps the count bar for the send button. Hiding it swaps them back,
        // throws away any unsent draft, restores the default hint and leaves reply mode, so the
        // next send is a top-level comment.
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
                isReply  = false;
            }
        });
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing key leaves communityItem null. The defaults keep contentId as "" and isCollect
        // as false.
        communityItem = (CommunityDynamicItem) bundle.getSerializable("communityItem");
        contentId = bundle.getString("id", "");
        isCollect = bundle.getBoolean("isCollect", false);

        return super.initArgs(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initArgs having already filled communityItem and isCollect.
        showPageDetail();
    }

    private void showPageDetail() {
        if (communityItem != null) {
            showBrokeItem(communityItem);

            // "11" marks the community section, per the inline comment. The same code goes to
            // shareInfo.classId and to requestAddSupport, so all three must change together.
            commentFragment = CommentFragment.newInstance(communityItem.getId(), "", "11");//社区11
            commentFragment.setCommentInterface(commentInterface);
            // Adds the fragment to fl_comment_container. Comment sends and replies are later
            // delegated to this instance.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_comment_container, commentFragment);
            transaction.commit();

            shareInfo.type = ShareInfo.S_T_URL;
            shareInfo.imageUrl = communityItem.getUserPic();
            shareInfo.textContent = communityItem.getContent();
            shareInfo.title = "社区";
            shareInfo.url = "http://www.baidu.com";
            shareInfo.classId = "11";
            shareInfo.userId = Account.getId();
            shareInfo.productCode = "";
            shareInfo.domainId = communityItem.getId();

            // Built once from the values at this moment, including isCollect from the launch
            // bundle.
            dialog = new ShareDialog(shareInfo, isCollect);
        }

    }

    @Override
    protected void onDestroy() {
        // Pauses, then releases every GSY player, so the video does not keep playing after the
        // page is gone.
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases only a player that is still playing. onDestroy releases all players again in
        // any case.
        if (videoPlayer != null && videoPlayer.isInPlayingState()) {
            GSYVideoManager.releaseAllVideos();
        }
        finish();
    }

    /**
     * The annotation needs the R2 constants, while the comparisons below use the runtime R ids.
     * Both like buttons share one path.
     */
    @OnClick({R2.id.title_back, R2.id.iv_more, R2.id.tv_send, R2.id.iv_support, R2.id.iv_broke_support})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.iv_more) {
            if (dialog != null) {
                dialog.show(getSupportFragmentManager(), CommunityDetailActivity.class.getName());
            }
        } else if (id == R.id.tv_send) {
            handleSubmitComment();
        } else if (id == R.id.iv_support || id == R.id.iv_broke_support) {
            // The local isLike flag blocks a second like. It only becomes 1 from the item's data
            // or after a successful like request.
            if (communityItem != null && communityItem.getIsLike() == 1) {
                Factory.toast("您已点过赞");
                return;
            }
            handleSupport();
        }
    }

    /**
     * 发送评论
     *
     * @param content 内容
     */
    private void requestAddComment(String content) {
        if (commentFragment != null) {
            // In reply mode only the text is passed. Which comment is being answered is left to
            // the fragment.
            if (isReply) {
                commentFragment.requestCommentReply(content);
            } else {

                commentFragment.requestAddComment("社区", content);
            }
        }
    }

    private void handleSubmitComment() {
        // TextUtils.isEmpty only checks for null or zero length, so text made only of spaces is
        // still sent.
        String input = et_broke_comment.getText().toString();
        if (TextUtils.isEmpty(input)) {
            Factory.toast("请输入内容");
            return;
        }
        if (Account.isLogin()) {
            requestAddComment(input);
        } else {
            // The static callback clears itself before acting, so it runs at most once. The typed
            // text is captured now and sent if login succeeds.
            AppApplication.loginInterface = new OnLoginInterface() {
                @Override
                public void onLogin(boolean isLogin) {
                    AppApplication.loginInterface = null;
                    if (isLogin) {
                        requestAddComment(input);
                    }
                }
            };
            ARouter.getInstance().build("/appmine/info/login").navigation();
        }
    }


    private void requestSupport() {
        if (communityItem == null) {
            return;
        }
        CommonNetHelper.getInstance().requestAddSupport(this, "11", communityItem.getId(), new CommonNetHelper.RequestInterface() {
            @Override
            public void requestResult(boolean success, BaseResult baseResult) {
                if (success) {
                    try {
                        // The new count is taken from the displayed text, not from item.getLike;
                        // for example "12" becomes "13" in both views. If parsing throws, none of
                        // the icon, text or isLike updates below happen.
                        int count = Integer.parseInt(tv_support.getText().toString());
                        count += 1;
                        tv_support.setText(String.valueOf(count));
                        tv_broke_support.setText(String.valueOf(count));
                        iv_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_like);
                        iv_broke_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_like);

                        if (communityItem != null) {
                            communityItem.setIsLike(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Same login gate as handleSubmitComment, but the retried action is the like request.
     */
    private void handleSupport() {
        if (Account.isLogin()) {
            requestSupport();
        } else {
            AppApplication.loginInterface = new OnLoginInterface() {
                @Override
                public void onLogin(boolean isLogin) {
                    AppApplication.loginInterface = null;
                    if (isLogin) {
                        requestSupport();
                    }
                }
            };
            ARouter.getInstance().build("/appmine/info/login").navigation();
        }
    }

    /**
     * Fills every part of the post, chooses which single media block is visible, and wires the
     * click handlers for the text toggle and the single image.
     */
    private void showBrokeItem(CommunityDynamicItem item) {
        String meName = item.getUserName();

        GlideUtils.loadImage(this, item.getUserPic(), iv_head);
        tv_nickname.setText(meName);
        String timeFormat = DateTimeTool.getTimeFormatText(item.getUpdateTime());
        tv_time.setText(timeFormat);

        if (!TextUtils.isEmpty(item.getContent())) {
            tv_content_info.setVisibility(View.VISIBLE);
            tv_show_more.setVisibility(View.VISIBLE);
            // Lifting the limit to 1000 first lets the pre-draw listener measure the full line
            // count before the text is clamped to 4.
            tv_content_info.setMaxLines(1000);
            try {
                EmojiUtil.handlerEmojiText(tv_content_info, item.getContent(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //超过四行的时候展示“全文”，收起的时候不能用Lines。只能用MaxLines
            ViewTreeObserver viewTreeObserver = tv_content_info.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing itself makes the measurement run once. Returning false cancels this
                    // frame, so the next frame draws with the new limit; for example, 6 lines
                    // shows 4 lines plus the toggle, while 3 lines hides the toggle.
                    tv_content_info.getViewTreeObserver().removeOnPreDrawListener(this);
                    boolean isHiddenMore = tv_content_info.getLineCount() <= 4;
                    tv_show_more.setVisibility(isHiddenMore ? View.GONE : View.VISIBLE);
                    tv_content_info.setMaxLines(4);
                    return false;
                }
            });

            tv_show_more.setOnClickListener(new OnDelayCliclListener() {
                @Override
                public void singleClick(View v) {
                    // A max of exactly 4 is treated as the collapsed state, and the label switches
                    // along with it.
                    if (tv_content_info.getMaxLines() == 4) {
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

        setShowLayout(MEDIA_NONE);
        item.getMediaType();
        // Video is chosen only when there are no pictures and the video URL is non-empty. With 2
        // pictures and a video the grid wins; with neither, everything stays hidden from the
        // MEDIA_NONE call above.
        if ((item.getPicUrls() == null || item.getPicUrls().size() == 0)
                && !TextUtils.isEmpty(item.getVideoUrl())) {
            setShowLayout(MEDIA_VIDEO);
            setVideoData(0, item.getVideoUrl(), item.getVideoImageUrl());
        } else {
            List<String> picUrls = item.getPicUrls();
            int pictureLength = picUrls == null ? 0 : picUrls.size();
            if (pictureLength == 1) {
                setShowLayout(MEDIA_SINGLE_IMAGE);
                GlideUtils.loadImage(this, picUrls.get(0), iv_single_img);
                iv_single_img.setOnClickListener(new OnDelayCliclListener() {
                    @Override
                    public void singleClick(View v) {
                        Intent intent = new Intent(CommunityDetailActivity.this, BrowseImgActivity.class);
                        // The full list goes to the browser under "tpll", with the starting index
                        // 0 under "tpindex".
                        intent.putExtra("tpll", (Serializable) picUrls);
                        intent.putExtra("tpindex", 0);
                        startActivity(intent);
                    }
                });
            } else if (pictureLength > 1) {
                setShowLayout(MEDIA_MULTI_IMAGE);

                rv_imagelist.setLayoutManager(new GridLayoutManager(this, 3));
                // Adds the 5dp spacing only when no decoration exists yet, so a repeated call does
                // not stack the gaps.
                if (rv_imagelist.getItemDecorationCount() == 0) {
                    rv_imagelist.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5f), false));
                }
                GridImageAdapter adapter = new GridImageAdapter(this, picUrls, 10, 5, false);
                rv_imagelist.setAdapter(adapter);
            }
        }

        // An empty or null location is replaced by a fixed placeholder text.
        if (TextUtils.isEmpty(item.getLocation())) {
            tv_location.setText("无位置信息");
        } else {
            tv_location.setText(item.getLocation());
        }
        // The top and bottom counters start equal. Later increments read tv_comment or tv_support
        // and write both views.
        tv_comment.setText(String.valueOf(item.getReplayCount()));
        tv_support.setText(String.valueOf(item.getLike()));

        tv_broke_comment.setText(String.valueOf(item.getReplayCount()));
        tv_broke_support.setText(String.valueOf(item.getLike()));

        // 0 shows the unliked icon; any other value shows the liked icon.
        if (item.getIsLike() == 0) {//0:未点赞 1:点赞了
            iv_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_unlike);
            iv_broke_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_unlike);
        } else {
            iv_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_like);
            iv_broke_support.setImageResource(com.lk.robin.commonlibrary.R.drawable.vm_ic_like);
        }
    }

    /**
     * Hides all three media views first, so exactly one is visible afterwards. Type -1, or a code
     * not in the switch, leaves all three hidden, and code 3 shows the video like 1 does.
     */
    public void setShowLayout(int type) {
        iv_single_img.setVisibility(View.GONE);
        rv_imagelist.setVisibility(View.GONE);
        rl_video_player.setVisibility(View.GONE);
        switch (type) {
            case 0://图一张
                iv_single_img.setVisibility(View.VISIBLE);
                break;
            case 4://图多张
                rv_imagelist.setVisibility(View.VISIBLE);
                break;
            case 1://视频
            case 3:
                rl_video_player.setVisibility(View.VISIBLE);
                break;
            case -1://无图无视频
                break;
        }
    }

    public void setVideoData(int position, String url, String imagUrl) {
        configVideoPlayer(position, videoPlayer, url, imagUrl);
    }

    /**
     * Returns before loading the cover if there is no player or the URL is empty, so the video
     * area then shows no cover at all.
     */
    private void configVideoPlayer(int position, SampleCoverVideo videoPlayer, String videoUrl, String frontCover) {
        if (videoPlayer == null) return;
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        //设置封面图、增加封面图
        videoPlayer.loadCoverImage(frontCover, R.drawable.icon_load_error);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(videoUrl)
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
                        // Unmutes on prepare only when the inline player is not already
                        // fullscreen. The fullscreen callbacks below unmute on both enter and
                        // exit.
                        if (!videoPlayer.isIfCurrentIsFullscreen())
                            GSYVideoManager.instance().setNeedMute(false); //音频
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false); //音频
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false); //音频
                        // Uses the first extra argument the player passes as the fullscreen title.
                        videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(videoPlayer);

        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(CommunityDetailActivity.this, true, true);
            }
        });
    }

    /**
     * Created when the activity is constructed, so it already exists when showPageDetail hands it
     * to the fragment.
     */
    private CommentFragment.CommentInterface commentInterface = new CommentFragment.CommentInterface() {
        @Override
        public void addComment(boolean success) {
            // On success it resets the input bar the way a keyboard hide does and closes the
            // keyboard, whose hide callback then clears isReply. The comment count is parsed from
            // tv_comment and raised by one in both views; a parse failure leaves both counts
            // unchanged.
            if (success) {
                tv_send.setVisibility(View.GONE);
                rl_comment_num.setVisibility(View.VISIBLE);
                et_broke_comment.setText("");
                et_broke_comment.setHint("说两句...");
                InputKeyTool.hide(CommunityDetailActivity.this);

                try {
                    int count = Integer.parseInt(tv_comment.getText().toString());
                    count += 1;
                    tv_comment.setText(String.valueOf(count));
                    tv_broke_comment.setText(String.valueOf(count));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void addReplyTip(String tip) {
            // An empty tip is ignored. Otherwise reply mode starts, the tip becomes the hint, and
            // opening the keyboard brings up the send button.
            if (TextUtils.isEmpty(tip)) {
                return;
            }
            isReply = true;
            et_broke_comment.setHint(tip + "");
            InputKeyTool.showKeyboard(et_broke_comment);
        }
    };
}
