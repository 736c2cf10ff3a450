/*
 * Looks up the title bar, list, empty view and refresh layout of a MineAnchorActivity and stores
 * them in its fields. It also routes taps on the back image to the activity's onViewClicked. The
 * two-argument constructor does all the lookups against one root view. unbind later clears the
 * same fields and the listener, and it may run only once.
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

public class MineAnchorActivity_ViewBinding implements Unbinder {
  private MineAnchorActivity target;

  private View titleBackView;

  public MineAnchorActivity_ViewBinding(MineAnchorActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineAnchorActivity_ViewBinding(final MineAnchorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    // The debouncing wrapper drops a rapid second tap, so a double tap on back reaches
    // onViewClicked once.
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
    MineAnchorActivity target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.rv_mine_broke = null;
    target.emptyView = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured as target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
