/*
 * Wires a ViewHolder01 row to its layout: the constructor looks up fourteen views in the inflated
 * row by resource id and stores them in the holder's fields, and unbind drops those references
 * again. The constructor must run before the holder touches any of these fields. unbind works once
 * per binding, because it clears target before the fields.
 */
package com.galmedex.news.appvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.appvideo.R;

public class VideoListAdapter$ViewHolder01_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private VideoListAdapter.ViewHolder01 target;

  public VideoListAdapter$ViewHolder01_ViewBinding(VideoListAdapter.ViewHolder01 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", SampleCoverVideo.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'duration'", TextView.class);
    // root, ivComment and iv_video_count are declared as plain View in the holder, so
    // findRequiredView is used here with no type check.
    target.root = Utils.findRequiredView(source, R.id.root_layout, "field 'root'");
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommentCount'", TextView.class);
    target.ivComment = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.iv_video_count = Utils.findRequiredView(source, R.id.iv_video_count, "field 'iv_video_count'");
    target.txtVideoViewCount = Utils.findRequiredViewAsType(source, R.id.tv_video_comment, "field 'txtVideoViewCount'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.ViewHolder01 target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references the row's views.
    target.videoCover = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivLike = null;
    target.ivState = null;
    target.tvLike = null;
    target.tvShare = null;
    target.tvDes = null;
    target.duration = null;
    target.root = null;
    target.tvCommentCount = null;
    target.ivComment = null;
    target.iv_video_count = null;
    target.txtVideoViewCount = null;
  }
}
