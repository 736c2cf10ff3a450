/*
 * Links BrokeActivity's annotated fields to views found under a root view. Clicks on the add
 * button and the back button are routed to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrokeActivity_ViewBinding implements Unbinder {
  private BrokeActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View ivBrokeAddView;

  private View titleBackView;

  public BrokeActivity_ViewBinding(BrokeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrokeActivity_ViewBinding(final BrokeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the binding throw, and the message quoted
    // here names the field.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // This message names both the field and the method, because the view serves as a field and as
    // a click target.
    view = Utils.findRequiredView(source, R.id.iv_broke_add, "field 'iv_broke_add' and method 'onViewClicked'");
    target.iv_broke_add = Utils.castView(view, R.id.iv_broke_add, "field 'iv_broke_add'", ImageView.class);
    ivBrokeAddView = view;
    // The debouncing listener drops a click that comes too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_broke = Utils.findRequiredViewAsType(source, R.id.rv_broke, "field 'rv_broke'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // title_back is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrokeActivity target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.iv_broke_add = null;
    target.rv_broke = null;
    target.emptyView = null;
    target.refreshLayout = null;

    // The listeners are removed so the views stop referring to the activity.
    ivBrokeAddView.setOnClickListener(null);
    ivBrokeAddView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
