/*
 * Binds a HomeVideoRoomActivity's view fields to views looked up in a root view, and sends clicks
 * on four of those views to the activity's onClicks method. The one-argument constructor uses the
 * window's decor view as that root, so the activity's content view must already be set when it
 * runs. unbind undoes the work: it nulls every view field on the activity and detaches each click
 * listener this binder installed. A binder can be unbound only once.
 */
package com.galmedex.news.apphome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.apphome.R;

public class HomeVideoRoomActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and a second unbind call checks
     * for that.
     */
    private HomeVideoRoomActivity target;

    /**
     * These four fields keep the views that got click listeners, so unbind can detach them later.
     */
    private View view7aa;
    private View view81d;
    private View viewf8e;
    private View view2c2;

    @UiThread
    public HomeVideoRoomActivity_ViewBinding(HomeVideoRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeVideoRoomActivity_ViewBinding(final HomeVideoRoomActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the layout has no view with this id or the view has the wrong
        // type. A missing view stops binding here instead of leaving a null field.
        target.im = Utils.findRequiredViewAsType(source, R.id.im_share_wechat_pyq, "field 'im'", ImageView.class);
        // This view is both a field and a click source, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.ic_comment_sc, "field 'im_shou_cang' and method 'onClicks'");
        target.im_shou_cang = Utils.castView(view, R.id.ic_comment_sc, "field 'im_shou_cang'", ImageView.class);
        view7aa = view;
        // A debouncing listener drops rapid repeated taps, so onClicks runs once per tap burst and
        // not once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.txtDianZanCount = Utils.findRequiredViewAsType(source, R.id.txt_dian_zan, "field 'txtDianZanCount'", TextView.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_tao_lun_count, "field 'txtCount'", TextView.class);
        target.rootComment = Utils.findRequiredView(source, R.id.root_jcgd, "field 'rootComment'");
        target.rootJctj = Utils.findRequiredView(source, R.id.root_jctj, "field 'rootJctj'");
        target.commentRvList = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'commentRvList'", RecyclerView.class);
        target.txtLiulan = Utils.findRequiredViewAsType(source, R.id.txt_l_l_l, "field 'txtLiulan'", TextView.class);
        target.txtThumb = Utils.findRequiredViewAsType(source, R.id.txt_thumb, "field 'txtThumb'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_news_title, "field 'txtTitle'", TextView.class);
        target.txtTitleTime = Utils.findRequiredViewAsType(source, R.id.txt_news_time, "field 'txtTitleTime'", TextView.class);
        target.scv = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'scv'", SampleCoverVideo.class);
        target.tuijianRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_tui_jian, "field 'tuijianRecycler'", RecyclerView.class);
        target.epQSF = Utils.findRequiredViewAsType(source, R.id.root_comment_qsf, "field 'epQSF'", EmptyView.class);
        target.v_color_1 = Utils.findRequiredView(source, R.id.v_icon, "field 'v_color_1'");
        target.txt_color_1 = Utils.findRequiredViewAsType(source, R.id.txt_icon_tjyd, "field 'txt_color_1'", TextView.class);
        target.v_color_2 = Utils.findRequiredView(source, R.id.v_icon_2, "field 'v_color_2'");
        target.txt_color_2 = Utils.findRequiredViewAsType(source, R.id.txt_icon_xgpl, "field 'txt_color_2'", TextView.class);
        // This view is only a click source, with no matching field on the activity. The binder
        // keeps it in its own field only so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.txt_comment, "method 'onClicks'");
        view81d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.root_dian_zan, "method 'onClicks'");
        viewf8e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClicks'");
        view2c2 = view;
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
        HomeVideoRoomActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.im = null;
        target.im_shou_cang = null;
        target.txtDianZanCount = null;
        target.txtCount = null;
        target.rootComment = null;
        target.rootJctj = null;
        target.commentRvList = null;
        target.txtLiulan = null;
        target.txtThumb = null;
        target.txtTitle = null;
        target.txtTitleTime = null;
        target.scv = null;
        target.tuijianRecycler = null;
        target.epQSF = null;
        target.v_color_1 = null;
        target.txt_color_1 = null;
        target.v_color_2 = null;
        target.txt_color_2 = null;

        // Each listener holds a reference to the activity, so removing them stops the views from
        // keeping the activity reachable after unbind.
        view7aa.setOnClickListener(null);
        view7aa = null;
        view81d.setOnClickListener(null);
        view81d = null;
        viewf8e.setOnClickListener(null);
        viewf8e = null;
        view2c2.setOnClickListener(null);
        view2c2 = null;
    }
}
