/*
 * Shows one live room and its comments. The presenter loads the room into onVideo, which renders
 * either a cover image or a video player, plus the anchor card and description pictures; paged
 * comments arrive in onCommentList. All comment input goes through one reused InputTextMsgDialog.
 * Its album and video buttons request storage permissions and open Matisse pickers, and
 * onActivityResult passes the picked Uris back into the dialog, which reports them through
 * onUriSelect into fileUri and isVideo. sendComment reads that state and posts a text, photo or
 * video comment, while reply mode is carried by isReply, commentData and commentPosition.
 */
package com.galmedex.news.appvideo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.ActivityPresenter;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.net.helper.CommentHelper;
import com.lk.robin.commonlibrary.net.helper.comment.PhotoComment;
import com.lk.robin.commonlibrary.net.helper.comment.VideoComment;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.lk.robin.commonlibrary.support.comment.CommonReply;
import com.lk.robin.commonlibrary.support.common.CommentApi;
import com.lk.robin.commonlibrary.support.dialog.BottomDetailsDialog;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.lk.robin.commonlibrary.tools.RecyclerViewLoaderTool;
import com.lk.robin.commonlibrary.tools.UriTool;
import com.lk.robin.commonlibrary.tools.comment.CommentDialogImageAdapter;
import com.lk.robin.commonlibrary.tools.comment.CommentListAdapter;
import com.lk.robin.commonlibrary.tools.comment.CommentListImage9Adapter;
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.lk.robin.commonlibrary.views.BrowseImgActivity;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.appvideo.fragment.VideoBeanFragment;
import com.galmedex.news.appvideo.model.LiveRoomBean;
import com.galmedex.news.appvideo.presenter.VideoRoomPresenter;
import com.galmedex.news.appvideo.presenter.VideoRoomsContract;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter route that lets other modules open this screen by path; callers pass the room id as the
 * "id" string extra, which initData reads.
 */
@Route(path = "/appvideo/VideoRoomsActivity")
public class VideoRoomsActivity extends ActivityPresenter<VideoRoomsContract.Presenter> implements VideoRoomsContract.VRCView, CommentDialogImageAdapter.OnUriCall {

    @BindView(R2.id.image_bg)
    ImageView image_bg;
    /**
     * Last room received in onVideo; it stays null until the first response, and showShare returns
     * early while it or its domain is null.
     */
    private LiveRoomBean liveBean;

    /**
     * Room id taken from the intent; it is sent as the video lookup key, as both domainId and id
     * in comment queries, and as domainId when posting comments.
     */
    private String id_2 = "";
    @BindView(R2.id.re_a)
    RecyclerView recyclerViewComment;

    @BindView(R2.id.root_comment_qsf)
    EmptyView epQSF;

    private CommentListAdapter commentAdapter;
    private InputTextMsgDialog inputTextMsgDialog;
    private CommentData.Comment commentData;
    /**
     * Adapter position of the comment being replied to, with -1 meaning none; onReply sets it
     * together with commentData and isReply, and the reply callback uses it to redraw that row.
     */
    private int commentPosition = -1;
    private boolean isReply = false;
    /**
     * One-based page of comments to fetch; the scroll loader increments it before requesting, and
     * each successful post resets it to 1 so onCommentList replaces the list instead of appending.
     */
    private int requestPage = 1;
    /**
     * Page size sent as "rows"; a page shorter than this marks the end of the list in
     * onCommentList.
     */
    private int rows = 20;

    private String domainTitle = "";

    @BindView(R2.id.scv)
    SampleCoverVideo scv;

    @BindView(R2.id.txt_title)
    TextView txtTitle;

    @BindView(R2.id.txt_comment)
    TextView txtComment;

    @BindView(R2.id.txt_wg_count)
    TextView txt_wg_count;

    @BindView(R2.id.txt_time)
    TextView txt_time;

    @BindView(R2.id.image_head)
    ImageView imageHead;

    @BindView(R2.id.txt_zb)
    TextView txtZb;

    @BindView(R2.id.txt_info)
    TextView txt_info;

    @BindView(R2.id.txt_more)
    TextView txt_more;

    @BindView(R2.id.re_image)
    RecyclerView re_image;

    @BindView(R2.id.back)
    View btnBack;

    @BindView(R2.id.v_color_1)
    View v_color_1;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_rooms;
    }

    @Override
    protected void initWidget() {
        // The empty view is bound to the comment list and starts in its prompt-to-comment state
        // until onCommentList reports rows. Both colored views parse Account.getThemeColor with
        // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
        super.initWidget();
        btnBack.setOnClickListener(v -> finish());

        epQSF.bind(recyclerViewComment);
        setIemptyView(epQSF);
        iemptyView.triggerQiangShafa();
        txtComment.setTextColor(Color.parseColor(Account.getThemeColor()));
        v_color_1.setBackgroundColor(Color.parseColor(Account.getThemeColor()));
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent the method stops before any request is made or the comment adapter is
        // set up.
        if (intent == null) return;
        id_2 = intent.getStringExtra("id");

        getData();
        getComment();
        commentAdapter = new CommentListAdapter();
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewComment.setAdapter(commentAdapter);
        commentAdapter.addCommentListener(new CommentListAdapter.OnCommentListener() {
            @Override
            public void onReply(CommentData.Comment comment, int position) {
                if (Account.isLogin()) {
                    isReply = true;
                    commentData = comment;
                    commentPosition = position;
                    initInputTextMsgDialog("回复：" + commentData.getUserName(), "KEY_ONLY_EMOJI");
                } else {
                    ARouter.getInstance().build("/appmine/info/login").navigation();
                }
            }

            @Override
            public void onLike(CommentData.Comment comment, int position) {

            }

            @Override
            public void onDelComment(CommentData.Comment comment, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoRoomsActivity.this);
                builder.setTitle("");
                builder.setMessage("确定要删除吗？");
                builder.setCancelable(false);
                builder.setNegativeButton("取消", (dialog, which) -> {
                });

                builder.setPositiveButton("确定", (dialog, which) -> delComment(comment, position));
                builder.show();
            }
        });
        commentAdapter.showImage(new CommentListImage9Adapter.OnShowDialog() {
            @Override
            public void showBottomDialog(List<String> photos, int position) {
                BottomDetailsDialog dialog = new BottomDetailsDialog(photos, position);
                dialog.show(getSupportFragmentManager(), "image_dialog");
            }
        });

        commentAdapter.showVideo(new CommentListAdapter.OnShowDialog() {
            @Override
            public void showVideo(String url, String title) {
                BottomDetailsDialog dialog = new BottomDetailsDialog(url, title);
                dialog.show(getSupportFragmentManager(), "video_dialog");
            }
        });

        // Load-more hook. For example, after page 1 returns 20 rows, scrolling to the end moves
        // requestPage to 2, and onCommentList appends that page with addData.
        RecyclerViewLoaderTool.initLoading(recyclerViewComment, new RecyclerViewLoaderTool.OnRvLoader() {
            @Override
            public void onLoading() {
                requestPage++;
                getComment();
            }
        }, 0);
    }

    /**
     * The comment text view and the empty-view placeholder both open the new-comment dialog with
     * every input key for logged-in users, clearing isReply so onTextSend posts rather than
     * replies. Guests go to login, and the share icon opens the share dialog.
     */
    @OnClick({4275, R2.id.root_comment_qsf, R2.id.ic_comment_share})
    void onClicks(View view) {
        if (view.getId() == R.id.txt_comment) {
            if (Account.isLogin()) {
                isReply = false;
                initInputTextMsgDialog("欢迎发表你的观点", "KEY_ALL");
            } else {
                ARouter.getInstance().build("/appmine/info/login").navigation();
            }
        } else if (view.getId() == R.id.root_comment_qsf) {
            if (Account.isLogin()) {
                isReply = false;
                initInputTextMsgDialog("欢迎发表你的观点", "KEY_ALL");
            } else {
                ARouter.getInstance().build("/appmine/info/login").navigation();
            }
        } else if (view.getId() == R.id.ic_comment_share) {
            showShare();
        }
    }

    private void getData() {
        mPersenter.getVideo(id_2);
    }

    /**
     * Builds the comment query from the current requestPage and rows. fatherClassId "3" matches
     * the classifyId and fatherClassId used when posting, and userId may be empty for a guest.
     */
    private void getComment() {
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", Account.getId());
        map.put("page", String.valueOf(requestPage));
        map.put("rows", String.valueOf(rows));
        map.put("fatherClassId", "3");
        map.put("domainId", id_2);
        map.put("id", id_2);
        map.put("productCode", "gd.wenshuixian");
        mPersenter.getCommentList(map);
    }

    /**
     * Deletes one comment by id. The request runs on the io scheduler and is observed on the main
     * thread, so the toast and the adapter change happen on the UI thread. A null or unsuccessful
     * result counts as failure, and the row at pos is removed only on success.
     */
    public void delComment(CommentData.Comment comment, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", comment.getId());
        map.put("userId", Account.getId());
        map.put("productCode", "gd.wenshuixian");

        Request.createApi(CommentApi.class).delComment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmNext(BaseResult result) {
                        if (result == null || !result.isSuccess()) {
                            Factory.myToastError(VideoRoomsActivity.this, "删除失败");
                        } else {
                            Factory.myToastSuccess(VideoRoomsActivity.this, "删除成功");
                            if (commentAdapter != null) commentAdapter.removeOn(pos);
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }
                });
    }


    /**
     * Image-only layout: the player is hidden and the room background fills the header instead.
     */
    private void onlyImage(LiveRoomBean info) {
        scv.setVisibility(View.GONE);
        image_bg.setVisibility(View.VISIBLE);
        GlideUtils.loadImage(VideoRoomsActivity.this, info.domain.backgroundImage, image_bg);
    }

    /**
     * Video layout: the background becomes the player's cover and the builder binds the play URL
     * to scv. Touch gestures are off, the stream is cached while playing, and the player rotates
     * and goes fullscreen automatically by video size.
     */
    private void exVideo(LiveRoomBean info) {
        scv.setVisibility(View.VISIBLE);
        image_bg.setVisibility(View.GONE);
        scv.loadCoverImage(info.domain.backgroundImage, R.drawable.icon_load_error);
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(info.domain.playUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setPlayTag("VideoRoom")
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(0)

                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Once prepared, sound is unmuted only when the player is not fullscreen;
                    // entering and leaving fullscreen always unmute.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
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
                        // Sets the fullscreen title from the first extra callback argument, cast
                        // to String.
                        scv.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(scv);

        //隐藏title
        scv.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        scv.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        scv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scv.startWindowFullscreen(VideoRoomsActivity.this, true, true);
            }
        });
    }

    /**
     * The bean is stored before the domain null check, but showShare still refuses a null domain.
     * States 1 and 4 pick the image-only layout and every other state picks the video layout; the
     * anchor card, start time as "yyyy-MM-dd HH:mm", viewer count and title follow.
     */
    @Override
    public void onVideo(LiveRoomBean info) {
        liveBean = info;
        if (info.domain == null) return;
        if (info.domain.state == 1 || info.domain.state == 4) {//图文直播样式
            onlyImage(info);
        } else {
            exVideo(info);
        }
        anchor(info.domain.liveRoomInfo);

        txt_time.setText(DateTimeTool.longToStr(info.domain.startTime, "yyyy-MM-dd HH:mm"));
        txt_wg_count.setText(String.valueOf(info.domain.viewCount + "人围观"));
        txtTitle.setText(info.domain.roomName);
        domainTitle = info.domain.roomName;

    }

    /**
     * Page 1 replaces the list and later pages append. Any non-empty page switches the empty view
     * to its OK state and hides it, and an empty page 1 leaves the placeholder showing. A null
     * page, or one shorter than rows, stops further loading: with rows 20, a third page of 7 rows
     * is appended and marks the end.
     */
    @Override
    public void onCommentList(CommentData data) {
        if (requestPage == 1) {
            if (data.getMapList() == null || data.getMapList().size() == 0) {
                iemptyView.triggerQiangShafa();
            }
            commentAdapter.setData(data.getMapList());
        } else {
            commentAdapter.addData(data.getMapList());
        }
        if (data.getMapList() != null && data.getMapList().size() > 0) {
            iemptyView.triggerOk();
            epQSF.setVisibility(View.GONE);
        }
        if (data.getMapList() == null || data.getMapList().size() < rows) commentAdapter.setNoMore(true);
    }

    @Override
    public void onError(String msg) {
        Factory.toast(msg);
    }

    /**
     * Fills the anchor card; a null info leaves those views as they were. The "more" button shows
     * only when the description measures exactly five lines, and tapping it removes the line limit
     * and hides itself. Description pictures are split on commas into a three-column grid, and an
     * empty value leaves the grid without an adapter.
     */
    private void anchor(LiveRoomBean.LiveRoomInfo info) {
        if (info == null) return;
        GlideUtils.loadImage(VideoRoomsActivity.this, info.anchorPic, imageHead);
        txtZb.setText(String.valueOf("主播：" + info.anchorName));
        txt_info.setText(info.description);
        txt_more.setVisibility(txt_info.getLineCount() == 5 ? View.VISIBLE : View.GONE);
        txt_more.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                txt_info.setMaxLines(Integer.MAX_VALUE);
                txt_info.setText(info.description);
                txt_more.setVisibility(View.GONE);
            }
        });

        re_image.setLayoutManager(new GridLayoutManager(this, 3));
        if (!TextUtils.isEmpty(info.descriptionPic)) {
            String[] images = info.descriptionPic.split(",");
            re_image.setAdapter(new ImageAdapter(images));
        }
    }

    @Override
    protected VideoRoomsContract.Presenter initPresenter() {
        return new VideoRoomPresenter(this);
    }

    /**
     * Dismisses any open dialog, then reuses the single instance with new keys and hint. Listeners
     * are attached only when the dialog is first created, so they are never doubled. Because they
     * read isReply and commentData when the user sends, the mode set just before this call is the
     * one that applies.
     */
    private void initInputTextMsgDialog(String hint, String... keys) {
        dismissInputDialog();
        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.setShowKey(keys);
            inputTextMsgDialog.setHint(hint);
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center, keys);
            inputTextMsgDialog.setHint(hint);
            inputTextMsgDialog.setOnShowAlbum(new InputTextMsgDialog.OnShowAlbumListener() {
                @Override
                public void onShowAlbum(int code) {
                    // Codes from the dialog: 1 and 2 record which picker to open and ask for
                    // storage permission first; 3 hides the keyboard and shows the emoji panel; 4
                    // does the reverse.
                    if (1 == code) {//相册
                        pickerCode = 1;
                        requestPermissions();
                    } else if (2 == code) {//视频
                        pickerCode = 2;
                        requestPermissions();
                    } else if (3 == code) {//表情
                        InputKeyTool.hideKeyboard(inputTextMsgDialog.btnKeyword); //隐藏输入法
                        inputTextMsgDialog.setEmoji(View.VISIBLE);
                    } else if (4 == code) {//软键盘
                        inputTextMsgDialog.setEmoji(View.GONE);
                        InputKeyTool.showKeyboard(inputTextMsgDialog.messageTextView);
                    }
                    Factory.LogE("code", code + "");
                }
            });

            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // Login is checked again at send time, since the dialog instance outlives the
                    // check made when it was opened.
                    if (TextUtils.isEmpty(Account.getId())) {
                        Factory.toast("请先登录");
                        return;
                    }
                    // Reply mode posts under classId "3" against the saved comment. On success the
                    // single returned reply is wrapped in a list, appended to that comment's
                    // replies, and the row at commentPosition is redrawn.
                    if (isReply) {
                        Map<String, String> map = new ArrayMap<>();
                        map.put("classId", "3");
                        map.put("commentId", commentData.getId());
                        map.put("parentUserId", commentData.getUserId());
                        map.put("userNickname", Account.getNickname());
                        map.put("userPic", Account.getAvatar());
                        map.put("content", msg);
                        CommentHelper.commentReply(map, (success, object) -> {
                            if(success){
                                CommonReply reply = (CommonReply) object;
                                List<CommonReply> reArr = new ArrayList<>();
                                reArr.add(reply);
                                commentData.addReplayList(reArr);
                                commentAdapter.notifyOn(commentData, commentPosition);
                                Factory.myToastSuccess(VideoRoomsActivity.this, "回复成功");
                            }else {
                                Factory.myToastError(VideoRoomsActivity.this, "回复失败");
                            }
                        });

                    } else {
                        sendComment(msg);
                    }
                }

                @Override
                public void dismiss() {
                }
            });
            inputTextMsgDialog.setEmojiListener(new InputTextMsgDialog.OnEmojiClickListener() {
                @Override
                public void onEmojiDelete() {
                    // Emoji delete is handled as a back-key press on the message field.
                    EmojiUtil.onBackKey(inputTextMsgDialog.messageTextView);
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    try {
                        // Each emoji click re-renders the whole field text with the emoji's
                        // content appended; an IOException is only printed.
                        EmojiUtil.handlerEmojiText(inputTextMsgDialog.messageTextView, inputTextMsgDialog.messageTextView.getText().toString() + emoji.getContent(), VideoRoomsActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        showInputTextMsgDialog();
    }

    /**
     * The dialog is dismissed only if it is showing, then cancel is always called.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing())
                inputTextMsgDialog.dismiss();
            inputTextMsgDialog.cancel();
        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * Image picker: up to nine images, including camera capture saved through the FileProvider
     * authority packageName + ".provider", which must match the manifest. The result comes back
     * under REQUEST_CODE_IMAGE.
     */
    private void getShowAlbum() {
        Matisse.from(VideoRoomsActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .maxSelectable(9)
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".provider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)

                .forResult(REQUEST_CODE_IMAGE);
    }

    /**
     * Video picker: a single video, with no camera capture, returned under REQUEST_CODE_VIDEO.
     */
    private void getVideo() {
        Matisse.from(VideoRoomsActivity.this)
                .choose(MimeType.ofVideo(), false)
                .countable(true)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)

                .forResult(REQUEST_CODE_VIDEO);
    }

    /**
     * These request codes tell the two picker results apart in onActivityResult.
     */
    private final int REQUEST_CODE_VIDEO = 18;
    private final int REQUEST_CODE_IMAGE = 19;
    List<Uri> mSelected;
    /**
     * Picker requested by the dialog: 0 none, 1 images, 2 video. onShowAlbum sets it and the
     * permission callback reads it.
     */
    private int pickerCode = 0;

    /**
     * Picked Uris go back into the dialog with a flag telling video from images, and the activity
     * is passed as the OnUriCall listener. Cancelled results and empty selections are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                inputTextMsgDialog.setImage(mSelected, false, this);
            }
        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                inputTextMsgDialog.setImage(mSelected, true, this);
            }
        }
    }

    /**
     * Shows a progress dialog and chooses by the stored selection. Video uploads only the first
     * Uri; images upload all of them; with no media, plain text is posted. Each success toasts,
     * resets to page 1 and reloads the comments.
     */
    private void sendComment(String msg) {
        showDialog("");
        if (fileUri.size() > 0) {
            if (isVideo) {
                UriTool.uriVideoUpdate(this, fileUri.get(0), (success, videoImageUrl, videoUrl) -> {
                    hideIsShowingDialog();
                    // Blank URLs are turned into null, then both the cover and the video URL must
                    // be non-empty before the comment is built; the width and height are sent as
                    // "0".
                    if (TextUtils.isEmpty(videoImageUrl)) videoImageUrl = null;
                    if (TextUtils.isEmpty(videoUrl)) videoUrl = null;
                    if (success) {
                        if (!TextUtils.isEmpty(videoImageUrl) && !TextUtils.isEmpty(videoUrl)) {
                            VideoComment comment = new VideoComment();
                            comment.classifyId = "3";
                            comment.content = msg;
                            comment.domainId = id_2;
                            comment.fatherClassId = "3";
                            comment.domainTitle = "直播";
                            comment.videoImageUrl = videoImageUrl;
                            comment.videoUrl = videoUrl;
                            comment.videoHeight = "0";
                            comment.videoWidth = "0";
                            CommentHelper.addComment(comment, (success1, o) -> {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (success1) {
                                            Factory.myToastSuccess(VideoRoomsActivity.this, "评论成功");
                                            requestPage = 1;
                                            getComment();
                                        } else {
                                            Factory.myToastError(VideoRoomsActivity.this, "评论失败");
                                        }
                                    }
                                });
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Factory.myToastError(VideoRoomsActivity.this, "视频上传失败.");
                                }
                            });
                        }

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Factory.myToastError(VideoRoomsActivity.this, "视频上传失败");
                            }
                        });
                    }
                });
            } else {
                UriTool.uriUpdate(this, fileUri, (success, updateimage) -> {
                    hideIsShowingDialog();
                    // If the image upload fails, the progress dialog is hidden and nothing is
                    // posted or shown.
                    if (!success) return;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Uploaded URLs are joined with semicolons; for example, three URLs a, b and c
                    // give "a;b;c" as picUrl.
                    for (int i = 0; i < updateimage.size(); i++) {
                        if (i == 0) {
                            stringBuilder = new StringBuilder(updateimage.get(i));
                        } else {
                            stringBuilder.append(";").append(updateimage.get(i));
                        }
                    }
                    PhotoComment comment = new PhotoComment();
                    comment.classifyId = "3";
                    comment.content = msg;
                    comment.domainId = id_2;
                    comment.fatherClassId = "3";
                    comment.picUrl = stringBuilder.toString();
                    comment.domainTitle = "直播";
                    CommentHelper.addComment(comment, (success1, o) -> {
                        if (success1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Factory.myToastSuccess(VideoRoomsActivity.this, "评论成功");
                                }
                            });
                            requestPage = 1;
                            getComment();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Factory.myToastError(VideoRoomsActivity.this, "评论失败");
                                }
                            });
                        }
                    });
                });
            }

        } else {
            // Text-only comment posted with the room id, classify and father class "3", and the
            // same fixed title used by the media branches.
            CommentHelper.addComment(id_2, "3", "3", "直播", msg, (success, o) -> {
                hideIsShowingDialog();
                if (success) {
                    Factory.myToastSuccess(VideoRoomsActivity.this, "评论成功");
                    requestPage = 1;
                    getComment();
                } else {
                    Factory.myToastError(VideoRoomsActivity.this, "评论失败");
                }
            });
        }
    }

    /**
     * Media chosen in the dialog, filled by onUriSelect; a non-empty list sends sendComment down a
     * media branch. isVideo picks the video upload, which uses only the first entry.
     */
    private List<Uri> fileUri = new ArrayList<>();
    private boolean isVideo = false;


    /**
     * The list is cleared first, so a null list leaves no selection while isVideo keeps its
     * previous value.
     */
    @Override
    public void onUriSelect(List<Uri> uriList, boolean isVideo) {
        fileUri.clear();
        if (uriList == null) return;
        fileUri.addAll(uriList);
        this.isVideo = isVideo;
        Factory.LogE("aaa", uriList.toString());
    }


    /**
     * All players are released before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // While the player is in window fullscreen, back leaves fullscreen and is consumed instead
        // of closing the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Requests both storage permissions together; RxPermissions emits true only when all are
     * granted. On grant the picker named by pickerCode opens, and a denial is ignored.
     */
    private void requestPermissions() {
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) return;
                if (pickerCode == 1) {
                    getShowAlbum();
                } else if (pickerCode == 2) {
                    getVideo();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds a URL share for the room. The thumbnail bitmap is fetched through Factory.runOnAsync,
     * and the text content is null when the room has no info. It uses classId "5" and share type
     * 2.
     */
    private void showShare() {
        // room data may not have arrived yet
        if (liveBean == null || liveBean.domain == null) return;
        LiveRoomBean.Domain info = liveBean.domain;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.type = ShareInfo.S_T_URL;
        shareInfo.imageUrl = info.backgroundImage;
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                shareInfo.image = ShareBundleTool.getImg(info.backgroundImage);
            }
        });
        shareInfo.textContent = info.liveRoomInfo != null ? info.liveRoomInfo.description : null;
        shareInfo.title = info.roomName;
        shareInfo.userId = Account.getId();
        shareInfo.productCode = "";
        shareInfo.url = "http://www.share-portal.example/qgos-html/view/appShareHtml/live/live.html?id=" + info.id;
        shareInfo.classId = "5";
        shareInfo.domainId = info.id;
        ShareDialog dialog = new ShareDialog(shareInfo,false);
        dialog.setShareType(2);
        dialog.show(getSupportFragmentManager(), VideoBeanFragment.class.getName());
    }

    /**
     * Grid adapter for the anchor's description pictures, one cell per URL string from anchor.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageVh> {

        private String[] images;

        public ImageAdapter(String[] images) {
            this.images = images;
        }

        class ImageVh extends RecyclerView.ViewHolder {
            private ImageView image;

            public ImageVh(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
            }
        }

        @Override
        public VideoRoomsActivity.ImageAdapter.ImageVh onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_image_layout, parent, false);
            return new ImageVh(inflate);
        }

        @Override
        public void onBindViewHolder(VideoRoomsActivity.ImageAdapter.ImageVh holder, int position) {
            GlideUtils.loadImage(holder.itemView.getContext(), images[position], holder.image);
            holder.image.setOnClickListener(new OnDelayCliclListener() {
                @Override
                public void singleClick(View v) {
                    // Tapping any cell opens BrowseImgActivity with the full list under "tpll" and
                    // index 0 under "tpindex".
                    if (images == null || images.length == 0) return;

                    List<String> tpll = Arrays.asList(images);
                    Intent intent = new Intent(holder.itemView.getContext(), BrowseImgActivity.class);
                    intent.putExtra("tpll", (Serializable) tpll);
                    intent.putExtra("tpindex", 0);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null array counts as zero cells.
            return images == null ? 0 : images.length;
        }
    }
}
