/*
 * Lets the user compose a community post from text, either images or a single video, a target
 * community and a content category, then uploads any media and publishes the post. initArgs may
 * preset the community and the category, initWidget wires up the media grid and the pickers, and
 * initData fetches the categories that fill a horizontal strip and a bottom-sheet list. Picker
 * results come back to onActivityResult under request code 188, where picking a video collapses
 * the grid into a single preview. Submitting runs upload, whose okhttp callbacks write the URL
 * fields and then post requestAddContent to the UI thread, which sends every field in one request.
 * A video needs two uploads in order: first the preview frame, then upload is entered again to
 * send the video file itself.
 */
package com.galmedex.news.appservice.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.config.BuildConfig;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.GlideEngine;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.FileUtil;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.SoftkeyboardListener;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.upload.UpLoadUtils;
import com.lk.robin.commonlibrary.tools.upload.UploadRes;
import com.lk.robin.commonlibrary.views.GridSpacingItemDecoration;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.lk.robin.commonlibrary.views.RxDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.adapter.CommunityClassifyAdapter;
import com.galmedex.news.appservice.adapter.CommunityClassifyBottomAdapter;
import com.galmedex.news.appservice.adapter.CommunitySelectImageAdapter;
import com.galmedex.news.appservice.bean.CommunityTab;
import com.galmedex.news.appservice.bean.CommunityTabData;
import com.galmedex.news.appservice.net.ServiceApi;
import com.galmedex.news.appservice.support.CircularProgressView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The media fields below are shared by the picker callbacks, the upload callbacks that run on
 * okhttp threads and the publish request. clearMediaUploadInfo resets them after a publish
 * response, an upload failure or a direct back exit.
 */
public class CommunityAddActivity extends AppActivity {

    @BindView(R.id.et_broke_input)
    EditText et_broke_input;
    /**
     * Handed to the adapter as its selection cap. The picker calls in chooseMedia set no maximum
     * of their own.
     */
    private static final int MAX_SELECT_NUM = 9;
    @BindView(R.id.rv_img_select)
    RecyclerView rv_img_select;

    private CommunitySelectImageAdapter mediaAdapter;
    /**
     * Holds the last list the picker returned and is handed back to the picker as its
     * pre-selection. After a video pick it is emptied, so the next pick starts with nothing
     * pre-selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @BindView(R.id.tv_address)
    TextView tv_address;
    private String address = "";
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Set in initWidget on API 29 and up. When true, upload prefers each item's getAndroidQToPath
     * over its regular path.
     */
    private boolean isAndroidQ = false;
    /**
     * Request code for CommunitySelectActivity. The media picker uses the literal 188 instead, so
     * the two results are told apart in onActivityResult.
     */
    private int REQUEST_COMMUNITY_SELECT = 101;
    private RxDialog progressDialog;
    /**
     * One uploadFile call sends every image, so this holds the single url string that the response
     * returns for the whole batch.
     */
    private String imageUrls = "";
    private View progressContent;
    private TextView tvProgress;
    private CircularProgressView progressView;
    @BindView(R.id.rl_video_show)
    RelativeLayout rl_video_show;
    @BindView(R.id.iv_video)
    ImageView iv_video;

    private String videoUrl = "";
    /**
     * Also serves as a flag in upload: while it is empty the video's preview frame still has to be
     * uploaded, and once it is set the next pass uploads the video file itself.
     */
    private String videoImageUrl = "";
    private String audioUrl = "";
    @BindView(R.id.rv_community_classify)
    RecyclerView rv_community_classify;
    /**
     * Sent as classId. It can come from the launch arguments, from a tap on the category strip or
     * from a pick in the bottom sheet.
     */
    private CommunityTab selectContentClassify;
    private CommunityClassifyAdapter classifyAdapter;
    private CommunityClassifyBottomAdapter classifyBottomAdapter;
    private List<CommunityTab> classifyList;
    @BindView(R.id.rl_classify_bottom)
    RelativeLayout rl_classify_bottom;
    @BindView(R.id.rv_community_classify_bottom)
    RecyclerView rv_community_classify_bottom;
    /**
     * Sent as communityId and shown in tv_address. It can come from the launch arguments or from
     * the CommunitySelectActivity result.
     */
    private CommunityTab selectCommunity;

    /**
     * Leaves at once only when nothing is selected and the text is empty. Otherwise it asks for
     * confirmation first, so a draft is not lost by accident.
     */
    @Override
    public void onBackPressed() {
        // TextUtils.isEmpty does not trim, so text made only of spaces still counts as content and
        // brings up the dialog.
        if (mediaAdapter.getList().size() == 0 && TextUtils.isEmpty(et_broke_input.getText().toString())) {
            super.onBackPressed();
            clearMediaUploadInfo();
            finish();
        } else {
            showConfirmDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_community_add;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        if (bundle != null) {
            selectCommunity = (CommunityTab) bundle.getSerializable("community");
            selectContentClassify = (CommunityTab) bundle.getSerializable("communityContentClassify");
        }
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ScreenUtils.setFitSystemWindow(this);
        StatusBarUtil.setStatusBarHeight(this, rl_title);
        // Recorded once here so that upload can choose the scoped-storage path without checking
        // the SDK version again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isAndroidQ = true;
        }
        if (selectCommunity != null) {
            tv_address.setText(selectCommunity.getName());
        }
        // A three-column grid with 5dp gaps between items. The adapter starts out holding the
        // empty selectList.
        rv_img_select.setLayoutManager(new GridLayoutManager(this, 3));
        rv_img_select.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));
        mediaAdapter = new CommunitySelectImageAdapter(this);
        mediaAdapter.setList(selectList, false);
        mediaAdapter.setSelectMax(MAX_SELECT_NUM);
        rv_img_select.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new CommunitySelectImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Reads the adapter's current data rather than the field, because the field may
                // have been cleared after a video pick.
                List<LocalMedia> selectList = mediaAdapter.getAdapterData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    // An item without a mime type does nothing when tapped.
                    if (TextUtils.isEmpty(pictureType)) {
                        return;
                    }
                    // Images open the external preview at the tapped position over the whole list;
                    // any other type is played as a video from its path.
                    if (pictureType.contains("image")) {
                        //预览
                        PictureSelector.create(CommunityAddActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                    } else {
                        PictureSelector.create(CommunityAddActivity.this).externalPictureVideo(media.getPath());
                    }
                }
            }

            @Override
            public void onAddPicClick(int position) {
                // Position 0 opens the image picker and any other position opens the video picker.
                if (position == 0) {
                    chooseMedia(0);
                } else {
                    chooseMedia(1);
                }
            }

            @Override
            public void onDelClick(int position) {

            }
        });
        // Once storage permission is granted, the picker's image cache directory is cleared. A
        // denial or an error does nothing.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean)
                            PictureFileUtils.deleteCacheDirFile(CommunityAddActivity.this, PictureMimeType.ofImage());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        SoftkeyboardListener.setListener(CommunityAddActivity.this, new SoftkeyboardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        requestCommunityClassify();
    }

    @OnClick({R.id.title_cancel, R.id.title_right, R.id.iv_address_arrow, R.id.iv_video_play, R.id.iv_video_del, R.id.iv_choose_pic,
            R.id.iv_choose_video, R.id.ll_address_layout, R.id.iv_classify_close, R.id.rl_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_cancel) {
            onBackPressed();
        } else if (id == R.id.title_right) {
            //提交
            handleSubmit();
        } else if (id == R.id.iv_video_play) {
            // In video mode the adapter holds just the video, so the first item is the one that
            // plays.
            List<LocalMedia> medias = mediaAdapter.getList();
            if (medias != null && medias.size() > 0) {
                PictureSelector.create(this).externalPictureVideo(medias.get(0).getPath());
            }
        } else if (id == R.id.iv_video_del) {
            // Emptying the adapter and then calling handleVideoShow hides the video preview and
            // brings the grid back.
            mediaAdapter.clearList();
            handleVideoShow();
        } else if (id == R.id.iv_choose_pic) {
            chooseMedia(0);
        } else if (id == R.id.iv_choose_video) {
            chooseMedia(1);
        } else if (id == R.id.ll_address_layout) {
            // The chosen community comes back through onActivityResult under
            // REQUEST_COMMUNITY_SELECT.
            Intent it = new Intent(this, CommunitySelectActivity.class);
            startActivityForResult(it, REQUEST_COMMUNITY_SELECT);
        } else if (id == R.id.iv_classify_close) {
            rl_classify_bottom.setVisibility(View.GONE);
        } else if (id == R.id.rl_more) {
            // The bottom adapter is created once and reused, but its layout manager, data and
            // listener are set again on every open.
            if (classifyBottomAdapter == null) {
                classifyBottomAdapter = new CommunityClassifyBottomAdapter(this);
            }
            rv_community_classify_bottom.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rv_community_classify_bottom.setAdapter(classifyBottomAdapter);
            // Passes the current classifyList, which stays null until requestCommunityClassify
            // succeeds.
            classifyBottomAdapter.setData(classifyList);
            // A pick in the sheet sets the category, closes the sheet and moves the strip's
            // highlight to the same position, so both lists depend on sharing one index order.
            classifyBottomAdapter.setOnItemClickListener((position, tab) -> {
                selectContentClassify = tab;
                rl_classify_bottom.setVisibility(View.GONE);
                classifyAdapter.setSelectedPos(position);
            });
            rl_classify_bottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A requestType of 0 opens an image gallery; any other value opens a video gallery that
     * compresses at quality 80. Both pre-select selectList and report back under request code 188.
     */
    private void chooseMedia(final int requestType) {
        if (requestType == 0) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMedia(selectList)
                    .forResult(188);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMedia(selectList)
                    .compress(true)
                    .compressQuality(80)
                    .forResult(188);
        }

    }

    /**
     * Switches to video mode only when the adapter holds exactly one item whose mime type starts
     * with "video". Any other case, including an empty list, shows the grid instead.
     */
    private void handleVideoShow() {
        List<LocalMedia> mediaList = mediaAdapter.getList();
        // A null list is treated as empty, so the size check is safe.
        int size = mediaList == null ? 0 : mediaList.size();
        if (size == 1 && mediaList.get(0).getMimeType().startsWith("video")) {
            rl_video_show.setVisibility(View.VISIBLE);
            rv_img_select.setVisibility(View.GONE);
            LocalMedia media = mediaList.get(0);
            String path;
            //是否压缩
            boolean isCompressed = media.isCompressed();
            //是否裁剪
            boolean isCut = media.isCut();
            // A compressed item always uses the compressed path, whether or not it was also cut; a
            // cut-only item uses the cut path; otherwise the original path is used.
            if (isCut && !isCompressed) {
                //裁剪过
                path = media.getCutPath();
            } else if (isCompressed || (isCut && isCompressed)) {
                //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                //原图
                path = media.getPath();
            }
            // Only a thumbnail is loaded here; playback goes through iv_video_play.
            GlideUtils.loadImage(this, path, iv_video);
        } else {
            rl_video_show.setVisibility(View.GONE);
            rv_img_select.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The adapter is created only once, while the layout manager is set again on each call. A tap
     * on the strip changes the category but leaves the bottom sheet alone.
     */
    private void initCommunityRecycler() {
        if (classifyAdapter == null) {
            classifyAdapter = new CommunityClassifyAdapter(this);
        }
        rv_community_classify.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_community_classify.setAdapter(classifyAdapter);
        if (classifyList != null) {
            classifyAdapter.setData(classifyList);
        }
        classifyAdapter.setOnItemClickListener(tab -> {
            selectContentClassify = tab;
        });
    }

    /**
     * 请求社区内容分类
     */
    private void requestCommunityClassify() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("fatherClassId", "11");
        paramsMap.put("getAllData", "0");
        Request.createApi(ServiceApi.class)
                .getCommunityClassify(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<CommunityTabData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult<CommunityTabData> result) {
                        // Only a successful result with non-null data stores the list and builds
                        // the strip. Any other result leaves classifyList null and the strip
                        // empty.
                        if (result != null && result.isSuccess()) {
                            CommunityTabData data = result.getResult();
                            if (data != null) {
                                classifyList = data.getMapList();
                                initCommunityRecycler();
                            }
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current community and media stay as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_COMMUNITY_SELECT) {
                // A null extra keeps the previous community.
                CommunityTab community = (CommunityTab) data.getSerializableExtra("community");
                if (community != null) {
                    selectCommunity = community;
                    tv_address.setText(community.getName());
                }
            } else if (requestCode == 188) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first item decides the mode. If it is a video, only the last item of
                // the result is kept; for example, a result of [A] gives the adapter [A].
                // selectList is then cleared.
                if (selectList != null && selectList.size() > 0 && selectList.get(0).getMimeType().startsWith("video")) {
                    List<LocalMedia> currentMedias = new ArrayList<>(1);
                    currentMedias.add(selectList.get(selectList.size() - 1));
                    mediaAdapter.setList(currentMedias, true);
                    selectList.clear();
                    handleVideoShow();
                } else {
                    // Images go to the adapter as the whole returned list, then handleVideoShow
                    // makes sure the grid is showing.
                    mediaAdapter.setList(selectList, true);
                    handleVideoShow();
                }

            }
        }

    }

    /**
     * The dialog and its content view are built on the first call and reused afterwards. The
     * cancel button only dismisses the dialog; it does not stop any upload.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new RxDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if (progressContent == null) {
                progressContent = LayoutInflater.from(this).inflate(R.layout.layout_broke_progress_dialog, null);
            }
            progressDialog.setContentView(progressContent);
            progressContent.findViewById(R.id.tv_cancel).setOnClickListener(new OnDelayCliclListener() {
                @Override
                public void singleClick(View v) {
                    if (progressDialog.isShowing() && !isDestroyed()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (progressView == null) {
            progressView = progressContent.findViewById(R.id.progress);
        }
        if (tvProgress == null) {
            tvProgress = progressContent.findViewById(R.id.tv_progress);
        }

    }

    /**
     * Builds a new dialog on every call. Both buttons check that the dialog is showing and the
     * activity is still alive before acting, and confirming closes the activity.
     */
    private void showConfirmDialog() {
        RxDialog dialog = new RxDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View dialogContent = LayoutInflater.from(this).inflate(R.layout.layout_broke_add_dialog, null);
        TextView tvTip1 = dialogContent.findViewById(R.id.tv_broke_tip1);
        if (tvTip1 != null) {
            tvTip1.setText("确认退出编辑?");
        }
        dialog.setContentView(dialogContent);
        dialog.show();
        dialogContent.findViewById(R.id.tv_cancel).setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                if (dialog.isShowing() && !isDestroyed()) {
                    dialog.dismiss();
                }
            }
        });
        dialogContent.findViewById(R.id.tv_sure).setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                if (dialog.isShowing() && !isDestroyed()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
    }

    /**
     * Empty text stops the submit with a toast. When media is present, the loading dialog is shown
     * and the upload callbacks publish later; with no media the post is published straight away.
     */
    private void handleSubmit() {
        if (TextUtils.isEmpty(et_broke_input.getText().toString())) {
            Factory.toast("请输入内容");
            return;
        }
        if (mediaAdapter != null && mediaAdapter.getList().size() > 0) {
            showDialog("正在上传");
            upload(mediaAdapter.getList());
        } else {
            requestAddContent();
        }
    }

    /**
     * Filled in by upload. Only the video dimensions go into the publish request, and each is sent
     * as empty text when it is not positive.
     */
    private int imgWidth;
    private int imgHeight;
    private int videoWidth;
    private int videoHeight;
    private long length;

    /**
     * Reads the account data and the media fields on the UI thread, which is why both success
     * paths reach this method through runOnUiThread.
     */
    private void requestAddContent() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", Account.getId());
        // A null community or category is sent as an empty string rather than left out of the
        // form.
        paramsMap.put("communityId", selectCommunity == null ? "" : selectCommunity.getId());
        paramsMap.put("userName", Account.getNickname());
        paramsMap.put("userPic", Account.getAvatar());
        paramsMap.put("classId", selectContentClassify == null ? "" : selectContentClassify.getId());
        paramsMap.put("content", et_broke_input.getText().toString());
        paramsMap.put("picUrl", imageUrls);
        paramsMap.put("videoUrl", videoUrl);
        paramsMap.put("videoImageUrl", videoImageUrl);
        // An image or text-only post has videoHeight 0, so it sends "" for this key.
        paramsMap.put("videoHeight", videoHeight > 0 ? String.valueOf(videoHeight) : "");
        paramsMap.put("videoWidth", videoWidth > 0 ? String.valueOf(videoWidth) : "");
        paramsMap.put("voiceUrl", "");
        paramsMap.put("voiceLength", "");
        Request.createApi(ServiceApi.class)
                .addCommunityContent(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult result) {
                        // Hides the dialog and clears the media fields whatever the outcome, so
                        // after a failed publish the next submit uploads the media again.
                        hideIsShowingDialog();
                        clearMediaUploadInfo();
                        if (result != null && result.isSuccess()) {
                            Factory.myToastSuccess(CommunityAddActivity.this, "发布成功");
                            // The caller gets RESULT_OK with an intent that carries only an empty
                            // extra.
                            Intent intent = new Intent();
                            intent.putExtra("", "");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Factory.myToastError(CommunityAddActivity.this, "发布失败");
                        }
                    }
                });
    }


    /**
     * Can be called from okhttp callback threads, so all work is posted to the UI thread. It hides
     * the dialog, shows a toast if the message is not empty and clears the fields so the next
     * submit starts fresh.
     */
    private void uploadBrokeFileFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideIsShowingDialog();
                if (!TextUtils.isEmpty(msg)) {
                    Factory.toast(msg);
                }
                clearMediaUploadInfo();
            }
        });
    }

    /**
     * An empty message means no toast, and every call shown passes empty text.
     */
    private void uploadBrokeFileSuccess(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg)) {
                    Factory.toast(msg);
                }
                // Publishing is posted to the UI thread too, so the text view and the URL fields
                // are read there even when called from an upload response.
                requestAddContent();
            }
        });
    }

    /**
     * Clearing videoImageUrl here means the next video submit extracts and uploads its preview
     * frame again.
     */
    private void clearMediaUploadInfo() {
        imageUrls = "";
        videoUrl = "";
        videoImageUrl = "";
        audioUrl = "";
        imgWidth = 0;
        imgHeight = 0;
        videoWidth = 0;
        videoHeight = 0;
        length = 0;
    }

    /**
     * 上传图片音频或者视频
     */
    public void upload(List<LocalMedia> selectList) {
        int size = selectList == null ? 0 : selectList.size();
        if (size == 0)
            return;
        LocalMedia firstMedia = selectList.get(0);
        String mimeType = firstMedia.getMimeType();
        if (mimeType.startsWith("video")) {
            imageUrls = "";
            audioUrl = "";
            videoWidth = firstMedia.getWidth();
            videoHeight = firstMedia.getHeight();
            length = firstMedia.getDuration();
            if (TextUtils.isEmpty(videoImageUrl)) {
                String path;
                // On Android Q and above the scoped path is tried first. An empty result falls
                // back to getPath.
                if (isAndroidQ) {
                    path = firstMedia.getAndroidQToPath();
                } else {
                    path = "";
                }
                if (TextUtils.isEmpty(path)) {
                    path = firstMedia.getPath();
                }
                //生成视频预览图
                Bitmap bitmap = FileUtil.getVideoImage(path);
                if (bitmap != null) {
                    //存本地并上传
                    String bitmapPath = FileUtil.saveBitmap(CommunityAddActivity.this, bitmap);
                    if (TextUtils.isEmpty(bitmapPath)) {
                        // A failed save takes the failure path, which hides the dialog and clears
                        // the fields, so nothing is uploaded.
                        uploadBrokeFileFail("保存视频预览图失败");
                        return;
                    }
                    List<String> selectJpgList = new ArrayList<>();
                    selectJpgList.add(bitmapPath);
                    //上传
                    uploadFile(3, selectJpgList);
                } else {
                    uploadBrokeFileFail("生成视频预览图失败");
                }
            } else {
                String path;
                if (isAndroidQ) {
                    path = firstMedia.getAndroidQToPath();
                } else {
                    path = "";
                }
                if (TextUtils.isEmpty(path)) {
                    path = firstMedia.getPath();
                }
                //上传
                uploadVideoFile(path);
            }
        } else if (mimeType.startsWith("audio")) {
            imageUrls = "";
            videoUrl = "";
            videoImageUrl = "";
            // Divides the duration by 1000 using integer division, so 65400 becomes 65.
            length = firstMedia.getDuration() / 1000;
            List<String> selectAacList = new ArrayList<>();
            selectAacList.add(firstMedia.getPath());
            //上传
            uploadFile(2, selectAacList);

        } else if (mimeType.startsWith("image")) {
            videoUrl = "";
            videoImageUrl = "";
            audioUrl = "";
            List<String> selectJpgList = new ArrayList<>();
            // Dimensions are recorded only when a single image is posted.
            if (size == 1) {
                imgWidth = selectList.get(0).getWidth();
                imgHeight = selectList.get(0).getHeight();
            }
            for (int i = 0; i < size; i++) {
                LocalMedia media = selectList.get(i);
                String originalPath = media.getAndroidQToPath();
                String path;
                //是否压缩
                boolean isCompressed = media.isCompressed();
                //是否裁剪
                boolean isCut = media.isCut();
                // Compression takes priority over cutting, and an untouched image keeps its
                // original path.
                if (isCompressed) {
                    //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else if (isCut) {
                    //裁剪过
                    path = media.getCutPath();
                } else {
                    //原图
                    path = media.getPath();
                }
                // On Android Q and above, a non-empty scoped path is uploaded as it is, skipping
                // both the chosen variant and handlePath.
                if (isAndroidQ && !TextUtils.isEmpty(originalPath)) {
                    selectJpgList.add(originalPath);
                } else {
                    String finalPath = handlePath(path);
                    selectJpgList.add(finalPath);
                }
            }
            //上传
            uploadFile(0, selectJpgList);
        }
    }

    /**
     * 文件名过长时复制为以时间戳命名的新文件
     *
     * @param originalPath 原图路径
     */
    private String handlePath(String originalPath) {
        int FILE_NAME_MAX_LENGTH = 32;
        // String.split treats the separator as a regular expression; on Android it is "/".
        String[] split = originalPath.split(File.separator);
        int length = split == null ? 0 : split.length;
        String path = null;
        if (length > 0) {
            String filename = split[length - 1];
            if (!TextUtils.isEmpty(filename) && filename.length() > FILE_NAME_MAX_LENGTH) {
                int dotIndex = filename.lastIndexOf(".");
                // The suffix keeps its dot, and a name without a dot gets no extension at all.
                String suffix = dotIndex >= 0 ? filename.substring(dotIndex) : "";
                String newFilename = System.currentTimeMillis() + suffix;
                String newPath = BuildConfig.EXTRENAL_FILEPATH_IMAGE + newFilename;
                boolean isCopySuccess = FileUtil.copyFile(originalPath, BuildConfig.EXTRENAL_FILEPATH_IMAGE, newFilename);
                if (isCopySuccess) {
                    path = newPath;
                }
            }
        }
        if (TextUtils.isEmpty(path)) {
            path = originalPath;
        }
        return path;
    }

    /**
     * @param type 0 图片，1视频，2声音，3视频预览图
     */
    private void uploadFile(int type, List<String> list) {
        UpLoadUtils.sendMultipart(this, list, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                uploadBrokeFileFail("上传文件失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read as a string only once, so it is kept in json for parsing.
                String json = response.body().string();
                Log.e("onResponse", "成功---" + json);
                BaseResult<UploadRes> result;
                try {
                    // A parse Exception becomes a null result and takes the failure path. An Error
                    // reports the failure first and is then thrown again.
                    result = new Gson().fromJson(json, new TypeToken<BaseResult<UploadRes>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } catch (Error e) {
                    uploadBrokeFileFail("上传内容失败");
                    throw e;
                }
                if (result == null) {
                    uploadBrokeFileFail("上传内容失败");
                    return;
                }
                if (result.isSuccess()) {
                    // Each type stores the url in its own field. Type 3 does not publish; it
                    // enters upload again on this callback thread to send the video file, and the
                    // now-set videoImageUrl steers that pass.
                    switch (type) {
                        case 0:
                            imageUrls = result.getResult().getUrl();
                            break;
                        case 1:
                            videoUrl = result.getResult().getUrl();
                            break;
                        case 2:
                            audioUrl = result.getResult().getUrl();
                            break;
                        case 3:
                            videoImageUrl = result.getResult().getUrl();
                            upload(mediaAdapter.getList());
                            break;
                    }
                    // Every type except the preview frame finishes the upload chain, so only those
                    // types go on to publish.
                    if (type != 3) {
                        uploadBrokeFileSuccess("");
                    }
                } else {
                    uploadBrokeFileFail("上传内容失败");
                }
            }
        });
    }

    /**
     * 上传视频文件单独处理
     */
    private void uploadVideoFile(String path) {
        UpLoadUtils.sendFile(this, path, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                uploadBrokeFileFail("上传视频失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("onResponse", "上传视频---" + json);
                BaseResult<UploadRes> result;
                try {
                    result = new Gson().fromJson(json, new TypeToken<BaseResult<UploadRes>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } catch (Error e) {
                    uploadBrokeFileFail("上传视频失败");
                    throw e;
                }
                if (result == null) {
                    uploadBrokeFileFail("上传视频失败");
                    return;
                }
                if (result.isSuccess()) {
                    videoUrl = result.getResult().getUrl();
                    uploadBrokeFileSuccess("");
                } else {
                    uploadBrokeFileFail("上传视频失败");
                }
            }
        });
    }

}
