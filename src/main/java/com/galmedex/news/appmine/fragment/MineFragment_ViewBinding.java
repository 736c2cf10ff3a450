/*
 * Wires a MineFragment to its inflated layout through ButterKnife. The constructor looks up each
 * required view under the source view and stores the ones the fragment keeps as fields. It also
 * attaches a debouncing click listener to eleven views, and every one of them forwards to the
 * fragment's single onViewClicked(View) handler. The clicked views are held in this class's own
 * fields so that unbind() can later detach their listeners, clear the fragment's view fields and
 * drop every reference.
 */
package com.galmedex.news.appmine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.views.RoundImageView;
import com.galmedex.news.appmine.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  private MineFragment target;

  /**
   * Each View field below holds one clicked view only so unbind() can remove its listener. The
   * three that are also fragment fields (ll_video, ll_pwd, llJiFen) are held here too.
   */
  private View view2206;

  private View view2040;

  private View view2097;

  private View view207d;

  private View view1f56;

  private View view1f55;

  private View view1f54;

  private View view1f45;

  private View view20a4;

  private View view20a5;

  private View view1f5b;

  /**
   * source must contain every id looked up here. ButterKnife's findRequiredView throws when an id
   * is missing, so a layout that drops one of these views fails at bind time rather than later
   * with a null field. The description strings only label that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.txt_user_pwd = Utils.findRequiredViewAsType(source, R.id.txt_user_pwd, "field 'txt_user_pwd'", TextView.class);
    // ll_video is both a fragment field and a click source. It is looked up once, cast to
    // LinearLayout for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
    target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    view2097 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once. The tapped view is passed on so
    // the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwd, "field 'll_pwd' and method 'onViewClicked'");
    // castView throws unless the layout's ll_pwd is a FrameLayout or a subclass of it. The same
    // rule holds for ll_wd_jf just below.
    target.ll_pwd = Utils.castView(view, R.id.ll_pwd, "field 'll_pwd'", FrameLayout.class);
    view2040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field llJiFen is bound from the id ll_wd_jf. Renaming either one means changing this
    // lookup to match.
    view = Utils.findRequiredView(source, R.id.ll_wd_jf, "field 'llJiFen' and method 'onViewClicked'");
    target.llJiFen = Utils.castView(view, R.id.ll_wd_jf, "field 'llJiFen'", FrameLayout.class);
    view2206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_version_name = Utils.findRequiredViewAsType(source, R.id.txt_version_name, "field 'txt_version_name'", TextView.class);
    // From here on the views only carry click handlers. The fragment has no field for them, so
    // these references live only in this class.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    view207d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_info, "method 'onViewClicked'");
    view1f56 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_broke, "method 'onViewClicked'");
    view1f55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "method 'onViewClicked'");
    view1f54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    view1f45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_setting, "method 'onViewClicked'");
    view20a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    view20a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    view1f5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is read and nulled first. A repeated call therefore finds null and throws instead of
   * touching fields that were already cleared.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released even though the fragment
    // object can outlive its view.
    target.head = null;
    target.name = null;
    target.description = null;
    target.tv_cache = null;
    target.txt_user_pwd = null;
    target.ll_video = null;
    target.ll_pwd = null;
    target.llJiFen = null;
    target.txt_version_name = null;

    // Each listener is an anonymous class that captures target, so clearing it breaks the link
    // from the view back to the fragment.
    view2097.setOnClickListener(null);
    view2097 = null;
    view2040.setOnClickListener(null);
    view2040 = null;
    view2206.setOnClickListener(null);
    view2206 = null;
    view207d.setOnClickListener(null);
    view207d = null;
    view1f56.setOnClickListener(null);
    view1f56 = null;
    view1f55.setOnClickListener(null);
    view1f55 = null;
    view1f54.setOnClickListener(null);
    view1f54 = null;
    view1f45.setOnClickListener(null);
    view1f45 = null;
    view20a4.setOnClickListener(null);
    view20a4 = null;
    view20a5.setOnClickListener(null);
    view20a5 = null;
    view1f5b.setOnClickListener(null);
    view1f5b = null;
  }
}
