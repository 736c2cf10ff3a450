/*
 * Shows a picture-news item as a swipeable gallery with a caption and comment panel. initWidget
 * reads the item id and class ids from the launching Intent and asks the presenter for details.
 * showInfo then fills the shared picture list, comment count, collect icon and share dialog.
 * Clicks switch between the picture panel and the comment panel, toggle the collect state through
 * ArticleNewsHelper, or open the share dialog. isCollect is shared by the collect button, both
 * collect callbacks and the share dialog's own collect callbacks, and each path also updates the
 * selected state of the collect icon.
 */
package com.galmedex.news.apphome.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.ActivityPresenter;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.support.comment.CommentFragment;
import com.lk.robin.commonlibrary.support.dialog.NewsCommentFragment;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.VersionUtils;
import com.lk.robin.commonlibrary.tools.comment.InputTextMsgDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.module.NewsManuscriptsModule;
import com.galmedex.news.apphome.presenter.PictureInfoNewsContract;
import com.galmedex.news.apphome.presenter.PictureInfoNewsPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片新闻详情
 */
@Route(path = "/apphome/PictureInfoNewsActivity")
public class PictureInfoNewsActivity extends ActivityPresenter<PictureInfoNewsContract.Presenter> implements PictureInfoNewsContract.InfoView {


    @BindView(R.id.view_pager)
    ViewPager imgVp;

    @BindView(R.id.txt_count)
    TextView txtCount;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_info)
    TextView txtInfo;

    //评论数量
    @BindView(R.id.txt_tao_lun_count)
    TextView commentCount;

    @BindView(R.id.ic_cellect)
    ImageView imageShouCang;

    @BindView(R.id.root_comment_list)
    View commentList;

    @BindView(R.id.root_pic)
    View picRoot;

    /**
     * True while the input dialog is answering a reply tip. addReplyTip sets it, and the next
     * addComment(true) clears it.
     */
    private boolean isReply = false;
    /**
     * Id of the shown item. It is sent as listStyleId when details are requested, as domainId in
     * collect and cancel calls, to the comment fragment, and in the share link.
     */
    private String id_2;


    /**
     * Current collect state, mirrored in the selected state of imageShouCang.
     */
    private boolean isCollect = false;

    /**
     * The pager adapter holds this same list instance, so appending to it and notifying the
     * adapter updates the pages.
     */
    private List<NewsManuscriptsModule.CmsPictureLink> list = new ArrayList<>();

    private ImagPagerAdapter adapter;


    /**
     * Callbacks from a comment list. A non-empty reply tip opens the input dialog with the tip as
     * its hint, and a successful add resets the reply flag.
     */
    private CommentFragment.CommentInterface commentInterface = new CommentFragment.CommentInterface() {
        @Override
        public void addComment(boolean add) {
            if (!add) return;
            String comment = commentCount.getText().toString();
            if (!TextUtils.isEmpty(comment) && !isReply) {
                int count = Integer.valueOf(comment);
            }
            isReply = false;
        }


        @Override
        public void addReplyTip(String tip) {
            if (TextUtils.isEmpty(tip)) return;
            isReply = true;
            initInputTextMsgDialog(tip);
        }
    };

    private NewsCommentFragment newsCommentFragment;

    private String domainTitle;//新闻标题
    private ShareInfo shareInfo = new ShareInfo();
    private String fClassId;
    private String classId;
    /**
     * Stays null until initShare runs from showInfo, so share taps before the details arrive do
     * nothing.
     */
    private ShareDialog dialog;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_picture_info_news;
    }

    @Override
    protected PictureInfoNewsContract.Presenter initPresenter() {
        return new PictureInfoNewsPresenter(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Intent intent = getIntent();
        // All three extras are read as strings. A missing extra leaves its field null.
        if (intent != null) {
            id_2 = intent.getStringExtra("id");
            classId = intent.getStringExtra("classId");
            fClassId = intent.getStringExtra("fClassId");

        }
        // Without an id no request is made, so the screen keeps its empty pager and default texts.
        if (TextUtils.isEmpty(id_2)) return;
        onGet();
    }

    private void onGet() {
        // Besides the id, the request always sends isCollect and isThumbsup as "1".
        Map<String, String> params = new ArrayMap<>();
        params.put("listStyleId", id_2);
        params.put("isCollect", "1");
        params.put("isThumbsup", "1");
        mPersenter.onGetInfo(params);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ImagPagerAdapter(list);
        imgVp.setAdapter(adapter);
        imgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Page indexes start at 0 but the counter starts at 1. For example, page i = 2 of
                // 5 pictures shows "3/5".
                txtCount.setText(String.valueOf((i + 1) + "/" + list.size()));
                txtTitle.setText(list.get(i).picName);
                txtInfo.setText(list.get(i).pictureInfo);
            }

            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public void showInfo(NewsManuscriptsModule module) {
        // Nothing is updated when the response or its domain is missing.
        if (module == null || module.domain == null) return;
        // Links are appended, not replaced, so the list holds every link received by earlier calls
        // as well.
        if (module.domain.cmsPictureLinkList != null) list.addAll(module.domain.cmsPictureLinkList);
        adapter.notifyDataSetChanged();
        // An empty list shows "1/0" and leaves the title and info texts unchanged.
        txtCount.setText(String.valueOf("1/" + list.size()));
        if (!list.isEmpty()) {
            txtTitle.setText(list.get(0).picName);
            txtInfo.setText(list.get(0).pictureInfo);
        }
        commentCount.setText(String.valueOf(module.domain.commentCount));
        imageShouCang.setSelected(module.domain.isCollect == 1);
        domainTitle = module.domain.masterTitle;
        // This only ever sets the flag to true. A response with isCollect other than 1 keeps
        // whatever state the flag already had.
        if (module.domain.isCollect == 1) {
            isCollect = true;
        }
        initShare(module.domain);
    }

    private void showCommentPanel() {
        picRoot.setVisibility(View.GONE);
        commentList.setVisibility(View.VISIBLE);
        // Each call creates a new comment fragment for id_2 in root_content, replacing any earlier
        // one, and keeps a reference to it for the delayed input call.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_content, newsCommentFragment = new NewsCommentFragment(id_2, "资讯", "1", "1")).commit();
    }

    @OnClick({R.id.root_comment, R.id.txt_root_comment, R.id.comment_list_close, R.id.ic_cellect,
            R.id.im_share, R.id.im_share2, R.id.im_back})
    void onClicks(View v) {
        // One handler serves every bound view, and the view id picks the action.
        int i = v.getId();
        if (i == R.id.root_comment) {
            showCommentPanel();

        } else if (i == R.id.comment_list_close) {
            picRoot.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.GONE);

        } else if (i == R.id.txt_root_comment) {
            // Opens the comment panel only if it is hidden, so a tap while it is showing does not
            // replace the fragment.
            if (commentList.getVisibility() != View.VISIBLE) {
                showCommentPanel();
            }
            if (newsCommentFragment != null) {
                // A commit runs later, not at once, so opening the input 200 ms after the tap
                // gives the new fragment time to attach first.
                txtTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsCommentFragment.inputClick();
                    }
                }, 200);
            }

        } else if (i == R.id.ic_cellect) {
            // Chooses add or cancel from the local flag. The flag changes only when the server
            // call returns.
            if (!isCollect) {
                onAddCollect();
            } else {
                onCancelCollect();
            }

        } else if (i == R.id.im_share) {
            // Both share buttons pass the current collect state to the dialog before showing it.
            if (dialog == null) return;
            dialog.setCollected(isCollect);
            dialog.show(getSupportFragmentManager(), "Pic_dialog");

        } else if (i == R.id.im_share2) {
            if (dialog == null) return;
            dialog.setCollected(isCollect);
            dialog.show(getSupportFragmentManager(), "Pic_dialog");

        } else if (i == R.id.im_back) {
            finish();

        }
    }


    private InputTextMsgDialog inputTextMsgDialog;

    /**
     * 初始化输入法框
     */
    private void initInputTextMsgDialog(String hint) {
        // The old dialog is always removed and its field set to null, so the check below always
        // passes. Each call builds a new dialog that shows the given hint.
        dismissInputDialog();
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
            inputTextMsgDialog.setHint(hint);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {

                @Override
                public void onTextSend(String msg) {
                    // Sending needs a logged-in account id. Otherwise a login prompt is shown and
                    // the text goes nowhere.
                    if (TextUtils.isEmpty(Account.getId())) {
                        Factory.toast("请先登录");
                        return;
                    }
                    if (isReply) {

                    } else {

                    }
                }

                @Override
                public void dismiss() {

                }
            });
        }
        showInputTextMsgDialog();
    }

    /**
     * 移除键盘输入框
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing())
                inputTextMsgDialog.dismiss();
            // cancel follows dismiss so the dialog is closed even if it was not showing.
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * 显示键盘输入框
     */
    private void showInputTextMsgDialog() {
        // Needs inputTextMsgDialog to be non-null, which initInputTextMsgDialog makes sure of just
        // before calling this.
        inputTextMsgDialog.show();
    }

    /**
     * 添加收藏
     */
    private void onAddCollect() {
        Map<String, String> params = new ArrayMap<>();
        params.put("userId", Account.getId());
        params.put("phoneUniqueCode", VersionUtils.getPhoneUniqueCode(this));
        params.put("domainId", id_2);
        params.put("classId", "1");
        ArticleNewsHelper.onAddCollect(params, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean whetherSuccess, String msg, int resultCode) {
                // Success here is judged by result code 200, not by the whetherSuccess flag.
                // Because this runs only while isCollect is false, the flip sets it to true.
                if (resultCode == 200) {
                    isCollect = !isCollect;
                    imageShouCang.setSelected(isCollect);
                    Factory.myToastSuccess(PictureInfoNewsActivity.this, "收藏成功");

                } else {
                    // A failure with an empty message returns without a toast or any state change.
                    if (TextUtils.isEmpty(msg)) return;
                    Factory.toast(msg);
                    // This message means the item is already collected, so it is marked as
                    // collected.
                    if ("收藏重复".equals(msg)) {
                        isCollect = true;
                        imageShouCang.setSelected(true);
                    }
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void onCancelCollect() {
        // Same parameters as an add, plus a product code.
        Map<String, String> params = new ArrayMap<>();
        params.put("userId", Account.getId());
        params.put("productCode", "gd.wenshuixian");
        params.put("phoneUniqueCode", VersionUtils.getPhoneUniqueCode(this));
        params.put("domainId", id_2);
        params.put("classId", "1");
        ArticleNewsHelper.onCancelCollect(params, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean whetherSuccess, String msg, int resultCode) {
                // Success is judged by whetherSuccess here. On failure the message is shown and
                // isCollect keeps its value.
                if (whetherSuccess) {
                    isCollect = !isCollect;
                    imageShouCang.setSelected(isCollect);
                } else {
                    Factory.toast(msg);
                }
            }
        });
    }

    /**
     * 初始化分享
     */
    private void initShare(NewsManuscriptsModule.Domain module) {
        if (module == null) return;
        // The share image is fetched on another thread and filled in later, while the text fields
        // below are set at once on the calling thread.
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                shareInfo.image = ShareBundleTool.getImg(module.surfaceImageUrl);
            }
        });
        shareInfo.type = ShareInfo.S_T_URL;
        shareInfo.imageUrl = module.surfaceImageUrl;
        shareInfo.textContent = module.remark;
        shareInfo.title = module.masterTitle;
        // The share link is built from the item id.
        shareInfo.url = "http://news.example/qgos-html/view/appShareHtml/news/news.html?id=" + id_2;
        shareInfo.classId = "1";
        shareInfo.userId = Account.getId();
        shareInfo.productCode = "";
        shareInfo.domainId = module.id;

        // The share buttons hand the dialog the current collect state before showing, and its own
        // collect toggles report back, so isCollect and the icon stay in step.
        dialog = new ShareDialog(shareInfo, isCollect);
        dialog.setCollectCallback(new ShareDialog.CollectCallback() {
            @Override
            public void onCollected() {
                isCollect = true;
                imageShouCang.setSelected(true);
            }

            @Override
            public void onCancelCollect() {
                isCollect = false;
                imageShouCang.setSelected(false);
            }
        });
    }


    /**
     * Pages are inflated views that show one picture each, loaded by URL. The view itself is the
     * page key, which is why isViewFromObject compares by identity.
     */
    class ImagPagerAdapter extends PagerAdapter {

        private List<NewsManuscriptsModule.CmsPictureLink> links;

        public ImagPagerAdapter(List<NewsManuscriptsModule.CmsPictureLink> links) {
            this.links = links;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return links == null ? 0 : links.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is inflated without attaching it so it can be added to the container here
            // and removed again in destroyItem.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.itme_picture_info_news_layout, container, false);
            ImageView imageView = view.findViewById(R.id.image);
            GlideUtils.loadImage(container.getContext(), links.get(position).pictureUrl, imageView);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


}
