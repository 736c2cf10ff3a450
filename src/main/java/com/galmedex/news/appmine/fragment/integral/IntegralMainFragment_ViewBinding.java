/*
 * Attaches IntegralMainFragment's four view fields to the inflated layout and routes taps on the
 * detail text to OnClicks; unbind undoes both steps.
 */
package com.galmedex.news.appmine.fragment.integral;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralMainFragment_ViewBinding implements Unbinder {
  private IntegralMainFragment target;

  /**
   * Kept so that unbind can remove the click listener after target's fields have been cleared.
   */
  private View txtJfMxView;

  public IntegralMainFragment_ViewBinding(final IntegralMainFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method, so the error message names both
    // of them.
    view = Utils.findRequiredView(source, R.id.txt_jf_mx, "field 'txtJfMx' and method 'OnClicks'");
    target.txtJfMx = Utils.castView(view, R.id.txt_jf_mx, "field 'txtJfMx'", TextView.class);
    txtJfMxView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls OnClicks only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    // Each remaining view is required; a missing id or a wrong type throws with the field's name.
    target.txtJf = Utils.findRequiredViewAsType(source, R.id.txt_jf_all_count, "field 'txtJf'", TextView.class);
    target.rv_day = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rv_day'", RecyclerView.class);
    target.sfLayout = Utils.findRequiredViewAsType(source, R.id.sf_layout, "field 'sfLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralMainFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtJfMx = null;
    target.txtJf = null;
    target.rv_day = null;
    target.sfLayout = null;

    // Removing the listener stops later taps on the detached view from reaching the fragment.
    txtJfMxView.setOnClickListener(null);
    txtJfMxView = null;
  }
}
