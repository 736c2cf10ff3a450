/*
 * Shows a paged comment list for one domain and lets the user add comments, reply to a selected
 * comment, and delete their own comments or replies. Each action is a CommentApi request that runs
 * on the io scheduler, with its result handled on the main thread. Pull-to-refresh and load-more
 * both go through requestCommentData, which replaces the adapter's list for page 1 and appends for
 * later pages; requestPage and request_page_success track the page asked for and the last page
 * that succeeded. A reply needs addReply to have stored currentComment first. Every subscription
 * is collected in disposables and cleared in onDestroy, and results reach the host through
 * CommentInterface and CommnetSize.
 */
package com.lk.robin.commonlibrary.support.comment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.common.CommentApi;
import com.lk.robin.commonlibrary.tools.Factory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentFragment extends AppFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bound from the layout in initWidget, so it is null before that runs and must not be touched
     * earlier.
     */
    RecyclerView rv_comment;

    SmartRefreshLayout refreshLayout;

    private CommentAdapter commentAdapter;

    /**
     * Holds the subscription of every request made here, so onDestroy can dispose all of them at
     * once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private CommentData.Comment currentComment;

    /**
     * Page most recently asked for; requestCommentData sends this field as the "page" parameter.
     */
    private int requestPage = 1;

    /**
     * Last page whose load came back successful; onLoadMore uses it to step back after a failed
     * page.
     */
    private int request_page_success = 1;

    //域id
    private String domainId;
    //类型
    private String classifyId;
    //父类型
    private String fatherClassifyId;
    //是否使用黑色的皮肤，默认false，白色的皮肤
    private boolean isBlackSkin = false;

    /**
     * Only updates the field. The adapter receives the value in initWidget, so this must be called
     * before the view is built to have any effect.
     */
    public void setBlackSkin(boolean blackSkin) {
        isBlackSkin = blackSkin;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_comment;
    }

    /**
     * Host callback told whether an add or reply succeeded, and given the "reply to name:" prompt;
     * every use checks it for null.
     */
    private CommentInterface commentInterface;

    /**
     * Stores the three ids as arguments, which initArgs reads back when the fragment is set up.
     */
    public static CommentFragment newInstance(String domainId, String classifyId, String fatherClassifyId) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("domainId", domainId);
        bundle.putString("classifyId", classifyId);
        bundle.putString("fatherClassifyId", fatherClassifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // If no arguments were given, the three ids stay null; missing or null entries otherwise
        // become "".
        if (bundle != null) {
            domainId = bundle.getString("domainId", "");
            classifyId = bundle.getString("classifyId", "");
            fatherClassifyId = bundle.getString("fatherClassifyId", "");
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both counters return to 1, so the next load replaces the list instead of appending to
        // it.
        requestPage = 1;
        request_page_success = 1;
        initData();
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Resumes from the last good page. For example, if page 2 succeeded and page 3 failed,
        // requestPage is 3; it is set back to 2 and then raised to 3, so page 3 is retried instead
        // of skipping to 4.
        if (requestPage > request_page_success) {
            requestPage = request_page_success;
        }
        requestPage += 1;
        requestCommentData(requestPage);
    }



    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        rv_comment = view.findViewById(R.id.rv_comment);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        commentAdapter = new CommentAdapter(getContext());
        commentAdapter.setOnItemClickListener(adapterListener);

        rv_comment.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment.setAdapter(commentAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Hands the skin flag to the adapter; later calls to setBlackSkin do not reach it.
        commentAdapter.setBlackSkin(isBlackSkin);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads whatever page requestPage holds, which is 1 on first use and after onRefresh.
        requestCommentData(requestPage);
    }


    @Override
    public void onDestroy() {
        // Disposing the pending requests stops their callbacks from touching views or the context
        // after the fragment is gone.
        disposables.clear();
        super.onDestroy();
    }


    private CommentAdapter.OnItemClickListener adapterListener = new CommentAdapter.OnItemClickListener() {
        @Override
        public void addReply(CommentData.Comment selectComment, int pos) {
            // Remembered as the target of the next requestCommentReply. It is not cleared after a
            // reply, so later replies go to the same comment until another is picked.
            currentComment = selectComment;
            if (commentInterface != null) {
                commentInterface.addReplyTip("回复" + selectComment.getUserName() + ":");
            }
        }

        @Override
        public void longClick(CommentData.Comment selectComment, int pos) {
            // Deletion is offered only to a logged-in user, and only on a comment whose userId
            // matches the account id; otherwise the long press does nothing.
            if (!Account.isLogin()) {
                return;
            }
            if (!selectComment.getUserId().equals(Account.getId())) {
                return;
            }

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setTitle("");
            alertDialog.setMessage("确定要删除吗？");
            // Not cancelable, so the dialog closes only through one of its two buttons; "取消" just
            // dismisses it.
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("取消", (dialog, which) -> {

            });
            alertDialog.setPositiveButton("确定", (dialog, which) -> {
                delComment(selectComment, pos);
            });
            alertDialog.show();
        }

        @Override
        public void longClick(List<CommonReply> replyList, CommonReply selectCommonReply, int pos) {
            if (!Account.isLogin()) {
                return;
            }
            if (!selectCommonReply.getUserId().equals(Account.getId())) {
                return;
            }


            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setTitle("");
            alertDialog.setMessage("确定要删除吗？");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("取消", (dialog, which) -> {

            });
            alertDialog.setPositiveButton("确定", (dialog, which) -> {
                // Passes the adapter's own reply list, so the removal in delCommentReply changes
                // the same list the reply adapter shows.
                delCommentReply(replyList, selectCommonReply, pos);
            });
            alertDialog.show();
        }
    };


    /***
     * 删除回复
     * @param pos
     */
    public void delCommentReply(List<CommonReply> replyList, CommonReply commonReply, int pos) {
        Map<String, String> map = new HashMap<>();
        // The reply is identified by its own id, together with the current account id.
        map.put("id", commonReply.getId());
        map.put("userId", Account.getId());

        Request.createApi(CommentApi.class)
                .delCommentReply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        // Tracked so onDestroy can cancel the request if it is still pending.
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult result) {
                        if (result != null && result.isSuccess()) {
                            Factory.myToastSuccess(getContext(), "删除成功");
                            if (replyList != null) {
                                // Removes by position, so pos must still index the same reply in
                                // replyList when the response arrives. The outer comment adapter
                                // is then refreshed as a whole.
                                replyList.remove(pos);
                                if (commentAdapter != null) {
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Factory.myToastError(getContext(), "删除失败");
                        }
                    }
                });
    }

    /**
     * 删除评论的请求
     *
     * @param comment
     * @param pos
     */
    public void delComment(CommentData.Comment comment, int pos) {
        Map<String, String> map = new HashMap<>();
        // The comment endpoint takes its id under "ids"; here that value is a single id.
        map.put("ids", comment.getId());
        map.put("userId", Account.getId());
        map.put("productCode", "YOUR_PRODUCT_CODE");

        Request.createApi(CommentApi.class)
                .delComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult result) {
                        if (result != null && result.isSuccess()) {
                            Factory.myToastSuccess(getContext(), "删除成功");
                            if (commentAdapter != null) {
                                // Removal is left to the comment adapter, which is given the
                                // comment object itself rather than the position.
                                commentAdapter.delComment(comment);
                            }
                        } else {
                            Factory.myToastError(getContext(), "删除失败");
                        }
                    }
                });
    }

    /**
     * 回复评论
     */
    public void requestCommentReply(String content) {
        // Without a comment chosen through addReply, nothing is sent and no callback fires.
        if (currentComment == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("commentId", currentComment.getId());
        map.put("userPic", Account.getAvatar());
        map.put("userId", Account.getId());
        map.put("userNickname", Account.getNickname());
        // The parent user and nickname come from the stored comment, not from the reply being
        // typed.
        map.put("parentUserId", currentComment.getUserId());
        map.put("parentUserNickname", currentComment.getUserName());
        map.put("content", content);
        map.put("classId", "7");

        Request.createApi(CommentApi.class)
                .commentReply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<CommonReplyData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult<CommonReplyData> result) {
                        if (result != null && result.isSuccess()) {
                            Factory.myToastSuccess(getContext(), "回复成功");
                            if (commentInterface != null) {
                                // The reply is inserted into the adapter only when a host callback
                                // is set and the response carries a result; otherwise the list is
                                // unchanged until the next refresh.
                                commentInterface.addComment(true);
                                if (result.getResult() != null) {
                                    CommonReply commonReply = result.getResult().getDomain();
                                    commentAdapter.insertCommonReply(commonReply);
                                }
                            }
                        } else {
                            Factory.myToastError(getContext(), "回复失败");
                            if (commentInterface != null) {
                                commentInterface.addComment(false);
                            }
                        }
                    }
                });
    }

    private void requestCommentData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Account.getId());
        // The value sent comes from the requestPage field. The page argument only decides below
        // whether the results replace or append, and which page is recorded as successful.
        map.put("page", String.valueOf(requestPage));
        map.put("rows", "10");
        map.put("fatherClassId", fatherClassifyId);
        map.put("domainId", domainId);
        map.put("productCode", "YOUR_PRODUCT_CODE");
        Request.createApi(CommentApi.class)
                .getComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<CommentData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult<CommentData> commentDataBaseResult) {
                        // Both indicators are stopped on any response, so whichever gesture
                        // started the load is ended.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if (commentDataBaseResult.isSuccess()) {
                            CommentData commentData = commentDataBaseResult.getResult();
                            if (commentData != null) {
                                // Page 1 replaces the adapter's list, and any other page appends
                                // to it.
                                if (page == 1) {
                                    commentAdapter.setCommentDatas(commentData.getMapList());
                                } else {
                                    commentAdapter.addCommentDatas(commentData.getMapList());
                                }
                                if (commnetSize != null) {
                                    // The size reported by the server is passed on after every
                                    // successful page, including appended ones.
                                    commnetSize.onCommentSize(commentData.getListSize());
                                }
                            }
                            // Recorded on success even when the result body is null, so onLoadMore
                            // moves on from this page.
                            request_page_success = page;
                        }
                    }
                });
    }

    public void requestAddComment(final String title, String commentData) {
        // Empty or null text returns at once, with no request and no addComment callback.
        if (TextUtils.isEmpty(commentData)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", Account.getId());
        map.put("userName", Account.getNickname());
        map.put("phone", Account.getUserPhone());
        map.put("userPic", Account.getAvatar());
        map.put("classifyId", classifyId);
        map.put("fatherClassId", fatherClassifyId);
        map.put("domainId", domainId);
        map.put("domainTitle", title);
        map.put("content", commentData);
        // The text-only comment sends every location and media field as an empty string.
        map.put("location", "");
        map.put("source", "2");
        map.put("mediaType", "");
        map.put("picUrl", "");
        map.put("videoUrl", "");
        map.put("voiceUrl", "");
        map.put("voiceLength", "");
        map.put("videoImageUrl", "");
        map.put("videoWidth", "");
        map.put("videoHeight", "");
        Factory.LogE("comment_map",map.toString());
        Request.createApi(CommentApi.class)
                .addComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult result) {
                        if (result != null && result.isSuccess()) {
                            Factory.myToastSuccess(getContext(), "评论成功");
                            if (commentInterface != null) {
                                commentInterface.addComment(true);
                                // On success the list reloads from page 1, so the new comment
                                // shows up. This happens only when a host callback is set.
                                onRefresh(refreshLayout);
                            }
                        } else {
                            Factory.myToastError(getContext(), "评论失败");
                            if (commentInterface != null) {
                                commentInterface.addComment(false);
                            }
                        }
                    }
                });
    }

    public void setCommentInterface(CommentInterface commentInterface) {
        this.commentInterface = commentInterface;
    }

    public interface CommentInterface {
        void addComment(boolean isSuccess);

        void addReplyTip(String tip);
    }

    /**
     * Optional listener for the comment count from each successful page load.
     */
    private CommnetSize commnetSize;

    public void setCommnetSize(CommnetSize commnetSize) {
        this.commnetSize = commnetSize;
    }

    public interface CommnetSize {
        void onCommentSize(int commentSize);
    }
}
