/*
 * Butter Knife binding for LiveAdapter's ViewHolder01. The constructor finds nine views in the
 * row: cover image, title, share icon, like icon, like count, time text, comment count, status
 * icon and comment icon. It assigns each to the holder, and unbind sets each back to null.
 * findRequiredViewAsType fails if an id is missing from the row or its view is not the stated
 * type.
 */
package com.galmedex.news.appvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appvideo.R;

public class LiveAdapter$ViewHolder01_ViewBinding implements Unbinder {
  private LiveAdapter.ViewHolder01 target;

  public LiveAdapter$ViewHolder01_ViewBinding(LiveAdapter.ViewHolder01 target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.txt_comment_count, "field 'tvCommentCount'", TextView.class);
    // The status field is bound to the tv_duration id, so that view must be an ImageView in the
    // layout.
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'status'", ImageView.class);
    target.im_comment = Utils.findRequiredViewAsType(source, R.id.im_comment, "field 'im_comment'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveAdapter.ViewHolder01 target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivLike = null;
    target.tvLike = null;
    target.tvDes = null;
    target.tvCommentCount = null;
    target.status = null;
    target.im_comment = null;
  }
}
