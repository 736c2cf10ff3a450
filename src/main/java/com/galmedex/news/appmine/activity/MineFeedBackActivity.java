/*
 * Builds the feedback form screen: a problem text box, a link text box, a scrolling container and
 * a 4-column grid of picked pictures. When the soft keyboard appears, the screen scrolls according
 * to which text box last gained focus. Tapping the add tile opens the gallery under request code
 * 188. onActivityResult takes the picks back into the shared grid adapter, and tapping a grid item
 * previews it. The back arrow and the system back key both end the activity.
 */
package com.galmedex.news.appmine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.support.GlideEngine;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.SoftkeyboardListener;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.views.GridSpacingItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.adapter.FeedbackSelectImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineFeedBackActivity extends AppActivity {
    private static final int MAX_SELECT_NUM = 9;//图片最大选择数量
    @BindView(R2.id.title_back)
    ImageView title_back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.et_problem_input)
    EditText et_problem_input;
    @BindView(R2.id.et_link_input)
    EditText et_link_input;
    @BindView(R2.id.sv_content)
    NestedScrollView sv_content;
    @BindView(R2.id.rv_img_select)
    RecyclerView rv_img_select;
    //true--实时监听后面的et_link_input键盘高度 false--监听et_problem_input的键盘
    private boolean isClickLinkEditText = true;
    /**
     * The adapter is handed this same list object, but onActivityResult later replaces the field
     * with each new pick result, so the field and the adapter's data can diverge.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//存放图片视频文件
    private FeedbackSelectImageAdapter adapter;//图片选择适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //改变状态栏
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText("意见反馈");
        // The two focus listeners only ever set the flag on gaining focus, so the flag keeps
        // whichever box was focused last; before any focus change it stays true.
        et_problem_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isClickLinkEditText = false;
                }
            }
        });
        et_link_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isClickLinkEditText = true;
                }
            }
        });
        // With the link box last focused, the screen scrolls fully to the bottom; otherwise it
        // scrolls a fixed 300 px down. Each branch then asks focus back for its own box so the
        // cursor stays where the user was typing.
        SoftkeyboardListener.setListener(this, new SoftkeyboardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (isClickLinkEditText) {
                    sv_content.fullScroll(View.FOCUS_DOWN);
                    et_link_input.requestFocus();
                } else {
                    sv_content.scrollBy(0, 300);
                    et_problem_input.requestFocus();
                }
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });

        rv_img_select.setLayoutManager(new GridLayoutManager(this, 4));
        // The 5 dp gap is converted to pixels for this screen's density before it is used as the
        // spacing between the 4 columns.
        rv_img_select.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 5), false));
        // The adapter calls onAddPicClickListener when its add tile is tapped, and is capped at
        // MAX_SELECT_NUM items.
        adapter = new FeedbackSelectImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_SELECT_NUM);
        rv_img_select.setAdapter(adapter);
        adapter.setOnItemClickListener(new FeedbackSelectImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Reads the adapter's current list rather than the field, because the two can
                // differ after a video pick.
                List<LocalMedia> selectList = adapter.getAdapterData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    // An item without a MIME type cannot be routed to either previewer, so the tap
                    // is ignored.
                    if (TextUtils.isEmpty(pictureType)) {
                        return;
                    }
                    // Any MIME type containing "image" opens the full-screen gallery preview
                    // starting at the tapped position. Every other type is played as a video from
                    // its file path.
                    if (pictureType.contains("image")) {
                        // 预览图片
                        PictureSelector.create(MineFeedBackActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                    } else {
                        // 预览视频
                        PictureSelector.create(MineFeedBackActivity.this)
                                .externalPictureVideo(media.getPath());
                    }
                }
            }
        });
    }

    /**
     * The tapped position is not used. The gallery is limited to images, and 188 is the request
     * code that onActivityResult checks.
     */
    private FeedbackSelectImageAdapter.onAddPicClickListener onAddPicClickListener = new FeedbackSelectImageAdapter.onAddPicClickListener(){
        @Override
        public void onAddPicClick(int position) {
            //打开相册选择图片
            PictureSelector.create(MineFeedBackActivity.this)
                    .openGallery(PictureMimeType.ofImage()) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .forResult(188); //返回onActivityResult的code

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item's MIME type decides whether the result is treated as a
                    // video pick.
                    if (selectList != null && selectList.size() > 0) {
                        // 首个为视频时只显示最后选中的一个
                        if (selectList.get(0).getMimeType().startsWith("video")) {
                            // Only the last picked item is kept. For example, with 3 results and a
                            // video first, the grid shows just item 3, and the field is emptied
                            // while the adapter holds its own one-item list.
                            List<LocalMedia> tmp = new ArrayList<>(1);
                            tmp.add(selectList.get(selectList.size() - 1));
                            adapter.setList(tmp);
                            adapter.notifyDataSetChanged();
                            selectList.clear();
                            return;
                        }
                    }
                    // For an image pick, the adapter takes the new result list itself, which drops
                    // any earlier picks.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the default back handling.
        finish();
    }

    @OnClick({R2.id.title_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The title-back view is the only one bound to this handler, so this check is its only
        // branch.
        if (id == R.id.title_back) {
            onBackPressed();
        }
    }
}
