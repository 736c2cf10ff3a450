/*
 * Wires the feedback activity's annotated fields and click handler to views in its layout. A
 * constructor looks each view up by id, casts it to the field's type and stores it on the target.
 * The back arrow gets a debouncing click listener that forwards to onViewClicked. unbind()
 * reverses all of this exactly once.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class MineFeedBackActivity_ViewBinding implements Unbinder {
  private MineFeedBackActivity target;

  /**
   * The back arrow view is kept here so that unbind can detach its click listener after the
   * target's fields are cleared.
   */
  private View titleBackView;

  public MineFeedBackActivity_ViewBinding(MineFeedBackActivity target) {
    // An activity without an explicit root is searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineFeedBackActivity_ViewBinding(final MineFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need the view, so a missing id fails
    // with a readable message instead of a later null dereference.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_problem_input = Utils.findRequiredViewAsType(source, R.id.et_problem_input, "field 'et_problem_input'", EditText.class);
    target.et_link_input = Utils.findRequiredViewAsType(source, R.id.et_link_input, "field 'et_link_input'", EditText.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", NestedScrollView.class);
    target.rv_img_select = Utils.findRequiredViewAsType(source, R.id.rv_img_select, "field 'rv_img_select'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineFeedBackActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.et_problem_input = null;
    target.et_link_input = null;
    target.sv_content = null;
    target.rv_img_select = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
