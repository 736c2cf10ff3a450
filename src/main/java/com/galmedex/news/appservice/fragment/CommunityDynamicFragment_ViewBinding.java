/*
 * Connects the fragment's list, empty view and refresh layout fields to views in its layout, and
 * clears them again on unbind. The lookups fail during construction if any id is missing or points
 * to a view of another type.
 */
package com.galmedex.news.appservice.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityDynamicFragment_ViewBinding implements Unbinder {
  private CommunityDynamicFragment target;

  @UiThread
  public CommunityDynamicFragment_ViewBinding(CommunityDynamicFragment target, View source) {
    this.target = target;

    target.rv_broke = Utils.findRequiredViewAsType(source, R.id.rv_broke, "field 'rv_broke'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDynamicFragment target = this.target;
    // Only one unbind is allowed. The target reference is cleared before the fields, so a repeat
    // call throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_broke = null;
    target.emptyView = null;
    target.refreshLayout = null;
  }
}
