/*
 * Connects EditingClassificationActivity's views and click handlers for ButterKnife. The
 * constructor looks up each required view in a root view and stores it in the activity's fields.
 * It also routes clicks on the top button and the back icon to onClicks through debouncing
 * listeners. unbind clears those fields and listeners and can run only once per binding.
 */
package com.galmedex.news.apphome.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.apphome.R;

public class EditingClassificationActivity_ViewBinding implements Unbinder {
  private EditingClassificationActivity target;

  private View txtTopBtnView;
  private View imBackView;

  /**
   * With no root given, the window's decor view is searched, so the activity's content view must
   * be set before this runs.
   */
  public EditingClassificationActivity_ViewBinding(EditingClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditingClassificationActivity_ViewBinding(final EditingClassificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerViewWdFl = Utils.findRequiredViewAsType(source, R.id.recycler_view_wd_fl, "field 'mRecyclerViewWdFl'", RecyclerView.class);
    target.mRecyclerViewQtFl = Utils.findRequiredViewAsType(source, R.id.recycler_view_qt_fl, "field 'mRecyclerViewQtFl'", RecyclerView.class);
    // The top button is looked up once and used both for the field and for the click handler; a
    // missing or mistyped view makes the lookup throw, naming the field.
    view = Utils.findRequiredView(source, R.id.txt_top_btn, "field 'txtClassification' and method 'onClicks'");
    target.txtClassification = Utils.castView(view, R.id.txt_top_btn, "field 'txtClassification'", TextView.class);
    txtTopBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onClicks'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditingClassificationActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewWdFl = null;
    target.mRecyclerViewQtFl = null;
    target.txtClassification = null;

    // Removing the listeners drops their references to the activity.
    txtTopBtnView.setOnClickListener(null);
    txtTopBtnView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
