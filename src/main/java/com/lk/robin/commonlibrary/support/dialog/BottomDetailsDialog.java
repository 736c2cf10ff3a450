/*
 * Runs a full-height bottom sheet through the fragment lifecycle. onCreate restores fields, and
 * onCreateDialog inflates the layout, sizes it to 98% of the screen height and calls initView.
 * initView wires the close button and fills either the player or the image pager. onStart then
 * sets the sheet's peek height and gravity, and onDismiss stops playback. The inflated root and
 * the player view are kept in fields so these later callbacks can reach them. Playback goes
 * through GSYVideoManager's shared instance, so pausing here pauses whichever video it currently
 * holds.
 */
package com.lk.robin.commonlibrary.support.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.webimage.PictureShowAdapter;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that shows either one video or a swipeable list of images. The constructor that is
 * used decides which. State comes from the constructor fields, not from fragment arguments, and is
 * kept in the saved instance state when the fragment is recreated.
 */
public class BottomDetailsDialog extends BottomSheetDialogFragment {
    /**
     * Image addresses for the pager, null in video mode. The constructor stores the caller's list
     * object itself.
     */
    private List<String> imageList;
    /**
     * Index of the first page shown in image mode. It is checked against the list size only in
     * initImages.
     */
    private int pos = 0;
    /**
     * Root view built in onCreateDialog. fixHeight needs it to reach the sheet container and
     * returns early while it is null.
     */
    private View inflate;
    private View icClose;
    /**
     * Set only by the video constructor or by restored state, and initView branches on it.
     */
    private boolean isVideo = false;
    private String videoUrl;
    private String videoImage;
    /**
     * Looked up in initView in both modes, because onDismiss releases it even when only images are
     * shown.
     */
    private SampleCoverVideo scv;
    private TextView tvIndex;
    private ViewPager mViewPager;

    /**
     * Used when the fragment is recreated; the fields are restored in onCreate.
     */
    public BottomDetailsDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, when the constructor's fields stand as given. On
        // recreation the keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            videoUrl = savedInstanceState.getString("videoUrl");
            videoImage = savedInstanceState.getString("videoImage");
            isVideo = savedInstanceState.getBoolean("isVideo");
            imageList = savedInstanceState.getStringArrayList("imageList");
            pos = savedInstanceState.getInt("pos");
        }
    }

    /**
     * Writes the five state fields under the keys onCreate reads. The views are not saved; they
     * are rebuilt from these fields.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoUrl", videoUrl);
        outState.putString("videoImage", videoImage);
        outState.putBoolean("isVideo", isVideo);
        // putStringArrayList needs an ArrayList while the constructor accepts any List, so the
        // list is copied. A null list is stored and restored as null.
        outState.putStringArrayList("imageList", imageList == null ? null : new ArrayList<>(imageList));
        outState.putInt("pos", pos);
    }

    /**
     * Video mode: videoUrl is played, videoImage is the cover, and imageList stays null.
     */
    public BottomDetailsDialog(String videoUrl, String videoImage) {
        this.videoUrl = videoUrl;
        this.videoImage = videoImage;
        isVideo = true;
    }

    /**
     * Image mode: pos picks the first page, so pos 2 opens the third image.
     */
    public BottomDetailsDialog(List<String> imageList, int pos) {
        this.imageList = imageList;
        this.pos = pos;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The root is inflated with no parent, so it has no layout params until setContentView
        // attaches it. Its params are read only after that call.
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_image_detail_layout, null);
        dialog.setContentView(inflate);
        //设置大小
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Takes 98% of the screen height, so a 2000-pixel screen gives 1960. fixHeight reuses this
        // value as the peek height.
        layoutParams.height = (int) (dm.heightPixels * 0.98);
        inflate.setLayoutParams(layoutParams);

        initView(inflate);
        return dialog;
    }

    private void initView(View inflate) {
        scv = inflate.findViewById(R.id.video_cover);
        tvIndex = inflate.findViewById(R.id.tv_index);
        mViewPager = inflate.findViewById(R.id.mViewPager);
        icClose = inflate.findViewById(R.id.btn_dis);
        // Dismissing runs onDismiss, which pauses and releases the player.
        icClose.setOnClickListener(v -> dismiss());
        // The mode is chosen once per dialog, and each init method hides the other mode's views.
        if (isVideo) {
            initVideo();
        } else {
            initImages();
        }
    }

    private void initVideo() {
        tvIndex.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        scv.setVisibility(View.VISIBLE);
        scv.loadCoverImage(videoImage, R.drawable.icon_load_error);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Builds the player options and binds them to scv. Touch gestures are off, the stream is
        // cached while it plays, and the play tag and position are fixed values.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setPlayTag("VideoRoom")
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(0)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Unmutes only when preparation finishes in the inline view. Entering
                        // fullscreen unmutes through its own callback.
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
                        // The first callback argument, cast to String, becomes the fullscreen
                        // title. A non-String argument would throw ClassCastException.
                        scv.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(scv);

        // The inline player shows no title or back button. Only the fullscreen player gets a
        // title, in onEnterFullscreen.
        scv.getTitleTextView().setVisibility(View.GONE);
        scv.getBackButton().setVisibility(View.GONE);
        scv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to fullscreen fires onEnterFullscreen above, which unmutes and sets
                // the title.
                scv.startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    private void initImages() {
        tvIndex.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        scv.setVisibility(View.GONE);

        // With no images the pager gets no adapter, and the index label stays visible with its
        // layout text.
        if (imageList == null || imageList.size() == 0) return;
        mViewPager.setAdapter(new PictureShowAdapter(imageList, getContext()));
        // A pos larger than the list size skips the jump and leaves the pager on page 0. With 3
        // images, pos 5 opens the first image.
        if (pos <= imageList.size()) {
            mViewPager.setCurrentItem(pos);
        }
        // The listener is added after setCurrentItem, so the opening page's index is set once
        // below; later page selections update it through the listener.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                StringBuilder sb = new StringBuilder();
                // Builds a 1-based label, so position 1 of 3 images gives 2/3. The modulo keeps
                // the number within the list size.
                sb.append(position % imageList.size() + 1).append("/").append(imageList.size());
                tvIndex.setText(sb.toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // Uses the same format as the listener, so opening on page 2 of 4 images shows 3/4.
        tvIndex.setText((mViewPager.getCurrentItem() % imageList.size() + 1) + "/" + imageList.size());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onCreateDialog has built the view, and applies the height
        // computed there to the sheet.
        fixHeight(inflate);
    }

    private void fixHeight(View inflate) {
        if (inflate == null) {
            return;
        }

        // The parent is the container BottomSheetDialog wraps the content in.
        // BottomSheetBehavior.from throws if its layout params carry no BottomSheetBehavior.
        View parent = (View) inflate.getParent();

        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);

        inflate.measure(0, 0);
        // The peek height equals the 98% content height, so the collapsed sheet shows the whole
        // content instead of a partial peek.
        behavior.setPeekHeight(inflate.getLayoutParams().height);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The params are set back on the parent so the changed gravity takes effect.
        parent.setLayoutParams(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pauses the shared GSY player before dismissing, so a playing video stops when the sheet
        // closes, then releases it if this sheet's player is the current one. This also runs in
        // image mode.
        GSYVideoManager.onPause();
        scv.release();
        super.onDismiss(dialog);
    }
}
