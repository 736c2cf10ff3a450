/*
 * Butter Knife Unbinder for VideoRoomsActivity. The constructor looks up each required view in the
 * given root and stores it in the activity's fields. Three views send their clicks through
 * DebouncingOnClickListener to the activity's single onClicks method. unbind nulls those fields,
 * detaches the listeners and may run only once.
 */
package com.galmedex.news.appvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;

public class VideoRoomsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private VideoRoomsActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them.
     */
    private View rootCommentQsfView;
    private View txtCommentView;
    private View icCommentShareView;

    public VideoRoomsActivity_ViewBinding(VideoRoomsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public VideoRoomsActivity_ViewBinding(final VideoRoomsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted text names the field in that error.
        target.scv = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'scv'", SampleCoverVideo.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
        target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
        target.txtZb = Utils.findRequiredViewAsType(source, R.id.txt_zb, "field 'txtZb'", TextView.class);
        target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
        target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TextView.class);
        target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerViewComment'", RecyclerView.class);
        target.re_image = Utils.findRequiredViewAsType(source, R.id.recycler_image, "field 're_image'", RecyclerView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        target.txt_wg_count = Utils.findRequiredViewAsType(source, R.id.txt_w_g_count, "field 'txt_wg_count'", TextView.class);
        View view;
        // root_comment_qsf both fills epQSF and takes a click listener, so it is found once as a
        // View and then cast to EmptyView.
        view = Utils.findRequiredView(source, R.id.root_comment_qsf, "field 'epQSF' and method 'onClicks'");
        target.epQSF = Utils.castView(view, R.id.root_comment_qsf, "field 'epQSF'", EmptyView.class);
        rootCommentQsfView = view;
        // The debouncing listener ignores a click that comes in right after another debounced
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three click targets call the same onClicks, which gets the clicked view to
                // tell them apart.
                target.onClicks(p0);
            }
        });
        target.btnBack = Utils.findRequiredView(source, R.id.ic_back, "field 'btnBack'");
        target.v_color_1 = Utils.findRequiredView(source, R.id.v_icon, "field 'v_color_1'");
        target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_hdpl, "field 'txtComment'", TextView.class);
        // txt_comment is only a click target; no field of the activity receives it.
        view = Utils.findRequiredView(source, R.id.txt_comment, "method 'onClicks'");
        txtCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_comment_share, "method 'onClicks'");
        icCommentShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoRoomsActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scv = null;
        target.txtTitle = null;
        target.imageHead = null;
        target.image_bg = null;
        target.txtZb = null;
        target.txt_info = null;
        target.txt_more = null;
        target.recyclerViewComment = null;
        target.re_image = null;
        target.txt_time = null;
        target.txt_wg_count = null;
        target.epQSF = null;
        target.btnBack = null;
        target.v_color_1 = null;
        target.txtComment = null;

        // Detaching the listeners removes their references to the activity, which the anonymous
        // listener classes hold.
        rootCommentQsfView.setOnClickListener(null);
        rootCommentQsfView = null;
        txtCommentView.setOnClickListener(null);
        txtCommentView = null;
        icCommentShareView.setOnClickListener(null);
        icCommentShareView = null;
    }
}
