/*
 * Connects SearchInfoFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and routes clicks on the search text, the cancel button and
 * three tab roots to onClicks through debouncing listeners. The click views are also kept here so
 * that unbind can detach their listeners and clear every field it set. The constructor must run on
 * a laid-out view tree before the fragment touches these views, and unbind runs once afterwards.
 */
package com.galmedex.news.apphome.fragment.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.apphome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchInfoFragment_ViewBinding implements Unbinder {
  private SearchInfoFragment target;

  /**
   * Kept only so unbind can remove their listeners; the fragment has no fields for the cancel
   * button or the tab roots.
   */
  private View txtSearchClickView;
  private View txtBtnCancelView;
  private View rootNewsView;
  private View rootVideoView;
  private View rootLiveView;

  @UiThread
  public SearchInfoFragment_ViewBinding(final SearchInfoFragment target, View source) {
    this.target = target;

    View view;
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    // txt_search is both a field and a click target, so it is looked up once, cast to TextView and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onClicks'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    txtSearchClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ic_news = Utils.findRequiredView(source, R.id.ic_news, "field 'ic_news'");
    target.ic_video = Utils.findRequiredView(source, R.id.ic_video, "field 'ic_video'");
    target.ic_live = Utils.findRequiredView(source, R.id.ic_live, "field 'ic_live'");
    target.rootContent = Utils.findRequiredView(source, R.id.root_content, "field 'rootContent'");
    view = Utils.findRequiredView(source, R.id.txt_btn_cancel, "method 'onClicks'");
    txtBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_news, "method 'onClicks'");
    rootNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_video, "method 'onClicks'");
    rootVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_live, "method 'onClicks'");
    rootLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of running twice. Nulling the fields
   * and removing the listeners means the views no longer reach the fragment after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_search = null;
    target.txtSearch = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ic_news = null;
    target.ic_video = null;
    target.ic_live = null;
    target.rootContent = null;

    txtSearchClickView.setOnClickListener(null);
    txtSearchClickView = null;
    txtBtnCancelView.setOnClickListener(null);
    txtBtnCancelView = null;
    rootNewsView.setOnClickListener(null);
    rootNewsView = null;
    rootVideoView.setOnClickListener(null);
    rootVideoView = null;
    rootLiveView.setOnClickListener(null);
    rootLiveView = null;
  }
}
