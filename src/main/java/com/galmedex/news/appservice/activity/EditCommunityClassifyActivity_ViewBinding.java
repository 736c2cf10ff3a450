/*
 * Wires EditCommunityClassifyActivity to its layout: the constructor finds two RecyclerViews and a
 * TextView by id and stores them in the activity's fields. It also sends clicks on the top button
 * and the back icon to the activity's onClicks, and unbind reverses all of this. It must be built
 * after the activity's content view is set, and unbind may run only once.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appservice.R;

public class EditCommunityClassifyActivity_ViewBinding implements Unbinder {
  private EditCommunityClassifyActivity target;

  private View txtTopBtnView;

  private View imBackView;

  @UiThread
  public EditCommunityClassifyActivity_ViewBinding(EditCommunityClassifyActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCommunityClassifyActivity_ViewBinding(final EditCommunityClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerViewWdFl = Utils.findRequiredViewAsType(source, R.id.recycler_view_wd_fl, "field 'mRecyclerViewWdFl'", RecyclerView.class);
    target.mRecyclerViewQtFl = Utils.findRequiredViewAsType(source, R.id.recycler_view_qt_fl, "field 'mRecyclerViewQtFl'", RecyclerView.class);
    // One lookup serves both the txtClassification field and the click listener, and the
    // debouncing listener drops taps that follow too closely on the previous one before onClicks
    // is reached.
    view = Utils.findRequiredView(source, R.id.txt_top_btn, "field 'txtClassification' and method 'onClicks'");
    target.txtClassification = Utils.castView(view, R.id.txt_top_btn, "field 'txtClassification'", TextView.class);
    txtTopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onClicks'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCommunityClassifyActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewWdFl = null;
    target.mRecyclerViewQtFl = null;
    target.txtClassification = null;

    // Each listener captured the activity, so removing it before dropping the view reference stops
    // the views from keeping the activity reachable.
    txtTopBtnView.setOnClickListener(null);
    txtTopBtnView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
