/*
 * Butter Knife binding for HomeRecommendFragment. It fills the fragment's three view fields from
 * the inflated layout by id, and unbind sets them back to null.
 */
package com.galmedex.news.apphome.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.apphome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The field
    // name in the message identifies which one failed.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'emptyView'", EmptyView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_re, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;
    target.smartRefreshLayout = null;
  }
}
