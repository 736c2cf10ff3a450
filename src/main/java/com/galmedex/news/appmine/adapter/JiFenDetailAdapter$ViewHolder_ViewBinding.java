/*
 * ButterKnife binding for JiFenDetailAdapter.ViewHolder. The constructor finds the detail, time
 * and number text views by id and assigns them, and it throws if any view is missing or has the
 * wrong type. unbind sets the three fields back to null.
 */
package com.galmedex.news.appmine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class JiFenDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JiFenDetailAdapter.ViewHolder target;

  public JiFenDetailAdapter$ViewHolder_ViewBinding(JiFenDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    JiFenDetailAdapter.ViewHolder target = this.target;
    // Clearing target here makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetail = null;
    target.tvTime = null;
    target.tvNum = null;
  }
}
