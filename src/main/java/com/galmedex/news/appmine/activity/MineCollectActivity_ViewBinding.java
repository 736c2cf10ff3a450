/*
 * Looks up the title bar, favourites list, empty view and refresh layout of a MineCollectActivity
 * and stores them in its fields. The list is cast to SwipeRecyclerView. Taps on the back image are
 * routed to the activity's onViewClicked. The constructor performs every required lookup against
 * one root. unbind clears those fields and the listener, and it may be called only once.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  private View titleBackView;

  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    // The decor view serves as the root, so this constructor works only after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops a quick second tap, so onViewClicked sees one back press per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv_mine_collect = Utils.findRequiredViewAsType(source, R.id.rv_mine_collect, "field 'rv_mine_collect'", SwipeRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCollectActivity target = this.target;
    // The first unbind sets target to null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.rv_mine_collect = null;
    target.emptyView = null;
    target.refreshLayout = null;

    // Clearing the listener removes the captured activity reference held by the back image.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
