/*
 * Binds a PictureInfoNewsActivity's view fields to views looked up in a root view, and routes
 * clicks on seven views to the activity's onClicks. The one-argument constructor takes the
 * window's decor view as the root, so the content view must be set before binding. unbind nulls
 * the view fields on the activity and detaches every click listener this binder installed. A
 * binder can be unbound only once.
 */
package com.galmedex.news.apphome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.apphome.R;

public class PictureInfoNewsActivity_ViewBinding implements Unbinder {
    private PictureInfoNewsActivity target;

    /**
     * These seven fields keep each view that got a click listener, so unbind can detach them.
     */
    private View view7aa;
    private View view81d;
    private View view103;
    private View view7ab;
    private View view7b2;
    private View view7b3;
    private View view7aa6;

    @UiThread
    public PictureInfoNewsActivity_ViewBinding(PictureInfoNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PictureInfoNewsActivity_ViewBinding(final PictureInfoNewsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the layout has no view with this id or the view has the wrong
        // type, so binding stops here instead of leaving a null field.
        target.imgVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'imgVp'", ViewPager.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
        target.commentCount = Utils.findRequiredViewAsType(source, R.id.txt_tao_lun_count, "field 'commentCount'", TextView.class);
        // The collect icon is both a field and a click source, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.ic_cellect, "field 'imageShouCang' and method 'onClicks'");
        target.imageShouCang = Utils.castView(view, R.id.ic_cellect, "field 'imageShouCang'", ImageView.class);
        view7aa = view;
        // A debouncing listener drops rapid repeated taps, so a fast double tap on collect sends
        // one request and not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.commentList = Utils.findRequiredView(source, R.id.root_comment_list, "field 'commentList'");
        target.picRoot = Utils.findRequiredView(source, R.id.root_pic, "field 'picRoot'");
        // This view only handles clicks. The binder keeps it in its own field so unbind can clear
        // the listener.
        view = Utils.findRequiredView(source, R.id.root_comment, "method 'onClicks'");
        view81d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_root_comment, "method 'onClicks'");
        view103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_list_close, "method 'onClicks'");
        view7ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_share, "method 'onClicks'");
        view7b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_share2, "method 'onClicks'");
        view7b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_back, "method 'onClicks'");
        view7aa6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PictureInfoNewsActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgVp = null;
        target.txtCount = null;
        target.txtTitle = null;
        target.txtInfo = null;
        target.commentCount = null;
        target.imageShouCang = null;
        target.commentList = null;
        target.picRoot = null;

        // The removed listeners hold the activity, so detaching them releases it from these views.
        view7aa.setOnClickListener(null);
        view7aa = null;
        view81d.setOnClickListener(null);
        view81d = null;
        view103.setOnClickListener(null);
        view103 = null;
        view7ab.setOnClickListener(null);
        view7ab = null;
        view7b2.setOnClickListener(null);
        view7b2 = null;
        view7b3.setOnClickListener(null);
        view7b3 = null;
        view7aa6.setOnClickListener(null);
        view7aa6 = null;
    }
}
