/*
 * Shows a bottom sheet that lists the comments on one item, loads them page by page, and lets a
 * logged-in user post a comment, reply to one or delete one. The four ids given to the constructor
 * are kept in the arguments and read back in onCreate. onCreateDialog then inflates the layout at
 * 80% of screen height, and initView wires the list and the input triggers and starts the first
 * fetch. Each fetch sends the current page and rows through CommentHelper, and the answer arrives
 * at onSuccess or onMsg, which fill the adapter, set the count title and adjust page. One
 * InputTextMsgDialog is built on first use and reused; the isReply, commentData and
 * commentPosition fields set just before it opens decide whether sent text becomes a reply or a
 * new comment.
 */
package com.lk.robin.commonlibrary.support.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.net.helper.CommentHelper;
import com.lk.robin.commonlibrary.support.comment.CommentData;
import com.lk.robin.commonlibrary.support.comment.CommonReply;
import com.lk.robin.commonlibrary.support.common.CommentApi;
import com.lk.robin.commonlibrary.tools.DeviceUtil;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.lk.robin.commonlibrary.tools.RecyclerViewLoaderTool;
import com.lk.robin.commonlibrary.tools.comment.CommentListAdapter;
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;
import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 视频中间评论底部弹出栏
 */
public class DialingCommentFragment extends BottomSheetDialogFragment implements DataSource.CallTypeBack<CommentData> {

    private View inflate;
    private EmptyView emptyView;
    private RecyclerView rvComment;
    private CommentListAdapter commentAdapter;
    private TextView titleComment;
    /**
     * Adapter position of the comment being replied to. onReply sets it, and the reply callback
     * uses it to refresh that row once the server accepts the reply.
     */
    private int commentPosition =0;
    private View root;
    private TextView txtInput;
    private ImageView imageInput;
    /**
     * The comment being replied to. The send listener reads it only when isReply is true.
     */
    private CommentData.Comment commentData;
    /**
     * Read only in onCreateDialog to pick the sheet background, so setDark has an effect only if
     * it is called before the dialog is created.
     */
    private boolean isDark = false;
    /**
     * page starts at 1. rows is both the page size sent to the server and the count below which a
     * returned page marks the list as having no more.
     */
    private int page =1,rows=20;
    /**
     * Filled from the arguments in onCreate. Bundle.getString returns null for a missing key, so
     * the "" default of domainTitle is replaced even then.
     */
    private String id_2,classid,fatherClassId,domainTitle="";
    /**
     * Set to true when a comment is picked for reply and to false by either new-comment trigger.
     * onTextSend reads it to choose between commentReply and addComment.
     */
    private boolean isReply;

    public void setDark(boolean dark) {
        isDark = dark;
    }

    /**
     * Optional listener told the total count after each successful load. While it is null, nobody
     * is told.
     */
    private OnCommentCall onCommentCall;

    /**
     * The system recreates the sheet with this constructor; the ids come back from the arguments.
     */
    public DialingCommentFragment() {
    }

    /**
     * The values go into the arguments bundle rather than fields, so a sheet rebuilt through the
     * no-argument constructor still finds them in onCreate.
     */
    public DialingCommentFragment(String domainId, String domainTitle, String classId, String fatherClassId) {
        Bundle arguments = new Bundle();
        arguments.putString("domainId", domainId);
        arguments.putString("domainTitle", domainTitle);
        arguments.putString("classId", classId);
        arguments.putString("fatherClassId", fatherClassId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // no-argument constructor cannot be used directly without setArguments.
        this.id_2 = requireArguments().getString("domainId");
        this.classid = requireArguments().getString("classId");
        this.fatherClassId = requireArguments().getString("fatherClassId");
        this.domainTitle = requireArguments().getString("domainTitle");
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Inflated with a null root, so the view has layout params only after setContentView
        // attaches it. The getLayoutParams call below depends on that order.
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_comment_video_layout, null);
        dialog.setContentView(inflate);
        // The parent is the container the bottom sheet wraps the content in. Setting the
        // background there makes it cover the whole sheet.
        View parent = (View) inflate.getParent();
        if (isDark) {
            parent.setBackgroundResource(R.drawable.bg_dialog_comment_sp_ff232323);
        } else {
            parent.setBackgroundResource(R.drawable.bg_dialog_comment_sp_fff);
        }

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // For a 2000-pixel-tall screen this gives 1600 pixels.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
        inflate.setLayoutParams(layoutParams);

        initView(inflate);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, once the dialog has attached the content to its sheet container, so
        // the peek height matches the 80% height set earlier.
        fixHeight(inflate);
    }

    private void initView(View inflate) {
        rvComment = inflate.findViewById(R.id.rv_comment);
        titleComment = inflate.findViewById(R.id.txt_comment_count);
        emptyView = inflate.findViewById(R.id.empty_view);
        root = inflate.findViewById(R.id.comment_list_dialog);
        txtInput = inflate.findViewById(R.id.txt_comment);
        imageInput = inflate.findViewById(R.id.ic_comment_smile);
        // The smile icon and the text field open the same new-comment input. A user who is not
        // logged in is routed to the login screen instead.
        imageInput.setOnClickListener(v -> {
            if (Account.isLogin()) {
                isReply=false;
                initInputTextMsgDialog("欢迎发表你的观点","KEY_ONLY_EMOJI");
            } else {
                ARouter.getInstance().build("/appmine/info/login").navigation();
            }
        });
        txtInput.setOnClickListener(v -> {
            if (Account.isLogin()) {
                isReply=false;
                initInputTextMsgDialog("欢迎发表你的观点","KEY_ONLY_EMOJI");
            } else {
                ARouter.getInstance().build("/appmine/info/login").navigation();
            }
        });
        // The empty view is bound to the list and shown as loading before the first fetch below.
        // onSuccess later switches it to the ok, empty or failed state.
        emptyView.bind(rvComment);
        emptyView.triggerLoading();
        commentAdapter = new CommentListAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvComment.setAdapter(commentAdapter);
        // onReply records the target comment and its position before opening the input.
        // onDelComment asks for confirmation before calling the server.
        commentAdapter.addCommentListener(new CommentListAdapter.OnCommentListener() {
            @Override
            public void onReply(CommentData.Comment comment,int post) {
                if (Account.isLogin()) {
                    isReply=true;
                    commentData = comment;
                    commentPosition = post;
                    initInputTextMsgDialog("回复："+commentData.getUserName());
                } else {
                    ARouter.getInstance().build("/appmine/info/login").navigation();
                }
            }

            @Override
            public void onDelComment(CommentData.Comment comment, int position) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setTitle("");
                alertDialog.setMessage("确定要删除吗？");
                alertDialog.setCancelable(false);
                // The negative button only closes the dialog. With setCancelable(false), only the
                // two buttons close it.
                alertDialog.setNegativeButton("取消", (dialogInterface, i) -> {
                });
                alertDialog.setPositiveButton("确定", (dialogInterface, i) -> {
                    delComment(comment, position);
                });
                alertDialog.show();
            }

            @Override
            public void onLike(CommentData.Comment comment, int post) {
            }
        });
        getCommentList();
        // page is advanced before each scroll-triggered fetch. If that fetch fails, onMsg steps it
        // back, so the same page is asked for again: page 3 fails, page returns to 2, and the next
        // scroll requests 3 again.
        RecyclerViewLoaderTool.initLoading(rvComment, new RecyclerViewLoaderTool.OnRvLoader() {
            @Override
            public void onLoading() {
                page++;
                getCommentList();
            }
        },0);

    }


    /**
     * Builds the query from the current page and rows and from the ids held since onCreate. This
     * fragment is passed as the CallTypeBack, so results come back through onSuccess or onMsg.
     */
    private void getCommentList() {
        Map<String, String> parmas = new ArrayMap<>();
        parmas.put("userId", Account.getId());
        parmas.put("page", String.valueOf(page));
        parmas.put("rows", String.valueOf(rows));
        parmas.put("fatherClassId",fatherClassId);
        parmas.put("domainId",id_2);
        parmas.put("classifyId",classid);
        parmas.put("productCode", "gd.wenshuixian");
        CommentHelper.getCommentList(parmas, this);
    }

    /**
     * The row at pos is removed only after the server reports success. A null result counts as a
     * failure and leaves the list unchanged.
     */
    public void delComment(CommentData.Comment comment,int pos) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("ids", comment.getId());
        parmas.put("userId", Account.getId());
        parmas.put("productCode","gd.wenshuixian");
        // The request runs on the io scheduler and the result is observed on the Android main
        // thread, so the toasts and the adapter change happen on the UI thread.
        Request.createApi(CommentApi.class).delComment(parmas).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResult>() {

            @Override
            public void onPmSubScribe(Disposable d) {

            }

            @Override
            public void onPmNext(BaseResult result) {
                if (result == null || !result.isSuccess()) {
                    Factory.myToastError(getContext(), "删除失败");
                } else {
                    Factory.myToastSuccess(getContext(), "删除成功");
                    if (commentAdapter != null) {
                        commentAdapter.removeOn(pos);
                    }
                }
            }
        });
    }


    /**
     * Sends the device id, a fixed classId and the comment's domain id. Success is judged by code
     * 200 alone, not by the isOkd flag.
     */
    private void onThumbsUp(CommentData.Comment comment,int pos) {
        Map<String, String> parmas = new ArrayMap<>();
        parmas.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        parmas.put("classId", "5");
        parmas.put("domainId", comment.getDomainId());
        ArticleNewsHelper.onThumbsUp(parmas, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean isOkd, String data, int code) {
                if (code == 200) {
                    Factory.myToastSuccess(getContext(), "点赞成功");
                } else {
                    Factory.myToastError(getContext(), "点赞失败");
                }
            }
        });
    }

    @Override
    public void onMsg(int code, String s) {
        // The guard keeps page at 1 or above. A failed first-page load leaves page at 1, and a
        // failed later page undoes the increment made in onLoading.
        if (page > 1) {
            page--;
        }
        Factory.toast(s);
    }

    @Override
    public void onSuccess(CommentData commentData) {
        // A null result shows the failed state and returns before the title or the listener are
        // touched.
        if (commentData == null) {
            emptyView.triggerLoadingFailed();
            return;
        }
        // The first page replaces the adapter data, and a null or empty first page shows the
        // empty-list state instead. Later pages are appended.
        if (page == 1) {
            if (commentData.getMapList() == null || (commentData.getMapList() != null && commentData.getMapList().size() == 0)) {
                emptyView.triggerQiangShafa();
            } else {
                emptyView.triggerOk();
                commentAdapter.setData(commentData.getMapList());
            }
        } else {
            emptyView.triggerOk();
            commentAdapter.addData(commentData.getMapList());
        }
        // A page shorter than rows ends paging. With rows at 20, a page of 13 sets no-more, while
        // a full page of 20 leaves paging on.
        if (commentData.getMapList() == null || (commentData.getMapList() != null && commentData.getMapList().size() < rows)) {
            commentAdapter.setNoMore(true);
        }

        // The title and the listener use getListSize, the total reported with the result, not the
        // size of the current page.
        titleComment.setText(commentData.getListSize() + "条评论");
        if (onCommentCall != null){
            onCommentCall.onCommentCount(commentData.getListSize());
        }
    }

    private InputTextMsgDialog inputTextMsgDialog;

    /**
     * Closes any open input, then updates the keys and hint of the existing dialog or builds it
     * once with its listeners, and shows it. The listeners read the reply fields at send time, so
     * the same instances serve both replies and new comments.
     */
    private void initInputTextMsgDialog(String hint, String... mShowKey) {

        dismissInputDialog();

        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.setShowKey(mShowKey);
            inputTextMsgDialog.setHint(hint);
        }

        if (inputTextMsgDialog == null) {
            // requireNonNull throws if the fragment has no context, that is, if it is not
            // attached.
            inputTextMsgDialog = new InputTextMsgDialog(Objects.requireNonNull(getContext()), R.style.dialog_center, mShowKey);
            inputTextMsgDialog.setHint(hint);

            inputTextMsgDialog.setOnShowAlbum(new InputTextMsgDialog.OnShowAlbumListener() {
                @Override
                public void onShowAlbum(int id) {
                    // id 3 hides the keyboard and shows the emoji panel, id 4 hides the panel and
                    // shows the keyboard, and ids 1 and 2 do nothing. Every id is logged.
                    if (1 == id || 2 == id) {
                    } else if (3 == id) {
                        InputKeyTool.hideKeyboard(inputTextMsgDialog.btnKeyword);
                        inputTextMsgDialog.setEmoji(View.VISIBLE);
                    } else if (4 == id) {
                        inputTextMsgDialog.setEmoji(View.GONE);
                        InputKeyTool.showKeyboard(inputTextMsgDialog.messageTextView);
                    }
                    Factory.LogE("code", id + "");
                }
            });
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // Login is checked again at send time. An empty id stops with a toast, and
                    // nothing is sent.
                    if (TextUtils.isEmpty(Account.getId())) {
                        Factory.toast("请先登录");
                        return;
                    }
                    if (isReply){
                        // The reply is built from the target comment's id and user id plus the
                        // current account's name and picture. On success the returned reply is
                        // wrapped in a one-element list, added to the target comment, and only
                        // that row is refreshed, with no reload.
                        Map<String, String> parmas = new ArrayMap<>();
                        parmas.put("classId","3");
                        parmas.put("commentId",commentData.getId());
                        parmas.put("parentUserId",commentData.getUserId());
                        parmas.put("userNickname", Account.getNickname());
                        parmas.put("userPic",Account.getAvatar());
                        parmas.put("content", msg);
                        CommentHelper.commentReply(parmas, (isOkd, data) -> {
                            if (isOkd) {
                                CommonReply reply = (CommonReply) data;
                                List<CommonReply> commentReplyParams  = new ArrayList<>();
                                commentReplyParams.add(reply);
                                commentData.addReplayList(commentReplyParams);
                                commentAdapter.notifyOn(commentData,commentPosition);
                                Factory.myToastSuccess(getContext(), "回复成功");
                            } else {
                                Factory.myToastError(getContext(), "回复失败");
                            }
                        });
                    }else {
                        CommentHelper.addComment(id_2, classid, fatherClassId, domainTitle, msg, new CommentHelper.callBackComment() {
                            @Override
                            public void onComment(boolean isOkd, Object data) {
                                if (isOkd) {
                                    Factory.myToastSuccess(getContext(), "评论成功");
                                    // After a new comment is accepted, paging restarts at 1 and
                                    // the list is fetched again. onSuccess then replaces the data
                                    // and updates the count.
                                    page = 1;
                                    getCommentList();
                                } else {
                                    Factory.myToastError(getContext(), "评论失败");
                                }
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
                    EmojiUtil.onBackKey(inputTextMsgDialog.messageTextView);
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    try {
                        // The emoji text is appended to the end of the whole current text, which
                        // is then rendered again. The cursor position is ignored, and an
                        // IOException is only printed.
                        EmojiUtil.handlerEmojiText(inputTextMsgDialog.messageTextView, inputTextMsgDialog.messageTextView.getText().toString() + emoji.getContent(), getContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        showInputTextMsgDialog();
    }

    /**
     * dismiss is called only while the dialog is showing, and cancel is called in every case. The
     * instance is kept for reuse.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * 调整高度
     */
    private void fixHeight(View view) {
        // With no content view there is nothing to size, so the method returns early.
        if (view == null)
            return;
        View parent = (View) view.getParent();
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent's layout params
        // carry no BottomSheetBehavior, so the parent must be the sheet container.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        //UI调整  view的最大高度为屏幕的 80%
        view.measure(0, 0);
        // The peek height is the 80% height computed in onCreateDialog, so the sheet opens at its
        // full height rather than partway.
        behavior.setPeekHeight(view.getLayoutParams().height);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // Anchors the sheet container to the top and centers it horizontally inside the
        // coordinator layout.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
    }


    public void setOnCommentCall(OnCommentCall onCommentCall) {
        this.onCommentCall = onCommentCall;
    }

    /**
     * Receives the total comment count after each successful load, for example to update a counter
     * outside the sheet.
     */
    public interface OnCommentCall {
        void onCommentCount(int count);
    }
}
