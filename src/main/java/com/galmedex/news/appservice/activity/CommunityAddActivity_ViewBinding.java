/*
 * Wires CommunityAddActivity to its layout with ButterKnife. The constructor looks up each view
 * under a root view and stores nine of them straight into the activity's fields. It keeps the
 * click views in private fields, after giving each a debounced listener that forwards to
 * target.onViewClicked. unbind reverses this: it nulls the activity fields, detaches each listener
 * and drops the target. It may run only once per binding.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appservice.R;

/**
 * Binds CommunityAddActivity's input, picked media, video, community and content class views, plus
 * ten click targets that all go to onViewClicked.
 */
public class CommunityAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the binding as cleared.
   */
  private CommunityAddActivity target;

  /**
   * Each of these View fields holds a clicked view only so that unbind can remove its listener;
   * the activity gets no field for these views.
   */
  private View titleCancelView;

  private View titleRightView;

  private View ivAddressArrowView;

  private View ivVideoPlayView;

  private View ivVideoDelView;

  private View ivChoosePicView;

  private View ivChooseVideoView;

  private View llAddressLayoutView;

  private View ivClassifyCloseView;

  private View rlMoreView;

  public CommunityAddActivity_ViewBinding(CommunityAddActivity target) {
    // Uses the window's decor view as the root, so every bound id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, with the quoted description naming the field or method, when the
   * id is missing or a typed lookup finds another view class. So a layout change that drops or
   * retypes one of these ids fails here at binding time rather than leaving a null field.
   */
  public CommunityAddActivity_ViewBinding(final CommunityAddActivity target, View source) {
    this.target = target;

    // view is reused for each click target in the same three steps: look it up, remember it in its
    // field, then attach the listener.
    View view;
    target.et_broke_input = Utils.findRequiredViewAsType(source, R.id.et_broke_input, "field 'et_broke_input'", EditText.class);
    target.rv_img_select = Utils.findRequiredViewAsType(source, R.id.rv_img_select, "field 'rv_img_select'", RecyclerView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_video_show = Utils.findRequiredViewAsType(source, R.id.rl_video_show, "field 'rl_video_show'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.rv_community_classify = Utils.findRequiredViewAsType(source, R.id.rv_community_classify, "field 'rv_community_classify'", RecyclerView.class);
    target.rl_classify_bottom = Utils.findRequiredViewAsType(source, R.id.rl_classify_bottom, "field 'rl_classify_bottom'", RelativeLayout.class);
    target.rv_community_classify_bottom = Utils.findRequiredViewAsType(source, R.id.rv_community_classify_bottom, "field 'rv_community_classify_bottom'", RecyclerView.class);
    // Every listener hands the clicked view to the same onViewClicked, which must tell the targets
    // apart by the view's id; the debouncing base class drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.title_cancel, "method 'onViewClicked'");
    titleCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_arrow, "method 'onViewClicked'");
    ivAddressArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_play, "method 'onViewClicked'");
    ivVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_del, "method 'onViewClicked'");
    ivVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_pic, "method 'onViewClicked'");
    ivChoosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_video, "method 'onViewClicked'");
    ivChooseVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_layout, "method 'onViewClicked'");
    llAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_classify_close, "method 'onViewClicked'");
    ivClassifyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of the method still reach
    // the activity. A second call finds null and throws, so unbind must be called exactly once.
    CommunityAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code that touches these activity fields sees null rather than a view from the
    // old layout.
    target.et_broke_input = null;
    target.rv_img_select = null;
    target.tv_address = null;
    target.rl_title = null;
    target.rl_video_show = null;
    target.iv_video = null;
    target.rv_community_classify = null;
    target.rl_classify_bottom = null;
    target.rv_community_classify_bottom = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that capture the activity.
    titleCancelView.setOnClickListener(null);
    titleCancelView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    ivAddressArrowView.setOnClickListener(null);
    ivAddressArrowView = null;
    ivVideoPlayView.setOnClickListener(null);
    ivVideoPlayView = null;
    ivVideoDelView.setOnClickListener(null);
    ivVideoDelView = null;
    ivChoosePicView.setOnClickListener(null);
    ivChoosePicView = null;
    ivChooseVideoView.setOnClickListener(null);
    ivChooseVideoView = null;
    llAddressLayoutView.setOnClickListener(null);
    llAddressLayoutView = null;
    ivClassifyCloseView.setOnClickListener(null);
    ivClassifyCloseView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
  }
}
