/*
 * Connects ReceiptRecordActivity's annotated fields to views in its layout and sends clicks on the
 * back view to onViewClicked. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one takes any root view. Each required view is looked up by id and
 * cast to its field type, and the lookup throws if the view is missing or has the wrong type.
 * unbind reverses this and may be called only once.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiptRecordActivity_ViewBinding implements Unbinder {
  private ReceiptRecordActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back view.
   */
  private View view3c0;

  public ReceiptRecordActivity_ViewBinding(ReceiptRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptRecordActivity_ViewBinding(final ReceiptRecordActivity target, View source) {
    this.target = target;

    View view;
    target.title_back = Utils.castView(view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'"), R.id.title_back, "field 'title_back'", ImageView.class);
    view3c0 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not run the back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv_receipt_record = Utils.findRequiredViewAsType(source, R.id.rv_receipt_record, "field 'rv_receipt_record'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReceiptRecordActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.rv_receipt_record = null;
    target.emptyView = null;
    target.refreshLayout = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener after unbinding.
    view3c0.setOnClickListener(null);
    view3c0 = null;
  }
}
