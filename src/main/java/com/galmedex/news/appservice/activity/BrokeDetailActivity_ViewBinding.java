/*
 * Looks up each required view by id in the given root, casts it to its field's type and stores it
 * on the activity. Views that also take clicks are kept in fields of their own so unbind can
 * detach their listeners later. Every listener forwards to the one onViewClicked, which tells the
 * buttons apart by view id. The binding can be released once: unbind nulls the target, and a
 * second call throws.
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

import com.lk.robin.commonlibrary.views.RoundImageView;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.appservice.R;

/**
 * Binds BrokeDetailActivity's title, media, author, count and comment-input views, and routes the
 * back, share, send and both like buttons to onViewClicked. unbind releases them again.
 */
public class BrokeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as cleared.
   */
  private BrokeDetailActivity target;

  /**
   * Kept apart from target.title_back because unbind nulls the activity's fields before it removes
   * the listeners.
   */
  private View titleBackView;

  private View ivMoreView;

  private View tvSendView;

  private View ivSupportView;

  private View ivBrokeSupportView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public BrokeDetailActivity_ViewBinding(BrokeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrokeDetailActivity_ViewBinding(final BrokeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the same kind of
    // description if it is not.
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a typed lookup and no listener.
    target.rl_vedio_player = Utils.findRequiredViewAsType(source, R.id.rl_vedio_player, "field 'rl_vedio_player'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", SampleCoverVideo.class);
    target.iv_video_img = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'iv_video_img'", ImageView.class);
    target.iv_video_play = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'iv_video_play'", ImageView.class);
    target.iv_single_img = Utils.findRequiredViewAsType(source, R.id.iv_single_img, "field 'iv_single_img'", ImageView.class);
    target.rv_imagelist = Utils.findRequiredViewAsType(source, R.id.rv_imagelist, "field 'rv_imagelist'", RecyclerView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content_info = Utils.findRequiredViewAsType(source, R.id.tv_content_info, "field 'tv_content_info'", TextView.class);
    target.tv_show_more = Utils.findRequiredViewAsType(source, R.id.tv_show_more, "field 'tv_show_more'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // The two like buttons (under the tip-off and in the input bar) both send the like.
    view = Utils.findRequiredView(source, R.id.iv_support, "field 'iv_support' and method 'onViewClicked'");
    target.iv_support = Utils.castView(view, R.id.iv_support, "field 'iv_support'", ImageView.class);
    ivSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_broke_support, "field 'iv_broke_support' and method 'onViewClicked'");
    target.iv_broke_support = Utils.castView(view, R.id.iv_broke_support, "field 'iv_broke_support'", ImageView.class);
    ivBrokeSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip-off's own like and comment counters, separate from tv_support and tv_comment above.
    target.tv_broke_support = Utils.findRequiredViewAsType(source, R.id.tv_broke_support, "field 'tv_broke_support'", TextView.class);
    target.tv_broke_comment = Utils.findRequiredViewAsType(source, R.id.tv_broke_comment, "field 'tv_broke_comment'", TextView.class);
    target.rl_comment_num = Utils.findRequiredViewAsType(source, R.id.rl_comment_num, "field 'rl_comment_num'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment text field takes no click handler; tv_send is what acts on it.
    target.et_broke_comment = Utils.findRequiredViewAsType(source, R.id.et_broke_comment, "field 'et_broke_comment'", EditText.class);
  }

  @Override
  public void unbind() {
    BrokeDetailActivity target = this.target;
    // Calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object is still referenced.
    target.title_back = null;
    target.title = null;
    target.iv_more = null;
    target.rl_vedio_player = null;
    target.videoPlayer = null;
    target.iv_video_img = null;
    target.iv_video_play = null;
    target.iv_single_img = null;
    target.rv_imagelist = null;
    target.tv_location = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_time = null;
    target.tv_content_info = null;
    target.tv_show_more = null;
    target.tv_support = null;
    target.tv_comment = null;
    target.iv_support = null;
    target.iv_broke_support = null;
    target.tv_broke_support = null;
    target.tv_broke_comment = null;
    target.rl_comment_num = null;
    target.tv_send = null;
    target.et_broke_comment = null;

    // Each listener is removed because it refers back to the activity through target.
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
