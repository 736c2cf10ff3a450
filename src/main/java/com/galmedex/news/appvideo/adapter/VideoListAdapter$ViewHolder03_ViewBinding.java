/*
 * Binds the two-video ViewHolder03 row, where each half has its own cover player, title, state
 * badge and RelativeLayout root, and unbind releases all eight references. The second half's ids
 * end in 2.
 */
package com.galmedex.news.appvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.appvideo.R;

public class VideoListAdapter$ViewHolder03_ViewBinding implements Unbinder {
  /**
   * Holder whose eight fields are set here and cleared by unbind.
   */
  private VideoListAdapter.ViewHolder03 target;

  public VideoListAdapter$ViewHolder03_ViewBinding(VideoListAdapter.ViewHolder03 target,
      View source) {
    this.target = target;

    // The first half uses video_cover1, tv_title1 and root_1, but the unsuffixed iv_state for its
    // badge.
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover1, "field 'videoCover'", SampleCoverVideo.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.ivState2 = Utils.findRequiredViewAsType(source, R.id.iv_state2, "field 'ivState2'", ImageView.class);
    target.videoCover2 = Utils.findRequiredViewAsType(source, R.id.video_cover2, "field 'videoCover2'", SampleCoverVideo.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    // root1 and root2 must be RelativeLayouts, or the lookup throws.
    target.root1 = Utils.findRequiredViewAsType(source, R.id.root_1, "field 'root1'", RelativeLayout.class);
    target.root2 = Utils.findRequiredViewAsType(source, R.id.root_2, "field 'root2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.ViewHolder03 target = this.target;
    // Throws once the bindings have been cleared, so unbind runs once per constructor call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCover = null;
    target.tvTitle = null;
    target.ivState = null;
    target.ivState2 = null;
    target.videoCover2 = null;
    target.tvTitle2 = null;
    target.root1 = null;
    target.root2 = null;
  }
}
