/*
 * Looks up the title bar, report list, empty view and refresh layout of a MineBrokeActivity and
 * assigns them to its @BindView fields. It also sends back-image taps to its onViewClicked. The
 * constructor must run after the content view is set, since every lookup is required. unbind
 * reverses the binding once and clears each field the constructor set.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineBrokeActivity_ViewBinding implements Unbinder {
  private MineBrokeActivity target;

  private View titleBackView;

  public MineBrokeActivity_ViewBinding(MineBrokeActivity target) {
    // The window's decor view is the lookup root, so the layout must already be inflated into the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public MineBrokeActivity_ViewBinding(final MineBrokeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    // The debouncing wrapper ignores a rapid repeat tap, so the back handling runs once per burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv_mine_broke = Utils.findRequiredViewAsType(source, R.id.rv_mine_broke, "field 'rv_mine_broke'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineBrokeActivity target = this.target;
    // Because target is cleared on the first call, calling unbind twice throws rather than
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.rv_mine_broke = null;
    target.emptyView = null;
    target.refreshLayout = null;

    // Detaching the listener ends the captured reference from the back image to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
