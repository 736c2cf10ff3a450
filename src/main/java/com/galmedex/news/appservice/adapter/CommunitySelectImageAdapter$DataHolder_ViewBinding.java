/*
 * Binds five views of a CommunitySelectImageAdapter.DataHolder by id: the square cell container,
 * the rounded thumbnail, the delete icon, the add-media prompt and the duration text. The
 * constructor looks up each one with the expected type. unbind clears the stored holder before
 * nulling the fields, so a repeated unbind throws IllegalStateException.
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

public class CommunitySelectImageAdapter$DataHolder_ViewBinding implements Unbinder {
  private CommunitySelectImageAdapter.DataHolder target;

  public CommunitySelectImageAdapter$DataHolder_ViewBinding(
      CommunitySelectImageAdapter.DataHolder target, View source) {
    this.target = target;

    // A missing or mistyped view fails at this point, with the quoted field name in the message.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.iv_fiv = Utils.findRequiredViewAsType(source, R.id.iv_fiv, "field 'iv_fiv'", RoundImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.iv_add_media_tip = Utils.findRequiredViewAsType(source, R.id.iv_add_media_tip, "field 'iv_add_media_tip'", ImageView.class);
    target.iv_play_time = Utils.findRequiredViewAsType(source, R.id.iv_play_time, "field 'iv_play_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunitySelectImageAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.iv_fiv = null;
    target.iv_del = null;
    target.iv_add_media_tip = null;
    target.iv_play_time = null;
  }
}
