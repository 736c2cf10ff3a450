/*
 * Shows the paged comments for one news item and lets the user post a comment, reply to a comment
 * or delete one. initArgs copies the constructor's arguments into fields, and initWidget builds
 * the list and asks for the first page through CommentHelper, with the fragment itself as the
 * callback, so results arrive in onSuccess and onMsg. The field page is shared state: scrolling to
 * the end raises it, a failed load lowers it again, and a new comment resets it to 1. One input
 * dialog is created lazily and reused, and isReply, commentData and commentPosition, set before it
 * opens, decide whether sent text becomes a reply or a new comment.
 */
package com.lk.robin.commonlibrary.support.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.app.AppFragment;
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
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;
import com.lk.robin.commonlibrary.tools.comment.NewsCommentListAdapter;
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
 * 新闻评论
 */
public class NewsCommentFragment extends AppFragment implements DataSource.CallTypeBack<CommentData> {

    private RecyclerView rvComment;
    private NewsCommentListAdapter commentAdapter;
    private TextView titleComment;
    private EmptyView emptyView;
    private OnCommentCall onCommentCall;
    //评论对象
    private CommentData.Comment commentData;
    private InputTextMsgDialog inputTextMsgDialog;
    private View root;
    private ImageView imageInput;
    private TextView txtInput;
    /**
     * True when the input dialog was opened from a row's reply action, false from the bottom input
     * bar; read only when text is sent.
     */
    private boolean isReply;
    /**
     * Adapter position of the comment being replied to, used to refresh just that row after a
     * reply succeeds.
     */
    private int commentPosition = 0;

    /**
     * page is 1-based and is sent with each list request; rows is the page size, and a page
     * shorter than rows ends paging.
     */
    private int page = 1, rows = 20;
    /**
     * Sent as domainId in list requests and passed to addComment as the first argument.
     */
    private String id_2;
    private String classId;
    private String fatherClassId;//父栏目
    private String domainTitle = "";//标题

    /**
     * The system recreates the list with this constructor; the values come back from the arguments.
     */
    public NewsCommentFragment() {
    }

    /**
     * All four values are kept as given, in the arguments, and sent with every list request. The
     * comment id, class id and parent class id also go with new comments.
     */
    public NewsCommentFragment(String id_2, String domainTitle, String classId, String fatherClassId) {
        Bundle arguments = new Bundle();
        arguments.putString("id_2", id_2);
        arguments.putString("domainTitle", domainTitle);
        arguments.putString("classId", classId);
        arguments.putString("fatherClassId", fatherClassId);
        setArguments(arguments);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // The keys must match those written by the constructor, or the fields come back null.
        this.id_2 = bundle.getString("id_2");
        this.classId = bundle.getString("classId");
        this.fatherClassId = bundle.getString("fatherClassId");
        this.domainTitle = bundle.getString("domainTitle");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_news_comment_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initView(root);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        // The dialog was built with the host's context, so it is closed here before the fragment
        // goes away.
        dismissInputDialog();
        super.onDestroy();

    }

    /**
     * Clears isReply so the next sent text is posted as a new top-level comment, not as a reply.
     */
    public void inputClick() {
        isReply = false;
        initInputTextMsgDialog("欢迎发表你的观点", "KEY_ONLY_EMOJI");
    }

    private void initView(View root) {
        rvComment = (RecyclerView) root.findViewById(R.id.rv_comment);
        titleComment = root.findViewById(R.id.txt_comment_count);
        emptyView = root.findViewById(R.id.empty_view);
        // Assigns the field, not the parameter, which keeps pointing at the whole layout.
        this.root = root.findViewById(R.id.comment_list_dialog);
        txtInput = (TextView) root.findViewById(R.id.txt_comment);
        imageInput = root.findViewById(R.id.ic_comment_smile);
        imageInput.setOnClickListener(v -> inputClick());
        txtInput.setOnClickListener(v -> inputClick());
        // The empty view tracks the list and shows the loading state until the first response.
        emptyView.bind(rvComment);
        emptyView.triggerLoading();
        commentAdapter = new NewsCommentListAdapter();
        commentAdapter.setDarkBg(true);
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvComment.setAdapter(commentAdapter);
        commentAdapter.addCommentListener(new NewsCommentListAdapter.OnCommentListener() {
            @Override
            public void onReply(CommentData.Comment item, int pos) {
                // The target comment and its position are stored before the dialog opens, because
                // onTextSend reads them later when text is sent.
                isReply = true;
                commentData = item;
                commentPosition = pos;
                initInputTextMsgDialog("回复：" + commentData.getUserName());
            }

            @Override
            public void onDelComment(CommentData.Comment item, int pos) {
                // Nothing happens until the user confirms; cancel just closes, and confirm passes
                // the same item and position on to delComment.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle("");
                dialog.setMessage("确定要删除吗？");
                dialog.setCancelable(false);
                dialog.setNegativeButton("取消", (dialog1, which) -> {

                });
                dialog.setPositiveButton("确定", (dialog1, which) -> delComment(item, pos));
                dialog.show();
            }

            @Override
            public void onLike(CommentData.Comment item, int pos) {
            }
        });
        // First request, made with page still at 1.
        getCommentList();
        RecyclerViewLoaderTool.initLoading(rvComment, new RecyclerViewLoaderTool.OnRvLoader() {
            @Override
            public void onLoading() {
                // page rises before the request; if the request fails, onMsg steps it back.
                page++;
                getCommentList();
            }
        }, 0);
    }

    //获取评论列表
    private void getCommentList() {
        // Built from the current page, so callers set page first; productCode is a fixed value.
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", Account.getId());
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        map.put("fatherClassId", fatherClassId);
        map.put("domainId", id_2);
        map.put("classifyId", classId);
        map.put("productCode", "gd.wenshuixian");
        CommentHelper.getCommentList(map, this);
    }

    /**
     * 删除评论
     */
    public void delComment(CommentData.Comment comment, int pos) {
        // pos is the row position reported when delete was chosen; on success that adapter row is
        // removed without reloading the list.
        Map<String, String> map = new HashMap<>();
        map.put("ids", comment.getId());
        map.put("userId", Account.getId());
        map.put("productCode", "gd.wenshuixian");
        // The request runs on an io thread and the result is delivered on the main thread, so
        // toasts and adapter changes happen on the UI thread.
        Request.createApi(CommentApi.class).delComment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmNext(BaseResult result) {
                        // A null result and a result whose isSuccess is false both show the
                        // failure toast.
                        if (result != null && result.isSuccess()) {
                            Factory.myToastSuccess(getContext(), "删除成功");
                            if (commentAdapter != null) {
                                commentAdapter.removeOn(pos);
                            }
                        } else {
                            Factory.myToastError(getContext(), "删除失败");
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }
                });
    }

    private void onThumbsUp(CommentData.Comment item, int position) {
        Map<String, String> map = new ArrayMap<>();
        map.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));
        map.put("classId", "5");
        map.put("domainId", item.getDomainId());
        ArticleNewsHelper.onThumbsUp(map, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean isSuccess, String msg, int code) {
                if (code == 200) {
                    Factory.myToastSuccess(getContext(), "点赞成功");
                } else {
                    Factory.myToastError(getContext(), "点赞失败");
                }
            }
        });
    }

    @Override
    public void onMsg(int code, String err) {
        // Undoes the increment from onLoading so the next scroll asks for the same page again; for
        // example, page 3 fails, page becomes 2, and the next scroll requests 3 again. Page 1 is
        // never lowered.
        if (page > 1) {
            page--;
        }
        Factory.toast(err);
    }

    @Override
    public void onSuccess(CommentData commentData) {
        // A null body shows the failed state and leaves the title and the count callback
        // unchanged.
        if (commentData == null) {
            emptyView.triggerLoadingFailed();
            return;
        }
        // Page 1 replaces the adapter's data, both on the first load and after a new comment
        // resets page; later pages append.
        if (page == 1) {
            if (commentData.getMapList() == null || commentData.getMapList().size() == 0) {
                // An empty first page calls triggerQiangShafa instead of showing the list.
                emptyView.triggerQiangShafa();
            } else {
                emptyView.triggerOk();
                commentAdapter.setData(commentData.getMapList());
            }
        } else {
            emptyView.triggerOk();
            commentAdapter.addData(commentData.getMapList());
        }
        // A short page ends paging: with rows 20, a page of 13 sets no-more. A full page of 20
        // leaves paging on, and the next page, if empty, sets it then.
        if (commentData.getMapList() == null || commentData.getMapList().size() < rows) {
            commentAdapter.setNoMore(true);
        }
        // getListSize is the server's total, not the number of rows loaded so far.
        titleComment.setText(commentData.getListSize() + "条评论");
        if (onCommentCall != null) {
            onCommentCall.onCommentCount(commentData.getListSize());
        }
    }

    /**
     * Any open dialog is closed first. A reused dialog only gets new keys and a new hint, while
     * listeners are attached once at creation; they read isReply and commentData at send time, so
     * they still follow the latest target. The method always ends by showing the dialog.
     */
    private void initInputTextMsgDialog(String hint, String... keys) {
        dismissInputDialog();
        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.setShowKey(keys);
            inputTextMsgDialog.setHint(hint);
        }
        if (inputTextMsgDialog == null) {
            // requireNonNull throws if the fragment is not attached to a context when the dialog
            // is first needed.
            inputTextMsgDialog = new InputTextMsgDialog(Objects.requireNonNull(getContext()), R.style.dialog_center, keys);
            inputTextMsgDialog.setHint(hint);
            inputTextMsgDialog.setOnShowAlbum(new InputTextMsgDialog.OnShowAlbumListener() {
                @Override
                public void onShowAlbum(int code) {
                    // Codes 1 and 2 are only logged; 3 hides the keyboard and shows the emoji
                    // panel; 4 hides the panel and shows the keyboard.
                    if (1 == code || 2 == code) {//表情
                    } else if (3 == code) {//键盘
                        InputKeyTool.hideKeyboard(inputTextMsgDialog.btnKeyword);
                        inputTextMsgDialog.setEmoji(View.VISIBLE);
                    } else if (4 == code) {//显示键盘
                        inputTextMsgDialog.setEmoji(View.GONE);
                        InputKeyTool.showKeyboard(inputTextMsgDialog.messageTextView);
                    }
                    Factory.LogE("code", code + "");
                }
            });
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // With no account id the text is dropped and a login prompt is shown.
                    if (TextUtils.isEmpty(Account.getId())) {
                        Factory.toast("请先登录");
                        return;
                    }
                    if (isReply) {//回复
                        // The reply targets the comment stored by onReply; classId is fixed at "3"
                        // for replies.
                        Map<String, String> map = new ArrayMap<>();
                        map.put("classId", "3");
                        map.put("commentId", commentData.getId());
                        map.put("parentUserId", commentData.getUserId());
                        map.put("userNickname", Account.getNickname());
                        map.put("userPic", Account.getAvatar());
                        map.put("content", msg);
                        // On success the returned object is cast to CommonReply, added to the
                        // comment's reply list, and only that row is refreshed at commentPosition.
                        CommentHelper.commentReply(map, (success, object) -> {
                            if (success) {
                                CommonReply reply = (CommonReply) object;
                                List<CommonReply> replayList = new ArrayList<>();
                                replayList.add(reply);
                                commentData.addReplayList(replayList);
                                commentAdapter.notifyOn(commentData, commentPosition);
                                Factory.myToastSuccess(getContext(), "回复成功");
                            } else {
                                Factory.myToastError(getContext(), "回复失败");
                            }
                        });
                    } else {//评论
                        // On success page resets to 1 and the list reloads, so onSuccess replaces
                        // the data and the new comment appears.
                        CommentHelper.addComment(id_2, classId, fatherClassId, domainTitle, msg, (success, object) -> {
                            if (success) {
                                Factory.myToastSuccess(getContext(), "评论成功");
                                page = 1;
                                getCommentList();
                            } else {
                                Factory.myToastError(getContext(), "评论失败");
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
                    // Deletes back from the end of the message view's text.
                    EmojiUtil.onBackKey(inputTextMsgDialog.messageTextView);
                }

                @Override
                public void onEmojiClick(Emoji item) {
                    try {
                        // The whole text is rebuilt with the emoji's content appended to the end,
                        // not inserted at the cursor.
                        EmojiUtil.handlerEmojiText(inputTextMsgDialog.messageTextView, inputTextMsgDialog.messageTextView.getText().toString() + item.getContent(), getContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        showInputTextMsgDialog();
    }


    //评论事件
    public interface OnCommentCall {
        /**
         * Receives the server's total after each successful load, the same value shown in the
         * title.
         */
        void onCommentCount(int count);
    }

    /**
     * Takes effect from the next successful load; counts already loaded are not resent.
     */
    public void setOnCommentCall(OnCommentCall onCommentCall) {
        this.onCommentCall = onCommentCall;
    }


    /**
     * dismiss the input dialog
     */
    private void dismissInputDialog() {
        // The dialog is dismissed if showing and then cancelled either way; the instance is kept
        // for reuse.
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
        }
    }

    /**
     * show the input dialog
     */
    private void showInputTextMsgDialog() {
        // Relies on inputTextMsgDialog being non-null, which holds because it is only called at
        // the end of initInputTextMsgDialog.
        inputTextMsgDialog.show();
    }
}
