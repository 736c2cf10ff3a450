/*
 * Attaches IntegralDetailedFragment's rv and sfLayout fields to views in the inflated layout, and
 * later detaches them.
 */
package com.galmedex.news.appmine.fragment.integral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralDetailedFragment_ViewBinding implements Unbinder {
  private IntegralDetailedFragment target;

  public IntegralDetailedFragment_ViewBinding(IntegralDetailedFragment target, View source) {
    this.target = target;

    // Throws, with a message naming the field, if the id is absent or the view has a different
    // type.
    target.sfLayout = Utils.findRequiredViewAsType(source, R.id.sf_layout, "field 'sfLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegralDetailedFragment target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfLayout = null;
    target.rv = null;
  }
}
