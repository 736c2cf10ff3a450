/*
 * Binds the views of the community detail screen into fields of CommunityDetailActivity and routes
 * clicks on five of them (back arrow, more icon, send text and the two support icons) to the
 * activity's single onViewClicked handler. The constructor looks up each id under the given root
 * view, casts it to the field's type and stores it on the target. It also keeps its own reference
 * to every clickable view. unbind may run once, after binding; it clears the target's fields and
 * detaches the listeners so the views no longer reach the activity.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appservice.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private CommunityDetailActivity target;

  /**
   * Clickable views are also kept here, not only on the target, so unbind can still reach them to
   * remove their listeners after it has nulled the target's fields.
   */
  private View titleBackView;

  private View ivMoreView;

  private View tvSendView;

  private View ivSupportView;

  private View ivBrokeSupportView;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * current content; call this only after the layout is set.
   */
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description when the id is absent, so a
    // layout missing any of these views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", android.widget.ImageView.class);
    titleBackView = view;
    // The debouncing listener drops clicks that arrive while one is still being handled, so a
    // double tap reaches onViewClicked once; all five listeners call the same method, which
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", android.widget.ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step; a view of a different class
    // makes the cast fail with the field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", android.widget.TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", com.lk.robin.commonlibrary.views.RoundImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", android.widget.TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", android.widget.TextView.class);
    target.tv_content_info = Utils.findRequiredViewAsType(source, R.id.tv_content_info, "field 'tv_content_info'", android.widget.TextView.class);
    target.tv_show_more = Utils.findRequiredViewAsType(source, R.id.tv_show_more, "field 'tv_show_more'", android.widget.TextView.class);
    target.rv_imagelist = Utils.findRequiredViewAsType(source, R.id.rv_imagelist, "field 'rv_imagelist'", androidx.recyclerview.widget.RecyclerView.class);
    target.iv_single_img = Utils.findRequiredViewAsType(source, R.id.iv_single_img, "field 'iv_single_img'", android.widget.ImageView.class);
    // The field name and the layout id are spelled differently here, so renaming either side means
    // editing this line to match.
    target.rl_video_player = Utils.findRequiredViewAsType(source, R.id.rl_vedio_layout, "field 'rl_video_player'", android.widget.RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.live_top_player, "field 'videoPlayer'", com.lk.robin.commonlibrary.views.SampleCoverVideo.class);
    target.iv_video_img = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'iv_video_img'", android.widget.ImageView.class);
    target.iv_video_play = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'iv_video_play'", android.widget.ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", android.widget.TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", android.widget.TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", android.widget.TextView.class);
    target.tv_broke_comment = Utils.findRequiredViewAsType(source, R.id.tv_broke_comment, "field 'tv_broke_comment'", android.widget.TextView.class);
    target.tv_broke_support = Utils.findRequiredViewAsType(source, R.id.tv_broke_support, "field 'tv_broke_support'", android.widget.TextView.class);
    target.rl_comment_num = Utils.findRequiredViewAsType(source, R.id.rl_comment_num, "field 'rl_comment_num'", android.widget.RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", android.widget.TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_broke_comment = Utils.findRequiredViewAsType(source, R.id.et_broke_comment, "field 'et_broke_comment'", android.widget.EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_support, "field 'iv_support' and method 'onViewClicked'");
    target.iv_support = Utils.castView(view, R.id.iv_support, "field 'iv_support'", android.widget.ImageView.class);
    ivSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_broke_support, "field 'iv_broke_support' and method 'onViewClicked'");
    target.iv_broke_support = Utils.castView(view, R.id.iv_broke_support, "field 'iv_broke_support'", android.widget.ImageView.class);
    ivBrokeSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    CommunityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind; code that reads these
    // fields afterwards gets null.
    target.title_back = null;
    target.iv_more = null;
    target.title = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_time = null;
    target.tv_content_info = null;
    target.tv_show_more = null;
    target.rv_imagelist = null;
    target.iv_single_img = null;
    target.rl_video_player = null;
    target.videoPlayer = null;
    target.iv_video_img = null;
    target.iv_video_play = null;
    target.tv_location = null;
    target.tv_comment = null;
    target.tv_support = null;
    target.tv_broke_comment = null;
    target.tv_broke_support = null;
    target.rl_comment_num = null;
    target.tv_send = null;
    target.et_broke_comment = null;
    target.iv_support = null;
    target.iv_broke_support = null;

    // The listeners are anonymous classes that hold the activity, so removing them breaks the link
    // from each view back to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivSupportView.setOnClickListener(null);
    ivSupportView = null;
    ivBrokeSupportView.setOnClickListener(null);
    ivBrokeSupportView = null;
  }
}
