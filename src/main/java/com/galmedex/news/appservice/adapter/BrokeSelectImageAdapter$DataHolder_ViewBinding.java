/*
 * Binds the five views of a BrokeSelectImageAdapter.DataHolder by looking each one up by id in the
 * given root view and storing it in the holder's matching field, and clears those fields again on
 * unbind. The constructor fills the fields, and unbind may run only once per binding.
 */
package com.galmedex.news.appservice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.views.RoundImageView;
import com.galmedex.news.appservice.R;

public class BrokeSelectImageAdapter$DataHolder_ViewBinding implements Unbinder {
  private BrokeSelectImageAdapter.DataHolder target;

  public BrokeSelectImageAdapter$DataHolder_ViewBinding(BrokeSelectImageAdapter.DataHolder target,
      View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.iv_fiv = Utils.findRequiredViewAsType(source, R.id.iv_fiv, "field 'iv_fiv'", RoundImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.iv_add_media_tip = Utils.findRequiredViewAsType(source, R.id.iv_add_media_tip, "field 'iv_add_media_tip'", ImageView.class);
    target.iv_play_time = Utils.findRequiredViewAsType(source, R.id.iv_play_time, "field 'iv_play_time'", TextView.class);
  }

  @Override
  public void unbind() {
    BrokeSelectImageAdapter.DataHolder target = this.target;
    // A second unbind finds the target already dropped on the next line and throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.iv_fiv = null;
    target.iv_del = null;
    target.iv_add_media_tip = null;
    target.iv_play_time = null;
  }
}
