/*
 * ButterKnife binding for the adapter's DataHolder. The constructor looks up four views in the
 * item view by id and assigns them to the holder's fields, and unbind clears those fields again.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and its message names
 * the field.
 */
package com.galmedex.news.appmine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.views.RoundImageView;
import com.galmedex.news.appmine.R;

public class FeedbackSelectImageAdapter$DataHolder_ViewBinding implements Unbinder {
  private FeedbackSelectImageAdapter.DataHolder target;

  public FeedbackSelectImageAdapter$DataHolder_ViewBinding(FeedbackSelectImageAdapter.DataHolder target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.iv_fiv = Utils.findRequiredViewAsType(source, R.id.iv_fiv, "field 'iv_fiv'", RoundImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.iv_play_time = Utils.findRequiredViewAsType(source, R.id.iv_play_time, "field 'iv_play_time'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackSelectImageAdapter.DataHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.iv_fiv = null;
    target.iv_del = null;
    target.iv_play_time = null;
  }
}
