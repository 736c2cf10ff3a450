/*
 * Connects a ViewHolder02 row to its layout: the constructor finds fifteen views by resource id
 * and assigns them to the holder's fields, and unbind clears them. Among them is the rounded
 * background image ivBg, which ViewHolder01 lacks. Binding must happen before the holder uses any
 * field. unbind can run only once per binding, since it clears target before the fields.
 */
package com.galmedex.news.appvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.lk.robin.commonlibrary.views.round.RoundedImageView;
import com.galmedex.news.appvideo.R;

public class VideoListAdapter$ViewHolder02_ViewBinding implements Unbinder {
  /**
   * Holder being filled; cleared by unbind so that a repeated unbind throws.
   */
  private VideoListAdapter.ViewHolder02 target;

  public VideoListAdapter$ViewHolder02_ViewBinding(VideoListAdapter.ViewHolder02 target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not the requested
    // class, naming the field in the message.
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", SampleCoverVideo.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivBg is typed as RoundedImageView in the holder, so a plain ImageView under iv_bg fails this
    // lookup.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", RoundedImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'duration'", TextView.class);
    // root, ivComment and iv_video_count are plain View fields, so these lookups skip the class
    // check.
    target.root = Utils.findRequiredView(source, R.id.root_layout, "field 'root'");
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommentCount'", TextView.class);
    target.ivComment = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.iv_video_count = Utils.findRequiredView(source, R.id.iv_video_count, "field 'iv_video_count'");
    target.txtVideoViewCount = Utils.findRequiredViewAsType(source, R.id.tv_video_comment, "field 'txtVideoViewCount'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.ViewHolder02 target = this.target;
    // Repeating unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the holder drops its references to the row's views.
    target.videoCover = null;
    target.tvTitle = null;
    target.ivBg = null;
    target.ivShare = null;
    target.ivLike = null;
    target.ivState = null;
    target.tvLike = null;
    target.tvDes = null;
    target.tvShare = null;
    target.duration = null;
    target.root = null;
    target.tvCommentCount = null;
    target.ivComment = null;
    target.iv_video_count = null;
    target.txtVideoViewCount = null;
  }
}
