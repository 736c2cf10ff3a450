/*
 * Links seven fields of BrokeAddActivity to views found under a root view. It routes clicks on
 * five views (iv_address_del, title_cancel, title_right, iv_video_play and iv_video_del) to the
 * one method onViewClicked, through debouncing listeners. iv_address_del is the only view that is
 * both a field and a click target. unbind nulls the fields and detaches the listeners, and a
 * second call throws IllegalStateException.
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

public class BrokeAddActivity_ViewBinding implements Unbinder {
  private BrokeAddActivity target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View ivAddressDelView;

  private View titleCancelView;

  private View titleRightView;

  private View ivVideoPlayView;

  private View ivVideoDelView;

  public BrokeAddActivity_ViewBinding(BrokeAddActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BrokeAddActivity_ViewBinding(final BrokeAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.et_broke_input = Utils.findRequiredViewAsType(source, R.id.et_broke_input, "field 'et_broke_input'", EditText.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rv_img_select = Utils.findRequiredViewAsType(source, R.id.rv_img_select, "field 'rv_img_select'", RecyclerView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // This message names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_address_del, "field 'iv_address_del' and method 'onViewClicked'");
    // castView checks that the already found view is an ImageView before assigning it.
    target.iv_address_del = Utils.castView(view, R.id.iv_address_del, "field 'iv_address_del'", ImageView.class);
    ivAddressDelView = view;
    // Because every click goes to onViewClicked, the activity has to tell the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_video_show = Utils.findRequiredViewAsType(source, R.id.rl_video_show, "field 'rl_video_show'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    // title_cancel has no field and gets only a click listener.
    view = Utils.findRequiredView(source, R.id.title_cancel, "method 'onViewClicked'");
    titleCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_right is bound only for clicks, so only its listener is stored.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_video_play is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_video_play, "method 'onViewClicked'");
    ivVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_video_del is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_video_del, "method 'onViewClicked'");
    ivVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrokeAddActivity target = this.target;
    // target is cleared on the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.et_broke_input = null;
    target.rl_title = null;
    target.rv_img_select = null;
    target.tv_address = null;
    target.iv_address_del = null;
    target.rl_video_show = null;
    target.iv_video = null;

    // Removing each listener breaks the link from the view back to the activity, and the stored
    // view is then released.
    ivAddressDelView.setOnClickListener(null);
    ivAddressDelView = null;
    titleCancelView.setOnClickListener(null);
    titleCancelView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    ivVideoPlayView.setOnClickListener(null);
    ivVideoPlayView = null;
    ivVideoDelView.setOnClickListener(null);
    ivVideoDelView = null;
  }
}
