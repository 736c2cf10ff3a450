/*
 * Binds the adapter's view holder fields to views inside one item layout and clears them again.
 * The constructor looks up each view by id and fails if one is absent or has another type. unbind
 * then nulls the same fields and may run only once per instance.
 */
package com.galmedex.news.appservice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appservice.R;

public class ServiceModuleItemAdapter$MViewHolder_ViewBinding implements Unbinder {
  private ServiceModuleItemAdapter.MViewHolder target;

  public ServiceModuleItemAdapter$MViewHolder_ViewBinding(ServiceModuleItemAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.iv, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceModuleItemAdapter.MViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.pic = null;
    target.name = null;
  }
}
