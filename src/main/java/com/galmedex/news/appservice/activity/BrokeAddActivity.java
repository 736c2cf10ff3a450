/*
 * Lets the user write a tip, attach images, one video or an audio file, optionally show an
 * address, and submit it with the account's id, name, phone and avatar. Picked media goes from
 * PictureSelector into the grid adapter, and the adapter's list is what submission reads; a single
 * video swaps the grid for a preview panel. On submit, files are uploaded first through OkHttp
 * callbacks that write the returned URLs into shared fields, and only a successful upload leads
 * requestAddBroke to post the form with those fields. For a video, the thumbnail upload must
 * finish before the video itself is sent. clearMediaUploadInfo resets the URL and size fields
 * after each outcome, so every submit starts its uploads again.
 */
package com.galmedex.news.appservice.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.app.AppApplication;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
import com.galmedex.news.appservice.adapter.BrokeSelectImageAdapter;
import com.galmedex.news.appservice.net.ServiceApi;
import com.galmedex.news.appservice.support.CircularProgressView;
import com.galmedex.news.maplibrary.MapController;
import com.galmedex.news.maplibrary.MapHelper;
import com.tb.emoji.FaceFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hosts the form and the whole submit pipeline, and receives location fixes as the listener
 * registered in initPermissions.
 */
public class BrokeAddActivity extends AppActivity implements MapController.OnLocationListener {
    /**
     * Passed to the adapter as its selection limit in initWidget.
     */
    private static final int MAX_SELECT_NUM = 9;

    @BindView(R2.id.et_broke_input)
    EditText et_broke_input;
    @BindView(R2.id.rv_img_select)
    RecyclerView rv_img_select;
    /**
     * Result of the last gallery pick, also handed back to the gallery as preselection on the next
     * open; after a video pick it is emptied, while the adapter keeps the list that submission
     * uses.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private BrokeSelectImageAdapter mediaAdapter;
    @BindView(R2.id.tv_address)
    TextView tv_address;
    @BindView(R2.id.iv_address_del)
    ImageView iv_address_del;
    /**
     * Address from the latest fix while isShowAddress is true; it can be overwritten by an empty
     * address, which is then sent as is.
     */
    private String address = "";
    /**
     * Set to false by the delete icon; once false, later fixes no longer update address or the
     * label, and the submitted location is empty.
     */
    private boolean isShowAddress = true;
    private MapHelper mapHelper;
    @BindView(R2.id.iv_video)
    ImageView iv_video;
    @BindView(R2.id.rl_video_show)
    RelativeLayout rl_video_show;
    @BindView(R2.id.rl_title)
    RelativeLayout rl_title;
    private FaceFragment faceFragment;

    /**
     * Set once in initWidget for API 29 and up; in upload it selects the sandbox copy path of
     * picked media.
     */
    private boolean isAndroidQ = false;
    /**
     * Server URLs filled by upload callbacks on OkHttp's background thread, read by
     * requestAddBroke, and reset by clearMediaUploadInfo; a non-empty videoImageUrl is what tells
     * upload that the thumbnail step is done.
     */
    private String imageUrls = "";
    private String videoUrl = "";
    private String videoImageUrl = "";
    private String audioUrl = "";
    private RxDialog progressDialog;
    /**
     * Kept so the progress dialog's cancel button can abort the running video upload and the
     * progress listener can check for cancellation.
     */
    private Call videoUploadCall;
    private View progressContent;
    private CircularProgressView progressView;
    private TextView tvProgress;
    private int imgWidth;//如果是图片，且是1张，记录宽
    private int imgHeight;//如果是图片，且是1张，记录高
    private int videoWidth;//如果是视频，记录宽
    private int videoHeight;//如果是视频，记录高
    private long length;// 视频长度单位是毫秒，音频长度单位是秒

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_broke_add;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ScreenUtils.setFitSystemWindow(this);
        StatusBarUtil.setStatusBarHeight(this, rl_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isAndroidQ = true;
        }
        rv_img_select.setLayoutManager(new GridLayoutManager(this, 3));//设置每行3列
        rv_img_select.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));
        mediaAdapter = new BrokeSelectImageAdapter(this);
        // The adapter gets the field's list at start-up; later picks reach the adapter through
        // setList in onActivityResult.
        mediaAdapter.setList(selectList, false);
        mediaAdapter.setSelectMax(MAX_SELECT_NUM);
        rv_img_select.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new BrokeSelectImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Reads the adapter's own data, which shadows the field of the same name, so the
                // preview follows what the grid shows rather than the last gallery result.
                List<LocalMedia> selectList = mediaAdapter.getAdapterData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    // Items without a MIME type are ignored, since the type decides between image
                    // preview and video playback.
                    if (TextUtils.isEmpty(pictureType)) {
                        return;
                    }
                    if (pictureType.contains("image")) {
                        PictureSelector.create(BrokeAddActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                    } else {
                        PictureSelector.create(BrokeAddActivity.this).externalPictureVideo(media.getPath());
                    }
                }
            }

            @Override
            public void onAddPicClick(int mType) {
                // mType 0 opens an image-only gallery, any other value a video-only one compressed
                // at quality 80; both pass selectList as preselection and return through
                // onActivityResult with request code 188.
                if (mType == 0) {
                    PictureSelector.create(BrokeAddActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMedia(selectList)
                            .forResult(188);//PictureConfig.CHOOSE_REQUEST

                } else {
                    PictureSelector.create(BrokeAddActivity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMedia(selectList)
                            .compress(true)
                            .compressQuality(80)
                            .forResult(188);//PictureConfig.CHOOSE_REQUEST
                }
            }

            @Override
            public void onDelClick(int type) {
            }
        });
        // Asks for storage write permission at start-up and, only when it is granted, clears
        // PictureSelector's cached image files; denial and errors are ignored.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean)
                            PictureFileUtils.deleteCacheDirFile(BrokeAddActivity.this, PictureMimeType.ofImage());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        SoftkeyboardListener.setListener(this, new SoftkeyboardListener.OnSoftKeyBoardChangeListener() {
            //软键盘显示
            @Override
            public void keyBoardShow(int height) {
            }

            //软键盘隐藏
            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving is silent only when no media is picked and the text box is empty; otherwise the
        // confirm dialog decides.
        if (mediaAdapter.getList().size()==0&&TextUtils.isEmpty(et_broke_input.getText().toString())){
            super.onBackPressed();
            clearMediaUploadInfo();
            finish();
        }else {
            showConfirmDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // mapHelper exists only once location permission was granted, hence the null check before
        // detaching this listener.
        if (mapHelper != null) mapHelper.removeLocationListener(this);
        super.onDestroy();
    }

    public static int RC_CAMERA_AND_LOCATION = 0x01;

    @AfterPermissionGranted(1)
    public void initPermissions() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};
        // With both location permissions the helper is created and asked for a fix, which arrives
        // in onLocationChanged; otherwise the system prompt is shown and initPermissions runs
        // again on grant.
        if (EasyPermissions.hasPermissions(this, perms)) {
            mapHelper = MapHelper.init(this, 0);
            mapHelper.addLocationListener(this).getLocation();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "获取位置", RC_CAMERA_AND_LOCATION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the annotated re-call of initPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // The fix is published app-wide before the isShowAddress check, so it is stored even after
        // the user hides the address.
        AppApplication.location = loc;
        if (!isShowAddress) return;
        address = loc.getAddress();
        // An empty address leaves the label and delete icon as they were.
        if (!TextUtils.isEmpty(address)) {
            tv_address.setText(address);
            iv_address_del.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initPermissions();
    }

    @OnClick({R2.id.title_cancel, R2.id.title_right, R2.id.iv_address_del, R2.id.iv_video_play, R2.id.iv_video_del})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_cancel) {
            onBackPressed();
        } else if (id == R.id.title_right) {
            handleSubmit();
        } else if (id == R.id.iv_address_del) {
            // No branch here sets isShowAddress back to true, so hiding lasts for the rest of this
            // screen.
            isShowAddress = false;
            tv_address.setText("不显示位置信息");
            iv_address_del.setVisibility(View.GONE);
        } else if (id == R.id.iv_video_play) {
            List<LocalMedia> selectList = mediaAdapter.getList();
            if (selectList != null && selectList.size() > 0) {
                PictureSelector.create(this).externalPictureVideo(selectList.get(0).getPath());
            }
        } else if (id == R.id.iv_video_del) {
            // Deleting the video empties the adapter, and handleVideoShow then swaps the preview
            // panel back for the grid.
            mediaAdapter.clearList();
            handleVideoShow();
        }
    }

    /**
     * Shows the video panel only when the adapter holds exactly one item whose MIME type starts
     * with video; any other state, including an empty list, shows the grid.
     */
    private void handleVideoShow() {
        List<LocalMedia> selectList = mediaAdapter.getList();
        if (selectList != null && selectList.size() == 1 && selectList.get(0).getMimeType().startsWith("video")) {
            rl_video_show.setVisibility(View.VISIBLE);
            rv_img_select.setVisibility(View.GONE);
            LocalMedia media = selectList.get(0);
            String path;
            // The thumbnail source is the compressed path whenever the item is compressed, the cut
            // path when it is only cut, and the original path otherwise; an item both cut and
            // compressed takes the compressed path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            GlideUtils.loadImage(this, path, iv_video);
        } else {
            rl_video_show.setVisibility(View.GONE);
            rv_img_select.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the previous selection stays in the adapter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item's type is checked; when it is a video, just the last
                    // picked item is kept, so a pick of three videos leaves the third as the
                    // single entry.
                    if (selectList != null && selectList.size() > 0 && selectList.get(0).getMimeType().startsWith("video")) {
                        List<LocalMedia> newList = new ArrayList<>(1);
                        newList.add(selectList.get(selectList.size() - 1));
                        mediaAdapter.setList(newList, true);
                        // Clearing the field makes the next gallery opening start with no
                        // preselection, while the adapter keeps its own one-item list.
                        selectList.clear();
                        handleVideoShow();
                    } else {
                        mediaAdapter.setList(selectList, true);
                    }
                    break;
            }
        }
    }

    //显示
    private void showProgressDialog(int progress, String msg) {
        // The dialog and its content are built once and reused for every progress update. It
        // cannot be dismissed by back or an outside tap, only by the cancel button, which also
        // cancels the video upload.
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
                public void singleClick(View view) {
                    if (progressDialog.isShowing() && !isDestroyed()) {
                        progressDialog.dismiss();
                        videoUploadCall.cancel();
                    }
                }
            });
        }
        // After the first call shows the dialog, later calls only update the ring and the label.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (progressView == null) {
            progressView = progressContent.findViewById(R.id.progress);
        }
        if (tvProgress == null) {
            tvProgress = progressContent.findViewById(R.id.tv_progress);
        }
        progressView.setProgress(progress);
        // msg is the already formatted whole percentage, so 75 is shown as 75%.
        String text=msg + "%";
        tvProgress.setText(text);
    }
    private void dismissProgressDialog(){
        // Does nothing when the dialog was never built or is already closed.
        if (progressDialog!=null&&progressDialog.isShowing())  progressDialog.dismiss();
    }

    /**
     * Shown after the server accepts the submission; its sure button returns RESULT_OK with an
     * intent to the caller and closes this screen.
     */
    private void showSubmitSuccessDialog() {
        RxDialog dialog = new RxDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View content = LayoutInflater.from(this).inflate(R.layout.layout_broke_submit_success_dialog, null);
        dialog.setContentView(content);
        dialog.show();
        content.findViewById(R.id.tv_sure).setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                // The isShowing and isDestroyed checks keep a late tap from acting on a dialog of
                // a finishing activity.
                if (dialog.isShowing() && !isDestroyed()) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("", "");
                    BrokeAddActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Exit confirmation: cancel keeps the user on the form, while sure finishes without uploading
     * or resetting the upload fields.
     */
    private void showConfirmDialog() {
        RxDialog con_dialog = new RxDialog(this);
        con_dialog.setCancelable(false);
        con_dialog.setCanceledOnTouchOutside(false);
        View con_content = LayoutInflater.from(this).inflate(R.layout.layout_broke_add_dialog, null);
        con_dialog.setContentView(con_content);
        con_dialog.show();
        con_content.findViewById(R.id.tv_cancel).setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View view) {
                if (con_dialog.isShowing() && !isDestroyed()) {
                    con_dialog.dismiss();
                }
            }
        });
        con_content.findViewById(R.id.tv_sure).setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View view) {
                if (con_dialog.isShowing() && !isDestroyed()) {
                    con_dialog.dismiss();
                    finish();
                }
            }
        });
    }

    //上传资料，-------------------------------------------------------------------------------
    private void handleSubmit() {
        // Text is required even when media is picked.
        if (TextUtils.isEmpty(et_broke_input.getText().toString())) {
            Factory.toast("请输入报料内容");
            return;
        }

        // With media, the form is posted only from an upload success callback; without media it is
        // posted right away with the URL fields as they stand, which are empty after any earlier
        // outcome.
        if (mediaAdapter != null && mediaAdapter.getList().size() > 0) {
            upload(mediaAdapter.getList());
        } else {
            requestAddBroke();
        }
    }

    private void requestAddBroke() {
        Map<String, String> map = new HashMap<>();
        // Account details are read at send time, not when the screen opens.
        map.put("content", et_broke_input.getText().toString());
        map.put("userId", Account.getId());
        map.put("userName", Account.getNickname());
        map.put("phone", Account.getUserPhone());
        map.put("userPic", Account.getAvatar());
        // The address is sent only if the user did not hide it.
        map.put("location", isShowAddress ? address : "");
        map.put("source", "2");
        //        mediaType;
        //        0, "照片",
        //        1, "视频",
        if (!TextUtils.isEmpty(imageUrls)) {
            // mediaType follows which URL is set, images first: image URLs give 0, otherwise a
            // video URL gives 1, and with neither, including after an audio upload, it is empty.
            map.put("mediaType", "0");
        } else if (!TextUtils.isEmpty(videoUrl)) {
            map.put("mediaType", "1");
        } else {
            map.put("mediaType", "");
        }
        map.put("picUrl", imageUrls);//	图片地址
        map.put("videoUrl", videoUrl);//	视频地址
        map.put("videoImageUrl", videoImageUrl);//	视频预览图（传了videoUrl就必须传），长宽比和视频一致
        // Zero sizes are sent as empty strings, so a video with unknown dimensions omits them
        // instead of sending 0.
        map.put("videoHeight", videoHeight > 0 ? String.valueOf(videoHeight) : "");//	视频高
        map.put("videoWidth", videoWidth > 0 ? String.valueOf(videoWidth) : "");//	视频宽
        map.put("voiceUrl", "");//	语音地址
        map.put("voiceLength", "");//	语音时长(秒，为String类型的数值)
        map.put("productCode", "gd.wenshuixian");

        // The request runs on the io scheduler and its result is handled on the main thread.
        Request.createApi(ServiceApi.class).addBroke(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmNext(BaseResult baseResult) {
                        hideIsShowingDialog();
                        // Fields are reset before the result is shown, so a retry after failure
                        // uploads the media again and regenerates the video thumbnail.
                        clearMediaUploadInfo();
                        if (baseResult != null && baseResult.isSuccess()) {
                            showSubmitSuccessDialog();
                        } else {
                            Factory.myToastError(BrokeAddActivity.this, "报料失败");
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }
                });
    }

    private void uploadBrokeFileFail(String msg) {
        // Posted to the UI thread because it is called from OkHttp callbacks; an empty msg shows
        // no toast, and the reset fields make the next submit restart from the first upload step.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideIsShowingDialog();
               if (!TextUtils.isEmpty(msg)) Factory.toast(msg);
                clearMediaUploadInfo();
            }
        });
    }

    private void uploadBrokeFileSuccess(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            if (!TextUtils.isEmpty(msg))Factory.toast(msg);
            // Posted to the UI thread too, so the text view and the URL fields are read there even
            // when called from an upload response.
            requestAddBroke();
            }
        });
    }

    /**
     * Resets every per-submission value so a later submit starts from the thumbnail step for
     * videos and sends no stale URLs.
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
     * Starts media submission and is re-entered from the type 3 upload callback; the first item's
     * MIME type picks the branch for the whole list. A video takes two passes: with videoImageUrl
     * empty it makes and uploads a thumbnail, the callback stores that URL and calls upload again,
     * and the second pass finds videoImageUrl set and uploads the video itself.
     */
    public void upload(List<LocalMedia> selectList) {
        int size = selectList == null ? 0 : selectList.size();
        // Null or empty lists return without any feedback or dialog change.
        if (size == 0) return;
        LocalMedia localMedia = selectList.get(0);
        String mediaType = localMedia.getMimeType();
        if (mediaType.startsWith("video")) {
            //视频
            imageUrls = "";
            audioUrl = "";
            videoWidth = localMedia.getWidth();
            videoHeight = localMedia.getHeight();
            length = localMedia.getDuration();
            // Android Q 且有沙盒路径时用沙盒路径，否则用原路径
            String qPath = isAndroidQ ? localMedia.getAndroidQToPath() : null;
            if (TextUtils.isEmpty(videoImageUrl)) {
                //需要先生成视频预览图，再上传图片
                Bitmap videoImage = FileUtil.getVideoImage(TextUtils.isEmpty(qPath) ? localMedia.getPath() : qPath);
                if (videoImage != null) {
                    // The frame is saved to a file because uploadFile takes paths, not bitmaps.
                    String path = FileUtil.saveBitmap(this, videoImage);
                    if (!TextUtils.isEmpty(path)) {
                        List<String> list = new ArrayList<>();
                        list.add(path);
                        uploadFile(3, list);//视频预览图上传
                    } else {
                        uploadBrokeFileFail("保存视频预览图失败");
                    }
                } else {
                    uploadBrokeFileFail("生成视频预览图失败");
                }
            } else {
                //上传视频
                uploadVideoFile(TextUtils.isEmpty(qPath) ? localMedia.getPath() : qPath);
            }
        } else if (mediaType.startsWith("audio")) {
            //音频
            imageUrls = "";
            videoUrl = "";
            videoImageUrl = "";
            // The picker reports milliseconds while length holds seconds for audio, so 65300
            // becomes 65 through integer division.
            length = localMedia.getDuration() / 1000;
            List<String> list = new ArrayList<>();
            list.add(localMedia.getPath());
            uploadFile(2, list);
        } else if (mediaType.startsWith("image")) {
            //图片
            videoUrl = "";
            videoImageUrl = "";
            audioUrl = "";
            // Dimensions are only recorded when exactly one image is picked.
            if (size == 1) {
                imgWidth = selectList.get(0).getWidth();
                imgHeight = selectList.get(0).getHeight();
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                LocalMedia media = selectList.get(i);
                String androidQToPath = media.getAndroidQToPath();
                String newPath = "";
                // Path priority per image: compressed over cut over original; on API 29 and up a
                // non-empty sandbox copy path overrides all of them, and only the other paths go
                // through handlePath.
                if (media.isCompressed()) {
                    //压缩
                    newPath = media.getCompressPath();
                } else if (media.isCut()) {
                    //裁剪
                    newPath = media.getCutPath();
                } else {
                    newPath = media.getPath();
                }
                if (isAndroidQ && !TextUtils.isEmpty(androidQToPath)) {
                    list.add(androidQToPath);
                } else {
                    list.add(handlePath(newPath));
                }
            }
            // All images go up in one multipart request, and the callback stores the single URL
            // string it returns in imageUrls.
            uploadFile(0, list);
        }
    }

    /**
     * Returns a copy's path when the file name is longer than 32 characters, else the input path.
     * Example: a 40-character name ending in .jpeg is copied into the external image directory as
     * the current time in milliseconds plus .jpeg, and that new path is returned; a name without a
     * dot gets no extension, and a failed copy falls back to the original path.
     */
    private String handlePath(String newPath) {
        //处理 多选照片，
        String[] split = newPath.split(File.separator);
        int length = split == null ? 0 : split.length;
        if (length > 0) {
            String fileName = split[length - 1];
            if (!TextUtils.isEmpty(fileName) && fileName.length() > 32) {
                int dotIndex = fileName.lastIndexOf(".");
                String substring = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
                String newName = System.currentTimeMillis() + substring;
                String newFile =  BuildConfig.EXTRENAL_FILEPATH_IMAGE+ newName;
                boolean copy = FileUtil.copyFile(newPath, BuildConfig.EXTRENAL_FILEPATH_IMAGE, newName);
                if (copy) {
                    return newFile;
                }
            }
        }
        //校验，如果文件名长度大于32，直接复制到files
        return newPath;
    }

    /**
     * Sends the given files as one multipart request, with type selecting which URL field the
     * response fills. OkHttp runs both callbacks on a background thread, which is why outcomes go
     * through the runOnUiThread helpers.
     */
    private void uploadFile(int type, List<String> paths) {
        // type: 0：照片，1：视频，2：音频，3:视频图片
        UpLoadUtils.sendMultipart(this, paths, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                uploadBrokeFileFail("上传文件失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.e("onResponse", "成功---" + string);
                BaseResult<UploadRes> result = null;
                // A body that is not valid JSON leaves result null and is reported like a failed
                // upload.
                try {
                    Gson gson = new Gson();
                    result = gson.fromJson(string, new TypeToken<BaseResult<UploadRes>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    if (result.isSuccess()) {
                        //上传成功后----------------------------------------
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
                            // Type 3 is the video thumbnail: instead of submitting, it restarts
                            // upload with the adapter's list so the video goes next, and the check
                            // below skips the success step for it.
                            case 3:
                                videoImageUrl = result.getResult().getUrl();
                                upload(mediaAdapter.getList());
                                break;
                        }
                        // Types 0, 1 and 2 end the upload stage and lead to the form post.
                        if (type != 3) uploadBrokeFileSuccess("");
                    } else {
                        uploadBrokeFileFail("上传报料失败");
                    }
                } else {
                    uploadBrokeFileFail("上传报料失败");
                }

            }
        });
    }

    /**
     * Uploads the video with a progress listener and keeps the Call for cancelling; the response
     * handling matches uploadFile but writes only videoUrl and closes the progress dialog on every
     * outcome.
     */
    private void uploadVideoFile(String path) {
        videoUploadCall = UpLoadUtils.sendFileProgress(this, path, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                uploadBrokeFileFail("上传视频失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.e("onResponse", "上传视频---" + string);
                BaseResult<UploadRes> result = null;
                try {
                    Gson gson = new Gson();
                    result = gson.fromJson(string, new TypeToken<BaseResult<UploadRes>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    if (result.isSuccess()) {
                        videoUrl = result.getResult().getUrl();
                        // The form post is queued on the UI thread before the progress dialog is
                        // dismissed.
                        uploadBrokeFileSuccess("");
                        dismissProgressDialog();
                    } else {
                        uploadBrokeFileFail("上传视频失败");
                        dismissProgressDialog();
                    }
                } else {
                    uploadBrokeFileFail("上传视频失败");
                    dismissProgressDialog();
                }

            }
        }, (totalBytes, remainingBytes, done) -> {//进度监听
            //上传的内容大小，上传剩余的包大小，上传是否完毕
            long progress = (totalBytes - remainingBytes) * 100 / totalBytes;

            // progress is already whole from integer division: 1,500,000 bytes sent of 2,000,000
            // gives 150,000,000 / 2,000,000 = 75, so the pattern outputs 75 with no decimal part.
            DecimalFormat decimalFormat = new DecimalFormat("##.#");//这里只要取整数部分
            String s = decimalFormat.format(progress);//返回的是String类型

            // The listener is not called on the main thread, so the dialog update is posted to the
            // UI thread, where a cancelled upload shows no more progress.
            runOnUiThread(() -> {
                if (!videoUploadCall.isCanceled()) showProgressDialog((int) progress, s);
            });
        });
    }
}
